/*
 * Counts a set number of milliseconds down while showing a "Get Ready..." label, then returns
 * control to the activity that called it. setCountdownMilli must be given a positive value before
 * startActivity, which also requires a caller. Each animate call subtracts the frame time until
 * the countdown reaches zero.
 */
package com.lorvanex.games.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.j2se.Log;
import com.lorvanex.opengl.ui.ButtonLabelGroup;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class TimerActivity extends CallableActivity {


    @Override
    public void startActivity(GL10 gl, int gl10SurfaceWidth, int gl10SurfaceHeight, Object argument, IActivity caller, IGameAudioPlayer gameAudioEngine) throws Exception {
        // The checks run after the base start, so a missing caller or an unset countdown fails
        // only after the base class has started.
        super.startActivity(gl, gl10SurfaceWidth, gl10SurfaceHeight, argument, caller, gameAudioEngine);
        Log.printDebugMsg("TimerActivity.startState() called");
        if (caller == null) {
            throw new Exception("caller cannot be null.");
        }

        // countdownMilli_ starts at 0, so a timer whose countdown was never set fails here.
        if (countdownMilli_ <= 0) {
            throw new Exception("countdownMilli_ must be >0");
        }

    }

    @Override
    public void exitActivity(GL10 gl) throws Exception {
        super.exitActivity(gl);
    }


    private double countdownMilli_;
    private int coordinateType_ = 2;

    /**
     * The label group is registered both as a touch listener and as a 2D object, with this
     * activity as its listener.
     */
    public TimerActivity() throws Exception {
        ButtonLabelGroup buttonGroup_ = new ButtonLabelGroup();
        buttonGroup_.addListener(this);
        initialTouchListeners_.add(buttonGroup_);
        addInitial2DObject(buttonGroup_);
        buttonGroup_.addLabel("Get Ready...", .3f, .7f, 5,
                3);

    }

    @Override
    public void drawWithBlend(GL10 gl) throws Exception {
        throw new Exception("Not implemented.");
    }

    @Override
    public void draw(GL10 gl) throws Exception {
        // Clears colour and depth, then draws only the 2D objects, which here means the label.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        super.draw2DObjects(gl);
        GLUtil.checkGLError(gl, 267);


    }

    public void drawWithBlend(GL10 gl, int glCoordinateType) throws Exception {
        throw new Exception("Not implemented.");
    }

    @Override
    public void setTextureId(ITexture textureId) throws Exception {
        throw new Exception("Not implemented.");
    }

    @Override
    public boolean isTouched(double x, float y, float touchRadius, int givenCoordinateType) throws Exception {
        throw new Exception("Not implemented.");
    }

    /**
     * The touch callbacks ignore input, so the countdown runs to its end.
     */
    @Override
    public void touchDown(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType)
            throws Exception {
    }

    @Override
    public void touchMove(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType)
            throws Exception {
    }

    @Override
    public void touchUp(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType)
            throws Exception {
    }

    @Override
    public void animate(double deltaTimeMilliSeconds) throws Exception {

        // Any step that reaches or crosses zero ends the timer; with the engine's fixed 33.333332
        // ms step, a 50 ms countdown leaves 16.67 ms after the first frame and returns on the
        // second.
        countdownMilli_ -= deltaTimeMilliSeconds;
        if (countdownMilli_ <= 0) {
            returnToCaller();
        }
    }

    public double getCountdownMilli() {
        return countdownMilli_;
    }

    public void setCountdownMilli(double countdownMilli) {
        countdownMilli_ = countdownMilli;
    }

    @Override
    public void executeCommand(int buttonId) throws Exception {
    }
}
