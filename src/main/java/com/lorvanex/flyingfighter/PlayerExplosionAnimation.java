/*
 * Runs three texture animations as one staggered explosion around a point. setAnimation gives all
 * three the same animation, setParameters places them and resets the counters, and setActive(true)
 * starts only the first. Each applyAnimation call advances whichever sub-explosions are active,
 * switches the second and third on once frame_ passes the thresholds in turnOnExplosion, and then
 * increments frame_. The flags activated1_ and activated2_ record that the delayed explosions have
 * been started, so isActive stays true during the gap before they appear. Position getters report
 * the first active sub-explosion.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.OGL3DObjectAnimation;
import com.lorvanex.opengl.Simple3DObject;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;
import com.lorvanex.worldbuilder.WorldBuilder;

import javax.microedition.khronos.opengles.GL10;

public class PlayerExplosionAnimation extends Simple3DObject implements I3DObject
{
  public static final double EXPLOSION_OFFSET = 3.5;
  /**
   * Each sub-explosion keeps its own position, frame and active flag, though setAnimation gives
   * all three the same animation object.
   */
  public final TextureAnimation explosion1_ = new TextureAnimation();
  public final TextureAnimation explosion2_ = new TextureAnimation();
  public final TextureAnimation explosion3_ = new TextureAnimation();

  // Frame numbers at which each explosion is switched on
  public int[] turnOnExplosion = new int[] { 0, 7, 15 };
  /**
   * Counts applyAnimation calls since setParameters, which sets its starting value; a nonzero
   * start shortens the delay before the second and third explosions.
   */
  public int frame_ = 0;

  /**
   * Set once explosion2_ has been switched on, or by setActive(false), so the second explosion
   * starts at most once per setParameters; activated2_ plays the same role for explosion3_.
   */
  private boolean activated1_ = false;
  private boolean activated2_ = false;

  /**
   * Zeroed by calcAnim and handed out by getTempAnimationVariable, so callers read a zero offset.
   */
  private final IVector3D tempAnimationVariable_ = new Vector3D();
  /**
   * Becomes true in releaseData and is never reset in this class.
   */
  private boolean released_ = false;
  private boolean drawCollisionBox_ = false;
  private boolean drawDrawableBoundingBox_ = false;

  protected boolean visible_ = false;

  /**
   * The same animation instance is passed to all three, so they share frames and timing data.
   */
  public void setAnimation(OGL3DObjectAnimation anim) throws Exception
  {
    explosion1_.setAnimation(anim);
    explosion2_.setAnimation(anim);
    explosion3_.setAnimation(anim);
  }

  /**
   * Places the three in a triangle: for x=10, y=5, z=0 they sit at (10, 6.75, 0), (8.25, 3.25,
   * INCH) and (11.75, 3.25, 2*INCH), so each is at a different depth. Frames and both flags are
   * reset so the delayed explosions can fire again; nothing is activated until setActive(true).
   */
  public void setParameters(double x, double y, double z, double xLength, double yLength, int frame) throws Exception
  {
    frame_ = frame;
    explosion1_.setFrame(0);
    explosion2_.setFrame(0);
    explosion3_.setFrame(0);

    explosion1_.setParameters(x, y + 1.75, z, xLength, yLength);
    explosion2_.setParameters(x - 1.75, y - 1.75, z + WorldBuilder.INCH, xLength, yLength);
    explosion3_.setParameters(x + 1.75, y - 1.75, z + WorldBuilder.INCH * 2, xLength, yLength);
    activated1_ = false;
    activated2_ = false;
  }

  /**
   * Reports true while any sub-explosion runs, and also while either delayed one has not been
   * started yet. After explosion1_ ends but before frame_ reaches 7, the object still counts as
   * active; it turns false only once both flags are set and all three are idle.
   */
  public boolean isActive() throws Exception
  {
    if (explosion1_.isActive() || explosion2_.isActive() || explosion3_.isActive())
    {
      return true;
    }
    else
    {
      return !activated1_ || !activated2_;
    }
  }

  public void setIsActive(boolean isActive) throws Exception
  {
    throw new Exception("Not implemented.");
  }

  /**
   * Activating starts only explosion1_, leaving the other two to applyAnimation. Deactivating
   * stops all three and sets both flags, so isActive returns false at once and the delayed
   * explosions cannot start later.
   */
  public void setActive(boolean activate) throws Exception
  {
    if (activate)
    {
      explosion1_.setIsActive(true);
      explosion2_.setIsActive(false);
      explosion3_.setIsActive(false);
    }
    else
    {
      explosion1_.setIsActive(false);
      explosion2_.setIsActive(false);
      explosion3_.setIsActive(false);
      activated1_ = true;
      activated2_ = true;
    }
  }

  public double getX() throws Exception
  {
    // Checks explosion1_, then 2, then 3, and returns the x of the first active one; with none
    // active it falls back to explosion1_.
    return explosion1_.isActive() ? explosion1_.x_ :  explosion2_.isActive() ? explosion2_.x_ : explosion3_.isActive() ? explosion3_.x_ : explosion1_.x_;
  }

  public double getY() throws Exception
  {
    return explosion1_.isActive() ? explosion1_.y_ :  explosion2_.isActive() ? explosion2_.y_ : explosion3_.isActive() ? explosion3_.y_ : explosion1_.y_;
  }

  public double getZ() throws Exception
  {
    // Always taken from explosion1_; the other two differ from it only by the one- and two-INCH z
    // offsets set in setParameters.
    return explosion1_.z_;
  }

  public void drawWithBlend(GL10 gl) throws Exception
  {
    gl.glEnable(GL10.GL_BLEND);
    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    // glColor4x takes 16.16 fixed-point values, so 65536 is 1.0 and the colour is opaque white,
    // leaving texture alpha to drive the blend.
    gl.glColor4x(65536, 65536, 65536, 65536);

    this.draw(gl);

    gl.glDisable(GL10.GL_BLEND);
    throw new Exception("Remove this");
  }

  public void animate(I3DWorldActivity model, double currentTimeInMilliseconds, Object animData)
      throws Exception
  {
    throw new Exception("Not Implemented");
  }

  /**
   * The collision result is not forwarded; each sub-explosion gets null. Starting from frame_ = 0,
   * explosion2_ is switched on during the call where frame_ is 7, and explosion3_ during the call
   * where frame_ is 16, because of the strict greater-than. A sub-explosion switched on here is
   * first animated on the following call.
   */
  public void applyAnimation(I3DWorldActivity model, Object animData, double currentTimeInMilliseconds, CollisionEngineResult colEngRes, I3DObject mapObject) throws Exception
  {
    if(explosion1_.isActive())
    {
      explosion1_.applyAnimation(model, animData, currentTimeInMilliseconds, null, mapObject);
    }
    if(explosion2_.isActive())
    {
      explosion2_.applyAnimation(model, animData, currentTimeInMilliseconds, null, mapObject);
    }
    else if(frame_ >= turnOnExplosion[1] && !activated1_)
    {
      activated1_ = true;
      explosion2_.setIsActive(true);
    }
    if(explosion3_.isActive())
    {
      explosion3_.applyAnimation(model, animData, currentTimeInMilliseconds, null, mapObject);
    }
    else if(frame_ > turnOnExplosion[2] && !activated2_)
    {
      explosion3_.setIsActive(true);
      activated2_ = true;
    }
    // The increment comes after the threshold checks, so each call compares the value from before
    // this call.
    frame_++;
  }

  public void calcAnim(I3DWorldActivity model, double currentTimeInMilliseconds) throws Exception
  {
    // Leaves the temporary vector at the origin, so no offset is produced for this object.
    tempAnimationVariable_.setParameters(0, 0, 0);
  }

  public boolean collidedWith(I3DObject object, double absTimeSeconds) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public IVector3D getTempAnimationVariable() throws Exception
  {
    return tempAnimationVariable_;
  }

  public void getFaceWorld(int faceIndex, Vector vec) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public Vector3D[] getLocalVertex() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public int getNumberFaces() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public Vector3D[] getUniqueEdgesWorld() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public Vector3D[] getUniqueFaceNormalsWorld() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public Vector3D[] getWorldVertex() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void updateVertexWorld() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public double getRadius() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setRadius(double r) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setX(double x) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setY(double y) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setZ(double z) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void draw(GL10 gl) throws Exception
  {
    throw new Exception("Uncomment code below");
  }

  public ICollisionBox getBoundingBox() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public ITexture getTextureId() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setTextureId(ITexture textureId2) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public boolean equals(ICollisionBox collisionBox) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void getBackFacePoints(Vector v) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void getBottomFacePoints(Vector v) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void getFrontFacePoints(Vector v) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void getLeftFacePoints(Vector v) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void getRightFacePoints(Vector v) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void getTopFacePoints(Vector v) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public double getXLength() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public double getYLength() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public double getZLength() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setXLength(double xLength) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setYLength(double yLength) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setZLength(double zLength) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void rotateX(IControl control, float ratio) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void rotateY(IControl control, float ratio) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void rotateZ(IControl control, float ratio) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void updateX(IControl control, float ratio) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void updateY(IControl control, float ratio) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void updateZ(IControl control, float ratio) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public String getDrawableFileName() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public String getTextureFileName() throws Exception
  {
    throw new Exception("Not Implemented");
  }


  public int serialize(StringBuffer buffer) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public int unserialize(String[] strArray, int offset) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public Object clone()
  {
    throw new Error("Not implemented");
  }

  public int getType() throws Exception
  {
    return 2;
  }

  public void setType(int type) throws Exception
  {
    throw new Exception("Does nothing");
  }

  public boolean isReleased() throws Exception
  {
    return released_;
  }

  /**
   * Releases each sub-explosion's data in turn, then records the release for isReleased.
   */
  public void releaseData() throws Exception
  {
    explosion1_.releaseData();
    explosion2_.releaseData();
    explosion3_.releaseData();
    released_ = true;
  }

  public void releaseTextures(GL10 gl) throws Exception
  {
    if (released_)
    {
      throw new Exception("Textures must be released first");
    }
    // Uses the caller's GL context to free each sub-explosion's textures, in the same order as
    // releaseData.
    explosion1_.releaseTextures(gl);
    explosion2_.releaseTextures(gl);
    explosion3_.releaseTextures(gl);
  }

  public float getLifeEnergy() throws Exception
  {
    throw new Exception("Not implemented");
  }

  public float getDestructionPower() throws Exception
  {
    throw new Exception("Not Implemented.");
  }

  public void loadDrawable(IFileDataStore fileDataStore) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void loadTexture(GL10 gl, double parentWidth, double parentHeight, double parentZLength, int screenWidth, int screenHeight) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setDrawableFileName(String fileName) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setTextureFileName(String fileName) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setDestructionPower(float destructionPower) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setLifeEnergy(float lifeEnergy) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public float getXLengthN() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public float getXN() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public float getYLengthN() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public float getYN() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public float getZLengthN() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public float getZN() throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setXLengthN(float lengthN) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setXN(float n) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setYLengthN(float lengthN) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setYN(float n) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setZLengthN(float lengthN) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public void setZN(float n) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  public boolean isDrawCollisionBox()
  {
    return drawCollisionBox_;
  }

  public void setDrawCollisionBox(boolean drawCollisionBox)
  {
    this.drawCollisionBox_ = drawCollisionBox;
  }

  public boolean isDrawDrawableBoundingBox()
  {
    return drawDrawableBoundingBox_;
  }

  public void setDrawDrawableBoundingBox(boolean drawDrawableBoundingBox)
  {
    this.drawDrawableBoundingBox_ = drawDrawableBoundingBox;
  }

  public void scale(float scaleX, float scaleY, float scaleZ) throws Exception
  {
    throw new Exception("Not Implemented");
  }

  @Override
  public boolean isVisible() throws Exception
  {
    return visible_;
  }

  @Override
  public void setVisible(boolean visible) throws Exception
  {
    this.visible_ = visible;
  }
}
