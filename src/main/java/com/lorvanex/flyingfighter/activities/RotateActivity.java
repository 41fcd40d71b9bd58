/*
 * Opens an editor screen that rotates one selected 3D object. The user can also move, turn and
 * zoom a free camera with four touch control pads. startActivity reads the object index from the
 * caller's data and saves the object's position and orientation. animate applies pad input each
 * frame; the X, Y and Z buttons choose the rotation axis. OK returns and keeps the changes, while
 * Cancel restores the saved state first.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.bones.Bone;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.Aircraft;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.ui.ControlPS;
import com.lorvanex.opengl.Camera;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.polygonintersection.AxisAngle;
import com.lorvanex.polygonintersection.Vector3D;

import javax.microedition.khronos.opengles.GL10;

public class RotateActivity extends CallableActivity{
	/**
	 * Button command ids passed to executeCommand; all share one number space and must stay
	 * distinct.
	 */
	public static final int CANCEL_CM=2;
	public static final int OK_CM=1;
	IFileDataStore ds_;
	/**
	 * Axis used by animate for the rotate pad; changed only by the X, Y and Z buttons.
	 */
	private int rotateType_=X_ROTATE_CM;
	/**
	 * Index into objects3D_ of the object being edited; stays -1 until startActivity sets it from
	 * the caller's data.
	 */
	private int selectedObjectIndex_=-1;
	public final static int X_ROTATE_CM=3;
	public final static int Y_ROTATE_CM=4;
	public final static int Z_ROTATE_CM=5;
	public final static int UPDATE_CAM_POS_CM=6;
	Vector3D directionVector=new Vector3D();
	/**
	 * Saved state used only by Cancel; which backup is filled depends on whether the object is a
	 * Bone.
	 */
	private final Vector3D backup_=new Vector3D();
	private final AxisAngle orientationBackup_=new AxisAngle();
	private float horisAngleBackup_;
	private ControlPS rotateControl_;//axis is applied in method	
	private ControlPS angleControl_;
	private ControlPS positionControl_;
	private ControlPS zoomControl_;
	public Camera camera_;
	public RotateActivity() throws Exception{
		super();
		float fontHeightNFromParent=.1f;
		addInitialTextView("Rotate", .2f, -.1f, fontHeightNFromParent);
		addInitialTextButton("X", .5f, -.1f, fontHeightNFromParent, X_ROTATE_CM);
		addInitialTextButton("Y", .7f, -.1f, fontHeightNFromParent, Y_ROTATE_CM);
		addInitialTextButton("Z", .9f, -.1f, fontHeightNFromParent, Z_ROTATE_CM);
		addInitialTextButton("OK", .2f, -.9f, fontHeightNFromParent, OK_CM);
		addInitialTextButton("Cancel", .8f, -.9f, fontHeightNFromParent, CANCEL_CM);			
		LevelEditorDataLoader.getInstance().loadDrawable(ds_);
		rotateControl_=new ControlPS();
		angleControl_=new ControlPS();
		positionControl_=new ControlPS();
		zoomControl_=new ControlPS();
		// Each pad gets its own normalized coordinates from the .25 and .75 pairs, and all share
		// the same .5 values.
		zoomControl_.setNormalizedCoordinates(.25f, .25f, .5f, .5f);
		positionControl_.setNormalizedCoordinates(.25f, .75f, .5f, .5f);
		rotateControl_.setNormalizedCoordinates(.75f, .25f, .5f, .5f);
		angleControl_.setNormalizedCoordinates(.75f, .75f, .5f, .5f);
		addInitial2DObject(angleControl_);
		addInitial2DObject(positionControl_);
		addInitial2DObject(zoomControl_);
		addInitial2DObject(rotateControl_);
		// Registering the pads as touch listeners lets them see touch events; animate only reads
		// their active state.
		initialTouchListeners_.add(angleControl_);
		initialTouchListeners_.add(positionControl_);
		initialTouchListeners_.add(zoomControl_);
		initialTouchListeners_.add(rotateControl_);
		camera_=new Camera();
	}
	@Override
	public void animate(double deltaTimeMilliSeconds)throws Exception{
		// Each active pad acts independently, so several can change the object and camera in the
		// same frame.
		if(rotateControl_.isdPadActive()){
			I3DObject object=(I3DObject)objects3D_.get(selectedObjectIndex_);
			if(rotateType_==X_ROTATE_CM){
				object.rotateX(rotateControl_, anglePerPixelRatio_);
			}else if(rotateType_==Y_ROTATE_CM){
				object.rotateY(rotateControl_, anglePerPixelRatio_);
			}else if(rotateType_==Z_ROTATE_CM){
				object.rotateZ(rotateControl_, anglePerPixelRatio_);
			}else{
				throw new Exception("Not implemented.");
			}
		}	
		if(angleControl_.isdPadActive()){
			camera_.updateHorisVertAngles(angleControl_, anglePerPixelRatio_);
		}
		if(positionControl_.isdPadActive()){
			camera_.updatePosition(positionControl_, distancePerPixelRatio);
		}	
		if(zoomControl_.isdPadActive()){
			camera_.updateZoom(zoomControl_, distancePerPixelRatio);
		}	
	}
	@Override
	public void draw(GL10 gl)throws Exception{
		// Clears the screen and depth buffer.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// 3D objects are drawn through the camera first and the 2D controls after, so the controls
		// overlay the scene.
		super.draw3DObjects(camera_, gl);
		super.draw2DObjects(gl);
	}	
	@Override
	public void drawWithBlend(GL10 gl)throws Exception{
		throw new Exception("Not implemented.");
	}
	@Override
	public void touchDown(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception {
		// The touch handlers only delegate to the superclass, which sends events to the registered
		// listeners.
		super.touchDown(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}
	@Override
	public void touchMove(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception {
		super.touchMove(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}
	@Override
	public void touchUp(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception {
		super.touchUp(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}	
	@Override
	public void exitActivity(GL10 gl) throws Exception{
		super.exitActivity(gl);
	}
	@Override
	public void startActivity(GL10 gl,int width, int height,Object data,final IActivity caller, IGameAudioPlayer gameAudioEngine) throws Exception{
		super.startActivity(gl, width, height, data, caller, gameAudioEngine);
		// The caller must pass a boxed Integer index; any other data type is rejected.
		if(!(data instanceof Integer)){
			throw new Exception("data must be Integer");
		}
		selectedObjectIndex_=(Integer)data;
		// Only an empty list and a negative index are rejected here; the index is not checked
		// against the upper bound.
		if(objects3D_.size()<=0){
			throw new Exception("Invalid size"); 
		}
		if(selectedObjectIndex_<0){
			throw new Exception("invalid index");
		}
		LevelEditorDataLoader.getInstance().loadTexture(gl, width_, height_, 1,width_,height_);
		I3DObject object=(I3DObject)objects3D_.get(selectedObjectIndex_);
		/**
		 * If "cancel" button is clicked then restore item to previous position and orientation.
		 * The callers send a Bone3DObject or an Aircraft, which turns only its horizontal angle.
		 */
		backup_.setX(object.getX());
		backup_.setY(object.getY());
		backup_.setZ(object.getZ());
		// Bones save a full axis-angle orientation. Any other object is cast to Aircraft, so a
		// different type fails with a ClassCastException.
		if(object instanceof Bone){
			Bone bone=(Bone)object;
			orientationBackup_.setParameters(bone.getAngle(), bone.getI(), bone.getJ(), bone.getK());
		}else{
			horisAngleBackup_=((Aircraft)object).getHorisAngle();
		}
	}	
	@Override
	public void executeCommand(int buttonId) throws Exception{
		if(buttonId==OK_CM){
			// OK leaves the object as edited, because nothing was changed outside the object
			// itself.
			returnToCaller();
		}else if(buttonId==CANCEL_CM){
			// Cancel writes back the saved X, Y, Z and orientation before returning to the caller.
			I3DObject object=(I3DObject)objects3D_.get(selectedObjectIndex_);
			object.setX(backup_.getX());
			object.setY(backup_.getY());
			object.setZ(backup_.getZ());		
			if(object instanceof Bone){
				((Bone)object).setOrientation((float)orientationBackup_.getAngle(), (float)orientationBackup_.getX(), (float)orientationBackup_.getY(), (float)orientationBackup_.getZ());
			}else{
				((Aircraft)object).setHorisAngle(horisAngleBackup_);
			}
			returnToCaller();
		}else if(buttonId==X_ROTATE_CM){
			// Axis buttons change only the mode; the next active rotate-pad frame uses it.
			rotateType_=X_ROTATE_CM;
		}else if(buttonId==Y_ROTATE_CM){
			rotateType_=Y_ROTATE_CM;
		}else if(buttonId==Z_ROTATE_CM){
			rotateType_=Z_ROTATE_CM;
		}else if(buttonId==UPDATE_CAM_POS_CM){
			I3DObject object=(I3DObject)objects3D_.get(selectedObjectIndex_);
			// Points the camera at the selected object so it is in view.
			camera_.pointCameraTo(object);
		}else{
			throw new Exception("Not recognized.");
		}
	}	
}
