/*
 * Provides the base for a screen-like game activity that holds lists of 3D and 2D drawable objects
 * and touch listeners, draws them with OpenGL ES, and moves through a small state machine. Objects
 * registered as "initial" survive across runs: startActivity copies them into the live lists and
 * loads 2D textures, and exitActivity releases them and clears the live lists. One activity can
 * call another: callActivity records the callee, pauseForCall moves to the paused state, and
 * resumeFromCall returns to running. Touch events are broadcast to every live listener, and button
 * presses are turned into executeCommand calls for subclasses.
 */
package com.lorvanex.games.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.bones.Bone;
import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.bones.ILayout;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.ui.ITouchListener;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.Button2;
import com.lorvanex.opengl.Camera;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.ICamera;
import com.lorvanex.opengl.LabelMaker;
import com.lorvanex.opengl.OrbitCamera;
import com.lorvanex.opengl.Simple3DObject;
import com.lorvanex.opengl.TextView;
import com.lorvanex.opengl.ui.ButtonEvent;
import com.lorvanex.opengl.ui.ButtonLabel;
import com.lorvanex.opengl.ui.IButtonLabelGroup;
import com.lorvanex.opengl.ui.IButtonListener;
import com.lorvanex.opengl.ui.IUISensor;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * Each lifecycle method checks the state it expects through changeActivityState and throws on a
 * mismatch. Running is split further by subRunningState_ into normal running, waiting on a called
 * activity, and returning a value.
 */
public abstract class Activity implements IActivity, IButtonListener{
    /**
     * This is the default for scalePerPixelRatio, which this class only stores and returns.
     */
    public static final float SCALE_PER_PIXEL_CONSTANT = 1.1f;
    
    public static final int INACTIVE_STATE = 0;    
    
    public static final int RUNNING_STATE = 2;    
    
    public static final int PAUSE_FOR_CALL_STATE = 3;    
    
    /**
     * The sub-running values are read only while activityState_ is RUNNING_STATE.
     */
    public static final int RUNNING_SUB_RUNNING_STATE = 4;
    
    public static final int CALLED_ACTIVITY_SUB_RUNNING_STATE = 5;
    
    public static final int RETURNING_VALUE_SUB_RUNNING_STATE = 6;
    
    /**
     * These live lists are what gets drawn and receives touches. They are filled from the initial
     * lists at start, can grow through the add methods, and are emptied at exit.
     */
    protected final Vector objects3D_ = new Vector();
    protected final Vector objects2D_ = new Vector();
    protected final Vector touchListeners_ = new Vector();
    
    /**
     * The initial lists persist across exit and start, so anything added here reappears each time
     * the activity starts again.
     */
    private final Vector initialObjects3D_ = new Vector();
    private final Vector initialObjects2D_ = new Vector();
    protected final Vector initialTouchListeners_ = new Vector();
    
    /**
     * This is the main lifecycle state, one of the *_STATE constants, and it starts inactive.
     */
    protected int activityState_ = INACTIVE_STATE; 
    protected int subRunningState_ = RUNNING_SUB_RUNNING_STATE;
    /**
     * The activity that started this one is set only on the first start after construction or
     * exit, and cleared at exit.
     */
    protected IActivity caller_;
    protected IGameAudioPlayer audioEngine_;

    protected int width_;
    protected int height_;
    
    private boolean initialized_ = false;
    /**
     * The callee recorded by callActivity is non-null from that call until handleResume clears it;
     * startActivity refuses to run while it is set.
     */
    protected IActivity activityCalled_;
    protected Object argumentForActivityCalled_;
    /**
     * The id passed to callActivity, read back by getUniqueCallId, including by a called activity
     * when it hands back its return value.
     */
    private int tempUniqueCallId_;
    /**
     * This scratch vector is reused by draw3DObjects, holding the view direction when sorting is
     * requested.
     */
    private final Vector3D camLookingDirection_ = new Vector3D();
    private ButtonLabel currentButtonHighlighted_;
    protected float distancePerPixelRatio = OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT;
    protected float anglePerPixelRatio_ = Camera.ANGLE_DISTANCE_TO_MOTION_CONSTANT;
    protected float scalePerPixelRatio = SCALE_PER_PIXEL_CONSTANT;
    
    public Activity(){        
    }

    /**
     * Releases textures and data of the initial objects only, then empties the live lists and
     * forgets the caller and audio player.
     */
    public void exitActivity(GL10 gl) throws Exception{

        // The state becomes INACTIVE before the pending-call check below, so that exception leaves
        // the activity already marked inactive.
        changeActivityState(RUNNING_STATE, INACTIVE_STATE);
        if (activityCalled_ != null){
            if (activityCalled_ instanceof ICallableActivity){
                throw new Exception("Cannot exit if still awaiting for an ICallableActivity");
            }
        }
            
        // Only initial 2D and 3D objects are released here; objects added to the live lists after
        // start are dropped from the lists but not released.
        final int sizeObject2d = initialObjects2D_.size();
        I3DObject object3d;
        for(int i=0; i<sizeObject2d;i++){
            object3d = (I3DObject)initialObjects2D_.get(i);
            object3d.releaseTextures(gl);
            object3d.releaseData();
        }
        
        final int sizeObjects3d = initialObjects3D_.size();
        for(int i=0; i<sizeObjects3d;i++){
            object3d = (I3DObject)initialObjects3D_.get(i);
            object3d.releaseTextures(gl);
            object3d.releaseData();
        }
        // activityCalled_ is not reset here, and startActivity throws if it is still set.
        caller_ = null;
        objects2D_.removeAllElements();
        objects3D_.removeAllElements();
        touchListeners_.removeAllElements();      
        
        audioEngine_ = null;
        initialized_ = false;
    }

    /**
     * Precondition: the activity is INACTIVE and not initialized; width and height must be
     * positive, and no call may be pending.
     */
    public void startActivity(final GL10 gl, final int width, final int height, 
            final Object argument, final IActivity caller, final IGameAudioPlayer gameAudioEngine) throws Exception{
        
        // The state change happens before the argument checks, so a rejected width or height
        // leaves the state at RUNNING.
        changeActivityState(INACTIVE_STATE, RUNNING_STATE);
        subRunningState_ = RUNNING_SUB_RUNNING_STATE;
        if (width<=0) throw new Exception("width="+width+" must be >0");
        if (height<=0) throw new Exception("height="+height+" must be >0");
        if (activityCalled_!=null) throw new Exception("Why is this not null.");
        
        audioEngine_ = gameAudioEngine;
        // The live lists are appended to rather than replaced; after a normal exit they are empty,
        // so they end up holding exactly the initial objects plus anything added while inactive.
        objects2D_.addAll(initialObjects2D_);
        objects3D_.addAll(initialObjects3D_);
        touchListeners_.addAll(initialTouchListeners_);
        
        // These are stored for draw2DObjects, whose orthographic projection spans x 0..width_ and
        // y -height_..0.
        width_ = width;
        height_ = height;
        
        // The texture loading below works on objects2D_, which already contains the copied initial
        // objects.
        if (!initialized_){
            //loads the textures of the 2D objects
            load2DObjectTextures(gl, width, height);
            
            caller_ = caller;
            initialized_ = true;
        }else{
            throw new Exception("Why is this already initialized");
        }
    }

    /*
     Loads the textures of the 2D objects and lays out the ones that are layouts over the whole screen.*/
    public void load2DObjectTextures(GL10 gl, int width, int height) throws Exception{
            // Every 2D object gets a texture load with the screen size and a depth of 50, matching
            // the 0..50 depth range of the orthographic projection in draw2DObjects.
            final int size = objects2D_.size();
            I3DObject current;
            for(int i=0; i<size; i++){
                current =  (I3DObject)objects2D_.get(i);
                
                current.loadTexture(gl, width, height, 50.0, width, height);
                // Any layout must also be a Bone3DObject, because of the cast below.
                if (current instanceof ILayout){
                    final ILayout currentLayout = (ILayout)current;
                    // The layout is centred in screen space: for an 800x480 screen the centre is
                    // (400, -240, -25) and the box is 800 by 480 by 50, which fills the
                    // orthographic volume.
                    currentLayout.loadLayout(width/2.0f
                            , -height/2.0f
                            , -50.0f/2.0f
                            , width
                            , height
                            , 50);
                    
                    // The world position of the layout's local origin is computed only for the
                    // debug log.
                    Vector3D mainPos = new Vector3D(0,0,0);
                    ((Bone3DObject)currentLayout).localPointToWorld(mainPos);
                    
                    Log.printDebugMsg("mainPos="+mainPos);
                }
            }
    }

    public void setTextureId(ITexture textureId) throws Exception{        
        throw new Exception("Not Implemented.");
    }

    public boolean isTouched(double x, float y, float touchRadius, int coordinateType) throws Exception{
        throw new Exception("Not implemented.");
    }

    /**
     * Acts as a guarded transition: the state changes only if it currently equals
     * expectedCurrentActivity, otherwise nothing changes and the exception names all three values.
     */
    protected final void changeActivityState(final int expectedCurrentActivity, final int nextActivity) throws Exception{
        if (activityState_ != expectedCurrentActivity) 
            throw new Exception("Invalid current activity state: "
                    +"activityState_="+activityState_
                    +", expectedCurrentActivity="+expectedCurrentActivity
                    +", nextActivity="+nextActivity);
        activityState_ = nextActivity;
    }

    /**
     * Reuses an instance taken out of ActivityPool when one of this type is available; otherwise
     * it creates one by reflection, which needs an accessible no-argument constructor.
     */
    public void callActivity(Object data, Class activityType, int uniqueCallId) throws Exception{
        if (activityType==null) throw new Exception("activityType cannot be null");
        IActivity activityInstance = ActivityPool.getInstance().getAndRemove(activityType);
        if (activityInstance==null) 
            activityInstance = (IActivity)activityType.newInstance();
        
        callActivity(data, activityInstance, uniqueCallId);
    }
    
    /**
     * Only records the callee, its argument and the call id; starting the callee is left to code
     * that reads getActivityCalled and getArgumentForActivityCalled.
     */
    public void callActivity(Object argument, IActivity nextActivity, int uniqueCallId) throws Exception{
        if (activityState_ != RUNNING_STATE || subRunningState_ != RUNNING_SUB_RUNNING_STATE){
            throw new Exception(
                    "Can only call this when this activity is already running. activityState_="+activityState_
                    +",  subRunningState_="+subRunningState_);
        }
        // The sub-state is set before the null check, so a null nextActivity leaves it at
        // CALLED_ACTIVITY_SUB_RUNNING_STATE.
        subRunningState_ = CALLED_ACTIVITY_SUB_RUNNING_STATE;
        
        if (nextActivity==null) throw new Exception("--nextActivity cannot be null--");
        activityCalled_ = nextActivity;
        argumentForActivityCalled_ = argument;
        tempUniqueCallId_ = uniqueCallId;
    }

    /**
     * This adds to the live list only, so the object is gone after the next exit and is not
     * released there.
     */
    public void add2DObject(final I3DObject object2d) throws Exception{
        if (object2d ==null) throw new Exception("Cannot be null");
        // LabelMaker instances are rejected in both the live and initial 2D lists.
        if (object2d instanceof LabelMaker) throw new Exception("Why is this here?");
        
        objects2D_.add(object2d);
    }

    
    /**
     * The listener becomes active at the next startActivity, when the initial listeners are copied
     * into touchListeners_.
     */
    public void addInitialTouchListener(final I3DObject object) throws Exception{
        initialTouchListeners_.add(object);
    }
    
    public void addInitial2DObject(final I3DObject object2d) throws Exception{
        if (object2d ==null) throw new Exception("Cannot be null");
        if (object2d instanceof LabelMaker) throw new Exception("Why is this here?");
        
        initialObjects2D_.add(object2d);
    }

    /**
     * Only hierarchy roots may be added, so objectExists can locate any bone by checking its root.
     */
    public void add3DObject(final I3DObject object3d) throws Exception{
        if (object3d ==null) throw new Exception("Cannot be null");
        if (object3d instanceof Bone){
            final Bone bone = (Bone)object3d;
            if (bone.getRootParent() != null){
                throw new Exception("Cannot add an object that is already part of another hierarchy. "
                        + "Maybe you what you really want is to Add the root parent.");
            }
        }
        objects3D_.add(object3d);
    }
    
    /**
     * Unlike add3DObject, this does not check the bone hierarchy.
     */
    public void addInitial3DObject(final I3DObject object3d) throws Exception{
        if (object3d ==null) throw new Exception("Cannot be null");
        initialObjects3D_.add(object3d);
    }

    /**
     * The bulk adds append the whole vector without the null, LabelMaker or hierarchy checks of
     * the single adds.
     */
    public void add3DObjects(final Vector object3ds) throws Exception{
        if (object3ds ==null) throw new Exception("Cannot be null");
        objects3D_.addAll(object3ds);
    }

    public void add2DObjects(final Vector object2ds) throws Exception{
        if (object2ds ==null) throw new Exception("Cannot be null");
        objects2D_.addAll(object2ds);
    }
    
    /**
     * This draws without sorting.
     */
    public void draw3DObjects(final ICamera camera, final GL10 gl) throws Exception{
        final boolean sort = false;
        draw3DObjects(camera, sort, gl);
    }
    
    /**
     * A null camera throws only when there is at least one object to draw.
     */
    public void draw3DObjects(final ICamera camera, boolean sort, final GL10 gl) throws Exception{
        if (objects3D_ != null){
            final int size = objects3D_.size();
            if (size > 0){
                if (camera == null) throw new Exception("camera cannot be null.");
                
                // With sorting, the view direction is the camera's negated and normalized world Z
                // axis, which is passed to each object's sorting draw.
                if (sort){
                    camLookingDirection_.setParameters(camera.getZAxisWorld());
                    camLookingDirection_.negate();
                    camLookingDirection_.Normalize();
                }
                
                // Standard alpha blending stays on for the whole loop and is switched off
                // afterwards.
                gl.glEnable(GL10.GL_BLEND);
                gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);                
                
                I3DObject object3D;
                for(int i=0; i<size; i++){
                    GLUtil.checkGLError(gl);
                    object3D = (I3DObject)objects3D_.get(i);

                    // Resetting the modelview before each object keeps one object's camera
                    // transform from accumulating into the next.
                    gl.glLoadIdentity(); 

                    camera.loadCameraTransformation(gl, object3D);
                    
                    if (sort){
                        object3D.draw(gl, false, camLookingDirection_);
                    }else{
                        object3D.draw(gl);
                    }

                    GLUtil.checkGLError(gl);
                }
                
                gl.glDisable(GL10.GL_BLEND);
            }
        }        
    }

    public float getDistancePerPixelRatio() throws Exception{
        return distancePerPixelRatio;
    }
    
    
    public void setDistancePerPixelRatio(float distancePerPixelRatio) throws Exception{
        this.distancePerPixelRatio = distancePerPixelRatio;
    }

    public void setAnglePerPixelRatio(float anglePerPixelRatio) throws Exception{
        anglePerPixelRatio_ = anglePerPixelRatio;
    }

    public float getAnglePerPixelRatio() throws Exception{
        return anglePerPixelRatio_;
    }
   
    public float getScalePerPixelRatio() throws Exception{
        return scalePerPixelRatio;
    }
    
    public void setScalePerPixelRatio(float scalePerPixelRatio) throws Exception{
        this.scalePerPixelRatio = scalePerPixelRatio;
    }
    
    
    //Draws the 2D objects in an orthographic projection; button label groups are drawn afterwards
    public void draw2DObjects(final GL10 gl) throws Exception{
        if (objects2D_ != null){
            final int size = objects2D_.size();
            if (size > 0){
                    GLUtil.checkGLError(gl);
                    // The caller's projection is saved and replaced by an orthographic one with
                    // the origin at the top-left and y going negative downward, then restored
                    // after the first pass.
                    gl.glMatrixMode(GL10.GL_PROJECTION);
                    gl.glPushMatrix();
                    gl.glLoadIdentity(); 
                    gl.glOrthof( 0, width_, -height_, 0, 0, 50f ); 
                    gl.glMatrixMode(GL10.GL_MODELVIEW);
                    
                    gl.glEnable(GL10.GL_BLEND);
                    gl.glDisable(GL10.GL_DEPTH_TEST);
                    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                    // In OpenGL ES fixed point, 0x10000 is 1.0, so the current colour is set to
                    // opaque white before drawing.
                    gl.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);

                    I3DObject object3D;
                    for(int i=0; i<size; i++){ 
                        object3D = (I3DObject)objects2D_.get(i);
                        if (!(object3D instanceof IButtonLabelGroup)){
                            gl.glLoadIdentity(); 

                            GLUtil.checkGLError(gl);
                            // Only these two types are moved to their own x, y, z; other objects
                            // are drawn at the identity transform and must place themselves.
                            if (object3D instanceof Simple3DObject || object3D instanceof Bone3DObject){
                                gl.glTranslatef((float)(object3D.getX()), (float)(object3D.getY()), (float)(object3D.getZ()));
                            }                            
                            object3D.draw(gl);
                            GLUtil.checkGLError(gl);
                        }
                    }
                    gl.glDisable(GL10.GL_BLEND);
                    // Blending off and depth test on is the state this method leaves for whatever
                    // draws next.
                    gl.glEnable(GL10.GL_DEPTH_TEST);

                    gl.glMatrixMode(GL10.GL_PROJECTION);
                    gl.glPopMatrix();
                    GLUtil.checkGLError(gl);
                    
                    // Button label groups are drawn in a second pass after the orthographic
                    // projection is popped, with the matrix mode left at GL_PROJECTION, blending
                    // off and depth test on.
                    for(int i=0; i<size; i++){ 
                        object3D = (I3DObject)objects2D_.get(i);
                        if (object3D instanceof IButtonLabelGroup){
                            object3D.draw(gl);
                        }
                    }

                    GLUtil.checkGLError(gl);
            }
        }        
    }
    
    public ICollisionBox getBoundingBox() throws Exception{
        throw new Exception("Does not apply");
    }

    /**
     * Every live listener receives the event in list order; none can stop the others from
     * receiving it. The size is read once, so listeners appended during dispatch are not called
     * for this event.
     */
    public void touchDown(final float x, final float y, final float touchRadius, 
            final float touchPressure, final int touchID, final int coordinateType) throws Exception{
        
        final int size = touchListeners_.size();
        ITouchListener buttonEvent;
        
        for(int i=0; i<size; i++){
            buttonEvent = (ITouchListener)touchListeners_.get(i);
            buttonEvent.touchDown(x, y, touchRadius, touchPressure, touchID, coordinateType);
        }
    }
    
    public void touchMove(final float x, final float y, final float touchRadius
            , final float touchPressure, final int touchID, final int coordinateType) throws Exception{
        final int size = touchListeners_.size();
        ITouchListener buttonEvent;
        
        for(int i=0; i<size; i++){
            buttonEvent = (ITouchListener)touchListeners_.get(i);
            buttonEvent.touchMove(x, y, touchRadius, touchPressure, touchID, coordinateType);
        }
    }
    
    public void touchUp(final float x, final float y, final float touchRadius
            , final float touchPressure, final int touchID, final int coordinateType) throws Exception{
        final int size = touchListeners_.size();
        ITouchListener buttonEvent;
        
        for(int i=0; i<size; i++){
            buttonEvent = (ITouchListener)touchListeners_.get(i);
            buttonEvent.touchUp(x, y, touchRadius, touchPressure, touchID, coordinateType);
        }    
    }
    
    /**
     * These animation hooks do nothing here and are meant to be overridden per activity.
     */
    public void calcAnim(final I3DWorldActivity world3d, final Object argument, final double deltaTimeMilliSeconds) throws Exception{
        ;
    }
    
    public void applyAnimation(final I3DWorldActivity world3d, final double deltaTimeMilliSeconds
            , final CollisionEngineResult collisionResult, final I3DObject collisionObject) throws Exception{
        ;
    }
    
    /**
     * Must follow callActivity: the state moves from RUNNING to PAUSE_FOR_CALL, and then a missing
     * callee throws.
     */
    public void pauseForCall() throws Exception{
        changeActivityState(RUNNING_STATE, PAUSE_FOR_CALL_STATE);
        if (activityCalled_ == null) throw new Exception("Invalid: this="+this);
    }
    
    /**
     * Both resume variants share the same handling here; the return value and call id are ignored
     * at this level.
     */
    public void resumeFromCall(GL10 gl, Object returnValue, ICallableActivity calledActivity, int uniqueCallId) throws Exception{
        handleResume(gl, returnValue, calledActivity, uniqueCallId);
    }
    
    /**
     * Returns to RUNNING with the normal sub-state. The activity that resumes this one must be the
     * same instance recorded by callActivity, and the record is then cleared so a new call can be
     * made.
     */
    private void handleResume(GL10 gl, Object returnValue, ICallableActivity calledActivity, int uniqueCallId) throws Exception{
        changeActivityState(PAUSE_FOR_CALL_STATE, RUNNING_STATE);
        subRunningState_ = RUNNING_SUB_RUNNING_STATE;
        if (activityCalled_ == null) throw new Exception("should not be null");
        if (activityCalled_ != calledActivity) 
            throw new Exception("Invalid");
        activityCalled_ = null;
    }
    
    public void resumeFromCallWithException(GL10 gl, Object returnValue
            , ICallableActivity calledActivity, int uniqueCallId) throws Exception{
        handleResume(gl, returnValue, calledActivity, uniqueCallId);
    }
    
    /**
     * Allowed only when inactive; after clearing the live touch listeners it always ends by
     * throwing.
     */
    public void destroyActivity() throws Exception{
        if (activityState_ != INACTIVE_STATE) throw new Exception("Can only call ths from the inactive state");
        touchListeners_.removeAllElements();
        throw new Exception("remove also the button and labels, also create a new state called DESTROYED_STATE OR NOT_CREATED_STATE");
    }
    
    public ITexture getTextureId() throws Exception{
        throw new Exception("Not implemented");
    }
    
    /**
     * Buttons created by the text-button helpers register this activity as their listener, so the
     * event id is the command given when the button was made.
     */
    public void buttonPressed(IUISensor uiSensor, ButtonEvent buttonEvent) throws Exception{
        executeCommand(buttonEvent.id_);
    }
        
    public abstract void executeCommand(int command) throws Exception;

    /**
     * Valid only while RUNNING; in any other state it throws instead of returning a value.
     */
    public final int getSubRunningState() throws Exception{
        if (activityState_ != RUNNING_STATE) throw new Exception("Can only call this in RUNNING_STATE");
        return subRunningState_;
    }
    
    /**
     * Allowed while paused for a call, or while running just after callActivity and before
     * pauseForCall.
     */
    public IActivity getActivityCalled() throws Exception{
        if (activityState_ != PAUSE_FOR_CALL_STATE
            && (activityState_ != RUNNING_STATE || subRunningState_ != CALLED_ACTIVITY_SUB_RUNNING_STATE)){
            throw new Exception("Calling this in an invalid state");
        }

        return activityCalled_;
    }
    
    /**
     * Narrower than getActivityCalled: once pauseForCall has run, this throws.
     */
    public Object getArgumentForActivityCalled() throws Exception{
        if (activityState_ != RUNNING_STATE || subRunningState_ != CALLED_ACTIVITY_SUB_RUNNING_STATE){
            throw new Exception("Can only call this when this activity is already running");
        }
        return argumentForActivityCalled_;
    }

    public int getActivityState() throws Exception{
        return activityState_;
    }
    
    public IActivity getCaller() throws Exception{
        return caller_;
    }
    
    public int getUniqueCallId() throws Exception{
        return tempUniqueCallId_;
    }
    
    public void setUniqueCallId(int uniqueCallId) throws Exception{
        tempUniqueCallId_ = uniqueCallId;
    }
    
    public boolean isReleased() throws Exception{
        throw new Exception("Not Implemented");
    }
    
    public void releaseData() throws Exception{
        Log.printDebugMsg(this.getClass().getName()+".releaseData() called, doing nothing");
    }

    public void releaseTextures(GL10 gl) throws Exception{
        Log.printDebugMsg(this.getClass().getName()+".releaseTextures(gl) called, doing nothing");
    }

    /**
     * The class name and both state numbers are appended directly after each other. Since
     * getSubRunningState throws outside RUNNING_STATE, serialization works only while running.
     */
    public int serialize(StringBuffer data) throws Exception{
        data.append(this.getClass().getName());
        data.append(getActivityState());
        data.append(getSubRunningState());
        return 0;
    }

    public int unserialize(String[] data, int offset) throws Exception{
        return 0;
    }

    
    
    //exits this activity according to its current state and then forces the exit of its caller
    public void forcedExit_deprecated(GL10 gl) throws Exception{
        
        Log.printDebugMsg("Inside of"+getClass().getName()+".forcedExit()");
        Log.printDebugMsg("activity state="+(getActivityState()));
        Log.printDebugMsg("sub running state="+(subRunningState_));
        if (getActivityState() == RUNNING_STATE){
            if (getSubRunningState() == RUNNING_SUB_RUNNING_STATE){
                exitActivity(gl);
                if (getCaller() != null){
                    getCaller().forcedExit(gl);
                }
            }else if (getSubRunningState() == CALLED_ACTIVITY_SUB_RUNNING_STATE){
                exitActivity(gl);
                if (getCaller() != null){
                    getCaller().forcedExit(gl);
                }
            }else if (getSubRunningState() == RETURNING_VALUE_SUB_RUNNING_STATE){
                //hand the return value back to the caller before forcing its exit
                final ICallableActivity callable = (ICallableActivity)this;
                final IActivity caller = getCaller();
                final Object returnValue = callable.getReturnValue();
                final int uniqueCallId = caller.getUniqueCallId();
                exitActivity(gl);
                if (getActivityState() != INACTIVE_STATE) throw new Exception("Invalid state");
                
                // The caller is resumed with the return value before being forced to exit, so its
                // paused state turns back into running first.
                caller.resumeFromCall(gl, returnValue, callable, uniqueCallId);
                caller.forcedExit(gl);
            }else{
                throw new Exception("Invalid");
            }
            
        }else if (getActivityState() == PAUSE_FOR_CALL_STATE){
            
            exitActivity(gl);
            if (getCaller() != null){
                getCaller().forcedExit(gl);
            }
        }else {
            if (getActivityState() != INACTIVE_STATE) throw new Exception("No other state but Running is valid here");
            Log.printDebugMsg("Why already inactive");
        }
    }
    
    /**
     * forcedExit_deprecated invokes this on the caller, so a caller class must override it or the
     * chain stops with this exception.
     */
    public void forcedExit(GL10 gl) throws Exception{
        throw new Exception("Not Implemented. Must be implemented by CallableActivity");
    }

    public final IGameAudioPlayer getGameAudioEngine() throws Exception{
        return audioEngine_;
    }

    /**
     * Registers the button both as an initial touch listener and as an initial 2D object, so from
     * the next start it is drawn and receives touches after every start.
     */
    public void addInitialTextButton(final String label, final float x, final float y, final float height, final int command) throws Exception{
        final Button2 playButton2 = Button2.createTextButton(label, x, y, height, command, this);
        initialTouchListeners_.add(playButton2);
        addInitial2DObject(playButton2);
    }
    
    public Button2 addTextButton(final String label, final float x, final float y, final float height, final int command) throws Exception{
        final Button2 playButton2 = Button2.createTextButton(label, x, y, height, command, this);
        // The button goes into the live touch listeners and the live 2D list, so it is drawn and
        // receives touches only until exit.
        touchListeners_.add(playButton2);
        add2DObject(playButton2);
        return playButton2;
    }

    /**
     * A text view is only drawn and is not registered for touches.
     */
    public TextView addInitialTextView(final String label, final float x, final float y, final float height) throws Exception{
        final TextView playButton2 = TextView.createTextView(label, x, y, height);
        addInitial2DObject(playButton2);
        return playButton2;
    }

    /**
     * This goes into the live list only, so it disappears at the next exit.
     */
    public void addTextView(final String label, final float x, final float y, final float height) throws Exception{
        final TextView playButton2 = TextView.createTextView(label, x, y, height);
        add2DObject(playButton2);
    }
    
    public String toString(){
        return this.getClass().getName();
    }

    public void setFPS(final float fps) throws Exception{
    }
    
    public int[] getIndexArray() throws Exception{
        throw new Exception("Not Implemented");
    }
    
    public float[] getNormalsArray() throws Exception{
        throw new Exception("Not Implemented");
    }
    
    public float[] getTextureArray() throws Exception{
        throw new Exception("Not Implemented");
    }
    
    public float[] getVertexArray() throws Exception{
        throw new Exception("Not Implemented");
    }

    
    /**
     * A bone counts as present if its root is in objects3D_, or if it has no root and is itself in
     * the list, matching the roots-only rule of add3DObject.
     */
    public final boolean objectExists(Bone3DObject child) throws Exception{
        Bone root = child.getRootParent();
        return (root != null ? objects3D_.contains(root) : objects3D_.contains(child));
    }

    public final void checkObjectExists(Bone3DObject child) throws Exception{
        if (!objectExists(child)) throw new Exception("Invalid");
    }

    /**
     * These return the live vectors themselves, so changes made through them affect drawing and
     * the next exit.
     */
    public Vector get3DObjects() throws Exception{
        return objects3D_;
    }

    public Vector get2DObjects(){
        return objects2D_;
    }    
}
