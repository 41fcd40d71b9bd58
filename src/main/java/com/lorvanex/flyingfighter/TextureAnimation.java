/*
 * Plays a frame animation at a fixed point, such as an explosion, and then switches itself off.
 * applyAnimation moves to the next frame of animation_ every frameRepetitions_ calls. When it
 * passes the last frame it returns to frame 0 and clears isActive_. draw renders the current frame
 * with texture_ three times, unrotated, turned 90° about Y and turned 90° about X.
 * createExplosionAnimation takes an instance from Pool, places it at a collision box, attaches the
 * Explosion drawable and atlas texture, and plays a hit sound. Most collision, geometry and
 * loading methods required by I3DObject throw "Not Implemented". releaseData must come after
 * releaseTextures.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.DrawableLoader;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.OGL3DObject;
import com.lorvanex.opengl.OGL3DObjectAnimation;
import com.lorvanex.opengl.Simple3DObject;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;
import com.lorvanex.util.Pool;

import javax.microedition.khronos.opengles.GL10;

public class TextureAnimation extends Simple3DObject implements I3DObject {

  /**
   * Source of the frames; draw and applyAnimation read its array, and releaseData sets it to null.
   */
  OGL3DObjectAnimation animation_;
  private String drawableFileName_;
  private boolean isActive_;
  public double x_,y_,z_,xLength_,yLength_;

  private String textureFileName_;
  ITexture texture_;
  private int frame_=0;
  /**
   * Number of applyAnimation calls each frame stays on screen.
   */
  public int frameRepetitions_=1;  //repeat the frame for this many times
  /**
   * Counts calls since the last frame change; it is reset to 1, not 0, when the frame advances.
   */
  private int countFrameRepetition_=0; //internal counter

  /**
   * calcAnim resets it to zero on every call, and getTempAnimationVariable returns it.
   */
  private final IVector3D tempAnimationVariable_= new Vector3D();

  /**
   * Once set, draw throws; releaseTextures also throws.
   */
  private boolean released_=false; //whether or not the drawable resources are released

  private boolean drawCollisionBox_=false;
  private boolean drawDrawableBoundingBox_=false;

  /**
   * Only stored and returned here; draw does not check it.
   */
  protected boolean visible_=false;
 /**
  * Select frame to be used by OpenGL
  * @param frame int
  */
 public void setFrame(int frame) {
   // No range check; draw indexes the animation array with this value.
   this.frame_=frame;
 }

 /**
  * Sets the animation whose frames are drawn.
  */
 public void setAnimation(OGL3DObjectAnimation animation) throws Exception{
   // Rejects null so draw and applyAnimation can read the array later.
   if (animation==null)
     throw new Exception("animation array cannot be null.");
   this.animation_=animation;
 }

 /**
  * Enables standard alpha blending for this draw and disables it afterwards.
  */
 public void drawWithBlend(GL10 gl) throws Exception {
   gl.glEnable(GL10.GL_BLEND); // Turn Blending On
   gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); // Type Of Blending To Perform
   // In fixed point 1<<16 is 1.0, so the color is opaque white and the texture colors pass through
   // unchanged.
   gl.glColor4x(1<<16,1<<16,1<<16,1<<16);
   draw(gl);
   gl.glDisable(GL10.GL_BLEND); // Turn Blending Off
 }

 /**
  * Stores the position and sizes; these fields are public and are read directly rather than
  * through the setX-style methods, which throw.
  */
 public void setParameters(double x, double y, double z, double xLength,
                           double yLength) throws Exception {
   this.x_ = x;
   this.y_ = y;
   this.z_ = z;
   this.xLength_ = xLength;
   this.yLength_ = yLength;
 }

 public int getFrame() {
   return this.frame_;
 }

 public double getX() throws Exception {
   return this.x_;
 }

 public double getY() throws Exception {
   return this.y_;
 }

 public double getZ() throws Exception {
   return this.z_;
 }

 public boolean isActive() throws Exception {
   return this.isActive_;
 }

 public void setIsActive(boolean isActive)  {
   this.isActive_ = isActive;

 }

 /**
  * One animation tick: resets the temp vector, then advances the frame counter. There is no
  * collision data to pass, so both collision arguments are null.
  */
 public void animate(I3DWorldActivity world3d,double deltaTimeMilliSeconds,Object argument) throws Exception{
   this.calcAnim(world3d,deltaTimeMilliSeconds);
   this.applyAnimation(world3d, argument,deltaTimeMilliSeconds, null, null);
 }

 /**
  * Trace with frameRepetitions_=2 and three frames: calls 1–2 keep frame 0. Call 3 moves to frame
  * 1, call 5 to frame 2, and call 7 wraps to frame 0 and deactivates the animation.
  */
 public void applyAnimation(I3DWorldActivity world3d, Object argument,double deltaTimeMilliSeconds, CollisionEngineResult collisionResult,I3DObject collisionObject) throws Exception {
  countFrameRepetition_++;

  if (countFrameRepetition_>frameRepetitions_)
  {
    countFrameRepetition_=1;
    OGL3DObject arr[]=animation_.getArray();
    int length=arr.length;
    // Only steps while the frame is in range, so an out-of-range value set by setFrame is not
    // increased further.
    if (frame_<length)
      frame_++;
    // Wrapping to 0 and deactivating happen together, so the animation plays through only once.
    if (frame_>=length)
    {
      frame_=0;
      this.isActive_=false;
    }
  }
 }

 /**
  * Sets no motion; the object stays at the position given to setParameters.
  */
 public void calcAnim(I3DWorldActivity world3d, double deltaTimeMilliSeconds) throws Exception {
   tempAnimationVariable_.setParameters(0,0,0);
 }

 /**
  * This method and the other geometry and collision methods throw, so collision code must not be
  * given this object.
  */
 public boolean collidedWith(I3DObject object3d,
                             double collisionTime) throws Exception {
   throw new Exception("Not Implemented");
 }


 public IVector3D getTempAnimationVariable() throws Exception {
   return tempAnimationVariable_;
 }

 public boolean equals(ICollisionBox obj) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void getBackFacePoints(Vector tempVertex) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void getBottomFacePoints(Vector tempVertex) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void getFrontFacePoints(Vector tempVertex) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void getLeftFacePoints(Vector tempVertex) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void getRightFacePoints(Vector tempVertex) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void getTopFacePoints(Vector tempVertex) throws Exception {
   throw new Exception("Not Implemented");
 }

 public double getXLength() throws Exception {
   throw new Exception("Not Implemented");
 }

 public double getYLength() throws Exception {
   throw new Exception("Not Implemented");
 }

 public double getZLength() throws Exception {
   throw new Exception("Not Implemented");
 }

 public void setXLength(double length) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void setYLength(double length) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void setZLength(double length) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void getFaceWorld(int facePosition, Vector tempVertex) throws Exception {
   throw new Exception("Not Implemented");
 }

 public Vector3D[] getLocalVertex() throws Exception {
   throw new Exception("Not Implemented");
 }

 public int getNumberFaces() throws Exception {
   throw new Exception("Not Implemented");
 }

 public Vector3D[] getUniqueEdgesWorld() throws Exception {
   throw new Exception("Not Implemented");
 }

 public Vector3D[] getUniqueFaceNormalsWorld() throws Exception {
   throw new Exception("Not Implemented");
 }

 public Vector3D[] getWorldVertex() throws Exception {
   throw new Exception("Not Implemented");
 }

 public void updateVertexWorld() throws Exception {
   throw new Exception("Not Implemented");
 }

 public double getRadius() throws Exception {
   throw new Exception("Not Implemented");
 }

 public void setRadius(double radius) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void setX(double x) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void setY(double y) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void setZ(double z) throws Exception {
   throw new Exception("Not Implemented");
 }

 /**
  * Draws the current frame three times through the frame's own blended draw. Without the rotations
  * a flat sprite would disappear when seen edge-on.
  */
 public void draw(GL10 gl) throws Exception {
   if (this.released_==true)
     throw new Exception("Has been released");

   // Sets the shared texture on each draw, because the frame objects come from the drawable
   // loader.
   OGL3DObject arr[]=animation_.getArray();
   arr[frame_].setTextureId(texture_);
   arr[frame_].drawWithBlend(gl);

   // Push and pop keep each rotation from affecting the next draw or the caller's matrix.
   gl.glPushMatrix();
   gl.glRotatef(90, 0, 1, 0);
   arr[frame_].drawWithBlend(gl);
   gl.glPopMatrix();

   gl.glPushMatrix();
   // The third copy lies in a plane perpendicular to the other two.
   gl.glRotatef(90, 1, 0, 0);
   arr[frame_].drawWithBlend(gl);
   gl.glPopMatrix();


 }

 public ICollisionBox getBoundingBox() throws Exception {
   throw new Exception("Not Implemented");
 }

 public ITexture getTextureId() throws Exception {
   return texture_;
 }

 public void setTextureId(ITexture textureId) throws Exception {
   texture_=textureId;
 }

 public void rotateX(IControl ctrl, float rotationSpeed) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void rotateY(IControl ctrl, float rotationSpeed) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void rotateZ(IControl ctrl, float rotationSpeed) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void updateX(IControl ctrl, float movementSpeed) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void updateY(IControl ctrl, float movementSpeed) throws Exception {
   throw new Exception("Not Implemented");
 }

 public void updateZ(IControl ctrl, float movementSpeed) throws Exception {
   throw new Exception("Not Implemented");
 }

 public String getDrawableFileName() throws Exception {
   return drawableFileName_;
 }

  public String getTextureFileName() throws Exception {
    return textureFileName_;
  }

  /**
   * Writes nothing and reports 0, so the animation is left out of saved data without causing an
   * error.
   */
  public int serialize(StringBuffer writeBuffer) throws Exception {
    return 0;
  }

 public int unserialize(String[] stringArray, int iterator) throws Exception {
   throw new Exception("Not implemented.");
 }

 /**
  * Throws an Error rather than an Exception, so catch blocks that handle Exception do not catch
  * it.
  */
 public Object clone() {
   throw (new Error("Not implemented"));
 }

 public int getType() throws Exception {
    return 2;
  }

  public void setType(int type) throws Exception {
    throw new Exception("Does nothing");
  }

  public boolean isReleased() throws Exception {
    return this.released_;
  }

  /**
   * Sets the animation to null; after this, draw and releaseTextures throw.
   */
  public void releaseData() throws Exception {
    this.animation_=null;
    this.released_=true;
  }

  /**
   * Releases the textures of every animation frame.
   * @throws Exception
   */
  public void releaseTextures(GL10 gl)  throws Exception {
    // Needs animation_, so it must run before releaseData.
    if (this.released_==true)
      throw new Exception("Must release textures first");

    // Each frame object releases its own textures.
    OGL3DObject[] array=this.animation_.getArray();
    int len=array.length;
    for (int i=0;i<len;i++){
      array[i].releaseTextures(gl);
    }
  }

  public float getLifeEnergy() throws Exception {
    throw new Exception("Not implemented");
  }


  /**
   * Builds an active explosion at the box's position. The instance comes from Pool, and it is
   * returned already active so the caller can add it to the scene.
   */
  public static TextureAnimation createExplosionAnimation(ICollisionBox collisionBox,IGameAudioPlayer audioEngine, float distanceFromCamera) throws Exception{
    // The cast assumes Pool returns a TextureAnimation for this class key.
    TextureAnimation explosionTextureAnimation= (TextureAnimation) Pool.remove(TextureAnimation.class, 73738);
    explosionTextureAnimation.setIsActive(true);
    // Takes the position and x and y lengths from the box; the box's z length is not used.
    explosionTextureAnimation.setParameters(collisionBox.getX(), collisionBox.getY(), collisionBox.getZ(), collisionBox.getXLength(), collisionBox.getYLength());

    DrawableLoader loader=DrawableLoader.getInstance();
    // The loaded drawable is cast to Explosion, which must be an OGL3DObjectAnimation for
    // setAnimation to accept it.
    OGL3DObjectAnimation animation=(Explosion) loader.loadDrawable(Explosion.class);
    explosionTextureAnimation.setAnimation(animation);
    // Every explosion uses the same named atlas texture.
    explosionTextureAnimation.setTextureId(TextureLoader.getInstance().getTexture("roboticwarsatlas"));
    // The sound uses the distance the caller passes, not one computed from the box.
    audioEngine.playHitSound(distanceFromCamera);
    return explosionTextureAnimation;
  }

  public float getDestructionPower() throws Exception {
    throw new Exception("Not Implemented.");
  }

  /**
   * Loading is not done here; the drawable and texture come from the loaders in
   * createExplosionAnimation.
   */
  public void loadDrawable(IFileDataStore fileDataStore) throws Exception{
    throw new Exception("Not Implemented");
  }

  public void loadTexture(GL10 gl, double parentXLength, double parentYLength,
                          double parentZLength, int screenWidth, int screenHeight) throws
      Exception {
    throw new Exception("Not Implemented");
  }

  public void setDrawableFileName(String drawableFileName) throws Exception {
    throw new Exception("Not Implemented");
  }

  public void setTextureFileName(String textureFileName) throws Exception {
    throw new Exception("Not Implemented");
  }

  public void setDestructionPower(float destructionPower) throws Exception {
    throw new Exception("Not Implemented");
  }

  public void setLifeEnergy(float lifeEnergy) throws Exception {
    throw new Exception("Not Implemented");
  }

  public float getXLengthN() throws Exception {
    throw new Exception("Not Implemented");
  }

  public float getXN() throws Exception {
    throw new Exception("Not Implemented");
  }

  public float getYLengthN() throws Exception {
    throw new Exception("Not Implemented");
  }

  public float getYN() throws Exception {
    throw new Exception("Not Implemented");
  }

  public float getZLengthN() throws Exception {
    throw new Exception("Not Implemented");
  }

  public float getZN() throws Exception {
    throw new Exception("Not Implemented");
  }

  public void setXLengthN(float xLengthN) throws Exception {
    throw new Exception("Not Implemented");
  }

  public void setXN(float xN) throws Exception {
    throw new Exception("Not Implemented");
  }

  public void setYLengthN(float yLengthN) throws Exception {
    throw new Exception("Not Implemented");
  }

  public void setYN(float yN) throws Exception {
    throw new Exception("Not Implemented");
  }

  public void setZLengthN(float zLengthN) throws Exception {
    throw new Exception("Not Implemented");
  }

  public void setZN(float zN) throws Exception {
    throw new Exception("Not Implemented");
  }

  /**
   * These two debug-drawing flags are stored and returned, but draw never reads them.
   */
  public boolean isDrawCollisionBox() {
    return this.drawCollisionBox_;
  }

  public void setDrawCollisionBox(boolean drawCollisionBox) {
    this.drawCollisionBox_=drawCollisionBox;
  }

  public boolean isDrawDrawableBoundingBox() {
    return this.drawDrawableBoundingBox_;
  }

  public void setDrawDrawableBoundingBox(boolean drawDrawableBoundingBox) {
    this.drawDrawableBoundingBox_=drawDrawableBoundingBox;
  }

  public void scale(float xScale, float yScale, float zScale) throws Exception {
    throw new Exception("Not Implemented");
  }

  /**
   * The visibility flag is only stored and returned; it does not affect draw.
   */
  public boolean isVisible() throws Exception {
    return this.visible_;
  }

  public void setVisible(boolean visible) throws Exception {
   this.visible_=visible;
  }
}
