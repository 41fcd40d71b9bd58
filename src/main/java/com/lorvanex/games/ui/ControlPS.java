/*
 * Works like a touch pad confined to a screen rectangle, reporting how far the owning finger has
 * moved from where it went down. setNormalizedCoordinates must run before loadTexture, which
 * converts the fractional rectangle into a pixel center and pixel lengths; that conversion is what
 * isTouched tests against. touchDown claims the pad only for a touch inside that rectangle while
 * idle. touchMove and touchUp then follow the owning touch ID even if it leaves the rectangle.
 * Once normalized coordinates are set, the direct center and length setters throw, so loadTexture
 * stays the single source of the pixel geometry.
 */
package com.lorvanex.games.ui;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.Simple3DObject;
import com.lorvanex.polygonintersection.CollisionEngineResult;

import javax.microedition.khronos.opengles.GL10;

/**
 * D-Pad bound to a rectangle on the screen.
 *
 *         The rectangle is given in normalized coordinates (0-1) and converted to screen
 *         pixels when the texture is loaded. A touch inside the rectangle activates the pad;
 *         while the same touch moves, the offset from the initial touch point is reported.
 *         Releasing the touch resets the offset to zero.
 */
public class ControlPS
    extends Simple3DObject implements IControl, IRectangleNormalizedCoordinates {

    private float dPadXTouchInitial_;
    private float dPadYTouchInitial_;
    /**
     * Pixel center of the rectangle, written by loadTexture from the normalized values or by the
     * setters while normalization is off; isTouched measures against it.
     */
    private float dPadXc_;
    private float dPadYc_;
    /**
     * Normalized rectangle stored by setNormalizedCoordinates and multiplied by the screen size in
     * loadTexture.
     */
    private float heightN_;
    private float widthN_;
    private float xN_;
    private float yN_;
    private final int coordinateType_ = 2;
    private float dPadXScale_ = 1.0f;
    private float dPadYScale_ = 1.0f;
    private float xDPadOffset_ = 0.0f;
    private float yDPadOffset_ = 0.0f;
    /**
     * -1 means no touch owns the pad; touchMove and touchUp ignore every other ID.
     */
    protected int touchId_ = -1;
    protected boolean dPadActive_ = false;
    private boolean dPadTouchCoordinatesModified_ = false;
    /**
     * Becomes true in setNormalizedCoordinates and is never reset, after which the direct center
     * and length setters throw.
     */
    private boolean normalizedActive_ = false;
    private boolean drawCollisionBox_ = false;
    private boolean drawDrawableBoundingBox_ = false;
    private float dPadXTouch_;
    private float dPadYTouch_;
    protected boolean visible_ = false;

    public ControlPS() throws Exception {

        
    }



    /**
     * Drawing does nothing, so the control can sit in a render list without throwing.
     */
    @Override
    public void draw(GL10 gl) throws Exception {

    }

    public void drawWithBlend(GL10 gl, int blendingImage) throws Exception {


    }

    @Override
    public void setTextureId(ITexture textureId) throws Exception {
        throw new Exception("Not implemented.");

    }

    /**
     * Strict comparisons exclude the border. With center (500, 400) and lengths 200 by 150, the
     * rectangle accepts x in (400, 600) and y in (325, 475), so a touch at x=400 misses.
     */
    @Override
    public boolean isTouched(double xTouch, float yTouch, float previousTouchRadius,

        int coordinateType) throws Exception {
        return (xTouch < (this.dPadXc_ + (this.xLength_ / 2.0)) &&
            xTouch > (this.dPadXc_ - (this.xLength_ / 2.0)) &&
            yTouch < (this.dPadYc_ + (this.yLength_ / 2.0)) &&
            yTouch > (this.dPadYc_ - (this.yLength_ / 2.0)));
    }



    /**
     * A touch is claimed only when the pad is idle and the point lies inside the rectangle. A
     * second finger or a touch outside the rectangle is ignored.
     */
    @Override
    public void touchDown(float xTouch, float yTouch, float previousTouchRadius,

        float touchPressure, int touchID, int coordinateType) throws Exception {
        if (coordinateType != 2) {
            throw new Exception("Invalid");
        }
        if (dPadActive_ == false &&
            this.isTouched(xTouch, yTouch, previousTouchRadius, coordinateType)) {
            dPadActive_ = true;
            touchId_ = touchID;
            dPadXTouchInitial_ = xTouch;
            dPadYTouchInitial_ = yTouch;
        }
    }

    /**
     * Only the ID is checked, so a finger that starts inside the rectangle keeps updating the
     * offset after sliding outside it. For a start at (450, 400) and a move to (480, 390), the
     * offset becomes (30, -10).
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
        float deltaXpxl = (xTouch - dPadXTouchInitial_);
        float deltaYpxl = (yTouch - dPadYTouchInitial_);

        xDPadOffset_ = deltaXpxl;
        yDPadOffset_ = deltaYpxl;
    }

    /**
     * Releasing clears the active flag, the offsets and the ID, but keeps the last touch and start
     * points for the getters.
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
        touchId_ = -1;

    }





    public boolean isdPadActive() {
        return this.dPadActive_;
    }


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

    public float getxDPadOffset() {
        return xDPadOffset_;
    }

    public float getyDPadOffset() {
        return yDPadOffset_;
    }

    @Override
    public float getdPadXTouch() {
        return dPadXTouch_;
    }

    @Override
    public float getdPadYTouch() {
        return dPadYTouch_;
    }

    @Override
    public float getdPadXTouchInitial() {
        return dPadXTouchInitial_;
    }

    /**
     * Direct placement is allowed only while normalization is off; otherwise loadTexture would
     * overwrite the value, so the setter throws.
     */
    public void setdPadXc(float dPadXc) throws Exception {
        this.exceptionIfNormalizeActive();
        this.dPadXc_ = dPadXc;
    }

    public void setdPadYc(float dPadYc) throws Exception {
        this.exceptionIfNormalizeActive();
        this.dPadYc_ = dPadYc;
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




    @Override
    public void drawWithBlend(GL10 gl) throws Exception {


    }

    @Override
    public void animate(I3DWorldActivity world3dActivity, double deltaTimeMilliSeconds,
        Object reference) throws Exception {

        calcAnim(world3dActivity, deltaTimeMilliSeconds);
        applyAnimation(world3dActivity, reference, deltaTimeMilliSeconds, null, null);
    }








    @Override
    public boolean isControlBeingTouched() throws Exception {
        return this.dPadActive_;
    }



    /**
     * The length setters are guarded the same way, because loadTexture writes xLength_ and
     * yLength_ from the normalized width and height.
     */
    @Override
    public void setXLength(double xLength) throws Exception {
        this.exceptionIfNormalizeActive();
        super.setXLength(xLength);

    }

    @Override
    public void setYLength(double yLength) throws Exception {
        this.exceptionIfNormalizeActive();
        super.setYLength(yLength);
    }

    @Override
    public void setZLength(double zLength) throws Exception {
        throw new Exception("Not implemented");
    }




    /**
     * Width and height must be greater than 0, and x and y must lie within [0, 1]; the position is
     * checked, not the far edge, so x plus width may exceed 1.
     */
    @Override
    public void setNormalizedCoordinates(float xN, float yN, float widthN, float heightN)
        throws Exception {
        if (widthN <= 0.0) {
            throw new Exception("Invalid.");
        }
        if (heightN <= 0.0) {
            throw new Exception("Invalid.");
        }
        if (xN < 0.0 || xN > 1.0) {
            throw new Exception("Invalid");
        }
        if (yN < 0.0 || yN > 1.0) {
            throw new Exception("Invalid");
        }
        this.normalizedActive_ = true;
        this.xN_ = xN;
        this.yN_ = yN;
        this.widthN_ = widthN;
        this.heightN_ = heightN;
    }

    /**
     * Shared guard that throws once normalized coordinates are active.
     */
    private void exceptionIfNormalizeActive() throws Exception {
        if (normalizedActive_) {

            throw new Exception("Error. Coordinates are normalized.");
        }
    }






    /**
     * Requires setNormalizedCoordinates first, otherwise it throws. On a 1000 by 500 screen with
     * xN 0.5, yN 0.8, widthN 0.2 and heightN 0.3, the center becomes (500, 400) and the lengths
     * become 200 and 150. It must run again after a screen size change to keep isTouched accurate.
     */
    @Override
    public void loadTexture(GL10 gl, double parentRenderingContextX,
        double parentRenderingContextY, double parentRenderingContextZ, int screenWidth,
        int screenHeight) throws Exception {

        if (normalizedActive_ == false) {
            throw new Exception("Normalized coordinates have not been set.");
        }
        this.dPadXc_ = (xN_ * screenWidth);
        this.dPadYc_ = (yN_ * screenHeight);
        this.xLength_ = widthN_ * screenWidth;
        this.yLength_ = heightN_ * screenHeight;

    }





    @Override
    public void applyAnimation(I3DWorldActivity world3dActivity, Object reference,
        double deltaTimeMilliSeconds, CollisionEngineResult collisionEngineResult,
        I3DObject collidedWithObject) throws Exception {
        // do nothing. this is to override super.applyAnimation


    }

    @Override
    public void calcAnim(I3DWorldActivity world3dActivity, double deltaTimeMilliSeconds)
        throws Exception {

        // do nothing. this is to override super.calcAnim.

    }











    public boolean collidedWith(I3DObject collidedWithObject, double timeNS) throws Exception {
        throw new Exception("Not Implemented");
    }




    @Override
    public int serialize(StringBuffer buffer) throws Exception {
        throw new Exception("Not Implemented");
    }

    @Override
    public int unserialize(String[] elements, int offset) throws Exception {
        throw new Exception("Not Implemented");
    }

    /**
     * An unchecked Error is thrown because this override declares no checked exception.
     */
    @Override
    public Object clone() {
        throw new java.lang.Error("Not implemented");
    }



    /**
     * Nothing is loaded here, so isReleased reports false and the two release methods have nothing
     * to free.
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
     * The debug-drawing flags are only stored and returned.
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



    @Override
    public void scale(float factorX, float factorY, float factorZ) throws Exception {

        throw new Exception("Not Implemented");
    }

    /**
     * Visibility is only stored; touch handling does not consult it.
     */
    @Override
    public boolean isVisible() throws Exception {
        return visible_;
    }

    @Override
    public void setVisible(boolean visible) throws Exception {
        this.visible_ = visible;

    }






}
