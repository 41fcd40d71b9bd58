/*
 * Runs a camera animation as a chain of up to three child activities and then hands control back
 * to its caller. The first stage turns the camera toward a looking vector, the optional second
 * orbits it around a center, and the optional third rotates it about its own Z axis. startActivity
 * checks the AnimateCameraActivityArg and launches the first stage. resumeFromCall, keyed by the
 * call id, copies the finished child's camera into camera_ and then starts the next stage or
 * returns. Every child receives the shared 3D object list, this camera's parameters and the three
 * per-pixel ratios, so each stage starts exactly where the previous one ended.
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
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.games.ui.ControlPS2;
import com.lorvanex.j2se.Log;
import com.lorvanex.machina.Truss;
import com.lorvanex.opengl.Button3;
import com.lorvanex.opengl.Camera;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.TextView;
import com.lorvanex.polygonintersection.Spherical;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ComparisonUtilities;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;

public class AnimateCameraActivity_deprecated_Jan3_2013_4_21PM extends CallableActivity {

	/**
	 * Call ids passed to callActivity so resumeFromCall can tell which child stage has just
	 * finished; the three ids must stay distinct from one another.
	 */
	private static final int ANIMATE_ROTATE_ON_Z_AXIS_CM = 939389;
	private static final int ANIMATE_ORBIT_CAMERA_CM = 83938;
	/**
	 * Camera destinations copied from the argument in startActivity; a null
	 * destFinalOrbitLookingVector_ means the orbit stage is skipped.
	 */
	private Vector3D destFirstLookingVector_;
	private Vector3D destFinalOrbitLookingVector_;
	private IFileDataStore ds_;
	private float angleZAxis_ = 0.0f;
	private Vector3D orbitCenter_;
	Vector3D cameraLookingVectorTemp_;
	public Camera camera_;
	ITexture textureBackup_;
	private final Vector3D childToDropWorldPos_ = new Vector3D();
	private final Bone tempBone = new Bone();

	private ControlPS2 angleControl_, angleControlObject_, positionControl_, zoomControl_;

	TextView objPos_;
	TextView camPos_;
	Vector3D cameraPosTemp_;
	Spherical sphericalTemp_;
	Vector3D distanceTemp_;

	/**
	 * Boxed so that null can be passed unchanged into the child arguments'
	 * setLookAtClosestEnabled_.
	 */
	private Boolean finalOrbitlookingVector_lookAtClosest_ = null;
	private Boolean finalXLookingDirection_lookAtClosest_ = null;

	/**
	 * Id of the first stage, compared in resumeFromCall like the two constant ids above.
	 */
	private int ANIMATE_POINT_TO_CAMERA_CM = 9398;
	/**
	 * Command ids handed to createTextButton together with this activity when the header and
	 * footer buttons are built.
	 */
	public static final int DROP_CM = 1;
	public static final int CANCEL_CM = 2;
	public static final int CONNECT_CM = 3;
	public static final int FLIP_CM = 4;
	public static final int SWTICH_TRUSS_CM = 5;

	private CellLayout touchFilter_;
	/**
	 * Inputs of the Z-axis stage; the stage runs unless both of these are null.
	 */
	private AnimateRotateCameraOnZAxisActivity.Rotation rotation_;
	private Vector3D finalXLookingDirection_;

	public AnimateCameraActivity_deprecated_Jan3_2013_4_21PM() throws Exception{

		try {
			// Any checked exception from setting the binding pose is rethrown as an Error, so
			// construction fails without a partly initialised bone.
			tempBone.setBindingPose(0f, 0f, 0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);
		} catch (Exception e) {
			throw new Error(e);
		}

		cameraLookingVectorTemp_ = new Vector3D();
		cameraPosTemp_ = new Vector3D();
		sphericalTemp_ = new Spherical();
		distanceTemp_ = new Vector3D();

		finalOrbitlookingVector_lookAtClosest_ = null;
		finalXLookingDirection_lookAtClosest_ = null;


		HeaderFooterLayout mainUI = new HeaderFooterLayout();

		ZRowLayout zRowLayout = new ZRowLayout();

		touchFilter_ = new CellLayout();
		zRowLayout.addChild2(touchFilter_);


		mainUI.setCenter(zRowLayout);

		// mainUI, with its header and footer buttons, is added as a 2D object only when this flag
		// is true.
		boolean enableMainGUI = false;
		if(enableMainGUI){
			super.addInitial2DObject(mainUI);
		}

		RowLayout rowLayout = new RowLayout();

		Button3 Drop = com.lorvanex.opengl.Button3.createTextButton("Drop", DROP_CM, this);
		// Each button is also registered in initialTouchListeners_, and this happens whether or
		// not mainUI is drawn.
		initialTouchListeners_.add(Drop);
		rowLayout.addChild2(Drop);

		Button3 Connect = com.lorvanex.opengl.Button3.createTextButton("Connect", CONNECT_CM, this);
		initialTouchListeners_.add(Connect);
		rowLayout.addChild2(Connect);

		mainUI.setHeader(rowLayout);

		///////////// footer ///////////////////

		RowLayout rowLayout2 = new RowLayout();

		Button3 Flip = com.lorvanex.opengl.Button3.createTextButton("Flip", FLIP_CM, this);
		initialTouchListeners_.add(Flip);
		rowLayout2.addChild2(Flip);

		Button3 SWITCH = com.lorvanex.opengl.Button3.createTextButton("Switch", SWTICH_TRUSS_CM, this);
		initialTouchListeners_.add(SWITCH);
		rowLayout2.addChild2(SWITCH);

		Button3 CANCEL = com.lorvanex.opengl.Button3.createTextButton("Cancel", CANCEL_CM, this);
		this.initialTouchListeners_.add(CANCEL);
		rowLayout2.addChild2(CANCEL);

		mainUI.setFooter(rowLayout2);

		camPos_ = new TextView();
		camPos_.append("Camera Position");
		camPos_.setNormalParameters(0.3f, -0.25f, -0.5f, 0.07f);

		// Registered as a 2D object so that draw2DObjects renders it; animate rewrites its text on
		// every frame.
		super.addInitial2DObject(camPos_);

		LevelEditorDataLoader.getInstance().loadDrawable(ds_);


		angleControl_ = new ControlPS2();
		angleControlObject_ = new ControlPS2();
		positionControl_ = new ControlPS2();
		zoomControl_ = new ControlPS2();

		// Two columns side by side: zoom above position on the left, object angle above camera
		// angle on the right.
		RowLayout rowLayout3 = new RowLayout();

		ColumnLayout columnLayout = new ColumnLayout();
		columnLayout.addChild2(zoomControl_);
		columnLayout.addChild2(positionControl_);

		rowLayout3.addChild2(columnLayout);


		ColumnLayout columnLayout2 = new ColumnLayout();
		columnLayout2.addChild2(angleControlObject_);
		columnLayout2.addChild2(angleControl_);

		rowLayout3.addChild2(columnLayout2);

		zRowLayout.addChild2(rowLayout3);


		// The four controls get touch events through initialTouchListeners_, separately from their
		// place in the layout.
		this.initialTouchListeners_.add(angleControl_);
		this.initialTouchListeners_.add(positionControl_);
		this.initialTouchListeners_.add(zoomControl_);
		this.initialTouchListeners_.add(angleControlObject_);


		// Created last; startActivity refuses to run if camera_ is null, and each child starts
		// from a copy of its parameters.
		camera_ = new Camera();
	}

	/**
	 * The cast truncates toward zero after dividing by 7, so x = 24.5 shows as 3 and x = -10 shows
	 * as -1.
	 */
	public void animate(double deltaTimeMilliSeconds) throws Exception {

			camPos_.clear();
			camPos_.append("CamPos(");
			camPos_.append((int)(this.camera_.getX()/7.0));
			camPos_.append(",");
			camPos_.append((int)(this.camera_.getY()/7.0));
			camPos_.append(",");
			camPos_.append((int)(this.camera_.getZ()/7.0));
			camPos_.append(")");
	}

	public void draw(GL10 gl) throws Exception {
		// Both color and depth buffers are cleared, so each frame is drawn from scratch.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);


		// The 3D scene is drawn through camera_ first, and the 2D overlay is drawn after it so it
		// appears on top.
		super.draw3DObjects(this.camera_, gl);


		super.draw2DObjects(gl);
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented.");
	}

	/**
	 * All three touch handlers pass their arguments to the base class unchanged.
	 */
	public void touchDown(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception {
		super.touchDown(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}

	public void touchMove(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception {
		super.touchMove(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}

	public void touchUp(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception {
		super.touchUp(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}

	public void executeCommand(int buttonId) throws Exception {
	}




	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);

		// The destinations are cleared after the base exit; the next startActivity loads them
		// again from its argument.
		this.destFinalOrbitLookingVector_ = null;
		this.destFirstLookingVector_ = null;
	}

	/**
	 * Argument object for startActivity. firstLookingVector_ is required, orbitCenter_ is required
	 * whenever finalOrbitlookingVector_ is set, and setting both finalXLookingDirection_ and
	 * rotation_ to null skips the Z stage.
	 */
	public static class AnimateCameraActivityArg{

		private Vector3D firstLookingVector_;
		private Vector3D finalOrbitlookingVector_;
		private Vector3D finalXLookingDirection_;
		private AnimateRotateCameraOnZAxisActivity.Rotation rotation_;
		/**
		 * first destination the camera is set to look at. If finalOrbitlookingVector_ is null then
		 * this is final destination else this is the first destination and an orbit animation will
		 * be run to the new position and direction.
		 * 
		 */
		public Vector3D getFirstLookingVector_() {
			return firstLookingVector_;
		}

		/**
		 * first destination the camera is set to look at. If finalOrbitlookingVector_ is null then
		 * this is final destination else this is the first destination and an orbit animation will
		 * be run to the new position and direction.
		 * 
		 */
		public void setFirstLookingVector_(Vector3D firstLookingVector) {
			this.firstLookingVector_ = firstLookingVector;
		}

		/**
		 * Checked in startActivity: a non-null final orbit vector with a null center is rejected.
		 */
		private Vector3D orbitCenter_;
		/**
		 * Position the camera should rotate around.
		 */
		public Vector3D getOrbitCenter_() {
			return orbitCenter_;
		}

		public void setOrbitCenter_(Vector3D orbitCenter) {
			this.orbitCenter_ = orbitCenter;
		}

		/**
		 * null means that no orbit animation.
		 */
		public Vector3D getFinalOrbitlookingVector_() {
			return finalOrbitlookingVector_;
		}

		public void setFinalOrbitlookingVector_(Vector3D finalOrbitlookingVector) {
			this.finalOrbitlookingVector_ = finalOrbitlookingVector;
		}

		/**
		 * To disable rotation along Z set this and the rotation to null
		 */
		public Vector3D getFinalXLookingDirection() {
			return finalXLookingDirection_;
		}

		public void setFinalXLookingDirection(Vector3D finalXLookingDirection) {
			this.finalXLookingDirection_ = finalXLookingDirection;
		}

		/**
		 * Nullable flags that are passed unchanged to the orbit stage and the Z stage.
		 */
		private Boolean finalOrbitlookingVector_lookAtClosest_;
		private Boolean finalXLookingDirection_lookAtClosest_;

		public Boolean getFinalOrbitlookingVector_lookAtClosest_() {
			return finalOrbitlookingVector_lookAtClosest_;

		}
		public void setFinalOrbitlookingVector_lookAtClosest_(
				Boolean finalOrbitlookingVector_lookAtClosest_) {
			this.finalOrbitlookingVector_lookAtClosest_ = finalOrbitlookingVector_lookAtClosest_;
		}

		public Boolean getFinalXLookingDirection_lookAtClosest_() {
			return finalXLookingDirection_lookAtClosest_;
		}
		public void setFinalXLookingDirection_lookAtClosest_(
				Boolean finalXLookingDirection_lookAtClosest_) {
			this.finalXLookingDirection_lookAtClosest_ = finalXLookingDirection_lookAtClosest_;
		}

		public AnimateRotateCameraOnZAxisActivity.Rotation getRotation() {
			return rotation_;
		}

		public void setRotation(AnimateRotateCameraOnZAxisActivity.Rotation rotation) {
			this.rotation_ = rotation;
		}


	}

	@Override
	public void startActivity(GL10 gl, int width, int height, Object argument, IActivity caller, IGameAudioPlayer gameAudioEngine) throws Exception {
		// The base class is started before validation, so a bad argument throws only after the
		// base start has run.
		super.startActivity(gl, width, height, argument, caller, gameAudioEngine);

		// A null argument also fails here, because instanceof is false for null.
		if(!(argument instanceof AnimateCameraActivityArg)){
			throw new Exception("Invalid type");
		}
		AnimateCameraActivityArg arg = (AnimateCameraActivityArg) argument;

		this.destFirstLookingVector_ = arg.getFirstLookingVector_();
		this.destFinalOrbitLookingVector_ = arg.getFinalOrbitlookingVector_();

		this.finalOrbitlookingVector_lookAtClosest_ = arg.getFinalOrbitlookingVector_lookAtClosest_();
		this.finalXLookingDirection_lookAtClosest_ = arg.getFinalXLookingDirection_lookAtClosest_();

		this.orbitCenter_  = arg.getOrbitCenter_();

		this.finalXLookingDirection_ = arg.getFinalXLookingDirection();
		this.rotation_ = arg.getRotation();


		// The first looking vector is mandatory, since the first stage always runs.
		if(destFirstLookingVector_ == null){
			throw new Exception("Invalid");
		}
		// An orbit needs a center; without an orbit vector the center is ignored.
		if(destFinalOrbitLookingVector_ != null && orbitCenter_ == null ){
			throw new Exception("Invalid");
		}

		if(camera_ == null){
			throw new Exception("Camera cannot be null");
		}

		AnimatePointCameraToObjectActivity.AnimatePointCameraToObjectActivityArg activityArg = new AnimatePointCameraToObjectActivity.AnimatePointCameraToObjectActivityArg();
		activityArg.setLookingVector_(destFirstLookingVector_);

		// The local is always null at this point, so each start creates a fresh child activity.
		AnimatePointCameraToObjectActivity animatePointCameraToObject = null;
		if(animatePointCameraToObject == null){
			animatePointCameraToObject = new AnimatePointCameraToObjectActivity();
		}
		// The child shares this object list and copies this camera, so it animates the same scene
		// from the current view.
		animatePointCameraToObject.add3DObjects(objects3D_);
		animatePointCameraToObject.camera_.setParameters(camera_);
		// The same per-pixel ratios are passed on so that input maps the same way inside the
		// child.
		animatePointCameraToObject.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
		animatePointCameraToObject.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
		animatePointCameraToObject.setScalePerPixelRatio(this.getScalePerPixelRatio());

		// Control returns through resumeFromCall with ANIMATE_POINT_TO_CAMERA_CM once the child
		// finishes.
		this.callActivity(activityArg, animatePointCameraToObject, ANIMATE_POINT_TO_CAMERA_CM);


	}




	@Override
	public void resumeFromCall(GL10 gl, Object data,
			ICallableActivity callableActivity, int uniqueCallId)
					throws Exception {
		super.resumeFromCall(gl, data, callableActivity, uniqueCallId);

		if(ANIMATE_POINT_TO_CAMERA_CM == uniqueCallId){
			AnimatePointCameraToObjectActivity pointActivity = (AnimatePointCameraToObjectActivity) callableActivity;
			// Adopting the child's final camera here is what lets the next stage start from the
			// position the first stage reached.
			camera_.setParameters(pointActivity.camera_);

			// With no orbit vector, the chain ends after the first stage and returns null to the
			// caller.
			if(this.destFinalOrbitLookingVector_ != null){
				AnimateOrbitCameraActivity.AnimateOrbitCameraActivityArg activityArg = new AnimateOrbitCameraActivity.AnimateOrbitCameraActivityArg();
				activityArg.setLookingVector_(this.destFinalOrbitLookingVector_);
				activityArg.setLookingAtPosition_(this.orbitCenter_);
				// May be null when the argument did not set the flag.
				activityArg.setLookAtClosestEnabled_(this.finalOrbitlookingVector_lookAtClosest_);

				AnimateOrbitCameraActivity animatePointCameraToObject = null;
				if(animatePointCameraToObject == null){
					animatePointCameraToObject = new AnimateOrbitCameraActivity();
				}
				animatePointCameraToObject.add3DObjects(objects3D_);
				animatePointCameraToObject.camera_.setParameters(camera_);
				animatePointCameraToObject.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
				animatePointCameraToObject.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
				animatePointCameraToObject.setScalePerPixelRatio(this.getScalePerPixelRatio());

				// The orbit child is set up the same way as the first stage: shared objects, a
				// copied camera and the same ratios.
				this.callActivity(activityArg, animatePointCameraToObject, ANIMATE_ORBIT_CAMERA_CM);
			}else{
				returnToCaller((Object) null);
			}

			// This runs after either branch, so the message is logged even when returnToCaller was
			// just called.
			Log.printDebugMsg("Resumed from ANIMATE_POINT_TO_CAMERA_CM");
		}
		else if(ANIMATE_ORBIT_CAMERA_CM ==  uniqueCallId){

			AnimateOrbitCameraActivity orbitActivity = (AnimateOrbitCameraActivity) callableActivity;
			camera_.setParameters(orbitActivity.camera_);


			// When enabled, checks that the camera's -Z axis matches the orbit looking vector: the
			// cross product magnitude and the angle must both be within 0.001 of zero.
			boolean debug = false;
			if(debug){
				Vector3D normalResult = new Vector3D();
				Vector3D camNegZAxis = new Vector3D(this.camera_.getZAxisWorld());
				camNegZAxis.negate();
				Vector3D.crossProduct(camNegZAxis, destFinalOrbitLookingVector_, normalResult);
				float tolerance = 0.001f;
				if(!ComparisonUtilities.areDoubleEqual(0d, normalResult.Magnitude(), tolerance)){
					throw new Exception("Invalid");
				}
				double angle = Vector3DUtil.calculateAngle(camNegZAxis, destFinalOrbitLookingVector_);
				if(!ComparisonUtilities.areDoubleEqual(0d, angle, tolerance)){
					throw new Exception("angle="+angle+" must be zero");
				}
			}

			// The Z stage is skipped only when both inputs are null; either one on its own is
			// enough to start it.
			if(this.finalXLookingDirection_ == null && this.rotation_ == null){
				returnToCaller((Object) null);
			}else{

				AnimateRotateCameraOnZAxisActivity.AnimateRotateCameraOnZAxisActivityArg activityArg = new AnimateRotateCameraOnZAxisActivity.AnimateRotateCameraOnZAxisActivityArg();
				activityArg.setFinalXLookingDirection_(this.finalXLookingDirection_);
				// Passed through as given, null included, just like rotation_ on the next line.
				activityArg.setLookAtClosestEnabled_(this.finalXLookingDirection_lookAtClosest_);
				activityArg.setRotation(this.rotation_);

				if(this.finalXLookingDirection_ != null){
					boolean debug2 = false;
					// When enabled, checks that the axis from the camera X axis crossed with the
					// target X direction lies along the camera's -Z axis within 0.1. That means
					// the turn is purely about the viewing axis; otherwise the vectors are logged
					// and an exception is thrown.
					if(debug2){
						Vector3D xLookingVector = new Vector3D();
						xLookingVector.setParameters(this.camera_.getXAxisWorld());
						xLookingVector.Normalize();

						Vector3D axisRotation_ = new Vector3D();
						Vector3D.crossProduct(xLookingVector, finalXLookingDirection_, axisRotation_);

						Vector3D normalResult = new Vector3D();
						Vector3D camNegZAxis = new Vector3D(this.camera_.getZAxisWorld());
						camNegZAxis.negate();

						Vector3D.crossProduct(camNegZAxis, axisRotation_, normalResult);

						float tolerance = 0.1f;
						if(!ComparisonUtilities.areDoubleEqual(0d, normalResult.Magnitude(), tolerance)){
							Log.printDebugMsg(new StringBuilder("camNegZAxis=").append(camNegZAxis).toString());
							Log.printDebugMsg(new StringBuilder("axisRotation_=").append(axisRotation_).toString());
							Log.printDebugMsg(new StringBuilder("normalResult=").append(normalResult).toString());
							throw new Exception("camNegZAxis and axisRotation must be parallel");
						}
					}
				}


				AnimateRotateCameraOnZAxisActivity animatePointCameraToObject = null;
				if(animatePointCameraToObject == null){
					animatePointCameraToObject = new AnimateRotateCameraOnZAxisActivity();
				}
				animatePointCameraToObject.add3DObjects(objects3D_);
				animatePointCameraToObject.camera_.setParameters(camera_);
				animatePointCameraToObject.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
				animatePointCameraToObject.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
				animatePointCameraToObject.setScalePerPixelRatio(this.getScalePerPixelRatio());

				// The third stage, set up the same way as the others; its result comes back under
				// ANIMATE_ROTATE_ON_Z_AXIS_CM.
				this.callActivity(activityArg, animatePointCameraToObject, ANIMATE_ROTATE_ON_Z_AXIS_CM);
			}


			// The message repeats the first stage's text, although it is logged when the orbit
			// stage resumes.
			Log.printDebugMsg("Resumed from ANIMATE_POINT_TO_CAMERA_CM");
		}else if(ANIMATE_ROTATE_ON_Z_AXIS_CM == uniqueCallId){
			AnimateRotateCameraOnZAxisActivity rotateActivity = (AnimateRotateCameraOnZAxisActivity) callableActivity;
			// The rotated camera becomes this activity's final camera before control returns.
			camera_.setParameters(rotateActivity.camera_);

			// The last stage returns with no data, while the earlier exits pass an explicit null.
			returnToCaller();

		}else{
			// Any other call id is rejected rather than ignored.
			throw new Exception("Invalid");
		}
	}

	/**
	 * A Truss is read through the object returned by getTruss(), an object whose getType() is 12
	 * is read directly, and any other object throws.
	 */
	public ITexture getTextureId(I3DObject truss) throws Exception{
		ITexture textureId;
		if(truss instanceof Truss){
			textureId = ((Truss) truss).getTruss().getTextureId();
		}else if(truss.getType() == 12){
			textureId = truss.getTextureId();
		}else{
			throw new Exception("Invalid");
		}
		return textureId;
	}

	/**
	 * Uses the same dispatch as getTextureId, so the setter writes to the same place the getter
	 * reads from, and an unsupported object throws in both.
	 */
	public void setTextureId(I3DObject truss, ITexture textureId) throws Exception{
		if(truss instanceof Truss){
			((Truss) truss).getTruss().setTextureId(textureId);
		}else if(truss.getType() == 12){
			truss.setTextureId(textureId);
		}else{
			throw new Exception("Invalid");
		}
	}


}
