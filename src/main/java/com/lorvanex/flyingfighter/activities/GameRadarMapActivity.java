/*
 * Shows a radar view over a water background, with a Back button. The constructor builds the
 * background, a Radar and the button once, as initial 2D objects. startActivity must then receive
 * a GameRadarMapActivityArg holding a non-null player, which is handed to the radar's
 * setYouAreHere; any other parameter throws. Each frame, animate advances every 2D object and draw
 * renders them. Pressing Back returns to the caller.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Log;
import com.lorvanex.opengl.Button2;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.IPlayer;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class GameRadarMapActivity extends CallableActivity {

    public static float X_CAMERA_WORLD = 0;
    public static float Z_CAMERA_WORLD = 0;
    public static float DISTANCE_PER_PIXEL_RATIO = 210;

    private int coordinateType_ = 2;
    /**
     * Created once in the constructor and reused on every start; startActivity only changes its
     * player and its two flags.
     */
    private Radar radar_;

    @Override
    public void startActivity(GL10 gl, int w, int h, Object param, IActivity caller, IGameAudioPlayer audioPlayer) throws Exception {
        super.startActivity(gl, w, h, param, caller, audioPlayer);
        // Checks run in this order: null parameter, then wrong type, then missing player. Each
        // case throws, so this screen cannot open without a player.
        if (param != null) {
            if (param instanceof GameRadarMapActivityArg) {
                GameRadarMapActivityArg arg = (GameRadarMapActivityArg) param;
                if (arg.getPlayer() == null) {
                    throw new Exception("Player cannot be null");
                }
                // super.startActivity has already run by this point. Both flags are set to false
                // again here, as well as in the constructor, so they are false after every start.
                radar_.setYouAreHere(arg.getPlayer());
                radar_.setAutoUpdateFromWorld(false);
                radar_.setPrintRadar(false);
            } else {
                throw new Exception("Invalid instance");
            }
        } else {
            throw new Exception("argument cannot be null");
        }
    }

    @Override
    public void exitActivity(GL10 gl) throws Exception {
        super.exitActivity(gl);

    }

    private static final int BACK_CM = 3;

    public GameRadarMapActivity() throws Exception {
        //background
        ImageObjectXY iv = new ImageObjectXY();
        iv.setTextureFileName("water_01.png");
        super.addInitial2DObject(iv);

        //radar
        radar_ = new Radar();
        // Radius 0.3, centred at x 0.5 and y -0.5 with depth -0.5, the same placement as the map
        // image in GameMapActivity.
        float radius = 0.3f;
        radar_.setRadiusN(radius);
        radar_.setXN(0.5f);
        radar_.setYN(-0.5f);
        radar_.setZ(-0.5);
        radar_.setAutoUpdateFromWorld(false);
        radar_.setPrintRadar(false);
        this.addInitial2DObject(radar_);


        //back button
        float height = 0.1f;
        Button2 b = new Button2("Back");
        b.setId(BACK_CM);
        // The button sits at depth -0.01, while the radar sits at -0.5.
        b.setNormalParameters(0.5f, -0.75f, -0.01f, height);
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
            default: {
                // Any id other than BACK_CM throws.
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
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        super.draw2DObjects(gl);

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
        // Every 2D object, including the background and the button, is cast to I3DObject and
        // animated with the tick; the other two arguments are null. An object that does not
        // implement I3DObject would cause a ClassCastException here.
        for (int i = 0, size = objects2D_.size(); i < size; i++) {
            I3DObject f = (I3DObject) objects2D_.get(i);
            f.animate(null, tick, null);
        }
    }

    /**
     * The required startActivity parameter. setPlayer must have been called with a non-null
     * player, or the start throws.
     */
    static class GameRadarMapActivityArg {
        IPlayer player_;

        public GameRadarMapActivityArg() {
        }

        public IPlayer getPlayer() {
            return player_;
        }

        public void setPlayer(IPlayer player_) {
            this.player_ = player_;
        }
    }

}
