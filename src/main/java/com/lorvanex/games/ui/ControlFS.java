/*
 * Turns the whole screen into a touch pad that reports how far one finger has moved from where it
 * first went down. touchDown accepts the first touch while the pad is idle, recording its ID and
 * starting point. touchMove then accepts only that ID and sets the offset to the current point
 * minus the start. touchUp for the same ID clears the offset and frees the pad. Many of the
 * 3D-object and collision-box members required by the superclass and IControl throw an Exception,
 * so this object must not be drawn, textured, serialized or collided. A small set of flags and
 * getters are the only other usable state.
 */
package com.lorvanex.games.ui;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.Simple3DObject;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IVector3D;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;

import javax.microedition.khronos.opengles.GL10;

/**
 * Full-screen D-Pad.
 *
 *         Any touch on the screen activates the pad. While the same touch moves, the offset
 *         from the initial touch point is reported in touch coordinates.
 *         Releasing the touch resets the offset to zero.
 */
public class ControlFS
    extends Simple3DObject
    implements IControl {


    /**
     * Starting point of the owning touch, captured by touchDown and subtracted in touchMove to
     * produce the offset; it keeps its value after touchUp until the next accepted touchDown.
     */
    private float dPadXTouchInitial_;
    private float dPadYTouchInitial_;
    private float dPadXc_;
    private float dPadYc_;
    /**
     * ID of the touch that owns the pad; touchMove and touchUp return early for any other ID, and
     * touchUp sets it to -1.
     */
    private int touchId_;
    /**
     * Fixed at 2; touchDown and touchMove throw for any other coordinate type, so callers must
     * send touches in that system.
     */
    private final int coordinateType_ = 2;
    /**
     * Per-axis scales that callers can set and read; touchMove writes the raw coordinate
     * difference to the offsets without reading these values.
     */
    private float dPadXScale_ = 1.0f;
    private float dPadYScale_ = 1.0f;
    /**
     * Offset of the owning touch from its starting point, in touch units; it is 0 before the first
     * move and again after touchUp.
     */
    private float xDPadOffset_ = 0.0f;
    private float yDPadOffset_ = 0.0f;
    /**
     * True from an accepted touchDown until the matching touchUp; while it is set, further
     * touchDown calls are ignored, so the first finger cannot be re-anchored by a second one.
     */
    private boolean dPadActive_;
    /**
     * Set to true by the first accepted touchMove and never cleared in this class; it stays true
     * across later touchUp calls.
     */
    private boolean dPadTouchCoordinatesModified_;
    private boolean drawCollisionBox_;
    private boolean drawDrawableBoundingBox_;
    /**
     * Last coordinates seen by touchMove for the owning touch; touchUp leaves them unchanged.
     */
    private float dPadXTouch_;
    private float dPadYTouch_;
    /**
     * Visibility flag, read and written only through isVisible and setVisible.
     */
    protected boolean visible_;


    /**
     * Only the boolean flags are assigned here; the float fields without initializers and touchId_
     * start at Java's default of 0.
     */
    public ControlFS() throws Exception {

        dPadActive_ = false;
        dPadTouchCoordinatesModified_ = false;
        drawCollisionBox_ = false;
        drawDrawableBoundingBox_ = false;
        visible_ = false;

    }



    @Override
    public void draw(GL10 gl) throws Exception {
        // The pad has no visual form, so drawing it throws; a renderer must skip this object.
        throw new Exception("Not implemented");
    }

    public void drawWithBlend(GL10 gl, int blendingImage) throws Exception {
        throw new Exception("Not implemented.");



    }

    @Override
    public void setTextureId(ITexture textureId) throws Exception {
        throw new Exception("Not implemented.");

    }

    /**
     * Returns true for every point, so the whole screen counts as the pad area; the coordinate
     * type is not checked here.
     */
    @Override
    public boolean isTouched(double xTouch, float yTouch, float previousTouchRadius,

        int coordinateType) throws Exception {
        return true; // always true.
    }





    /**
     * The coordinate type is checked before any state changes, so a rejected call leaves the pad
     * as it was. The pad is claimed only when idle, and then it captures the touch ID and start
     * point.
     */
    @Override
    public void touchDown(float xTouch, float yTouch, float previousTouchRadius,

        float touchPressure, int touchID, int coordinateType) throws Exception {
        if (coordinateType != 2) {
            throw new Exception("Invalid");
        }
        if (dPadActive_ == false) {
            this.dPadXc_ = xTouch;
            this.dPadXc_ = yTouch;
            dPadActive_ = true;
            touchId_ = touchID;
            dPadXTouchInitial_ = xTouch;
            dPadYTouchInitial_ = yTouch;
        }
    }

    /**
     * The ID is compared before the coordinate type, so a move from a foreign touch returns
     * silently even if it uses a different coordinate type. dPadActive_ is not consulted; the ID
     * match alone decides whether the move is accepted.
     */
    @Override
    public void touchMove(float xTouch, float yTouch, float previousTouchRadius,

        float touchPressure, int touchID, int coordinateType) throws Exception {
        if (touchId_ != touchID) {
            return;
        }
        if (coordinateType != 2) {
            throw new Exception("Invalid");
        }
        dPadXTouch_ = xTouch;
        dPadYTouch_ = yTouch;
        dPadTouchCoordinatesModified_ = true;
        // For a start at (100, 200) and a move to (130, 180), the offsets become 30 and -20; a
        // move back to (100, 200) gives 0, 0.
        float deltaXpxl = xTouch - dPadXTouchInitial_;
        float deltaYpxl = yTouch - dPadYTouchInitial_;

        xDPadOffset_ = deltaXpxl;
        yDPadOffset_ = deltaYpxl;
    }

    /**
     * No coordinate-type check is made here. The release only clears the active flag, the offsets
     * and the ID; the last touch point and the start point keep their values for the getters.
     */
    @Override
    public void touchUp(float xTouch, float yTouch, float previousTouchRadius,

        float touchPressure, int touchID, int coordinateType) throws Exception {
        if (touchId_ != touchID) {
            return;
        }
        dPadActive_ = false;
        xDPadOffset_ = 0.0f;
        yDPadOffset_ = 0.0f;
        // After a release, touchMove and touchUp ignore every touch whose ID is not -1 until a new
        // touchDown claims the pad.
        touchId_ = -1;

    }





    /**
     * Same value as isControlBeingTouched.
     */
    public boolean isdPadActive() {
        return this.dPadActive_;
    }


    /**
     * True once any accepted touchMove has happened since construction.
     */
    public boolean isdPadTouchCoordinatesModified() {
        return dPadTouchCoordinatesModified_;
    }




    public int getCoordinateType() {
        return coordinateType_;
    }





    public float getdPadXScale() {
        return dPadXScale_;
    }

    public float getdPadYScale() {
        return dPadYScale_;
    }

    /**
     * These getters return 0 while idle and the latest difference from the start point while a
     * touch is held.
     */
    public float getxDPadOffset() {
        return xDPadOffset_;
    }

    public float getyDPadOffset() {
        return yDPadOffset_;
    }

    /**
     * These getters return the values from the latest accepted touchMove, or 0 if none has
     * occurred.
     */
    @Override
    public float getdPadXTouch() {
        return dPadXTouch_;
    }

    @Override
    public float getdPadYTouch() {
        return dPadYTouch_;
    }

    /**
     * Returns the x where the owning touch went down; with getdPadYTouchInitial it gives the
     * anchor of the current offset.
     */
    @Override
    public float getdPadXTouchInitial() {
        return dPadXTouchInitial_;
    }

    public void setdPadXScale(float dPadXScale) {
        this.dPadXScale_ = dPadXScale;
    }

    public void setdPadYScale(float dPadYScale) {
        this.dPadYScale_ = dPadYScale;
    }

    private void setxDPadOffset(float xDPadOffset) {
        this.xDPadOffset_ = xDPadOffset;
    }

    private void setyDPadOffset(float yDPadOffset) {
        this.yDPadOffset_ = yDPadOffset;
    }

    @Override
    public float getdPadYTouchInitial() {
        return dPadYTouchInitial_;
    }




    /**
     * The pad has no visual form, so blended drawing throws as well.
     */
    @Override
    public void drawWithBlend(GL10 gl) throws Exception {
        throw new Exception("Not implemented.");

    }

    /**
     * Runs calcAnim and then applyAnimation with no collision result; both are empty overrides in
     * this class, so animate changes no state.
     */
    @Override
    public void animate(I3DWorldActivity world3dActivity, double deltaTimeMilliSeconds,
        Object reference) throws Exception {

        calcAnim(world3dActivity, deltaTimeMilliSeconds);
        applyAnimation(world3dActivity, reference, deltaTimeMilliSeconds, null, null);
    }



    /**
     * The pad has no position, extent or geometry, so every position, size and face query or
     * update from here on throws instead of returning a value.
     */
    @Override
    public ICollisionBox getBoundingBox() throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public double getX() throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public double getY() throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public double getZ() throws Exception {
        throw new Exception("Not implemented");
    }




    @Override
    public void setIsActive(boolean active) throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public boolean equals(ICollisionBox box) throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public void getBackFacePoints(Vector result) throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public void getBottomFacePoints(Vector result) throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public void getFrontFacePoints(Vector result) throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public void getLeftFacePoints(Vector result) throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public void getRightFacePoints(Vector result) throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public void getTopFacePoints(Vector result) throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public double getXLength() throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public double getYLength() throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public double getZLength() throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public void setXLength(double xLength) throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public void setYLength(double yLength) throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public void setZLength(double zLength) throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public void getFaceWorld(int faceNumber, Vector useThis) throws Exception {
        throw new Exception("Not implemented");

    }

    @Override
    public Vector3D[] getLocalVertex() throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public int getNumberFaces() throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public Vector3D[] getUniqueEdgesWorld() throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public Vector3D[] getWorldVertex() throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public ITexture getTextureId() throws Exception {
        throw new Exception("not implemented.");
    }

    @Override
    public Vector3D[] getUniqueFaceNormalsWorld() throws Exception {
        throw new Exception("Not implemented.");
    }



    @Override
    public void updateVertexWorld() throws Exception {
        throw new Exception("Not implemented.");

    }

    /**
     * Empty override, so animate never moves or alters the control.
     */
    @Override
    public void applyAnimation(I3DWorldActivity world3dActivity, Object reference,
        double deltaTimeMilliSeconds, CollisionEngineResult collisionEngineResult,
        I3DObject collidedWithObject) throws Exception {

    }

    /**
     * Empty override, so no animation is computed for the control.
     */
    @Override
    public void calcAnim(I3DWorldActivity world3dActivity, double deltaTimeMilliSeconds)
        throws Exception {

    }

    @Override
    public double getRadius() throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void setRadius(double xLength) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void setX(double xLength) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public IVector3D getTempAnimationVariable() throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public void setY(double yLength) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void setZ(double zLength) throws Exception {
        throw new Exception("Not Implemented");
    }


    /**
     * The pad takes no part in collisions, so this call throws.
     */
    public boolean collidedWith(I3DObject collidedWithObject, double timeNS) throws Exception {
        throw new Exception("Not Implemented");
    }

    /**
     * The rotate and update methods throw, so the pad cannot be driven by another IControl.
     */
    @Override
    public void rotateX(IControl control, float pixelAngleRatio) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void rotateY(IControl control, float pixelAngleRatio) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void rotateZ(IControl control, float pixelAngleRatio) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void updateX(IControl control, float pixelAngleRatio) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void updateY(IControl control, float pixelAngleRatio) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void updateZ(IControl control, float pixelAngleRatio) throws Exception {
        throw new Exception("Not Implemented");
    }

    /**
     * The pad has no drawable or texture files, so these names cannot be read.
     */
    @Override
    public String getDrawableFileName() throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public String getTextureFileName() throws Exception {
        throw new Exception("Not Implemented");
    }


    /**
     * The pad cannot be saved or restored through serialize or unserialize; both calls throw.
     */
    @Override
    public int serialize(StringBuffer buffer) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public int unserialize(String[] elements, int offset) throws Exception {
        throw new Exception("Not Implemented");
    }

    /**
     * An unchecked Error is thrown because this override declares no checked exception, so a plain
     * Exception cannot be thrown here.
     */
    @Override
    public Object clone() {
        throw new java.lang.Error("Not implemented");
    }

    @Override
    public int getType() throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void setType(int type) throws Exception {
        throw new Exception("Not Implemented");
    }

    /**
     * Nothing is loaded by this class, so isReleased reports false and releaseData and
     * releaseTextures have nothing to free.
     */
    @Override
    public boolean isReleased() throws Exception {
        return false;
    }

    @Override
    public void releaseData() throws Exception {

    }

    @Override
    public void releaseTextures(GL10 gl) throws Exception {

    }

    /**
     * The pad has no life energy or destruction power; reading or setting them throws.
     */
    @Override
    public float getLifeEnergy() throws Exception {
        throw new Exception("Not implemented");
    }

    @Override
    public float getDestructionPower() throws Exception {
        throw new Exception("Not Implemented.");
    }

    /**
     * Loading a drawable or texture throws, so the pad cannot be set up like other scene objects.
     */
    @Override
    public void loadDrawable(IFileDataStore dataStore) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void loadTexture(GL10 gl, double parentRenderingContextX,
        double parentRenderingContextY, double parentRenderingContextZ, int screenWidth,
        int screenHeight) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void setDrawableFileName(String drawableFileName) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void setTextureFileName(String textureFileName) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void setDestructionPower(float destPower) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void setLifeEnergy(float lifeEnergy) throws Exception {
        throw new Exception("Not Implemented");
    }

    /**
     * The normalized position and size accessors throw here, unlike ControlPS, which places its
     * pad through normalized coordinates.
     */
    @Override
    public float getXLengthN() throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public float getXN() throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public float getYLengthN() throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public float getYN() throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public float getZLengthN() throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public float getZN() throws Exception {
        throw new Exception("Not Implemented");
    }





    @Override
    public void setXLengthN(float xLengthN) throws Exception {
        throw new Exception("Not Implemented");

    }

    @Override
    public void setXN(float xN) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void setYLengthN(float yLengthN) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void setYN(float yN) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void setZLengthN(float zLengthN) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public void setZN(float zN) throws Exception {
        throw new Exception("Not Implemented");
    }

    /**
     * The debug-drawing flags are only stored and returned; nothing in this class reads them.
     */
    @Override
    public boolean isDrawCollisionBox() {
        return drawCollisionBox_;
    }

    @Override
    public void setDrawCollisionBox(boolean drawCollisionBox) {
        this.drawCollisionBox_ = drawCollisionBox;
    }

    @Override
    public boolean isDrawDrawableBoundingBox() {
        return drawDrawableBoundingBox_;
    }

    @Override
    public void setDrawDrawableBoundingBox(boolean drawDrawableBoundingBox) {
        this.drawDrawableBoundingBox_ = drawDrawableBoundingBox;
    }



    /**
     * Scaling throws, since the pad has no geometry to resize.
     */
    @Override
    public void scale(float factorX, float factorY, float factorZ) throws Exception {

        throw new Exception("Not Implemented");
    }

    /**
     * Visibility is only stored and returned; it has no effect on touch handling.
     */
    @Override
    public boolean isVisible() throws Exception {
        return visible_;
    }

    @Override
    public void setVisible(boolean visible) throws Exception {
        this.visible_ = visible;

    }

    /**
     * True while a touch owns the pad, meaning after an accepted touchDown and before the matching
     * touchUp.
     */
    @Override
    public boolean isControlBeingTouched() throws Exception {
        return this.dPadActive_;
    }






}
