/*
 * A movable scene camera built on Bone3DObject. It applies its inverse placement to an OpenGL GL10
 * matrix and turns d-pad drags from an IControl into moves along its own axes or rotations about
 * them. It can also aim itself at a target point or orbit one. Touch picking maps a screen point
 * through the eye screen into a world-space ray from the camera, then sweeps a box along that ray
 * with a CollisionEngine and returns the first object hit. Many methods reuse Vector3D scratch
 * fields and boolean busy flags that are raised on entry and lowered on normal exit, and the
 * picking path keeps this state in static fields shared by every camera.
 */
package com.lorvanex.opengl;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.bones.CellLayout;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.activities.OpenGL3DEngine;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.CollisionEngine;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.Vector2D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBoxPosition;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.Vector3DUtil;
import com.lorvanex.worldbuilder.WorldBuilder;

import javax.microedition.khronos.opengles.GL10;

/**
 * Position and orientation live in Bone3DObject. The camera views along its negative local z axis:
 * orbitCameraTo, updateZoom and the picking ray's -ZNear component all rely on this.
 */
public class Camera
        extends Bone3DObject
        implements ICamera
{

  /**
   * Busy flag shared by orbitCameraTo and swivelCameraTo, which also share the scratch vector
   * below. If the flag is already raised on entry, the call goes to
   * ExceptionsUtil.methodAreadyCalledException.
   */
  private boolean pointCameraTo_called_ = false;

  /**
   * Reused scratch vector. orbitCameraTo stores the scaled viewing offset in it, and
   * swivelCameraTo stores the spherical result in it, so no vector is allocated per call.
   */
  private final Vector3D pointCameraTo_Vector3DTemp = new Vector3D();

  /**
   * Converts d-pad pixels to world distance for panning and the two-argument updateZoom. With this
   * default, 16 pixels of drag give 2 * WorldBuilder.INCH. The field is public static and not
   * final, so changing it affects every camera.
   */
  public static float PIXEL_DISTANCE_TO_MOTION_CONSTANT = WorldBuilder.INCH / 8f;

  /**
   * Converts drag pixels to rotation for the single-argument updateHorisVertAngles and
   * updateXYAngles. The scaled value is also divided by 25 before any rotate call.
   */
  public static float ANGLE_DISTANCE_TO_MOTION_CONSTANT = WorldBuilder.INCH;

  public Camera()
          throws Exception
  {
    super();

    //5 is the camera object type
    setType(AssetType.CAMERA);
  }

  /**
   * Multiplies the current GL matrix by a rotation of -angle about the camera's (i, j, k) axis,
   * then by a translation of (offset - camera position). The matrix is multiplied, not loaded, so
   * the caller prepares the matrix beforehand. Example: camera at (0,0,10), no rotation, zero
   * offset; the world origin lands at (0,0,-10), in front of a camera looking down -z.
   */
  public void loadCameraTransformation(GL10 gl, double cameraCenterOffSetX,
          double cameraCenterOffSetY, double cameraCenterOffSetZ) throws Exception
  {
    // GL applies the most recently multiplied transform to vertices first. Issuing the rotation
    // before the translation therefore moves vertices into camera-relative position first and then
    // turns them into the camera's frame. Swapping the two calls would rotate about the world
    // origin instead.
    gl.glRotatef(-getAngle(), getI(), getJ(), getK());

    gl.glTranslatef((float) (cameraCenterOffSetX - getX()),
            (float) (cameraCenterOffSetY - getY()),
            (float) (cameraCenterOffSetZ - getZ()));
  }

  /**
   * The followed object's position becomes the offset that is added to the negated camera
   * position.
   */
  public void loadCameraTransformation(GL10 gl, ICollisionBoxPosition lookAt) throws Exception
  {
    loadCameraTransformation(gl, lookAt.getX(), lookAt.getY(), lookAt.getZ());
  }
  private void rotate(GL10 gl, float horizontalAngle, float verticalAngle)
  {
    throw new Error("This method has been deprecated. Use instead setHorisontalVerticalAngles(). Nov. 15, 2012 6:45PM");
  }

  public float getHorisontalAngle() throws Exception
  {
    throw new Exception("Not Implemented");
  }
  public float getVerticalAngle() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  /**
   * Keeps the current orientation and only moves the camera, placing it so the target lies
   * followDistance ahead along the viewing direction. The offset is -normalize(z axis) *
   * followDistance, and the camera becomes target minus that offset. Example: z axis (0,0,1),
   * distance 5, target (1,2,3); the offset is (0,0,-5) and the camera ends at (1,2,8), looking
   * down -z at the target.
   */
  public void orbitCameraTo(double followDistance, double xPositionToFollow, double yPositionToFollow, double zPositionToFollow)
          throws Exception
  {
    if (pointCameraTo_called_)
    {
      ExceptionsUtil.methodAreadyCalledException("pointCameraTo() already called");
    }
    pointCameraTo_called_ = true;

    // A zero or negative distance throws before the position is touched.
    if (followDistance <= 0)
    {
      throw new Exception("radius must be >0");
    }

    Vector3D zAxis = this.getZAxisWorld();
    pointCameraTo_Vector3DTemp.setParameters(zAxis);
    pointCameraTo_Vector3DTemp.Normalize();
    //place the camera at followDistance from the followed position, along the camera's z axis
    pointCameraTo_Vector3DTemp.negate();
    pointCameraTo_Vector3DTemp.multiply(followDistance);

    setX(xPositionToFollow - (float) pointCameraTo_Vector3DTemp.X);
    setY(yPositionToFollow - (float) pointCameraTo_Vector3DTemp.Y);
    setZ(zPositionToFollow - (float) pointCameraTo_Vector3DTemp.Z);
    pointCameraTo_called_ = false;
  }

  /**
   * Only the orientation changes; the camera's position stays where it is.
   */
  public void pointCameraTo(double xPositionToFollow, double yPositionToFollow, double zPositionToFollow)
          throws Exception
  {
    swivelCameraTo(xPositionToFollow, yPositionToFollow, zPositionToFollow);
  }

  public void swivelCameraTo(ICollisionBoxPosition objectToFollow) throws Exception
  {
    swivelCameraTo(objectToFollow.getX(), objectToFollow.getY(), objectToFollow.getZ());
  }

  public void pointCameraTo(ICollisionBoxPosition objectToFollow) throws Exception
  {
    swivelCameraTo(objectToFollow);
  }

  /**
   * Aims the camera by taking the delta from the camera to the target, converting it to spherical
   * form through Vector3DUtil, and passing the negated Z and Y components to
   * setHorisontalVerticalAngles. That method resets orientation first, so the result does not
   * depend on the previous heading.
   */
  public void swivelCameraTo(double xPositionToFollow, double yPositionToFollow, double zPositionToFollow)
          throws Exception
  {
    if (pointCameraTo_called_)
    {
      ExceptionsUtil.methodAreadyCalledException("pointCameraTo() already called");
    }
    pointCameraTo_called_ = true;

    double xDelta = xPositionToFollow - this.getX();
    double yDelta = yPositionToFollow - this.getY();
    double zDelta = zPositionToFollow - this.getZ();
    // A zero-length delta has no direction. With this tolerance, a target at or very near the
    // camera position leaves the angles unchanged.
    float tolerance = 1;

    //the camera is not swiveled when the distance to the target is within the tolerance
    if (!ComparisonUtilities.areDoubleEqual(0,
            Math.sqrt(xDelta * xDelta + yDelta * yDelta + zDelta * zDelta), tolerance))
    {
      Vector3DUtil.vector3DToSpherical(xDelta, yDelta, zDelta,
              pointCameraTo_Vector3DTemp);

      this.setHorisontalVerticalAngles(-(float) pointCameraTo_Vector3DTemp.Z,
              -(float) pointCameraTo_Vector3DTemp.Y);
    }
    pointCameraTo_called_ = false;
  }

  public void orbitCameraTo(double followDistance, ICollisionBoxPosition objectToFollow) throws Exception
  {
    orbitCameraTo(followDistance, objectToFollow.getX(), objectToFollow.getY(), objectToFollow.getZ());
  }

  public void setHorisontalAngle(float horisontalAngle) throws Exception
  {
    throw new Exception("use setHorisontalVerticalAngles()");
  }

  public void setVerticalAngle(float verticalAngle) throws Exception
  {
    throw new Exception("use setHorisontalVerticalAngles()");
  }

  /**
   * updates the horizontal and vertical angles based on control
   * @param control
   */
  public void updateHorisVertAngles(IControl control)
          throws Exception
  {
    updateHorisVertAngles(control, ANGLE_DISTANCE_TO_MOTION_CONSTANT);
  }

  /**
   * Each delta is the initial touch minus the current touch, measured from the start of the drag
   * rather than from the previous call. It is scaled by angleDistanceConstant and divided by 25,
   * and rotate(h, v) then adds it on top of the current orientation. Example: current x is 50
   * pixels left of the initial x, constant 1; the horizontal rotation is 50 / 25 = 2.
   */
  public void updateHorisVertAngles(IControl control, float angleDistanceConstant)
          throws Exception
  {
    float xTouchInitial = control.getdPadXTouchInitial();

    float yTouchInitial = control.getdPadYTouchInitial();


    float xTouch = control.getdPadXTouch();

    float yTouch = control.getdPadYTouch();


    float xDelta = xTouchInitial - xTouch;
    float yDelta = yTouchInitial - yTouch;

    xDelta *= angleDistanceConstant;
    yDelta *= angleDistanceConstant;

    rotate(xDelta / 25f, yDelta / 25f);
  }

  /**
   * Rotates horizontally about axisForHorisRotation_, which updateHorisontalAxis keeps aligned
   * with the camera's rolled y axis.
   */
  public void updateHorisVertAngles2(IControl control, float angleDistanceConstant)
          throws Exception
  {
    updateHorisVertAngles(control, axisForHorisRotation_, angleDistanceConstant);
  }

  /**
   * Horizontal drag turns the camera about the supplied axis. Vertical drag then turns it about
   * its x axis, read after the first rotation.
   */
  public void updateHorisVertAngles(IControl control, Vector3D axisForHorisRotation, float angleDistanceConstant)
          throws Exception
  {
    float xTouchInitial = control.getdPadXTouchInitial();

    float yTouchInitial = control.getdPadYTouchInitial();

    float xTouch = control.getdPadXTouch();

    float yTouch = control.getdPadYTouch();


    float xDelta = xTouchInitial - xTouch;
    float yDelta = yTouchInitial - yTouch;

    xDelta *= angleDistanceConstant;
    yDelta *= angleDistanceConstant;

    rotate(xDelta / 25f, axisForHorisRotation);

    // Reading the x axis only after the horizontal rotation makes the vertical turn follow the new
    // heading. Reading it earlier would pitch about the old axis.
    Vector3D xAxis = this.getXAxisWorld();

    rotate(yDelta / 25f, xAxis);

  }

  /**
   * Passes the pixel constant to updateZ, not to the two-argument updateZoom below.
   */
  public void updateZoom(IControl control)
          throws Exception
  {
    updateZ(control, PIXEL_DISTANCE_TO_MOTION_CONSTANT);
  }

  /**
   * Does nothing when no texture file name is set. Otherwise it loads through the TextureLoader
   * singleton and treats a null texture or an id of -1 as a failure that throws. Only a loaded
   * texture reaches setTextureId.
   */
  public void loadTexture(GL10 gl, double parentXLength, double parentYLength,
          double parentZLength, int screenWidthPxls, int screenHeightPxls)
          throws Exception
  {
    if (getTextureFileName() != null)
    {
      ITexture texture = TextureLoader.getInstance().loadTexture(getTextureFileName(), gl);
      if (texture == null || texture.getTextureId() == -1)
      {
        throw new Exception("Cannot be null");
      }
      setTextureId(texture);
    }
  }

  /**
   * this doesn't really zoom, but actually changes the camera position based on
   * the current direction
   * @param control
   */
  private Vector3D updateZoom_moveDirection = new Vector3D();

  /**
   * Only the vertical drag is used. The camera moves along its negative z axis (its viewing
   * direction) by (initialY - currentY) * pixelDistanceConstant. Example: current y 16 pixels
   * above the initial y with the default constant gives 16 * INCH / 8 = 2 * INCH forward; the
   * opposite drag moves it back.
   */
  public void updateZoom(IControl control, float pixelDistanceConstant)
          throws Exception
  {
    float xTouchInitial = control.getdPadXTouchInitial();

    float yTouchInitial = control.getdPadYTouchInitial();


    float xTouch = control.getdPadXTouch();

    float yTouch = control.getdPadYTouch();

    float yDelta = yTouchInitial - yTouch;
    float moveDistance = yDelta * pixelDistanceConstant;


    Vector3D zAxis = this.getZAxisWorld();
    this.updateZoom_moveDirection.setParameters(zAxis);
    this.updateZoom_moveDirection.Normalize();
    this.updateZoom_moveDirection.negate();
    this.updateZoom_moveDirection.multiply(moveDistance);

    this.setX(this.getX() + this.updateZoom_moveDirection.X);
    this.setY(this.getY() + this.updateZoom_moveDirection.Y);
    this.setZ(this.getZ() + this.updateZoom_moveDirection.Z);
  }

  /**
   * moves the camera in its own x/y plane by the dragged distance
   * @param control the control pointing to the temporary x,y touch coordinates
   * @throws Exception
   */
  public void updatePosition(IControl control)
          throws Exception
  {
    updatePosition(control, PIXEL_DISTANCE_TO_MOTION_CONSTANT);
  }

  /**
   * Busy flag shared by updatePosition, updateZAngle, updateHorisontalAxis and updateXYAngles, so
   * none of these may run while another of them is in progress.
   */
  private boolean updatePosition_called_ = false;
  /**
   * Scratch vectors that hold the scaled x axis, the scaled y axis and their sum for
   * updatePosition.
   */
  private Vector3D updatePosition_camXAxis = new Vector3D();
  private Vector3D updatePosition_camYAxis = new Vector3D();
  private Vector3D updatePosition_delta = new Vector3D();

  /**
   * Pans the camera in its own x/y plane. The x axis is scaled by -xDelta, which equals (current -
   * initial) x, and the y axis by yDelta, which equals (initial - current) y. The two are summed
   * and added to the position. Example: a drag 8 pixels to the right gives xDelta -8, scaled to
   * -INCH with the default constant, so the camera moves +INCH along its x axis.
   */
  public void updatePosition(IControl control, float pixelDistanceConstant)
          throws Exception
  {
    if (updatePosition_called_)
    {
      ExceptionsUtil.methodAreadyCalledException("updatePosition()");
    }
    updatePosition_called_ = true;

    float xTouchInitial = control.getdPadXTouchInitial();

    float yTouchInitial = control.getdPadYTouchInitial();

    float xTouch = control.getdPadXTouch();

    float yTouch = control.getdPadYTouch();

    float xDelta = xTouchInitial - xTouch;
    float yDelta = yTouchInitial - yTouch;

    xDelta *= pixelDistanceConstant;
    yDelta *= pixelDistanceConstant;

    Vector3D xAxis = this.getXAxisWorld();
    this.updatePosition_camXAxis.setParameters(xAxis);
    this.updatePosition_camXAxis.Normalize();
    this.updatePosition_camXAxis.multiply(-xDelta);


    Vector3D yAxis = this.getYAxisWorld();
    this.updatePosition_camYAxis.setParameters(yAxis);
    this.updatePosition_camYAxis.Normalize();
    this.updatePosition_camYAxis.multiply(yDelta);


    // The first argument receives the sum, as in the picking code below.
    Vector3D.add(this.updatePosition_delta, this.updatePosition_camXAxis,
            this.updatePosition_camYAxis);

    this.setX(this.getX() + updatePosition_delta.X);
    this.setY(this.getY() + updatePosition_delta.Y);
    this.setZ(this.getZ() + updatePosition_delta.Z);

    updatePosition_called_ = false;
  }

  public void updateXYAngles(IControl control)
          throws Exception
  {
    updateXYAngles(control, ANGLE_DISTANCE_TO_MOTION_CONSTANT);
  }
  /**
   * Normalized-axis scratch vector shared by updateZAngle, updateHorisontalAxis and
   * updateXYAngles.
   */
  private Vector3D updateXYAngles_temp_ = new Vector3D();

  /**
   * Rolls the camera about its own z axis by (initialX - currentX) * distancePerPixelRatio / 25.
   * Vertical drag is read but does not affect the result.
   */
  public void updateZAngle(IControl control,
          float distancePerPixelRatio) throws Exception
  {
    if (updatePosition_called_)
    {
      ExceptionsUtil.methodAreadyCalledException("updatePosition()");
    }
    updatePosition_called_ = true;

    float xTouchInitial = control.getdPadXTouchInitial();

    float yTouchInitial = control.getdPadYTouchInitial();

    float xTouch = control.getdPadXTouch();

    float yTouch = control.getdPadYTouch();

    float xDelta = xTouchInitial - xTouch;
    float yDelta = yTouchInitial - yTouch;

    float deltaX = xDelta * distancePerPixelRatio;

    // The rotation methods here call bindMatrixesOutdated before each world-axis read.
    this.bindMatrixesOutdated();

    Vector3D axis1 = this.getZAxisWorld();
    this.updateXYAngles_temp_.setParameters(axis1);
    this.updateXYAngles_temp_.Normalize();

    rotate(deltaX / 25f, this.updateXYAngles_temp_);

    updatePosition_called_ = false;
  }

  /**
   * Applies the same roll as updateZAngle, then stores the resulting y axis in
   * axisForHorisRotation_. Later updateHorisVertAngles2 calls then yaw about the rolled up
   * direction.
   */
  public void updateHorisontalAxis(IControl control,
          float distancePerPixelRatio) throws Exception
  {
    if (updatePosition_called_)
    {
      ExceptionsUtil.methodAreadyCalledException("updatePosition()");
    }
    updatePosition_called_ = true;

    float xTouchInitial = control.getdPadXTouchInitial();

    float yTouchInitial = control.getdPadYTouchInitial();

    float xTouch = control.getdPadXTouch();

    float yTouch = control.getdPadYTouch();

    float xDelta = xTouchInitial - xTouch;
    float yDelta = yTouchInitial - yTouch;

    float deltaX = xDelta * distancePerPixelRatio;

    this.bindMatrixesOutdated();

    Vector3D axis1 = this.getZAxisWorld();
    this.updateXYAngles_temp_.setParameters(axis1);
    this.updateXYAngles_temp_.Normalize();

    rotate(deltaX / 25f, this.updateXYAngles_temp_);

    //the axis used for horizontal rotation follows the camera's rolled y axis
    axis1 = this.getYAxisWorld();
    axisForHorisRotation_.setParameters(axis1);
    axisForHorisRotation_.Normalize();

    updatePosition_called_ = false;
  }

  /**
   * Starts as (0,1,0). updateHorisontalAxis overwrites its contents and updateHorisVertAngles2
   * reads it. Because the field is public, other code can replace it as well.
   */
  public Vector3D axisForHorisRotation_ = new Vector3D(0, 1, 0);

  /**
   * Yaws about the camera's own y axis by the horizontal drag, then pitches about its own x axis
   * by the vertical drag. Both amounts are scaled and divided by 25. The x axis is read after the
   * yaw, so the pitch follows the new heading.
   */
  public void updateXYAngles(IControl control,
          float distancePerPixelRatio) throws Exception
  {
    if (updatePosition_called_)
    {
      ExceptionsUtil.methodAreadyCalledException("updatePosition()");
    }
    updatePosition_called_ = true;

    float xTouchInitial = control.getdPadXTouchInitial();

    float yTouchInitial = control.getdPadYTouchInitial();

    float xTouch = control.getdPadXTouch();

    float yTouch = control.getdPadYTouch();

    float xDelta = xTouchInitial - xTouch;
    float yDelta = yTouchInitial - yTouch;

    float deltaX = xDelta * distancePerPixelRatio;
    float deltaY = yDelta * distancePerPixelRatio;

    this.bindMatrixesOutdated();

    Vector3D axis1 = this.getYAxisWorld();
    this.updateXYAngles_temp_.setParameters(axis1);
    this.updateXYAngles_temp_.Normalize();

    rotate(deltaX / 25f, this.updateXYAngles_temp_);

    this.bindMatrixesOutdated();

    Vector3D axis2 = this.getXAxisWorld();
    this.updateXYAngles_temp_.setParameters(axis2);
    this.updateXYAngles_temp_.Normalize();

    rotate(deltaY / 25f, this.updateXYAngles_temp_);

    updatePosition_called_ = false;
  }

  /**
   * Copies only position and the orientation angle/axis from the other camera. The cast requires
   * the argument to be a Bone3DObject, and anything else fails with a ClassCastException.
   */
  public void setParameters(ICamera camera) throws Exception
  {
    //if there is anything else to be set, he must override this method
    Bone3DObject cam = (Bone3DObject) camera;
    this.setX(camera.getX());
    this.setY(camera.getY());
    this.setZ(camera.getZ());

    this.setOrientation(cam.getAngle(), cam.getI(), cam.getJ(), cam.getK());
  }

  /**
   * The camera serves as its own ICollisionBox.
   */
  public ICollisionBox getBoundingBox() throws Exception
  {
    //the perfect implementation would be to have the collision engine do this
    //for now it is ok to return this

    return this;
  }

  public boolean isReleased() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void releaseData() throws Exception
  {
  }

  public void animate(I3DWorldActivity world, double timeSinceLastMotionCalculation,
          Object motionVector) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  /**
   * The camera ignores animation results; collisions do not move it.
   */
  public void applyAnimation(I3DWorldActivity world_, Object motionVector,
          double timeSinceLastMotionCalculation, CollisionEngineResult collisionResult,
          I3DObject colliderObject)
          throws Exception
  {
  }

  public boolean collidedWith(I3DObject collidedWith, double collisionTime_) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  /**
   * A camera with object3D_ set, or with null or empty children_, is rejected. Otherwise a fresh
   * Camera receives state through the inherited clone(Bone3DObject). Object.clone declares no
   * checked exceptions, so any failure is wrapped in an Error.
   */
  public Object clone()
  {
    try
    {
      if (object3D_ != null)
      {
        throw new Exception("Why is there an object3D_ here");
      }

      if (children_ == null || children_.size() <= 0)
      {
        throw new Exception("There are no children, why is it null");
      }
      Bone3DObject bone3DObject = new Camera();
      clone(bone3DObject);
      return bone3DObject;
    }
    catch (Exception e)
    {
      throw new Error(e);
    }
  }

  /**
   * Writes the class name and a comma ahead of the inherited fields, and returns whatever the
   * superclass returns.
   */
  public int serialize(StringBuffer stringBuffer_) throws Exception
  {
    stringBuffer_.append(this.getClass().getName());
    stringBuffer_.append(',');
    return super.serialize(stringBuffer_);
  }

  /**
   * The inherited fields start one entry past offSet. Example: with offSet 0, entry 0 holds the
   * class name and super.unserialize reads from index 1, and its return value is passed back.
   */
  public int unserialize(String[] stringBuffer_, int offSet) throws Exception
  {
    //the first entry is the class name written by serialize()
    String camera = stringBuffer_[offSet];

    return super.unserialize(stringBuffer_, offSet + 1);
  }

  /**
   * sets the camera horizontal and vertical angles
   * The way it works is 2-fold:
   * a. the orientation is reset and the camera is rotated around the axis (0,1,0)
   * with the horizontal angle
   * b. the camera is then rotated around its own x axis, resulting
   * in the proper vertical rotation of the camera
   * 
   */
  public void setHorisontalVerticalAngles(float horisontalAngle,
          float verticalAngle) throws Exception
  {
    // An angle of 0 about (1,0,0) is no rotation, so both angles are absolute rather than added to
    // the previous orientation.
    this.setOrientation(0, 1, 0, 0);
    //this will make the verticalAngle relative to the horisontalAngle
    rotate(horisontalAngle, verticalAngle);
  }

  /**
   * rotates the camera horisontal and vertical angles
   */
  public void rotate(float horizontalAngle, float verticalAngle)
          throws Exception
  {
    rotate(horizontalAngle, 0, 1, 0);

    Vector3D xAxis = getXAxisWorld();

    rotate(verticalAngle, xAxis);
  }
  /**
   * Static busy flag for the picking method, shared by every camera.
   */
  private static boolean isTouching3DObject_called_ = false;
  /**
   * Static sweep box reused for every pick. Its starting lengths are overwritten with
   * WorldBuilder.FOOT on each call.
   */
  private static final CollisionBox touchBox = new CollisionBox(0, 0, 0, 7d, 7d, 7d);
  
  /**
   * Static collision result reused by every pick and reset before each collide call.
   */
  private static final CollisionEngineResult collisionEngineResult_ = new CollisionEngineResult();
  
  
  /**
   * Checks touchFilter_ first and returns null when the point does not touch it. Otherwise it
   * picks with the global OpenGL3DEngine.EYE_SCREEN. The debug block only logs.
   */
  public static final I3DObject isTouching3DObject(float x, float y, float width_, float height_,
          final CellLayout touchFilter_, final Vector objects3D_, final Camera camera_, final CollisionEngine ce) throws Exception
  {
    boolean debug = false;
    
    if (debug)
    {
      Log.printDebugMsg("Started isTouching3DObject");
      Log.printDebugMsg("x=" + x);
      Log.printDebugMsg("y=" + y);
      Log.printDebugMsg("width=" + width_);
      Log.printDebugMsg("height=" + height_);
      Log.printDebugMsg("OpenGL3DEngine.EYE_SCREEN=" + OpenGL3DEngine.EYE_SCREEN);
      Log.printDebugMsg("camera_=" + camera_);
      Log.printDebugMsg("touchFilter_=" + touchFilter_);
      Log.printDebugMsg("Printing objects3D_");
      int size = objects3D_.size();
      for (int i = 0; i < size; i++)
      {
        Log.printDebugMsg("object[" + i + "]=" + objects3D_.get(i).toString());
      }
      Log.printDebugMsg("End Printing objects3D_");
    }

    if (touchFilter_.isTouched(x, y, 1, -1) == false)
    {
      if (debug)
      {
        Log.printDebugMsg("Exiting prematurely because of touchFilter_");
      }
      return null;
    }

    return isTouching3DObject(x, y, width_, height_, objects3D_, camera_,
            OpenGL3DEngine.EYE_SCREEN, ce);
  }
  /**
   * Static sweep vector. calculateDirectionVector overwrites all three components on each pick,
   * the vector is then scaled to ZFar, and on a hit it is scaled again by the collision time.
   */
  private static final Vector3D touchDelta = new Vector3D(0, 0, 40);
  
  /**
   * Returns the first object in objects3D_ hit by a one-foot cube swept from the camera along the
   * touch ray, or null when nothing is hit. Every hit object must be an I3DObject because of the
   * cast.
   */
  public static final I3DObject isTouching3DObject(float x, float y, float width_, float height_,
          final Vector objects3D_,
          final Camera camera_,
          final OpenGL3DEngine.EyeScreen eyeScreen,
          final CollisionEngine ce) throws Exception
  {
    //the touch box starts at the camera position and is swept along the touch direction

    if (isTouching3DObject_called_)
    {
      ExceptionsUtil.methodAreadyCalledException("isTouching3DObject");
    }
    isTouching3DObject_called_ = true;
    
    boolean debug = false;

    Camera.calculateDirectionVector(x, y, width_, height_, camera_, eyeScreen, touchDelta);
				
    touchBox.x_ = camera_.getX();
    touchBox.y_ = camera_.getY();
    touchBox.z_ = camera_.getZ();

    // The box edges are reset to one foot, replacing whatever the static box held before.
    touchBox.setXLength(WorldBuilder.FOOT);
    touchBox.setYLength(WorldBuilder.FOOT);
    touchBox.setZLength(WorldBuilder.FOOT);

    //the sweep reaches as far as the far clipping plane
    touchDelta.Normalize();
    touchDelta.multiply(eyeScreen.getZFar());

    collisionEngineResult_.reset();

    I3DObject touchedObject = null;

    // The engine sweeps touchBox by touchDelta against the first objects3D_.size() entries. On a
    // hit, shapeA must be the box and shapeB is the object returned.
    if (ce.collide(touchBox, touchDelta, objects3D_, objects3D_.size(),
            collisionEngineResult_))
    {
      if (collisionEngineResult_.shapeA != touchBox)
      {
        throw new Exception("Should be equal");
      }

      touchedObject = (I3DObject) collisionEngineResult_.shapeB;

      Vector3D initPos = new Vector3D(touchBox.getX(), touchBox.getY(), touchBox.getZ());
      initPos.setParameters(touchBox.getX(), touchBox.getY(), touchBox.getZ());



      if (debug)
      {
        Log.printDebugMsg("touchDelta=" + touchDelta);
      }
      // Example: ZFar 100, direction (0,0,-1) and collision time 0.25 make touchDelta (0,0,-25),
      // so collisionPosition is the camera position plus (0,0,-25).
      touchDelta.multiply(collisionEngineResult_.getCollisionTime());

      Vector3D collisionPosition = new Vector3D();
      Vector3D.add(collisionPosition, initPos,
              touchDelta);

      if (debug)
      {
        Log.printDebugMsg("touchBox position=" + initPos);
        Log.printDebugMsg("collision touchDelta=" + touchDelta);
        Log.printDebugMsg("collisionPosition=" + collisionPosition);
      }

    }
    // The flag is lowered on a normal return, whether or not anything was hit.
    isTouching3DObject_called_ = false;
    return touchedObject;
  }

  /**
   * calculates the direction vector of the shot 
   */
  public static void calculateDirectionVector(float x, float y, double width_, double height_,
          Camera camera, OpenGL3DEngine.EyeScreen eyeScreen, Vector3D directionVector) throws Exception
  {
    //the touch position is mapped proportionally onto the eye screen
    float xEye = (float) eyeScreen.getXLength() * x / (float) width_;
    // Negating y flips screen rows, which grow downward, so that touches above the center get a
    // positive eye y.
    float yEye = -y * (float) eyeScreen.getYLength() / (float) height_;
    
    //our touch coordinates are 0 -x offset to x , and 0-y offset to y
    xEye -= (float) eyeScreen.getXLength() / 2.f;
    yEye += (float) eyeScreen.getYLength() / 2.f;

    //as 0,0,0 is the center of the eye screen, the z value is 1 Z_NEAR distance
    directionVector.X = xEye;
    directionVector.Y = yEye;
    directionVector.Z = -eyeScreen.getZNear();

    boolean debug = false;

    if (debug)
    {
      Log.printDebugMsg("//////////////////////////////");
      Log.printDebugMsg("x=" + x + ", y=" + y);

      Log.printDebugMsg("xEye=" + xEye);
      Log.printDebugMsg("yEye=" + yEye);
      //z eye is a -value, so we display +
      Log.printDebugMsg("zEye=" + -eyeScreen.getZNear());

      Log.printDebugMsg("EYE_SCREEN_DIMENSIONS=" + eyeScreen);
    }

    //we must now rotate directionVector relative to the camera
    camera.localVectorToWorld(directionVector);
    
    //directionVector then needs to be normalized to be used
    directionVector.Normalize();


    // When switched on, this turns the camera's whole hierarchy to face the computed ray. It does
    // not affect the returned vector.
    boolean testCameraPointToTouch = false;

    if (testCameraPointToTouch)
    {
      Vector3D cameraLookingVector = new Vector3D();

      cameraLookingVector.setParameters(camera.getZAxisWorld());

      //the camera looks along its negative z axis
      cameraLookingVector.negate();

      cameraLookingVector.Normalize();

      Vector3D axisRotation_ = new Vector3D();
      double angleToRotate = Vector3DUtil.calculateAngleWithDirection(cameraLookingVector, directionVector,
              axisRotation_);

      camera.rotateHierarchyWorld((float) angleToRotate, axisRotation_);
    }

    if (debug)
    {
      Log.printDebugMsg("directionVector=" + directionVector.toString());
    }
  }

  public static void calculateViewDimensions(float zDistance, Vector2D viewDimensions)
          throws Exception
  {
    if (zDistance < 0)
    {
      throw new Exception("zDistance must be positive");
    }

    if (zDistance < OpenGL3DEngine.EYE_SCREEN.getZNear())
    {
      throw new Exception("distance=" + zDistance + " cannot be smaller than Z_NEAR=" + OpenGL3DEngine.EYE_SCREEN.getZNear());
    }

    double xLength = zDistance * (OpenGL3DEngine.EYE_SCREEN.getXLength() / OpenGL3DEngine.EYE_SCREEN.getZNear());
    double yLength = zDistance * (OpenGL3DEngine.EYE_SCREEN.getYLength() / OpenGL3DEngine.EYE_SCREEN.getZNear());

    viewDimensions.X = xLength;
    viewDimensions.Y = yLength;

    throw new Exception("Has not been tested yet");
  }

  /**
   * Uses similar triangles to return the distance at which the view height equals viewHeight,
   * taking the values from the global OpenGL3DEngine.EYE_SCREEN. Example: ZNear 1, YLength 1.2 and
   * viewHeight 6 give 1 * 6 / 1.2 = 5.
   */
  public static final double calculateViewDistanceBasedOnYLength(double viewHeight,
          OpenGL3DEngine.EyeScreen eyeScreen)
  {
    return  OpenGL3DEngine.EYE_SCREEN.getZNear()* viewHeight/ OpenGL3DEngine.EYE_SCREEN.getYLength();
  }
  
  /**
   * Width counterpart of the method above. Example: ZNear 1, XLength 2 and viewWidth 10 give 5.
   */
  public static final double calculateViewDistanceBasedOnXLength(double viewWidth,
          OpenGL3DEngine.EyeScreen eyeScreen)
  {
    return  OpenGL3DEngine.EYE_SCREEN.getZNear()*viewWidth/ OpenGL3DEngine.EYE_SCREEN.getXLength();
  }
  
  public void setPointToLookAt(double x, double y, double z) throws Exception
  {
    throw new Exception("Not Implemented. Should probably copy code from OrbitCamera for this method");
  }
  
  public void setPointToLookAt(Vector3D position) throws Exception
  {
    throw new Exception("Not Implemented. Should probably copy code from OrbitCamera for this method");
  }
}
