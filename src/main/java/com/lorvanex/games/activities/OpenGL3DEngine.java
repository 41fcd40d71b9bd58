/*
 * Drives an OpenGL ES scene one frame at a time: it sets up lighting and the perspective frustum,
 * then each drawFrame call animates and draws the current activity, feeds it queued touch input,
 * and switches activities when one calls another or returns. Touch events arrive through
 * touchDown, touchMove and touchUp, are queued as pooled TouchCommand objects, and are replayed
 * during the following frames. initializeGL and setProjectionMatrix must both run before
 * drawFrame, which otherwise throws. exit forces the activity chain to unwind by driving frames,
 * then releases drawables, textures and pooled activities; onPause calls it and resets the engine
 * so the next frame starts again with a fresh root activity.
 */
package com.lorvanex.games.activities;

import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.flyingfighter.activities.MainActivity;
import com.lorvanex.flyingfighter.activities.MainProductionGameMenuActivity;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.j2se.util.SystemClock;
import com.lorvanex.opengl.AsciiSprite;
import com.lorvanex.opengl.DrawableLoader;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.util.ByteBufferUtility;
import com.lorvanex.util.GLUtil;

import java.nio.FloatBuffer;
import java.util.Stack;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class OpenGL3DEngine implements IGameAudioPlayer {
    /**
     * Touch type codes stored in TouchCommand.touchType_ and dispatched by executeTouchCommands;
     * any other value makes it throw.
     */
    private static final int TOUCH_DOWN = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_UP = 2;
    /**
     * Near clipping distance of the frustum; together with the eye screen extents set in
     * setProjectionMatrix it fixes the field of view.
     */
    private static final float Z_NEAR_ = 3.5f;
    private static final int MAX_TOUCH_COMMANDS = 50;
    public static final float Z_ORTHO_NEAR = 0f;
    public static final float Z_ORTHO_FAR = 50f;
    /**
     * Fixed step handed to animate while useTimeForVelocityCalculations_ is false, so motion
     * advances per frame rather than per elapsed time.
     */
    private static final float FRAME_DELTA_TIME_MILLI = 33.333332f; //At 30 fps
    /**
     * Frustum extents shared by all engines; created on the first setProjectionMatrix call and
     * overwritten on each later one.
     */
    public static EyeScreen EYE_SCREEN;
    public static int FLYING_FIGHTER_PRODUCTION_MODE = 1;
    public static int DEVELOPER_MODE = 2;
    public static int MACHINA_PRODUCTION_MODE = 3;
    public static final boolean USE_LABEL_MAKER = false;
    /**
     * Selects the root activity started in the first run of drawFrame.
     */
    public static final int APP_MODE = MACHINA_PRODUCTION_MODE;
    public static int MAX_TRACKABLE_OBJECTS = 3;
    private static float Z_FAR_ = 35000;
    /**
     * Milliseconds passed to animate for the current frame.
     */
    double deltaTimeMilli_ = 0;
    private boolean glInitialized_ = false;
    double lastTime_ = 0;
    double currentTime_ = 0;
    private boolean useTimeForVelocityCalculations_ = false;
    /**
     * Length of the frame-rate averaging window: frames are counted for 3000 ms, then the count
     * and window start are reset.
     */
    public static final double DELTA_TIME_FRAME_CALCULATION_MS = 3000;
    double nextFrameCalculation_ = 0;
    double lastFrameCalculation_ = 0;
    int frameCount_;
    /**
     * Set by setProjectionMatrix and cleared by onPause; drawFrame refuses to run while it is
     * false.
     */
    public boolean glProjectionMatrix_ = false;
    /**
     * Activity that receives animate, draw and touch calls; it changes whenever an activity calls
     * another or returns.
     */
    private IActivity currentActivity_;
    /**
     * First activity started; it has no caller, so its failures and returns end the chain instead
     * of resuming another activity.
     */
    IActivity rootActivity_;
    /**
     * True until the first drawFrame after construction or onPause loads the atlas and starts the
     * root activity.
     */
    private boolean firstRun_ = true;
    String ERROR_MESSAGE = "Caught Exception but doing nothing because exiting app";
    private int mHeight;
    private int mWidth;
    /**
     * Set only when the root activity returns an ActivityInterrupted value; exit keeps drawing
     * frames until it becomes true.
     */
    private boolean isForcedExitDone_ = false;
    int fogMode[] = {GL10.GL_EXP, GL10.GL_EXP2, GL10.GL_LINEAR};
    float fogColor[] = {.5f, .5f, .5f, 1.0f};
    /**
     * Guards addTouchCommand against re-entry while a command is being queued.
     */
    boolean processingTouch_ = false;

    /**
     * Holds the view frustum set by setProjectionMatrix; xLength_ and yLength_ are full widths of
     * the near plane, so the frustum spans half of each on either side of the axis.
     */
    public static class EyeScreen {
        private double xLength_;
        private double yLength_;
        private double zFar_;

        public double getZNear() {
            return zNear_;
        }

        public void setZNear(double near) {
            zNear_ = near;
        }

        private double zNear_;

        @Override
        public String toString() {
            return "[EyeScreen zNear_=" + zNear_ + ", zFar_=" + zFar_
                    + ", xLength_=" + xLength_ + ", yLength_=" + yLength_ + "]";
        }

        public double getXLength() {
            return xLength_;
        }

        public void setXLength(double xLengthNew) {
            xLength_ = xLengthNew;
        }

        public double getYLength() {
            return yLength_;
        }

        public void setYLength(double yLengthNew) {
            yLength_ = yLengthNew;
        }

        public double getZFar() {
            return zFar_;
        }

        public void setZFar(double zNew) {
            zFar_ = zNew;
        }

    }

    /**
     * One queued touch event; instances are recycled through touchCommandPool_ so a touch does not
     * always allocate a new object.
     */
    class TouchCommand {
        public int coordinateType_;
        public int id_;
        public float x_, y_;
        public int touchType_;
        public float touchRadius;
        public float touchPressure_;

        public TouchCommand() {
        }

        /**
         * Overwrites every field, so a recycled command carries nothing over from its previous
         * use.
         */
        private void setParameters(float xNew, float yNew, float touchRadiusNew,
                                   float touchPressureNew, int idNew, int coordinateTypeNew,
                                   int touchTypeNew) {
            x_ = xNew;
            y_ = yNew;
            id_ = idNew;
            coordinateType_ = coordinateTypeNew;
            touchType_ = touchTypeNew;
            touchRadius = touchRadiusNew;
            touchPressure_ = touchPressureNew;
        }
    }

    /**
     * FIFO of pending touches: the touch callbacks append at the end and executeTouchCommands
     * removes from index 0.
     */
    private Vector commands_ = new Vector();
    boolean isTouchCommandsA_ = true;
    /**
     * Commands already dispatched, handed out again by getTouchCommandObject.
     */
    private Stack touchCommandPool_ = new Stack();

    /**
     * Dispatches at most three queued commands per frame in arrival order, so a burst is spread
     * over later frames; for example, 7 queued touches are handled as 3, 3 and then 1 over three
     * frames.
     */
    private void executeTouchCommands() throws Exception {

        int MAX_COMMANDS = 3;
        // The size is read once, so commands added during dispatch wait for the next frame.
        int commandsSize = commands_.size();
        for (int i = 0; i < commandsSize && i < MAX_COMMANDS; i++) {
            TouchCommand moveCommand = (TouchCommand) commands_.remove(0);
            int type = moveCommand.touchType_;
            if (type == TOUCH_DOWN) {
                currentActivity_.touchDown(moveCommand.x_, moveCommand.y_, moveCommand.touchRadius, moveCommand.touchPressure_,
                        moveCommand.id_, moveCommand.coordinateType_);
            } else if (type == TOUCH_MOVE) {
                currentActivity_.touchMove(moveCommand.x_, moveCommand.y_, moveCommand.touchRadius, moveCommand.touchPressure_,
                        moveCommand.id_, moveCommand.coordinateType_);
            } else if (type == TOUCH_UP) {
                currentActivity_.touchUp(moveCommand.x_, moveCommand.y_, moveCommand.touchRadius, moveCommand.touchPressure_,
                        moveCommand.id_, moveCommand.coordinateType_);
            } else {
                throw new Exception("Invalid");
            }
            // The command returns to the pool only after dispatch, so its fields stay valid during
            // the activity call.
            touchCommandPool_.push(moveCommand);
        }
    }


    /**
     * Resets the activity chain: ac becomes both the current activity and the root.
     */
    public void setActivity(IActivity ac) throws Exception {
        if (ac == null) {
            throw new Exception("Cannot be null");
        }
        currentActivity_ = ac;
        rootActivity_ = ac;
    }

    /**
     * Called once per frame to animate and draw the current activity and to switch
     * between called and returning activities.
     *
     * @return true when the GL buffers should be swapped.
     */
    public boolean drawFrame(GL11 gl) throws Exception {
        // Only with useTimeForVelocityCalculations_ does the real elapsed time feed animate;
        // otherwise every frame advances by the fixed 33.33 ms.
        currentTime_ = SystemClock.getTime();
        if (lastTime_ == 0) {
            lastTime_ = currentTime_;
        }
        if (useTimeForVelocityCalculations_) {
            deltaTimeMilli_ = currentTime_ - lastTime_;
        } else {
            deltaTimeMilli_ = FRAME_DELTA_TIME_MILLI;
        }
        frameCount_++;
        // Average rate over the current window; for example, 90 frames in 3000 ms gives 90 / 3.0 =
        // 30 fps, which also goes to the activity through setFPS.
        double fps = frameCount_ / ((currentTime_ - lastFrameCalculation_) / (double) 1000);
        // When the window ends the count restarts; on the very first frame nextFrameCalculation_
        // is 0, so this only opens the first window without logging.
        if (currentTime_ > nextFrameCalculation_) {
            if (nextFrameCalculation_ != 0) {//Don't print the first time
                Log.printDebugMsg("frame rate average 10 secons=" + fps);
            }
            lastFrameCalculation_ = currentTime_;
            nextFrameCalculation_ = currentTime_ + DELTA_TIME_FRAME_CALCULATION_MS;
            frameCount_ = 0;
        }
        // Both initializeGL and setProjectionMatrix must have run since construction or the last
        // onPause.
        if (!glInitialized_ || !glProjectionMatrix_) {
            throw new Exception("GL,getConfig() or projection matrix has not been initialized. glInitialized_=" + glInitialized_
                    + ",glProjectionMatrix_= " + glProjectionMatrix_);
        }
        boolean result = false;
        // The first run loads the shared texture atlas and starts the root activity; nothing is
        // drawn, so the buffers are not swapped.
        if (firstRun_) {
            Log.printDebugMsg("Running first run");
            // onPause releases all drawables and textures before it resets firstRun_, so anything
            // left here means the previous teardown did not complete.
            if (DrawableLoader.getInstance().size() > 0) {
                throw new Exception("DrawableLoader should be empty");
            }
            if (TextureLoader.getInstance().size() > 0) {
                throw new Exception("TextureLoder should be empty");
            }

            TextureLoader.getInstance().loadTexture(
                    "flying_fighter_atlas",
                    gl);

            // APP_MODE picks which menu activity becomes the root; any other value throws.
            if (OpenGL3DEngine.APP_MODE == DEVELOPER_MODE) {
                setActivity(new MainActivity());
            } else if (OpenGL3DEngine.APP_MODE == FLYING_FIGHTER_PRODUCTION_MODE) {
                setActivity(new MainProductionGameMenuActivity());
            } else if (OpenGL3DEngine.APP_MODE == MACHINA_PRODUCTION_MODE) {
                setActivity(new com.lorvanex.machina.activities.MainProductionGameMenuActivity());
            } else {
                throw new Exception("Invalid");
            }
            // The root gets no argument and no caller; the engine passes itself as the audio
            // player.
            currentActivity_.startActivity(gl, mWidth, mHeight, null, null, this);
            result = false;
            firstRun_ = false;
        } else {
            // 2 = running
            if (currentActivity_.getActivityState() != 2) {
                throw new Exception("No other state but Running is valid here");
            }
            // Sub running states: 4 = normal, 5 = calling another activity, 6 = returning to the caller
            if (currentActivity_.getSubRunningState() == 4) {
                try {
                    currentActivity_.setFPS((int) fps);
                    currentActivity_.animate(deltaTimeMilli_);
                    currentActivity_.draw(gl);
                    // Touches are dispatched after draw, so their effects show in the next frame's
                    // animate and draw.
                    executeTouchCommands();
                    result = true;
                } catch (Throwable e) {
                    // An interruption must come back as a return value handled in sub-state 6, not
                    // as a thrown exception.
                    if (e instanceof CallableActivity.ActivityInterrupted) {
                        throw new Exception("Why was the ActivityInterrupted Exception thrown at this point. It should just have been returned via returnToCaller()", e);
                    }
                    // The root has no caller to hand the error to, so the error leaves drawFrame
                    // wrapped in an Exception.
                    if (currentActivity_ == rootActivity_) {
                        ICallableActivity callableActivity = (ICallableActivity) currentActivity_;
                        throw new Exception(e);
                    }
                    // A called activity that fails is ended, and its caller is resumed with the
                    // throwable, just as for a returned exception value.
                    ICallableActivity callableActivity = (ICallableActivity) currentActivity_;
                    // The caller and call id are read before exitActivity, which must leave the
                    // activity dead (state 0).
                    IActivity caller = currentActivity_.getCaller();
                    int uniqueCallId = caller.getUniqueCallId();
                    currentActivity_.exitActivity(gl);
                    // 0 = dead
                    if (currentActivity_.getActivityState() != 0) {
                        throw new Exception("Invalid state");
                    }
                    caller.resumeFromCallWithException(gl, e, callableActivity, uniqueCallId);
                    currentActivity_ = caller;
                    result = false;
                }
            } else if (currentActivity_.getSubRunningState() == 5) {
                // Calling another activity: the current one is paused and becomes the caller of
                // the new one, which gets the argument and the surface size; switching
                // currentActivity_ makes the next frame run the called activity.
                Object argument = currentActivity_.getArgumentForActivityCalled();
                IActivity calledActivity = currentActivity_.getActivityCalled();
                if (calledActivity == null) {
                    throw new Exception("activityCalled cannot be null. currentActivity_=" + currentActivity_);
                }
                currentActivity_.pauseForCall();
                calledActivity.startActivity(gl, mWidth, mHeight, argument, currentActivity_, this);
                currentActivity_ = calledActivity;
                result = false;
            } else if (currentActivity_.getSubRunningState() == 6) {
                if (currentActivity_ == rootActivity_) {
                    ICallableActivity callableActivity = (ICallableActivity) currentActivity_;
                    Object returnValue = callableActivity.getReturnValue();
                    if (returnValue instanceof CallableActivity.ActivityInterrupted) {
                        // The root activity may only return because it was interrupted: the
                        // forced exit is done, and the root has no caller to resume.
                        isForcedExitDone_ = true;
                        currentActivity_.exitActivity(gl);
                        return false;
                    } else {
                        throw new Exception("Unrecognized Return Value");
                    }
                }
                // Returning from a call: the return value, caller and call id are read before
                // exitActivity, then the caller is resumed and becomes current.
                ICallableActivity callableActivity = (ICallableActivity) currentActivity_;
                IActivity caller = currentActivity_.getCaller();
                Object returnValue = callableActivity.getReturnValue();
                int uniqueCallId = caller.getUniqueCallId();
                currentActivity_.exitActivity(gl);
                if (currentActivity_.getActivityState() != 0) {
                    throw new Exception("Invalid state");
                }
                // A Throwable return value is delivered as an exception, and anything else as a
                // normal result.
                if (returnValue instanceof Throwable) {
                    caller.resumeFromCallWithException(gl, returnValue, callableActivity, uniqueCallId);
                } else {
                    caller.resumeFromCall(gl, returnValue, callableActivity, uniqueCallId);
                }
                currentActivity_ = caller;
                result = false;
            } else {
                throw new Exception("Invalid");
            }
        }
        return result;
    }

    /**
     * Forces the current activity to stop, then releases shared resources; each stage has its own
     * try, so a failure is logged without skipping the later stages.
     */
    public void exit(GL10 gl) throws Exception {
        Log.printDebugMsg("Calling OpenGL3DEngine.Exit(GL10 gl)");
        try {

            if (currentActivity_ != null) {
                currentActivity_.forcedExit(gl);
                isForcedExitDone_ = false;
                int count = 0;
                // Each drawFrame switches activities at most once, so a chain of nested calls
                // unwinds over several frames; the loop gives up after 100 frames.
                while (!isForcedExitDone_ && count < 100) {
                    drawFrame((GL11) gl);
                    count++;
                }
                // Reaching the cap is logged by the catch below, and currentActivity_ is then left
                // set.
                if (count == 100) {
                    throw new Exception("count exceeded 100");
                }
                currentActivity_ = null;
            }

        } catch (Throwable e) {
            Log.printDebugMsg(ERROR_MESSAGE);
            Log.printCaughtExceptionMsg(e);
        }

        try {
            Log.printDebugMsg("DrawableLoader size=" + DrawableLoader.getInstance().size());
            DrawableLoader.getInstance().printList();
            // Drawables are released again in case activities left some behind; a second nonzero
            // size is only logged.
            if (DrawableLoader.getInstance().size() > 0) {
                Log.printDebugMsg("DrawableLoader not empty. Attempting to delete again");
                DrawableLoader.getInstance().releaseAll();
                if (DrawableLoader.getInstance().size() > 0) {
                    Log.printDebugMsg("WARNING! WARNING! Why did drawables not get deleted the second time");
                }
            }

        } catch (Throwable e) {
            Log.printDebugMsg(ERROR_MESSAGE);
            Log.printCaughtExceptionMsg(e);
        }

        //Note the DrawableLoader and Textures are separately deleted
        try {
            Log.printDebugMsg("TextureLoader size=" + TextureLoader.getInstance().size());

            TextureLoader.getInstance().printList();
            // Textures need the gl context to be deleted, unlike the drawables above.
            if (TextureLoader.getInstance().size() > 0) {
                Log.printDebugMsg("TextureLoader not empty.Attempting to delete again");
                TextureLoader.getInstance().releaseTextures(gl);
                if (TextureLoader.getInstance().size() > 0) {
                    Log.printDebugMsg("WARNING! WARNING! Why did textures not get deleted the second time");
                }
            }
            // The ASCII sprite instance is released with the same gl context, after the textures.
            AsciiSprite.releaseInstance(gl);
        } catch (Throwable e) {
            Log.printDebugMsg(ERROR_MESSAGE);
            Log.printCaughtExceptionMsg(e);
        }

        try {
            // Empties the activity pool in its own try so a failure there is only logged.
            ActivityPool.getInstance().removeAll();
        } catch (Throwable e) {
            Log.printDebugMsg(ERROR_MESSAGE);
            Log.printCaughtExceptionMsg(e);
        }

        try {
            Log.printDebugMsg("Hack! Hack! Hack!");
        } catch (Throwable e) {//Log error and exit
            Log.printDebugMsg(ERROR_MESSAGE);
            Log.printCaughtExceptionMsg(e);
        }

    }

    /**
     * Sets the fixed-function state used by every frame: two white lights, a white shiny material,
     * back-face culling and depth testing. GL errors are logged rather than thrown, and
     * glInitialized_ is set in either case.
     */
    public void initializeGL(GL10 gl) throws Exception {
        Log.printDebugMsg("initializeGL(GL10) called");
        Log.printDebugMsg("Calling intializeGL glProjectionMatrix_=" + glProjectionMatrix_);
        try {
            GLUtil.checkGLError(gl, 1066);
            float mat_specular[] = {1.0f, 1.0f, 1.0f, 1.0f};
            float mat_shininess[] = {100.0f};
            float mat_ambien[] = {1.0f, 1.0f, 1.0f, 1.0f};
            gl.glEnable(GL11.GL_LIGHT0);
            gl.glEnable(GL11.GL_LIGHT1);
            gl.glEnable(GL11.GL_COLOR_MATERIAL);
            GLUtil.checkGLError(gl, 1076);

            gl.glLightfv(GL11.GL_LIGHT0, GL11.GL_AMBIENT, ByteBufferUtility.createFloatBuffer(mat_ambien));
            gl.glLightfv(GL11.GL_LIGHT0, GL11.GL_DIFFUSE, ByteBufferUtility.createFloatBuffer(mat_ambien));
            GLUtil.checkGLError(gl, 1079);
            gl.glLightfv(GL11.GL_LIGHT1, GL11.GL_AMBIENT, ByteBufferUtility.createFloatBuffer(mat_ambien));
            gl.glLightfv(GL11.GL_LIGHT1, GL11.GL_DIFFUSE, ByteBufferUtility.createFloatBuffer(mat_ambien));
            GLUtil.checkGLError(gl, 1080);


            gl.glLightfv(GL11.GL_LIGHT0, GL11.GL_SPECULAR, ByteBufferUtility.createFloatBuffer(mat_specular));
            gl.glLightfv(GL11.GL_LIGHT1, GL11.GL_SPECULAR, ByteBufferUtility.createFloatBuffer(mat_specular));

            GLUtil.checkGLError(gl, 1082);
            gl.glMaterialfv(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT_AND_DIFFUSE, ByteBufferUtility.createFloatBuffer(new float[]{1.0f, 1.0f, 1.0f, 1.0f}));
            gl.glMaterialfv(GL11.GL_FRONT_AND_BACK, GL11.GL_SPECULAR, ByteBufferUtility.createFloatBuffer(mat_specular));
            gl.glMaterialfv(GL11.GL_FRONT_AND_BACK, GL11.GL_SHININESS, ByteBufferUtility.createFloatBuffer(mat_shininess));
            // A w of 0 makes light 0 directional, shining along -z; light 1 has w 1, so it is a
            // point light at (0, 140, 0). GL transforms both by the modelview matrix current at
            // this call.
            light0DirectionVect_ = ByteBufferUtility.createFloatBuffer(new float[]{0, 0, -1, 0});
            light1Position_ = ByteBufferUtility.createFloatBuffer(new float[]{(float) 0, (float) 140, (float) 0, 1});
            gl.glLightfv(GL11.GL_LIGHT0, GL11.GL_POSITION, light0DirectionVect_);
            gl.glLightfv(GL11.GL_LIGHT1, GL11.GL_POSITION, light1Position_);
            GLUtil.checkGLError(gl, 1094);

            gl.glDisable(GL11.GL_DITHER);
            GLUtil.checkGLError(gl, 1103);
            gl.glHint(GL11.GL_PERSPECTIVE_CORRECTION_HINT,
                    GL11.GL_FASTEST);

            gl.glClearColor(1,
                    1,
                    1,
                    1);
            // With counter-clockwise front faces, triangles wound clockwise on screen are culled.
            gl.glEnable(GL11.GL_CULL_FACE);
            gl.glFrontFace(GL11.GL_CCW);

            gl.glShadeModel(GL11.GL_SMOOTH);
            gl.glEnable(GL11.GL_DEPTH_TEST);
            gl.glDisableClientState(GL11.GL_COLOR_ARRAY);
            GLUtil.checkGLError(gl, 1261);

        } catch (Exception e) {
            Log.printCaughtExceptionMsg(e);
        }
        glInitialized_ = true;
    }

    private FloatBuffer light0DirectionVect_;
    private FloatBuffer light1Position_;

    /**
     * EGL attribute list for choosing a config: a depth buffer of at least 16 bits, terminated by
     * EGL_NONE.
     */
    public int[] getConfigSpec() {
        return new int[]{
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_NONE
        };
    }


    /**
     * Sets the viewport and frustum for the surface size, and stores that size for the activities
     * drawFrame starts later.
     */
    public void setProjectionMatrix(GL10 gl, int screen_width, int screen_height) throws Exception {
        gl.glViewport(0, 0, screen_width, screen_height);
        mWidth=screen_width;
        mHeight=screen_height;

        boolean landscapeMode = false;
        if (landscapeMode) {
            float ratio = (float) screen_height / screen_width;
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();
            gl.glRotatef(-90.0f, 0.0f, 0.0f, 1.0f);
            float stretch = 2.0f;
            float xLength = 0.75f;
            gl.glFrustumf(-ratio * stretch * xLength, ratio * stretch * xLength,
                    -1.0f * stretch, 1.0f * stretch, Z_NEAR_, Z_FAR_);
            throw new Exception("Not implemented.");
        } else {
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();

            //Set up the eye screen
            float ratio = (float) screen_width / screen_height;
            // The eye screen is 4*ratio wide and 4 high, so the frustum spans plus or minus
            // 2*ratio by plus or minus 2 at the near plane 3.5; for 1080x1920, ratio 0.5625 gives
            // x within 1.125 and y within 2 of the axis, matching the surface's aspect.
            float xLength = 2 * ratio;
            float yLength = 2;
            if (EYE_SCREEN == null) {
                EYE_SCREEN = new EyeScreen();
            }
            EYE_SCREEN.setXLength(2 * xLength);
            EYE_SCREEN.setYLength(2 * yLength);
            EYE_SCREEN.setZNear(Z_NEAR_);
            EYE_SCREEN.setZFar(Z_FAR_);
            gl.glFrustumf((float) -EYE_SCREEN.getXLength() / 2, (float) EYE_SCREEN.getXLength() / 2,
                    (float) -EYE_SCREEN.getYLength() / 2, (float) EYE_SCREEN.getYLength() / 2,
                    (float) EYE_SCREEN.getZNear(), (float) EYE_SCREEN.getZFar());

        }

        Log.printDebugMsg("setProjectionMatrix(): ");

        // Only from here on does drawFrame accept frames.
        glProjectionMatrix_ = true;

    }

    /**
     * Reuses a dispatched command when one is available, otherwise allocates a new one.
     */
    public TouchCommand getTouchCommandObject() {
        if (touchCommandPool_.isEmpty()) {
            return new TouchCommand();
        } else {
            return (TouchCommand) touchCommandPool_.pop();
        }
    }


    /**
     * Queues one touch for the following frames; the flag makes a nested call throw rather than
     * interleave with this one.
     */
    private void addTouchCommand(float x, float y, float touchRadius, float touchPressure,
                                 int id, int coordinateType, int touchType) throws Exception {
        if (processingTouch_) {
            throw new Exception("Already processing touch");
        }
        processingTouch_ = true;
        TouchCommand command = getTouchCommandObject();

        command.setParameters(x, y, touchRadius, touchPressure, id, coordinateType, touchType);
        commands_.add(command);
        processingTouch_ = false;
    }

    public void touchUp(float x, float y, float touchRadius, float touchPressure,
                        int id, int coordinateType) throws Exception {

        addTouchCommand(x, y, touchRadius, touchPressure,
                id, coordinateType, TOUCH_UP);

    }

    public void touchMove(float x, float y, float touchRadius, float touchPressure,
                          int id, int coordinateType) throws Exception {
        addTouchCommand(x, y, touchRadius, touchPressure,
                id, coordinateType, TOUCH_MOVE);

    }

    public void touchDown(float x, float y, float touchRadius, float touchPressure,
                          int id, int coordinateType) throws Exception {
        addTouchCommand(x, y, touchRadius, touchPressure,
                id, coordinateType, TOUCH_DOWN);

    }


    /**
     * The audio methods throw here; the engine hands itself to activities as their audio player,
     * so these need replacing before an activity plays a sound.
     */
    @Override
    public void fireMissile(float volume) throws Exception {
        throw new Exception("Must be overriden");
    }

    @Override
    public void playHitSound(float volume) throws Exception {
        throw new Exception("Must be overriden");
    }

    @Override
    public void playShootingSound() throws Exception {
        throw new Exception("Must be overriden");
    }


    /**
     * Tears down and resets the flags even if exit throws, so the next drawFrame throws until
     * initializeGL and setProjectionMatrix run again, and then repeats the first run.
     */
    public void onPause(GL10 gl) throws Exception {
        try {
            exit(gl);
        } finally {
            glInitialized_ = false;
            glProjectionMatrix_ = false;
            firstRun_ = true;
        }
    }

}
