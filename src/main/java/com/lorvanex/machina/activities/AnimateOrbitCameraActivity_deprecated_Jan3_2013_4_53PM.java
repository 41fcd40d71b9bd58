/*
 * Animates an orbit camera toward a requested viewing direction in fixed angular steps and returns
 * to the calling activity, while also building a touch UI and an on-screen readout of the camera
 * position. The constructor creates the camera, the layouts, five buttons and four ControlPS2
 * joysticks, and registers the buttons and joysticks as touch listeners. The header/footer layout
 * is added for drawing only when enableMainGUI is true, which it is not here. startActivity works
 * out the orbit radius and the signed angle and axis of the turn, and animate spends that angle
 * and refreshes the position text on each call. draw renders the 3D objects through camera_ and
 * then the 2D objects.
 */
package com.lorvanex.machina.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.bones.Bone;
import com.lorvanex.bones.CellLayout;
import com.lorvanex.bones.ColumnLayout;
import com.lorvanex.bones.HeaderFooterLayout;
import com.lorvanex.bones.RowLayout;
import com.lorvanex.bones.ZRowLayout;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.flyingfighter.activities.LevelEditorDataLoader;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.ui.ControlPS2;
import com.lorvanex.j2se.Log;
import com.lorvanex.machina.Truss;
import com.lorvanex.opengl.Button3;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.OrbitCamera;
import com.lorvanex.opengl.TextView;
import com.lorvanex.polygonintersection.Spherical;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;

public class AnimateOrbitCameraActivity_deprecated_Jan3_2013_4_53PM extends CallableActivity {

	/**
	 * Text readout of the camera position, rewritten on every animate call.
	 */
	TextView camPos_;

	/**
	 * Command ids given to the buttons built in the constructor, which are created with this
	 * activity as their target.
	 */
	public static final int DROP_CM = 1;
	public static final int CANCEL_CM = 2;
	public static final int CONNECT_CM = 3;
	public static final int FLIP_CM = 4;
	public static final int SWTICH_TRUSS_CM = 5;
	
	/**
	 * Signed angle left to turn; animate reduces it toward zero, and its sign chooses the
	 * direction of each step.
	 */
	double angleToRotate_;
	Vector3D destLookingVector_;
	private IFileDataStore ds_;
	TextView objPos_;
	
	private final Vector3D childToDropWorldPos_ = new Vector3D();
	private final Bone tempBone = new Bone();
	Vector3D cameraLookingVectorTemp_ = new Vector3D();
	Spherical sphericalTemp_ = new Spherical();
	ITexture textureBackup_;
	/**
	 * Axis of the turn, written by calculateAngleWithDirection in startActivity and reused by each
	 * animate step.
	 */
	private final Vector3D axisRotation_ = new Vector3D();
	private boolean aLookingToPositiveZ_ = false;
	
	private CellLayout touchFilter_;

	private ControlPS2 angleControl_;
	private ControlPS2 angleControlObject_;
	private ControlPS2 positionControl_;
	private ControlPS2 zoomControl_;
	
	/**
	 * Typed as OrbitCamera, so animate and startActivity call the orbit and bone methods on it
	 * without casts.
	 */
	public OrbitCamera camera_;
	
	
	public AnimateOrbitCameraActivity_deprecated_Jan3_2013_4_53PM() throws Exception {
		
		try {
			// Any failure while setting the binding pose is rethrown as an Error, so it escapes
			// unchecked rather than as the constructor's declared Exception.
			this.tempBone.setBindingPose(0, 0, 0, 0, 1, 0,0, 1, 1, 1);
		} catch (final Exception e) {
			throw new Error(e);
		}
		// With this false, mainUI and everything placed in it are built but never added as a 2D
		// object, so camPos_ is the only 2D object added. The buttons and joysticks are still
		// registered as touch listeners below.
		final boolean enableMainGUI = false;
		final HeaderFooterLayout mainUI =  new HeaderFooterLayout();

		final ZRowLayout zRowLayout = new ZRowLayout();
		this.touchFilter_ = new CellLayout();
		// touchFilter_ and, later, the joystick row share one ZRowLayout, which becomes the centre
		// of mainUI.
		zRowLayout.addChild2(this.touchFilter_);
		mainUI.setCenter(zRowLayout);

		if(enableMainGUI)
			super.addInitial2DObject(mainUI);
		
		///////////////Top Bar
		final RowLayout buttonBar = new RowLayout();
		
		// Each button is both registered in initialTouchListeners_ and placed in its bar, so it
		// receives touches even though the bar is not drawn.
		final Button3 Drop = Button3.createTextButton("Drop", DROP_CM, this);
		super.initialTouchListeners_.add(Drop);
		buttonBar.addChild2(Drop);
		
		final Button3 Connect = Button3.createTextButton("Connect", CONNECT_CM, this);
		super.initialTouchListeners_.add(Connect);
		buttonBar.addChild2(Connect);
		
		mainUI.setHeader(buttonBar);
		
		///////////////Bottom Bar
		final RowLayout buttonBarBottom = new RowLayout();

		final Button3 Flip = Button3.createTextButton("Flip", FLIP_CM, this);
		super.initialTouchListeners_.add(Flip);
		buttonBarBottom.addChild2(Flip);
		
		final Button3 SWITCH = Button3.createTextButton("Switch", SWTICH_TRUSS_CM, this);
		super.initialTouchListeners_.add(SWITCH);
		buttonBarBottom.addChild2(SWITCH);
		
		final Button3 CANCEL = Button3.createTextButton("Cancel", CANCEL_CM, this);
		super.initialTouchListeners_.add(CANCEL);
		buttonBarBottom.addChild2(CANCEL);
		
		mainUI.setFooter(buttonBarBottom);
		
		this.camPos_ = new TextView();

		this.camPos_.append("Camera Position");
		this.camPos_.setNormalParameters(.3f, -.25f, -.50f, .07f);
		super.addInitial2DObject(this.camPos_);
		
		final LevelEditorDataLoader loader = LevelEditorDataLoader.getInstance();

		loader.loadDrawable(this.ds_);

		///////////GUI/Controls
		this.angleControl_ = new ControlPS2();
		this.angleControlObject_ = new ControlPS2();
		this.positionControl_ = new ControlPS2();
		
		this.zoomControl_ = new ControlPS2();
		
		// The joysticks form one row of two columns: the first holds zoom then position, the
		// second holds object angle then angle.
		final RowLayout joySticks = new RowLayout();
		
		//Columns
		final ColumnLayout CamLayoutControl = new ColumnLayout();
		
		CamLayoutControl.addChild2(this.zoomControl_);
		CamLayoutControl.addChild2(this.positionControl_);
		joySticks.addChild2(CamLayoutControl);
		
		final ColumnLayout ObjLayoutControl2 = new ColumnLayout();
		ObjLayoutControl2.addChild2(this.angleControlObject_);
		ObjLayoutControl2.addChild2(this.angleControl_);
		joySticks.addChild2(ObjLayoutControl2);
	
		zRowLayout.addChild2(joySticks);
		
		this.initialTouchListeners_.add(this.angleControl_);
		this.initialTouchListeners_.add(this.positionControl_);
		this.initialTouchListeners_.add(this.zoomControl_);
		this.initialTouchListeners_.add(this.angleControlObject_);
		
		this.camera_ = new OrbitCamera();	
	}
	
	@Override
	public void animate(double deltaTimeMilliSeconds) throws Exception {	
		// While more than 6 remains, the camera turns 2 per call toward the target. Example: -9
		// becomes -7 and then -5, and the next call turns the final -5 and returns.
		final float resolution = 2;//degrees
		if(Math.abs(this.angleToRotate_) > resolution*3){
			// Rotate by a fixed step towards the destination each frame
			float resolution_angle = (float) resolution;
			if(this.angleToRotate_ < 0){resolution_angle *= -1;}
			
			// Both branches call updateOrbitCameraPosition after rotating, before the readout
			// below reads the camera's position.
			this.camera_.rotateHierarchyWorld(resolution_angle, this.axisRotation_);
			this.camera_.updateOrbitCameraPosition();
			
			this.angleToRotate_ -= resolution_angle;
			
		}else{
			final float epsilon = .0001f;
			// The exact remainder is applied last so the camera ends on the target; remainders
			// within 0.0001 of zero are skipped.
			if(!ComparisonUtilities.areDoubleEqual(Math.abs(this.angleToRotate_), 0, epsilon)){
				this.camera_.rotate((float)this.angleToRotate_, this.axisRotation_);
				this.camera_.updateOrbitCameraPosition();
			}
			
			this.returnToCaller();
		}
		// The readout is refreshed even on the call that returns to the caller. Coordinates are
		// divided by 7 and cast to int, which truncates toward zero: x = 50 shows 7, and x = -10
		// shows -1.
		this.camPos_.clear();
		this.camPos_.append("CamPos(");
		this.camPos_.append((int)(this.camera_.getX() / 7.0) );
		this.camPos_.append(",");
		this.camPos_.append((int)(this.camera_.getY() / 7.0));
		this.camPos_.append(",");
		this.camPos_.append((int)(this.camera_.getZ() / 7.0));
		this.camPos_.append(")");
	}

	@Override
	public void draw(GL10 gl) throws Exception {
		
		// Colour and depth buffers are both cleared so nothing from the previous frame remains
		// before the 3D objects are drawn.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		// Set current matrix to the "model view" matrix
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		 
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		// 3D objects are drawn first, through camera_, and the 2D objects after them.
		super.draw3DObjects(this.camera_,gl);
		
		super.draw2DObjects(gl);
	
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public void touchDown(float x, float y, float touchRadius,
			float touchPressure, int touchID, int coordinateType)
			throws Exception {
		
		super.touchDown(x, y, touchRadius, touchPressure, touchID, coordinateType);

	}

	@Override
	public void touchMove(float x, float y, float touchRadius,
			float touchPressure, int touchID, int coordinateType)
			throws Exception {
		
		super.touchMove(x, y, touchRadius, touchPressure, touchID, coordinateType);

	}

	@Override
	public void touchUp(float x, float y, float touchRadius,
			float touchPressure, int touchID, int coordinateType)
			throws Exception {
		
		super.touchUp(x, y, touchRadius, touchPressure, touchID, coordinateType);
		
	}

	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
		
		// Clearing the destination means the next startActivity must supply a new one, which it
		// checks.
		this.destLookingVector_ = null;

	}
	
	/**
	 * A Truss keeps its texture on the object returned by getTruss(). Objects whose getType()
	 * returns 12 hold the texture themselves, and any other object causes an exception.
	 */
	public ITexture getTextureId(final I3DObject obj) throws Exception{
		if(obj instanceof Truss){
			return ((Truss)obj).getTruss().getTextureId();
		}else if(obj.getType() == 12){
			return obj.getTextureId();
		}else{
			throw new Exception("Invalid");
		}
	}
	
	/**
	 * Writes to the same place getTextureId reads from, with the same two accepted cases and the
	 * same exception otherwise.
	 */
	public void setTextureId(final I3DObject obj, final ITexture textureId) throws Exception{
		if(obj instanceof Truss){
			((Truss)obj).getTruss().setTextureId(textureId);
		}else if(obj.getType() == 12){
			obj.setTextureId(textureId);
		}else{
			throw new Exception("Invalid");
		}
	}

	public static class AnimateOrbitCameraActivityArg{
		private Vector3D lookingVector_;
		private Vector3D lookingAtPosition_;
		/**
		 * null leaves the destination direction unchanged; true or false make startActivity flip
		 * it as described there.
		 */
		private Boolean lookAtClosestEnabled_ = null;
		
		public Vector3D getLookingVector_() {
			return this.lookingVector_;
		}


		public void setLookingVector_(final Vector3D lookingVector_) {
			this.lookingVector_ = lookingVector_;
		}


		public Vector3D getLookingAtPosition_() {
			return this.lookingAtPosition_;
		}


		public void setLookingAtPosition_(final Vector3D lookingAtPosition_) {
			this.lookingAtPosition_ = lookingAtPosition_;
		}


		public Boolean getLookAtClosestEnabled_() {
			return this.lookAtClosestEnabled_;
		}


		public void setLookAtClosestEnabled_(final Boolean lookAtClosestEnabled_) {
			this.lookAtClosestEnabled_ = lookAtClosestEnabled_;
		}
	}

	@Override
	public void startActivity(GL10 gl, int w, int h, Object data,
			IActivity callerActivity, IGameAudioPlayer gameAudioEngine) throws Exception {
		super.startActivity(gl, w, h, data, callerActivity, gameAudioEngine);
		if(!(data instanceof AnimateOrbitCameraActivityArg))
			throw new Exception("Invalid type");

		final AnimateOrbitCameraActivityArg arg = (AnimateOrbitCameraActivityArg) data;

		this.destLookingVector_ = arg.getLookingVector_();
		final Vector3D lookingAtPosition = arg.getLookingAtPosition_();
		if(this.destLookingVector_ == null)
			throw new Exception("Invalid");
		if(lookingAtPosition == null)
			throw new Exception("Cannot be null");
		
		
		// The target becomes the orbit centre and the current camera-to-target distance becomes
		// the radius, so the camera keeps its distance while turning.
		this.camera_.setPointToLookAt(lookingAtPosition);
		
		final Vector3D radius = new Vector3D();
		final Vector3D camPosition = new Vector3D(this.camera_.getX(), this.camera_.getY(), this.camera_.getZ());
		Vector3D.subtract(radius, lookingAtPosition, camPosition);
		
		this.camera_.setCameraOrbitRadius((float) radius.Magnitude());
		
		
		final Vector3D cameraLookingVector = new Vector3D();
		if(this.camera_ == null)
			throw new Exception("Camera cannot be null");
		
		// The camera looks down its negative Z axis, so the negated, normalised world Z axis gives
		// the present viewing direction.
		cameraLookingVector.setParameters(this.camera_.getZAxisWorld());
		cameraLookingVector.negate();
		cameraLookingVector.Normalize();
		
		// With the flag true, a destination more than 90 away is negated so the turn is the
		// shorter one; for example, 150 becomes 30. With false, a destination under 90 away is
		// negated so the turn is the longer one; for example, 40 becomes 140. An angle of exactly
		// 90 is never flipped. The logged messages appear only if the angle is still on the same
		// side of 90 after negation.
		if(arg.getLookAtClosestEnabled_() != null){
			final double angle = Vector3DUtil.calculateAngle(cameraLookingVector, this.destLookingVector_);
			if(arg.getLookAtClosestEnabled_().booleanValue()){
				if(angle > 90){
					this.destLookingVector_.negate();
					if(Vector3DUtil.calculateAngle(cameraLookingVector, this.destLookingVector_) > 90){
						Log.printDebugMsg("Warning!!! Should not be here. 8390474");
					}
				}
			}else{
				if(angle < 90){
					this.destLookingVector_.negate();
					if(Vector3DUtil.calculateAngle(cameraLookingVector, this.destLookingVector_) < 90){
						Log.printDebugMsg("Warning!!! Should not be here. 738938367");
					}
				}
			}
		}

		// The returned angle is signed and the axis is written into axisRotation_; both are
		// checked for NaN before animate uses them.
		this.angleToRotate_ = Vector3DUtil.calculateAngleWithDirection(cameraLookingVector, this.destLookingVector_, this.axisRotation_);
		if(Double.isNaN(this.angleToRotate_))
			throw new Exception("angleToRotate_ is NAN");
		this.axisRotation_.checkIJKNotNAN();
		
	}

	@Override
	public void executeCommand(final int commandType) throws Exception{
		
	}
}
