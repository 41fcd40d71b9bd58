/*
 * Pans a window across a unit-sized texture by dragging. touchDown records the start point, and
 * touchMove and touchUp turn each screen delta into a UV delta for updateUV, which keeps the
 * window inside the 0..1 range. drawWithBlend draws texture_ through a texture matrix built from
 * that window.
 */
package com.lorvanex.opengl.ui;

import com.lorvanex.opengl.OGL3DObject;

import javax.microedition.khronos.opengles.GL10;

public class ScrollImage extends Button {

    /**
     * Screen distance that equals one full UV span; with 400 here, a 100-pixel drag moves the
     * window by 0.25.
     */
    public float xImageLength_;
    /**
     * Window size in UV units; updateUV keeps xUVc_ at least half of it from 0 and from 1.
     */
    public float xUVLength_;
    public float xUVc_;
    public float yImageLength_;
    public float yUVLength_;
    public float yUVc_;

    public double xLastTouch_;
    public double yLastTouch_;

    private OGL3DObject texture_;

    public void setTexture(OGL3DObject texture) throws Exception
    {
        if (texture.getBoundingBox().getXLength() != 1.0 &&
                texture.getBoundingBox().getYLength() != 1.0 &&

                texture.getBoundingBox().getX() != 0.0 &&
                texture.getBoundingBox().getY() != 0.0 &&
                texture.getBoundingBox().getZ() != 0.0)
        {
            throw new Exception("texture must be of unit dimensions.");
        }

        texture_ = texture;
    }

    public void touchUp(double xScreen, double yScreen) throws Exception
    {
        double xDeltaUV = (xScreen - xLastTouch_)/xImageLength_;
        double yDeltaUV = (yScreen - yLastTouch_)/yImageLength_;

        // X is negated so a rightward drag moves the window toward lower u.
        updateUV((float)-xDeltaUV, (float)yDeltaUV);
    }

    public void touchDown(double xScreen, double yScreen) throws Exception
    {
        xLastTouch_ = xScreen;
        yLastTouch_ = yScreen;
    }

    public void touchMove(double xScreen, double yScreen) throws Exception
    {
        double xDeltaUV = (xScreen - xLastTouch_)/xImageLength_;
        double yDeltaUV = (yScreen - yLastTouch_)/yImageLength_;

        updateUV((float)-xDeltaUV, (float)yDeltaUV);

        xLastTouch_ = xScreen;
        yLastTouch_ = yScreen;
    }

    /**
     * A step that would cross an edge snaps the window flush to it, e.g. length 0.5, center 0.3,
     * delta -0.1 gives -0.05 < 0, so the center becomes 0.25.
     */
    public void updateUV(float xDeltaUV, float yDeltaUV)
    {
        if (xUVc_ - xUVLength_/2.0f + xDeltaUV < 0)
        {
            xUVc_ = xUVLength_/2.0f;
        }
        else if (xUVc_ + xUVLength_/2.0f + xDeltaUV > 1.0f)
        {
            xUVc_ = 1.0f - xUVLength_/2.0f;
        }
        else
        {
            xUVc_ += xDeltaUV;
        }

        if (yUVc_ - yUVLength_/2.0f + yDeltaUV < 0.0f)
        {
            yUVc_ = yUVLength_/2.0f;
        }
        else if (yUVc_ + yUVLength_/2.0f + yDeltaUV > 1.0f)
        {
            yUVc_ = 1.0f  - yUVLength_/2.0f;
        }
        else
        {
            yUVc_ += yDeltaUV;
        }
    }

    @Override
    public void draw(GL10 gl) throws Exception
    {
        throw new Exception("Not implemented.");
    }

    @Override
    public void drawWithBlend(GL10 gl) throws Exception
    {
        gl.glMatrixMode(GL10.GL_TEXTURE);
        gl.glPushMatrix();
        gl.glLoadIdentity();

        // Maps the unit coordinates of texture_ onto the window's span.
        gl.glTranslatef(xUVc_ - xUVLength_/2.0f, yUVc_ - yUVLength_/2.0f, 0.0f);
        gl.glScalef(xUVLength_, yUVLength_, 0.0f);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity ();
        gl.glTranslatef(xc_, -yc_, 0.0f);
        gl.glScalef(xLength_, yLength_, 9.0f);

        texture_.drawWithBlend(gl);

        // Restores the texture matrix for later draws and leaves modelview mode current.
        gl.glMatrixMode(GL10.GL_TEXTURE);
        gl.glPopMatrix();
        gl.glMatrixMode(GL10.GL_MODELVIEW);
    }
}
