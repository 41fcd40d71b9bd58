/*
 * Shows a fixed mission map screen. The constructor builds a background image and a Back button
 * once, as initial 2D objects. Each frame, draw clears the buffers and renders those objects.
 * Pressing Back returns control to the calling activity. Touch events are passed straight on to
 * the base class, and animate does nothing, so nothing on this screen changes from frame to frame.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Log;
import com.lorvanex.opengl.Button2;
import com.lorvanex.opengl.IPlayer;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class GameMapActivity extends CallableActivity {

    public static float X_CAMERA_WORLD = 0;
    public static float Z_CAMERA_WORLD = 0;
    public static float DISTANCE_PER_PIXEL_RATIO = 420;

    private int coordinateType_ = 2;

    @Override
    public void startActivity(GL10 gl, int w, int h, Object param, IActivity caller, IGameAudioPlayer audioPlayer) throws Exception {
        super.startActivity(gl, w, h, param, caller, audioPlayer);
    }

    @Override
    public void exitActivity(GL10 gl) throws Exception {
        super.exitActivity(gl);

    }

    /**
     * Command id carried by the Back button. executeCommand matches on it, so any other button
     * added here needs its own case or its press throws.
     */
    private static final int BACK_CM = 3;

    /**
     * Only the texture's file name is set on the background here; no texture is loaded in this
     * constructor.
     */
    public GameMapActivity() throws Exception {
        //background
        ImageObjectXY iv = new ImageObjectXY();
        iv.setXN(0.5f);
        iv.setYN(-0.5f);
        iv.setZ(-0.5);
        iv.setTextureFileName("mission_map.png");
        super.addInitial2DObject(iv);

        //back button
        float height = 0.1f;
        Button2 b = new Button2("Back");
        b.setId(BACK_CM);
        // Uses the same x 0.5 and depth -0.5 as the map image, but y -0.75 instead of -0.5, with a
        // height of 0.1.
        b.setNormalParameters(0.5f, -0.75f, -0.5f, height);
        // Adding the button to initialTouchListeners_ puts it among the objects that receive
        // touches. addListener(this) makes this activity its listener, and executeCommand is where
        // the button's id BACK_CM is handled.
        initialTouchListeners_.add(b);
        b.addListener(this);
        super.addInitial2DObject(b);
    }

    @Override
    public void executeCommand(int cmd) throws Exception {
        Log.printDebugMsg("MainGameMenuActivity.executeCommand() buttonId=" + cmd);
        switch (cmd) {
            case BACK_CM: {
                returnToCaller();
                break;
            }
            // Any id other than BACK_CM throws instead of being ignored.
            default: {
                throw new Exception("Not implemented.");
            }
        }
    }

    @Override
    public void drawWithBlend(GL10 gl) throws Exception {
        throw new Exception("Not implemented.");
    }

    @Override
    public void draw(GL10 gl) throws Exception {
        // Clears both the colour and depth buffers every frame, then draws the 2D objects in
        // model-view mode with vertex arrays enabled.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        super.draw2DObjects(gl);

        // Any pending GL error flag after drawing is turned into an exception by GLUtil.
        int i = gl.glGetError();
        if (i != GL10.GL_NO_ERROR) {
            GLUtil.throwGLException(i);
        }
    }

    public void drawWithBlend(GL10 gl, int type) throws Exception {
        throw new Exception("Not implemented.");
    }

    @Override
    public void setTextureId(ITexture texture) throws Exception {
        throw new Exception("Not implemented.");
    }

    @Override
    public boolean isTouched(double x, float y, float z, int type) throws Exception {
        throw new Exception("Not implemented.");
    }

    @Override
    public void touchDown(float x, float y, float z, float pressure, int pointerNb, int type) throws Exception {
        super.touchDown(x, y, z, pressure, pointerNb, type);
    }

    @Override
    public void touchMove(float x, float y, float z, float pressure, int pointerNb, int type) throws Exception {
        super.touchMove(x, y, z, pressure, pointerNb, type);
    }

    @Override
    public void touchUp(float x, float y, float z, float pressure, int pointerNb, int type) throws Exception {
        super.touchUp(x, y, z, pressure, pointerNb, type);
    }

    @Override
    public void animate(double tick) throws Exception {

    }

    /**
     * Wraps a player for passing as a startActivity parameter, with a plain getter and setter.
     */
    static class GameMapActivityArg {
        IPlayer player_;

        public GameMapActivityArg() {
        }

        public IPlayer getPlayer() {
            return player_;
        }

        public void setPlayer(IPlayer player_) {
            this.player_ = player_;
        }
    }

}
