/*
 * Runs an interactive 3D editor for a game level whose objects live in the inherited objects3D_
 * list and are viewed through the one camera taken from that level. startActivity loads the level
 * from the data store, adopts its camera, then calls an asset-loading activity. animate applies
 * the four touch controls to the camera each frame and refreshes the on-screen read-outs.
 * executeCommand either edits objects3D_ directly or hands the scene, camera and per-pixel ratios
 * to a child activity under a call id. resumeFromCall uses that id to copy the child's camera or
 * result back, and for new or dropped objects it saves the level. The selection is shown by
 * swapping its texture, so selection changes go through turnOffDevice and turnOnDevice.
 */
package com.lorvanex.machina.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.bones.Bone;
import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.bones.CellLayout;
import com.lorvanex.bones.ColumnLayout;
import com.lorvanex.bones.HeaderFooterLayout;
import com.lorvanex.bones.RowLayout;
import com.lorvanex.bones.ZRowLayout;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.flyingfighter.Ocean;
import com.lorvanex.flyingfighter.activities.LevelEditorDataLoader;
import com.lorvanex.flyingfighter.activities.LevelEditorOptionsActivity;
import com.lorvanex.flyingfighter.activities.NewMenuActivity;
import com.lorvanex.flyingfighter.activities.RotateActivity;
import com.lorvanex.flyingfighter.activities.ScaleActivity;
import com.lorvanex.flyingfighter.activities.TranslateActivity;
import com.lorvanex.games.Aircraft;
import com.lorvanex.games.GameLevel;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.IGameLevel;
import com.lorvanex.games.activities.ActivityPool;
import com.lorvanex.games.activities.AssetLoaderActivity;
import com.lorvanex.games.activities.ConfirmationActivity;
import com.lorvanex.games.activities.GameActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.games.ui.Control2;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.machina.LTruss;
import com.lorvanex.machina.Truss;
import com.lorvanex.opengl.Button3;
import com.lorvanex.opengl.Camera;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.ICamera;
import com.lorvanex.opengl.ITerrain;
import com.lorvanex.opengl.OrbitCamera;
import com.lorvanex.opengl.TextView;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.polygonintersection.CollisionEngine;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IShape;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;
import com.lorvanex.opengl.AssetType;

/**
 * Every button id defined below is compared in executeCommand, and several are reused as the call
 * id that resumeFromCall dispatches on. The command values are all distinct, and they also differ
 * from DROP_TRUSS_CALL_ID and LOAD_ASSETS_CALL_ID, so a returning child can never be taken for
 * another.
 */
public class MachineEditorActivity extends GameActivity {
	/**
	 * Sent by the "New" button. It is also the call id for NewMenuActivity, whose result is placed
	 * or dropped in resumeFromCall.
	 */
	public static final int NEW_CM=1;
	public static final int ROTATE_CM=7;
	public static final int ROTATE_90_CM=26;
	public static final int ROTATE_LEFT_CM=24;
	public static final int ROTATE_RIGHT_CM=25;
	public static final int TRANSLATE_CM=6;
	public static final int DELETE_CM=8;
	public static final int BACK_CM=9;
	public static final int RESET_CM=18;
	public static final int SAVE_CM=10;
	public static final int OPTIONS_CM=11;
	public static final int GRAVITY_DROP_CM=12;
	public static final int SCALE_CM=13;
	public static final int LOOK_AT_POSITIVE_Z_CM=14;
	public static final int LOOK_AT_NEGATIVE_Z_CM=15;
	public static final int LOOK_AT_NEGATIVE_Z_2D_CM=17;
	public static final int LOOK_AT_POSITIVE_Z_2D_CM=16;
	public static final int LOOK_AT_OBJECT=20;
	/**
	 * Sent by the "V" button to open ViewActivity. It is also that call id, and resumeFromCall
	 * accepts it without further action.
	 */
	public static final int VIEW_CM=93938;
	
	/**
	 * Sent by the "Flip" button and handled by LookAtTrussFastest with the closest flag false.
	 */
	public static final int LOOK_AT_OPPOSITE_Z_FASTEST_CM=23;
	/**
	 * Sent by the "Face" button and handled by LookAtTrussFastest with the closest flag true.
	 */
	public static final int LOOK_AT_CLOSEST_Z_FASTEST_CM=22;
	/**
	 * Handled by LookAtTrussFaceOnlyFastest with the closest flag true. The neighbouring id passes
	 * false.
	 */
	public static final int LOOK_AT_CLOSEST_FACE_CM=19;
	public static final int LOOK_AT_OPPOSITE_FACE_FASTEST_CM=21;

	/**
	 * These four ids turn the camera by exactly 90 degrees on its horizontal or vertical angle in
	 * executeCommand. The result is not wrapped, so four presses from 0 reach 360.
	 */
	public static final int ROTATE_NEG_90_DEGREES=3;
	public static final int ROTATE_90_DEGREES=2;
	public static final int ROTATE_X_90_DEGREES=4;
	public static final int ROTATE_X_NEG_90_DEGREES=5;
	
	
	// Enhancement resolution modes according to Pixel distance
	public static final int LOW1_DISTANCE_RESOLUTION=1;
	/**
	 * Together with LOW1 above, ids 1 to 6 pick multipliers 1, 4, 8, 16, 32 and 64 of
	 * OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT in setDistanceResolution. The same numbers
	 * recur in the angle and scale families, so each setter reads an id only against its own
	 * family.
	 */
	public static final int LOW2_DISTANCE_RESOLUTION=2;
	public static final int MEDIUM1_DISTANCE_RESOLUTION=3;
	public static final int MEDIUM2_DISTANCE_RESOLUTION=4;
	public static final int HIGH1_DISTANCE_RESOLUTION=5;
	public static final int HIGH2_DISTANCE_RESOLUTION=6;
	
	// Enhancement resolution modes according to Pixel angle
	public static final int LOW1_ANGLE_RESOLUTION=1;
	/**
	 * Ids 1 to 6 for setAngleResolution. They scale Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT by
	 * the same 1 to 64 steps as the distance family.
	 */
	public static final int LOW2_ANGLE_RESOLUTION=2;
	public static final int MEDIUM1_ANGLE_RESOLUTION=3;
	public static final int MEDIUM2_ANGLE_RESOLUTION=4;
	public static final int HIGH1_ANGLE_RESOLUTION=5;
	public static final int HIGH2_ANGLE_RESOLUTION=6;
	
	// Enhancement resolution modes according to Pixel scale
	public static final int LOW1_SCALE_RESOLUTION=1;
	/**
	 * Ids 1 to 6 for setScaleResolution. They map to fixed ratios of 1.1 times the same steps:
	 * 1.1, 4.4, 8.8, 17.6, 35.2 and 70.4.
	 */
	public static final int LOW2_SCALE_RESOLUTION=2;
	public static final int MEDIUM1_SCALE_RESOLUTION=3;
	public static final int MEDIUM2_SCALE_RESOLUTION=4;
	public static final int HIGH1_SCALE_RESOLUTION=5;
	public static final int HIGH2_SCALE_RESOLUTION=6;
	
	/**
	 * Current selection, or null when there is none. touchDown and new-object placement set it.
	 * turnOffDevice, delete, reset and the ocean and sky box removals clear it.
	 */
	private Bone3DObject selectedObject_;

	
	/**
	 * highlightTexture marks the selection and trussTexture replaces it on deselect. Both are
	 * loaded in startActivity and dropped in exitActivity.
	 */
	ITexture trussTexture, highlightTexture;
	/**
	 * Level being edited. saveLevel rebuilds its contents from objects3D_ and the camera each
	 * time, so it is only current just after a save.
	 */
	private IGameLevel gameLevel_;
	
	/**
	 * Store the level is loaded from and saved to. startActivity rejects a null one, and
	 * exitActivity clears it only after the final save.
	 */
	IFileDataStore ds_;

	private boolean performanceDebug = false;
	Vector3D directionVector = new Vector3D();
	/**
	 * Scratch vector that resumeFromCall reuses for the offset from the camera to a newly placed
	 * object. Every placement overwrites it.
	 */
	private Vector3D callBack_vector = new Vector3D();
	private double[] result = new double[12];
	
	/**
	 * Argument type that startActivity requires. Any other type, or either field left null, makes
	 * startActivity throw before the level is loaded.
	 */
	public static class MachineEditorActivityArg {
		IFileDataStore dataStore_;
		
		private IGameLevel gameLevel_;

		public IGameLevel getGameLevel() {
			return gameLevel_;
		}

		public void setGameLevel(IGameLevel gameLevel) {
			this.gameLevel_ = gameLevel;
		}

		public IFileDataStore getDataStore() {
			return dataStore_;
		}

		public void setDataStore(IFileDataStore dataStore) {
			this.dataStore_ = dataStore;
		}
		
	}
	
	/**
	 * Read-outs whose text animate clears and rewrites every frame.
	 */
	private TextView camPos_,objPos_, objDis_;
	/**
	 * Empty cell that shares the centre row with the controls. It is passed to
	 * Camera.isTouching3DObject when picking objects on touch.
	 */
	private CellLayout touchFilter_;
	/**
	 * Drag controls that animate polls every frame. Each one drives a different camera update: Z
	 * angle, X/Y angles, position and zoom.
	 */
	private IControl angleControl_,zAngleControl_,positionControl_, zoomControl_;
	/**
	 * Builds the 2D interface only. A header row holds New, Reset, Delete and Back, and a footer
	 * row holds the view, look and rotate buttons. Three text views and the four controls fill the
	 * rest. Every button and all four controls are also added to initialTouchListeners_,
	 * separately from being placed in a layout.
	 */
	public MachineEditorActivity() throws Exception {
		HeaderFooterLayout mainUI_ = new HeaderFooterLayout();
		ZRowLayout row=new ZRowLayout(); 
		touchFilter_=new CellLayout();
		mainUI_.setCenter(row);
		// performanceDebug is still false when the constructor runs, so these branches run. Even
		// with it true, New would still be registered as a listener, and Reset, Delete and Back
		// would still join the row.
		if (!performanceDebug) {
			super.addInitial2DObject(mainUI_);
		}
		// Despite its name, this row is installed as the header of mainUI_ below.
		RowLayout footerRow=new RowLayout();
		Button3 bt = Button3.createTextButton("New",NEW_CM, this);
		initialTouchListeners_.add(bt);
		if (!performanceDebug) {
			footerRow.addChild2(bt);
		}
		bt = Button3.createTextButton("Reset",RESET_CM, this);
		initialTouchListeners_.add(bt);
		footerRow.addChild2(bt);
		bt = Button3.createTextButton("Delete",DELETE_CM, this);
		initialTouchListeners_.add(bt);
		footerRow.addChild2(bt);
		bt = Button3.createTextButton("Back",BACK_CM, this);
		initialTouchListeners_.add(bt);
		footerRow.addChild2(bt);
		
		// footerRow2 uses the same parameters further down, so both button bars get the same
		// layout.
		footerRow.setNormalParameters(0.05f, 0.1f, -0.5f, -0.5f, 0.1f);
		if (!performanceDebug) {
			mainUI_.setHeader(footerRow);
		}
		RowLayout footerRow2=new RowLayout();
		// Button labels are short because the footer holds seven buttons. Each one sends the id
		// given next to it.
		bt = Button3.createTextButton("V",VIEW_CM, this);
		initialTouchListeners_.add(bt);
		footerRow2.addChild2(bt);
		bt = Button3.createTextButton("LK",LOOK_AT_OBJECT, this);
		initialTouchListeners_.add(bt);
		footerRow2.addChild2(bt);
		bt = Button3.createTextButton("R",ROTATE_90_CM, this);
		initialTouchListeners_.add(bt);
		footerRow2.addChild2(bt);
		// Left and right rotate
		bt = Button3.createTextButton("RL",ROTATE_LEFT_CM, this);
		initialTouchListeners_.add(bt);
		footerRow2.addChild2(bt);
		bt = Button3.createTextButton("RR",ROTATE_RIGHT_CM, this);
		initialTouchListeners_.add(bt);
		footerRow2.addChild2(bt);
		bt = Button3.createTextButton("Face",LOOK_AT_CLOSEST_Z_FASTEST_CM, this);
		initialTouchListeners_.add(bt);
		footerRow2.addChild2(bt);
		bt = Button3.createTextButton("Flip",LOOK_AT_OPPOSITE_Z_FASTEST_CM, this);
		initialTouchListeners_.add(bt);
		footerRow2.addChild2(bt);
		footerRow2.setNormalParameters(0.05f, 0.1f, -0.5f, -0.5f, 0.1f);
		if (!performanceDebug) {
			mainUI_.setFooter(footerRow2);
		}
		// The three read-outs use identical parameters except the second, which steps by 0.1 per
		// view so they stack without overlapping.
		camPos_=new TextView();
		camPos_.append("Camera Position");
		camPos_.setNormalParameters(0.3f, -0.25f, -0.5f, 0.07f);
		if (!performanceDebug) {
			super.addInitial2DObject(camPos_);
		}
		objPos_=new TextView();
		objPos_.append("Object Position");
		objPos_.setNormalParameters(0.3f, -0.35f, -0.5f, 0.07f);
		if (!performanceDebug) {
			super.addInitial2DObject(objPos_);
		}
		objDis_ = new TextView();
		objDis_.append("Dis Position");
		objDis_.setNormalParameters(0.3f, -0.45f, -0.5f, 0.07f);
		if (!performanceDebug) {
			super.addInitial2DObject(objDis_);
		}
		// buildControl returns a new Control2 on each call, so the four fields never share an
		// instance.
		angleControl_ = buildControl();
		zAngleControl_ = buildControl();
		positionControl_ = buildControl();
		zoomControl_ = buildControl();
		
		// Left column holds zoom, an empty spacer cell, then position. An empty middle cell
		// follows, then a right column with the Z angle, a spacer, then the X/Y angle.
		RowLayout controlsRowLayout = new RowLayout();
		ColumnLayout columnLayout = new ColumnLayout();
		columnLayout.addChild2((Bone) zoomControl_);
		CellLayout cell = new CellLayout();
		columnLayout.addChild2(cell);
		columnLayout.addChild2((Bone) positionControl_);
		controlsRowLayout.addChild2(columnLayout);

		CellLayout emptyRowCell = new CellLayout();
		controlsRowLayout.addChild2(emptyRowCell);
		
		columnLayout = new ColumnLayout();
		columnLayout.addChild2((Bone) zAngleControl_);
		cell = new CellLayout();
		columnLayout.addChild2(cell);
		columnLayout.addChild2((Bone) angleControl_);
		controlsRowLayout.addChild2(columnLayout);
		// The controls and touchFilter_ are both children of the ZRowLayout that sits in the
		// centre of mainUI_.
		row.addChild2(controlsRowLayout);
		row.addChild2(touchFilter_);
		
		initialTouchListeners_.add(zAngleControl_);
		initialTouchListeners_.add(angleControl_);
		initialTouchListeners_.add(positionControl_);
		initialTouchListeners_.add(zoomControl_);
		// Used only by the gravity drop command. Touch picking uses the separate ce engine.
		collisionEngine_ = new CollisionEngine();
	}

	/**
	 * Polls each control and applies only those currently being touched. The angle controls use
	 * anglePerPixelRatio_, while position and zoom use distancePerPixelRatio, which
	 * setDistanceResolution and setAngleResolution change. The read-outs are then rebuilt from the
	 * camera and, if an object is selected, from that object.
	 */
	@Override
	public void animate(double deltaTimeMilliSeconds) throws Exception {
		Camera cam=(Camera) camera_;
		// Fixed to true, which selects updateZAngle and updateXYAngles for the two angle controls.
		boolean useXYControl=true;
		if (useXYControl) {
			if(zAngleControl_.isControlBeingTouched()) {
				cam.updateZAngle(zAngleControl_, anglePerPixelRatio_);
			}
			if(angleControl_.isControlBeingTouched()) {
				cam.updateXYAngles(angleControl_, anglePerPixelRatio_);
			}
		}
		else {
			if(zAngleControl_.isControlBeingTouched()) {
				cam.updateHorisontalAxis(zAngleControl_, anglePerPixelRatio_);
			}
			if(angleControl_.isControlBeingTouched()) {
				cam.updateHorisVertAngles2(angleControl_, anglePerPixelRatio_);
			}			
		}
		if(positionControl_.isControlBeingTouched()) {
			cam.updatePosition(positionControl_,distancePerPixelRatio);
		}
		if(zoomControl_.isControlBeingTouched()) {
			cam.updateZoom(zoomControl_,distancePerPixelRatio);
		}
		// Positions and distances are shown divided by the world scale of 7
		camPos_.clear();
		camPos_.append("CamPos(");
		// The int cast truncates toward zero. A camera x of 52.5 shows 7, and an x of -3.5 shows
		// 0.
		camPos_.append((int) (camera_.getX()/7.0));
		camPos_.append(",");
		camPos_.append((int) (camera_.getY()/7.0));
		camPos_.append(",");
		camPos_.append((int) (camera_.getZ()/7.0));
		camPos_.append(")");
		// Both are cleared every frame, so they stay blank while nothing is selected.
		objPos_.clear();
		objDis_.clear();
		if(selectedObject_!=null) {
			I3DObject object=(I3DObject) selectedObject_;
			checkObjectExists(selectedObject_);
			objPos_.append("ObjPos(");
			objPos_.append((int) (object.getX()/7.0));
			objPos_.append(",");
			objPos_.append((int) (object.getY()/7.0));
			objPos_.append(",");
			objPos_.append((int) (object.getZ()/7.0));
			objPos_.append(")");
			double dx=camera_.getX()-object.getX();
			double dy=camera_.getY()-object.getY();
			double dz=camera_.getZ()-object.getZ();
			// Straight-line distance from camera to object. With the camera at (0,0,0) and the
			// object at (21,28,0), this gives sqrt(441+784)=35, which shows as "ObjDis 5".
			double distance=Math.sqrt(dx*dx+dy*dy+dz*dz);
			objDis_.append("ObjDis " + (int) (distance/7.0));
		}
	}

	/**
	 * Clears colour and depth, selects the modelview matrix and enables vertex arrays before any
	 * drawing. The 3D scene is drawn through camera_ first, then the 2D interface after it.
	 */
	@Override
	public void draw(GL10 gl) throws Exception {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
	    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	    super.draw3DObjects(camera_, gl);
        super.draw2DObjects(gl);
	}

	/**
	 * This activity does not support blended drawing; every call throws.
	 */
	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented.");
	}


	// DEBUG BEGIN
	private final CollisionEngine ce=new CollisionEngine();

	// DEBUG END
	@Override
	public void touchDown(float x, float y, float touchRadius,	float touchPressure, int touchID, int coordinateType) throws Exception {
		super.touchDown(x, y, touchRadius, touchPressure, touchID, coordinateType);

		// A hit swaps the selection: turnOffDevice restores the old object's texture and clears
		// the field, then turnOnDevice highlights the new one. A touch that hits nothing leaves
		// the current selection as it is.
		I3DObject object=isTouching3DObject(x,y);
		if(object!=null) {
			turnOffDevice();
			selectedObject_=(Bone3DObject) object;
			turnOnDevice();
		}
	}
	/**
	 * Both handlers only forward to the base class. Control drag state is read later, in animate.
	 */
	@Override
	public void touchMove(float x, float y, float touchRadius,	float touchPressure, int touchID, int coordinateType) throws Exception {
		super.touchMove(x, y, touchRadius,	touchPressure, touchID, coordinateType);	
	}
	@Override
	public void touchUp(float x, float y, float touchRadius,	float touchPressure, int touchID, int coordinateType) throws Exception {
		super.touchUp(x, y, touchRadius, touchPressure, touchID, coordinateType);	
	}

	/**
	 * Used by the gravity drop to sweep the selected shape against the terrain.
	 */
	CollisionEngine collisionEngine_;

	/**
	 * Deselecting first puts trussTexture back before gameLevel_ is written. saveLevel must run
	 * while gameLevel_ and ds_ are still set, because both are nulled further down. After the base
	 * exit, the shared loader and the level release their textures and data.
	 */
	@Override
	public void exitActivity(GL10 gl) throws Exception {
		turnOffDevice();
		
		saveLevel(ds_);
		int originalSize = objects3D_.size();
		super.exitActivity(gl);
		LevelEditorDataLoader.getInstance().releaseTextures(gl);
		LevelEditorDataLoader.getInstance().releaseData();
		gameLevel_.releaseTextures(gl);
		gameLevel_.releaseData();
		gameLevel_=null;
		ds_=null;
		
		selectedObject_=null;
		highlightTexture=null;
		trussTexture=null;
	}



	@Override
	public void startActivity(GL10 gl, int width, int height, Object argument, IActivity caller, IGameAudioPlayer gameAudioEngine) throws Exception {
		// The base start runs before the argument is checked, and GameLevel.levelEditor_ is set to
		// true even if validation then throws.
		super.startActivity(gl, width, height, argument, caller, gameAudioEngine);
		GameLevel.levelEditor_=true;
		if (argument == null) {
			throw new Exception("Argument cannot be null");
		}
		if (!(argument instanceof MachineEditorActivityArg)) {
			throw new Exception("argument=" + argument + " must be of type LevelEditorActivityArg");
		}
		MachineEditorActivityArg arg = (MachineEditorActivityArg) argument;
		ds_ = arg.getDataStore();
		if (ds_ == null) {
			throw new Exception("Cannot be null");
		}
		gameLevel_ = arg.getGameLevel();
		if (gameLevel_ == null) {
			throw new Exception("Cannot be null");
		}
		// Drawables are loaded from ds_ before textures are loaded with the screen size. All of
		// the level's objects, including its camera, are then copied into objects3D_.
		gameLevel_.loadDrawable(ds_);
		gameLevel_.loadTexture(gl, width, height, 1.0,	width, height);
		
		Vector objects=gameLevel_.getAll3DObjects();
		add3DObjects(objects);

		// Loaded once per start. turnOnDevice and turnOffDevice swap between these two textures.
		highlightTexture=TextureLoader.getInstance().loadTexture("red2.png",gl);
		trussTexture=TextureLoader.getInstance().loadTexture("gun_shot.png",gl);
		
		// The level must hold exactly one camera, which becomes the editor camera
		Vector cameras=new Vector();
		int cameraType=5;
		// Collects the level's assets of cameraType 5. Zero or more than one makes startup fail,
		// and the one found must be a Camera or the cast throws.
		gameLevel_.getAssets(cameraType,cameras);
		if (cameras.size()<=0) {
			throw new Exception("cameras=" + cameras.size());
		}
		if (cameras.size() > 1) {
			throw new Exception("Only one camera allowed: cameras.size()=" + cameras.size());
		}
		camera_ = (Camera) cameras.get(0);
		// Takes the camera out of objects3D_ and hides it, so it is not drawn and cannot be
		// picked. saveLevel adds it back when the level is written.
		objects3D_.remove(camera_);
		camera_.setVisible(false);
		
		// Runs the shared LevelEditorDataLoader in AssetLoaderActivity. On return, resumeFromCall
		// matches LOAD_ASSETS_CALL_ID and loads that loader's textures.
		AssetLoaderActivity.AssetLoaderActivityArg arg2 = new AssetLoaderActivity.AssetLoaderActivityArg();
		arg2.setAssetLoader(LevelEditorDataLoader
				.getInstance());
		arg2.setDataStore(ds_);
		callActivity(arg2, AssetLoaderActivity.class, LOAD_ASSETS_CALL_ID);
	}
	
	@Override
	public void executeCommand(int buttonId) throws Exception {
		// Dispatches on the id of the button or command. Ids that match no branch are ignored.
		Log.printDebugMsg("LevelEditorActivity.executeCommand(): buttonId="+buttonId);
		// Button IDS
		if (buttonId == BACK_CM) {
			this.returnToCaller();
		} else if (buttonId == NEW_CM) {
			// Add new map, truss or other elements to display
			NewMenuActivity.NewMenuActivityArg input= new NewMenuActivity.NewMenuActivityArg();
			// NewMenuActivity's result arrives in resumeFromCall under NEW_CM, where it is placed
			// or passed on for dropping.
			callActivity(input, NewMenuActivity.class, NEW_CM);
		}
		else if(buttonId==ROTATE_90_DEGREES) {
			camera_.setHorisontalAngle(camera_.getHorisontalAngle()+90f);
		}
		else if(buttonId==ROTATE_NEG_90_DEGREES) {
			camera_.setHorisontalAngle(camera_.getHorisontalAngle()-90f);
		}
		else if(buttonId==ROTATE_X_90_DEGREES) {
			camera_.setVerticalAngle(camera_.getVerticalAngle()+90f);
		}
		else if(buttonId==ROTATE_X_NEG_90_DEGREES) {
			camera_.setVerticalAngle(camera_.getVerticalAngle()-90f);
		}
		else if(buttonId==SCALE_CM) {
			// selectedObject_ is typed Bone3DObject, so the instanceof test fails only for null. A
			// null selection therefore returns here, and so does a sky box.
			checkObjectExists(selectedObject_);
			I3DObject o=(I3DObject) selectedObject_;
			// Type 9 is the sky box
			if(!(o instanceof Bone3DObject) ||o.getType()==AssetType.SKY_BOX) {
				return;
			}
			// Reuses a pooled instance when the pool has one, otherwise creates a new one. The
			// child gets this scene's objects, a copy of the camera parameters and the three
			// per-pixel ratios. Its argument is the selection's index in objects3D_.
			ScaleActivity scaleActivity=(ScaleActivity) ActivityPool.getInstance().getAndRemove(ScaleActivity.class);
			if(scaleActivity==null) {
				scaleActivity=new ScaleActivity();
			}
			scaleActivity.add3DObjects(objects3D_);
			scaleActivity.camera_.setParameters(camera_);
			scaleActivity.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
			scaleActivity.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
			scaleActivity.setScalePerPixelRatio(this.getScalePerPixelRatio());
			
			callActivity(new Integer(objects3D_.indexOf(selectedObject_)), scaleActivity, SCALE_CM);
			// These two branches only log whether the child is callable.
			if (scaleActivity instanceof ICallableActivity) {
				Log.printDebugMsg("LevelEditorActivity.executeCommand()::It is callable");
			} else if (!(scaleActivity instanceof ICallableActivity)) {
				Log.printDebugMsg("LevelEditorActivity.executeCommand()::It is not callable");
			}
			// Throws when activityCalled_ is still null after callActivity.
			if (activityCalled_ == null) {
				throw new Exception("invalid");
			}
		}
		else if(buttonId==TRANSLATE_CM) {
			// Same hand-off as scale, but skipped entirely when nothing is selected.
			// resumeFromCall matches the returning child by its TranslateActivity type.
			if(selectedObject_!=null) {
				checkObjectExists(selectedObject_);
				TranslateActivity translateActivity=(TranslateActivity) ActivityPool.getInstance().getAndRemove(TranslateActivity.class);
				if(translateActivity==null) {
					translateActivity=new TranslateActivity();
				}
				translateActivity.add3DObjects(objects3D_);
				translateActivity.camera_.setParameters(camera_);
				translateActivity.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
				translateActivity.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
				translateActivity.setScalePerPixelRatio(this.getScalePerPixelRatio());
				
				callActivity(new Integer(objects3D_.indexOf(selectedObject_)), translateActivity, TRANSLATE_CM);
				if (translateActivity instanceof ICallableActivity) {
					Log.printDebugMsg("LevelEditorActivity.executeCommand()::It is callable");
				} else if (!(translateActivity instanceof ICallableActivity)) {
					Log.printDebugMsg("LevelEditorActivity.executeCommand()::It is not callable");
				}
				if (activityCalled_ == null) {
					throw new Exception("invalid");
				}
			}
		}
		else if(buttonId==ROTATE_CM) {
			if(selectedObject_!=null) {
				checkObjectExists(selectedObject_);
				// Rotation is allowed for a non-sky-box Bone3DObject or an Aircraft. Anything else
				// returns without opening a child.
				boolean canRotate=false;
				I3DObject o=(I3DObject) selectedObject_;
				if(o instanceof Bone3DObject && !(o.getType()==AssetType.SKY_BOX)) {
					canRotate=true;
				}
				else if(o instanceof Aircraft) {
					canRotate=true;
				}
				if(canRotate) {
					RotateActivity rotateActivity=(RotateActivity) ActivityPool.getInstance().getAndRemove(RotateActivity.class);
					if(rotateActivity==null) {
						rotateActivity=new RotateActivity();
					}
					rotateActivity.add3DObjects(objects3D_);
					rotateActivity.camera_.setParameters(camera_);
					rotateActivity.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
					rotateActivity.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
					rotateActivity.setScalePerPixelRatio(this.getScalePerPixelRatio());
					
					callActivity(new Integer(objects3D_.indexOf(selectedObject_)), rotateActivity, ROTATE_CM);
					if(activityCalled_==null) {
						throw new Exception("Invalid");
					}
				}
					
			}
		}
		else if(buttonId==DELETE_CM) {
			if(selectedObject_!=null) {
				checkObjectExists(selectedObject_);
				// An object attached to a hierarchy is removed through its root parent, which
				// takes the whole hierarchy away. A detached object is removed by itself. The
				// selection is cleared without restoring its texture.
				Bone rootParent = selectedObject_.getRootParent();
				if(rootParent!=null) {
					objects3D_.remove(rootParent);
				}
				else {
					objects3D_.remove(selectedObject_);
				}
				selectedObject_ = null;
			}
		}
		else if(buttonId==SAVE_CM) {
			// Save the changes
			saveLevel(ds_);
		}
		else if(buttonId==OPTIONS_CM) {
			// Opened with a null argument. resumeFromCall has an empty branch for OPTIONS_CM.
			callActivity(null, LevelEditorOptionsActivity.class, OPTIONS_CM);
		}
		else if(buttonId==GRAVITY_DROP_CM) {
			Log.printDebugMsg("Start: Gravity Drop");
			// With no terrain the command does nothing, even with no selection, and more than one
			// terrain throws. The selection must be a non-sky-box Bone3DObject that is also an
			// IShape, or the cast throws.
			Vector terrains=getTerrains();
			if(terrains.size()>0) {
				checkObjectExists(selectedObject_);
				I3DObject o=(I3DObject) selectedObject_;
				if(!(o instanceof Bone3DObject) ||o.getType()==AssetType.SKY_BOX) {
					return;
				}
				Log.printDebugMsg("There is a terrain");
				IShape shapeA=(IShape) selectedObject_;
				// Sweep of 7000 units straight down along -Y. The collision time is a fraction of
				// this vector, from 0 to 1.
				Vector3D deltaA=new Vector3D(0.0,-7000.0,0.0);
				CollisionEngineResult result=new CollisionEngineResult();
				if(terrains.size()>1) {
					throw new Exception("Invalid for now");
				}
				ITerrain terr=(ITerrain) terrains.get(0);
				if(collisionEngine_.collide(shapeA, deltaA, terr, null, result)) {
					Log.printDebugMsg("There is a collision");
					if(result.willIntersect()) {
						Log.printDebugMsg("It will intersect: collision time=" + result.getCollisionTime());
						if(result.getCollisionTime()<0.0 || result.getCollisionTime()>1.0) {
							throw new Exception("Invalid");
						}
						// The object moves by deltaA scaled by the time calculateNewNormalizedTime
						// returns for the collision time and 0.005. If it returned 0.4, the drop
						// would be 2800 units.
						double t=CollisionEngine.calculateNewNormalizedTime(result.getCollisionTime(), 0.005);
						deltaA.multiply(t);
						Bone object3D=(Bone) shapeA;
						object3D.setPosition((float) (object3D.getX()+deltaA.getX()),(float) (object3D.getY()+deltaA.getY()),(float) (object3D.getZ()+deltaA.getZ()));
						// Re-checks overlap with a null delta at the new position. Any remaining
						// overlap throws instead of leaving the object inside the terrain.
						if(collisionEngine_.collide(shapeA, null, terr, null, result)) {
					       throw new Exception("shapeA=" + shapeA + " should not be interceting with terrain=" + terrains);
						}
					}
				}
			}
			Log.printDebugMsg("End: Gravity Drop");
		}
		else if(buttonId==LOOK_AT_OBJECT) {
			if(selectedObject_==null) {
				return;
			}
			// This and every look or rotate branch below casts the selection to Truss, so
			// selecting any other kind of object makes the cast throw.
			lookAt((Truss)selectedObject_, camera_,this);
		}
		else if(buttonId==LOOK_AT_OPPOSITE_Z_FASTEST_CM) {
			if(selectedObject_==null) {
				return;
			}
			LookAtTrussFastest((Truss)selectedObject_,camera_,this,false);
		}		
		else if(buttonId==LOOK_AT_CLOSEST_Z_FASTEST_CM) {
			if(selectedObject_==null) {
				return;
			}
			LookAtTrussFastest((Truss)selectedObject_,camera_,this, true);
		}
		else if(buttonId==LOOK_AT_OPPOSITE_FACE_FASTEST_CM) {
			if(selectedObject_==null) {
				return;
			}
			LookAtTrussFaceOnlyFastest((Truss)selectedObject_,camera_,this, false);
		}
		else if(buttonId==LOOK_AT_CLOSEST_FACE_CM) {
			if(selectedObject_==null) {
				return;
			}
			LookAtTrussFaceOnlyFastest((Truss)selectedObject_,camera_,this, true);
		}
		else if(buttonId==LOOK_AT_POSITIVE_Z_CM) {
			if(selectedObject_==null) {
				return;
			}
			LookAtTrussExact((Truss)selectedObject_,camera_,this, true);
		}
		else if(buttonId==LOOK_AT_NEGATIVE_Z_CM) {
			if(selectedObject_==null) {
				return;
			}
			LookAtTrussExact((Truss)selectedObject_,camera_,this, false);
		}		
		else if(buttonId==ROTATE_LEFT_CM) {
			if(selectedObject_==null) {
				return;
			}
			boolean rotateClockWise=true;
			// RL rotates clockwise and RR counter-clockwise, both in the default 24 divisions.
			rotateTruss(rotateClockWise,(Truss)selectedObject_,camera_,this);
		}
		else if(buttonId==ROTATE_RIGHT_CM) {
			if(selectedObject_==null) {
				return;
			}
			boolean rotateClockWise=false;
			rotateTruss(rotateClockWise,(Truss)selectedObject_,camera_,this);
		}
		else if(buttonId==ROTATE_90_CM) {
			if(selectedObject_==null) {
				return;
			}
			boolean rotateClockWise=false;
			// The "R" button reuses the counter-clockwise rotation but with 4 divisions instead of
			// 24.
			rotateTruss(rotateClockWise,(Truss)selectedObject_,camera_,this,4);
		}
		
		else if(buttonId==LOOK_AT_POSITIVE_Z_2D_CM) {
			if(selectedObject_==null) {
				return;
			}
			checkObjectExists(selectedObject_);
			Truss t=(Truss)selectedObject_;
			// Opens the 2D editor on this truss with LOOK_AT_POSITIVE_Z_CM as its command, and
			// hands it the data store and level. The local is null before the check, so a new
			// MachineEditor2DActivity is created on every call.
			MachineEditor2DActivity.MachineEditor2DActivityArg argument = new MachineEditor2DActivity.MachineEditor2DActivityArg();
			argument.setBone(t);
			argument.setCommand_(LOOK_AT_POSITIVE_Z_CM);
			argument.setDataStore(ds_);
			argument.setGameLevel(gameLevel_);
			
			MachineEditor2DActivity editorActivity = null;
			if (editorActivity == null) {
				editorActivity = new MachineEditor2DActivity();
			}
			editorActivity.add3DObjects(objects3D_);
			editorActivity.camera_.setParameters(camera_);
			editorActivity.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
			editorActivity.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
			editorActivity.setScalePerPixelRatio(this.getScalePerPixelRatio());
			callActivity(argument,editorActivity, LOOK_AT_POSITIVE_Z_2D_CM);
		}
		else if(RESET_CM==buttonId) {
			// The answer comes back under RESET_CM. resumeFromCall treats 1 as confirm and 2 as
			// cancel.
			callActivity("Delete All?",ConfirmationActivity.class,RESET_CM);
		}
		else if(VIEW_CM==buttonId) {
			// Deselects first, so the highlight texture is gone while ViewActivity shows the
			// scene.
			turnOffDevice();
			ViewActivity activity=(ViewActivity) ActivityPool.getInstance().getAndRemove(ViewActivity.class);
			if(activity==null) {
				activity=new ViewActivity();
			}
			activity.add3DObjects(objects3D_);
			activity.camera_.setParameters(camera_);
			activity.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
			activity.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
			activity.setScalePerPixelRatio(this.getScalePerPixelRatio());
			
			callActivity(null, activity, VIEW_CM);
		}
	}

	/**
	 * Saving straight after clearing writes a level that holds only the camera. The selection is
	 * cleared without a texture swap because its object is gone. The camera is then moved back to
	 * the origin with a fixed orientation.
	 */
	private void deleteEverything() throws Exception {
		objects3D_.removeAllElements();
		saveLevel(ds_);
		selectedObject_ = null;
		// Move to origin
		Bone boneCam=(Bone) camera_;
		boneCam.setPosition(0.0, 0.0, 0.0);
		boneCam.setOrientation(0f, 1f, 0f, 0f);
	}
	
	/**
	 * Rebuilds gameLevel_ from scratch, then adds the camera back, because startActivity took it
	 * out of objects3D_. Without it, the next startActivity would find no camera in the saved
	 * level and throw.
	 */
	private void saveLevel(IFileDataStore ds) throws Exception {
		Log.printDebugMsg(">>>>>BEGIN LevelEditorActivity.saveLevel()<<<<<");
		Log.printDebugMsg("About to save " + objects3D_.size() + " items");
		
		gameLevel_.removeAllElements();
		gameLevel_.add3DObjects(objects3D_);
		gameLevel_.add3DObject(camera_);
		gameLevel_.saveFile(ds);
		Log.printDebugMsg(">>>>>END LevelEditorActivity.saveLevel()<<<<<");
	}
	
	/**
	 * terrainExists counts every ITerrain. skyboxExists and oceanExists go through getters that
	 * throw when more than one sky box or ocean is present.
	 */
	public boolean terrainExists() throws Exception {
		return getTerrains().size()>0;
	}

	public boolean skyboxExists() throws Exception {
		return getSkyBox()!=null;
	}
	public boolean oceanExists() throws Exception {
		return getOcean()!=null;
	}

	
	/**
	 * Returns a new Vector of every ITerrain in list order. It is empty when there is none.
	 */
	private Vector getTerrains() throws Exception {
		Vector terrains=new Vector();
		int size = objects3D_.size();
		for (int i = 0; i < size; ++i) {
			Object data = objects3D_.get(i);
			if (data instanceof ITerrain) {
				terrains.add(data);
			}
		}
		return terrains;
	}
	/**
	 * Casts each element to I3DObject, so any other element type in objects3D_ makes the cast
	 * throw. Returns null when there is no sky box.
	 */
	private I3DObject getSkyBox() throws Exception {
		int size = objects3D_.size();
		I3DObject terr=null;
		for (int i = 0; i < size; ++i) {
			I3DObject data = (I3DObject) objects3D_.get(i);
			if (data.getType()==AssetType.SKY_BOX) {
				// More than one type 9 object throws.
				if(terr!=null) {
					throw new Exception("Cannot handle more than one skybox for now");
				}
				terr= data;
			}
		}
		return terr;
	}
	/**
	 * Returns the single Ocean, or null. A second Ocean throws instead of being chosen silently.
	 */
	private Ocean getOcean() throws Exception {
		int size = objects3D_.size();
		Ocean terr=null;
		for (int i = 0; i < size; ++i) {
			Object data= objects3D_.get(i);
			if (data instanceof Ocean) {
				if(terr!=null) {
					throw new Exception("Cannot handle more than one ocean for now");
				}
				terr=(Ocean) data;
			}
		}
		return terr;
	}

	/**
	 * Picks with the screen size, the touchFilter_ cell, the current object list and the camera,
	 * using the ce engine. A null result means the touch hit nothing.
	 */
	public I3DObject isTouching3DObject(float x, float y) throws Exception {
		return Camera.isTouching3DObject(x, y, width_, height_,
				touchFilter_, objects3D_, (Camera) camera_, ce);
	}

	// turn off device before saving
	public void turnOffDevice() throws Exception {
		// With a selection, puts trussTexture back on it and clears the field, whatever the
		// object's type. With no selection it does nothing.
		if(selectedObject_ != null) {
			checkObjectExists(selectedObject_);
			this.selectedObject_.setTextureId(trussTexture);
			selectedObject_ = null;
		}
	}
	public void turnOnDevice() throws Exception {
		// Applies highlightTexture to the current selection without clearing it. A null selection
		// is skipped.
		if(selectedObject_ != null) {
			checkObjectExists(selectedObject_);
			I3DObject object=(I3DObject) selectedObject_;
			object.setTextureId(highlightTexture);
		}
	}

	/**
	 * For example, MEDIUM1 sets the distance ratio to 8 times the OrbitCamera constant. An id
	 * outside 1 to 6 throws and leaves the ratio unchanged.
	 */
	public void setDistanceResolution(int resolutionId) throws Exception {
		if(LOW1_DISTANCE_RESOLUTION==resolutionId) {
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT);
		}
		else if(LOW2_DISTANCE_RESOLUTION==resolutionId) {
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*4f);
		}
		else if(MEDIUM1_DISTANCE_RESOLUTION==resolutionId) {
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*8f);
		}
		else if(MEDIUM2_DISTANCE_RESOLUTION==resolutionId) {
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*16f);
		}
		else if(HIGH1_DISTANCE_RESOLUTION==resolutionId) {
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*32f);
		}
		else if(HIGH2_DISTANCE_RESOLUTION==resolutionId) {
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*64f);
		}
		else {
			throw new Exception("Not Recognized");
		}
	}

	/**
	 * Uses Camera's constant where the distance setter uses OrbitCamera's. Unknown ids throw.
	 */
	public void setAngleResolution(int resolutionId) throws Exception {
		if(LOW1_ANGLE_RESOLUTION==resolutionId) {
			setAnglePerPixelRatio(Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT);
		}
		else if(LOW2_ANGLE_RESOLUTION==resolutionId) {
			setAnglePerPixelRatio(Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*4f);
		}
		else if(MEDIUM1_ANGLE_RESOLUTION==resolutionId) {
			setAnglePerPixelRatio(Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*8f);
		}
		else if(MEDIUM2_ANGLE_RESOLUTION==resolutionId) {
			setAnglePerPixelRatio(Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*16f);
		}
		else if(HIGH1_ANGLE_RESOLUTION==resolutionId) {
			setAnglePerPixelRatio(Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*32f);
		}
		else if(HIGH2_ANGLE_RESOLUTION==resolutionId) {
			setAnglePerPixelRatio(Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*64f);
		}
		else {
			throw new Exception("Not Recognized");
		}
	}

	/**
	 * Uses fixed ratios rather than a constant. Unknown ids throw without changing the ratio.
	 */
	public void setScaleResolution(int resolutionId) throws Exception {
		if(LOW1_SCALE_RESOLUTION==resolutionId) {
			setScalePerPixelRatio(1.1f);
		}
		else if(LOW2_SCALE_RESOLUTION==resolutionId) {
			setScalePerPixelRatio(4.4f);
		}
		else if(MEDIUM1_SCALE_RESOLUTION==resolutionId) {
			setScalePerPixelRatio(8.8f);
		}
		else if(MEDIUM2_SCALE_RESOLUTION==resolutionId) {
			setScalePerPixelRatio(17.6f);
		}
		else if(HIGH1_SCALE_RESOLUTION==resolutionId) {
			setScalePerPixelRatio(35.2f);
		}
		else if(HIGH2_SCALE_RESOLUTION==resolutionId) {
			setScalePerPixelRatio(70.4f);
		}
		else {
			throw new Exception("Not Recognized");
		}
	}

	/**
	 * After a removal the later elements shift down, so i and size both step back to recheck the
	 * same index. With [A, Ocean, Ocean, B], both oceans are removed and B is still visited. The
	 * selection is cleared whenever anything is removed, even if it was another object.
	 */
	public void deleteOcean() throws Exception {
		int size=objects3D_.size();
		for(int i=0;i<size;i++) {
			I3DObject object2=(I3DObject) objects3D_.get(i);
			if(object2 instanceof Ocean) {
				objects3D_.remove(i);
				i--;
				size--;
				selectedObject_=null;
			}
		}
	}
	
	/**
	 * Same removal walk as deleteOcean, but it matches on the sky box asset type and casts every
	 * element to I3DObject.
	 */
	public void deleteSkyBox() throws Exception {
		int size=objects3D_.size();
		for(int i=0;i<size;i++) {
			I3DObject object2=(I3DObject) objects3D_.get(i);
			if(object2.getType()==AssetType.SKY_BOX) {
				objects3D_.remove(i);
				i--;
				size--;
				selectedObject_=null;
			}
		}
	}

	/**
	 * Returns a new Control2 on each call. The constructor relies on this for four independent
	 * controls.
	 */
	public static IControl buildControl() throws Exception {
		IControl bt = new Control2();
		return bt;
	}
	/**
	 * Call id for DropTrussActivity. Its value differs from every command id, so resumeFromCall
	 * never confuses a drop with a command.
	 */
	private final int DROP_TRUSS_CALL_ID = 8383938;
	/**
	 * Call id for AssetLoaderActivity. It is never reassigned in this class.
	 */
	private int LOAD_ASSETS_CALL_ID = 8393897;
	
	/**
	 * Animates the camera to look at the positive or the negative z side of the truss.
	 * @param truss
	 * @param camera
	 * @param activity
	 * @throws Exception
	 */
	public static void LookAtTrussExact(Truss truss, ICamera camera,GameActivity activity, boolean lookAtPositiveSide) throws Exception {
		// Look at the positive or negative z direction
		Boolean finalOrbitlookingVector_lookAtClosest=null;
		// Base
		Vector3D finalOrbitlookingVector = new Vector3D(truss.getZAxisWorld());
		// Negating selects the negative z side. Both closest flags stay null, so only the
		// lookAtPositiveSide sign sets the target face, and the truss x axis is passed as the
		// final x direction.
		if(!lookAtPositiveSide) {
			finalOrbitlookingVector.negate();
		}
		finalOrbitlookingVector.Normalize();
		
		Boolean finalXLookingDirection_lookAtClosest_=null;
		Vector3D finalXLookingDirection=new Vector3D(truss.getXAxisWorld());
		
		// Rotation
		AnimateRotateCameraOnZAxisActivity.Rotation rotation=null;
		
		lookAtTruss(truss, finalOrbitlookingVector, finalOrbitlookingVector_lookAtClosest, finalXLookingDirection, finalXLookingDirection_lookAtClosest_,rotation, camera, activity);
	}
	/**
	 * Animates the camera to look at the closest or the opposite z side of the truss,
	 * aligned to the closest x direction.
	 * @param truss
	 * @param camera
	 * @param activity
	 * @throws Exception
	 */
	public static void LookAtTrussFastest(Truss truss,
			ICamera camera, GameActivity activity, boolean LookAtClosestFace) throws Exception {
		// Look at the positive or negative z direction
		Boolean finalOrbitlookingVector_lookAtClosest=new Boolean(LookAtClosestFace);
		// Base
		Vector3D finalOrbitlookingVector = new Vector3D(truss.getZAxisWorld());
		// The z axis is passed unsigned, and the Boolean flags say to take the closest or the
		// opposite side. The final x direction is flagged closest.
		finalOrbitlookingVector.Normalize();
		
		Boolean finalXLookingDirection_lookAtClosest_=new Boolean(true);
		Vector3D finalXLookingDirection=new Vector3D(truss.getXAxisWorld());
		
		// Rotation
		AnimateRotateCameraOnZAxisActivity.Rotation rotation=null;
		
		lookAtTruss(truss, finalOrbitlookingVector, finalOrbitlookingVector_lookAtClosest, finalXLookingDirection, finalXLookingDirection_lookAtClosest_,rotation, camera, activity);
	}
	/**
	 * Same as LookAtTrussFastest, except that it passes no final x direction or x flag and sets
	 * only the face.
	 */
	public static void LookAtTrussFaceOnlyFastest(Truss truss,
			ICamera camera, GameActivity activity, boolean LookAtClosestFace) throws Exception {
		// Look at the positive or negative z direction
		Boolean finalOrbitlookingVector_lookAtClosest=new Boolean(LookAtClosestFace);
		// Base
		Vector3D finalOrbitlookingVector = new Vector3D(truss.getZAxisWorld());
		finalOrbitlookingVector.Normalize();
		
		Boolean finalXLookingDirection_lookAtClosest_=null;
		Vector3D finalXLookingDirection=null;
		
		// Rotation
		AnimateRotateCameraOnZAxisActivity.Rotation rotation=null;
		
		lookAtTruss(truss, finalOrbitlookingVector, finalOrbitlookingVector_lookAtClosest, finalXLookingDirection, finalXLookingDirection_lookAtClosest_,rotation, camera, activity);
	}
	
	/**
	 * Looks at the closest face of the truss while rotating the camera around its z axis
	 * in 24 divisions.
	 * @param truss
	 * @param camera
	 * @param activity
	 * @throws Exception
	 */
	public static void rotateTruss(boolean rotateClockWise, Truss truss,
			ICamera camera, GameActivity activity) throws Exception {
		// Default number of divisions for the RL and RR buttons. The "R" button calls the overload
		// with 4.
		int rotateDivisions=24;
		rotateTruss(rotateClockWise, truss, camera, activity, rotateDivisions);
	}
	/**
	 * Always targets the closest z face. The rotation object carries the division count, the
	 * direction and the truss's current world x axis, and no final x direction is given.
	 */
	public static void rotateTruss(boolean clockwise, Truss truss,	ICamera camera_, GameActivity activity, int rotateDivisions) throws Exception {
		// Look at the positive or negative z direction
		boolean LookAtClosestFace=true;
		Boolean finalOrbitlookingVector_lookAtClosest=new Boolean(LookAtClosestFace);
		// Base
		Vector3D finalOrbitlookingVector = new Vector3D(truss.getZAxisWorld());
		finalOrbitlookingVector.Normalize();
		
		Boolean finalXLookingDirection_lookAtClosest_=null;
		Vector3D finalXLookingDirection=null;
		
		// Rotation
		AnimateRotateCameraOnZAxisActivity.Rotation rotation=new AnimateRotateCameraOnZAxisActivity.Rotation();
		rotation.setDivisions(rotateDivisions);
		rotation.setClockwise_(clockwise);
		rotation.setCurrentXLookingDirection(truss.getXAxisWorld());
		
		lookAtTruss(truss, finalOrbitlookingVector, finalOrbitlookingVector_lookAtClosest, finalXLookingDirection, finalXLookingDirection_lookAtClosest_,rotation, camera_, activity);
	}
	/**
	 * Shared end point of the look and rotate helpers. It finds the truss origin in world space by
	 * transforming local (0,0,0), and uses it as the orbit centre. Together with the camera
	 * position, that origin gives the normalised first looking direction. For a truss at (10,0,0)
	 * and a camera at the origin, that direction lies along the x axis.
	 */
	public static void lookAtTruss(Truss truss,
			Vector3D finalOrbitlookingVector,
			Boolean finalOrbitlookingVector_lookAtClosest,
			Vector3D finalXLookingDirection,
			Boolean finalXLookingDirection_lookAtClosest_,
			AnimateRotateCameraOnZAxisActivity.Rotation rotation,
			ICamera camera_,
			GameActivity activity)	throws Exception {
		Vector3D firstLookingDirection=new Vector3D();
		Vector3D oPosition=new Vector3D();
		oPosition.setParameters(0.0, 0.0, 0.0);
		truss.localPointToWorld(oPosition);
		Vector3D camPosition=new Vector3D(camera_.getX(),camera_.getY(),camera_.getZ());
		Vector3D.subtract(firstLookingDirection,oPosition,camPosition);
		firstLookingDirection.Normalize();
		
		AnimateCameraActivity.AnimateCameraActivityArg argument = new AnimateCameraActivity.AnimateCameraActivityArg();
		argument.setFirstLookingVector_(firstLookingDirection);
		argument.setFinalOrbitlookingVector_(finalOrbitlookingVector);
		argument.setFinalOrbitlookingVector_lookAtClosest_(finalOrbitlookingVector_lookAtClosest);
		argument.setRotation(rotation);
		argument.setOrbitCenter_(oPosition);
		argument.setFinalXLookingDirection(finalXLookingDirection);
		argument.setFinalXLookingDirection_lookAtClosest_(finalXLookingDirection_lookAtClosest_);
		
		// The local is null before the check, so each call creates a fresh AnimateCameraActivity
		// that copies the calling activity's state.
		AnimateCameraActivity animateCameraActivity = null;
		if (animateCameraActivity == null) {
			animateCameraActivity = new AnimateCameraActivity();
		}
		animateCameraActivity.copy(activity);
		// Every helper returns under LOOK_AT_POSITIVE_Z_CM, whatever face was requested, so
		// resumeFromCall copies the animated camera back through that branch.
		activity.callActivity(argument,animateCameraActivity, LOOK_AT_POSITIVE_Z_CM);
	}
	

	/**
	 * Computes the direction from the camera to the truss origin and sends only that to
	 * AnimateCameraActivity, under the same LOOK_AT_POSITIVE_Z_CM call id as the other helpers.
	 */
	public final static void lookAt(Truss truss, ICamera camera_, GameActivity activity) throws Exception {
		Vector3D firstLookingDirection=new Vector3D();
		Vector3D oPosition=new Vector3D();
		oPosition.setParameters(0.0, 0.0, 0.0);
		truss.localPointToWorld(oPosition);
		Vector3D camPosition=new Vector3D(camera_.getX(),camera_.getY(),camera_.getZ());
		Vector3D.subtract(firstLookingDirection,oPosition,camPosition);
		firstLookingDirection.Normalize();
		truss.bindMatrixesOutdated();
		Vector3D finalLookingDirection = new Vector3D(truss.getZAxisWorld());
		finalLookingDirection.Normalize();
		Vector3D xlookingDirection = new Vector3D(truss.getXAxisWorld());
		
		AnimateCameraActivity.AnimateCameraActivityArg argument = new AnimateCameraActivity.AnimateCameraActivityArg();
		argument.setFirstLookingVector_(firstLookingDirection);
		
		AnimateCameraActivity animateCameraActivity = null;
		if (animateCameraActivity == null) {
			animateCameraActivity = new AnimateCameraActivity();
		}
		animateCameraActivity.copy(activity);
		activity.callActivity(argument,animateCameraActivity, LOOK_AT_POSITIVE_Z_CM);
	}
		
	@Override
	public void resumeFromCall(GL10 gl, Object data, ICallableActivity callableActivity, int uniqueCallId)
			throws Exception {
		// The base resume runs first. Dispatch then checks NEW_CM and the drop id, then the scale,
		// translate and rotate children by activity type, and finally the other call ids. Any id
		// left unmatched throws.
		super.resumeFromCall( gl, data, callableActivity, uniqueCallId);
		// New objects are placed two of their own radii in front of the camera. An object of
		// radius 5 lands 10 units away.
		float radiusMultiplier=2f;
		// Two modes, we are creating a new object or it's telling us that it has been dropped
		if (NEW_CM == uniqueCallId) {
			if(!(callableActivity instanceof NewMenuActivity)) {
				throw new Exception("Invalid");
			}
			// Null data adds nothing, but the level is still saved below. Branch order matters,
			// because data matching several types takes the first branch.
			if (data != null) {
				// A truss is not added here. DropTrussActivity gets it together with the scene,
				// camera, selection and ratios, and returns under DROP_TRUSS_CALL_ID.
				if (data instanceof Truss) {
					Truss truss = (Truss) data;
					DropTrussActivity.DropTrussActivityArg argument = new DropTrussActivity.DropTrussActivityArg();
					argument.setTruss(truss);
					
					DropTrussActivity dropTrussActivity = (DropTrussActivity) ActivityPool
							.getInstance().getAndRemove(DropTrussActivity.class);
					if (dropTrussActivity == null) {
						dropTrussActivity = new DropTrussActivity();
					}
					dropTrussActivity.add3DObjects(objects3D_);
					dropTrussActivity.camera_.setParameters(camera_);
					dropTrussActivity.selectedObject_ = selectedObject_;
					dropTrussActivity.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
					dropTrussActivity.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
					dropTrussActivity.setScalePerPixelRatio(this.getScalePerPixelRatio());
					callActivity(argument,
							dropTrussActivity, DROP_TRUSS_CALL_ID);
				} else if (data instanceof LTruss) {
					LTruss truss = (LTruss) data;
					DropTrussActivity.DropTrussActivityArg argument = new DropTrussActivity.DropTrussActivityArg();
					// For an LTruss, only its first truss goes to the drop activity.
					Truss t=truss.getTrussA();
					argument.setTruss(t);
					
					DropTrussActivity dropTrussActivity = (DropTrussActivity) ActivityPool
							.getInstance().getAndRemove(DropTrussActivity.class);
					if (dropTrussActivity == null) {
						dropTrussActivity = new DropTrussActivity();
					}
					dropTrussActivity.add3DObjects(objects3D_);
					dropTrussActivity.camera_.setParameters(camera_);
					dropTrussActivity.selectedObject_ = selectedObject_;
					dropTrussActivity.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
					dropTrussActivity.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
					dropTrussActivity.setScalePerPixelRatio(this.getScalePerPixelRatio());
					callActivity(argument,
							dropTrussActivity, DROP_TRUSS_CALL_ID);
				} else if (data instanceof ITerrain) {
					// Deselects, then adds the terrain only if none exists. A second terrain is
					// logged and dropped.
					turnOffDevice();
					if(terrainExists()) {
						Log.printDebugMsg("Ignoring new terrain because one already exists");
					}
					else {
						I3DObject i3DObject = (I3DObject) data;
						add3DObject(i3DObject);
					}
				} else if (data instanceof Ocean) {
					turnOffDevice();
					if(oceanExists()) {
						Log.printDebugMsg("Ignoring new ocean because one already exists");
					}
					else {
						I3DObject i3DObject = (I3DObject) data;
						add3DObject(i3DObject);
					}
				} else if (data instanceof Bone3DObject) {
					turnOffDevice();
					Bone3DObject bone= (Bone3DObject) data;
					// A duplicate sky box returns here, before the save at the end, so that path
					// writes nothing.
					if(bone.getType()==AssetType.SKY_BOX) {
						if(skyboxExists()) {
							Log.printDebugMsg("Ignoring new SkyBox because one already exists");
							return;
						}
					}
					// Place the object in front of the camera
					Vector3DUtil
							.sphericalTo3DVector(camera_.getHorisontalAngle(),
									camera_.getVerticalAngle(),
									callBack_vector);
					// Turns the camera's horizontal and vertical angles into a direction, then
					// scales it by twice the radius. With radius 5 and direction (0,0,1), a camera
					// at (1,2,3) places the bone at (1,2,13).
					callBack_vector.multiply(bone.getRadius()*radiusMultiplier);
					bone.setPosition((float) (camera_.getX() + callBack_vector.X),
							(float) (camera_.getY() + callBack_vector.Y),
							(float) (camera_.getZ() + callBack_vector.Z));
					bone.setDrawCollisionBox(true);
					add3DObject((I3DObject) bone);
					// The last element of objects3D_ is taken as the new selection right after
					// adding. highlightTexture is not applied to it.
					selectedObject_ = (Bone3DObject) objects3D_.lastElement();
				} else if (data instanceof GameLevel) {
					turnOffDevice();
					GameLevel bone= (GameLevel) data;
					if(ds_==null){
						throw new Exception("Cannot be null");
					}
					// A nested level needs its drawables and textures loaded from the editor's
					// store before it is placed. A null ds_ throws first.
					bone.loadDrawable(ds_);
					bone.loadTexture(gl, width_, height_, 1.0,
							width_, height_);
					Vector3DUtil
					.sphericalTo3DVector(camera_.getHorisontalAngle(),
							camera_.getVerticalAngle(),
							callBack_vector);
					callBack_vector.multiply(bone.getRadius()*radiusMultiplier);
					bone.setX((float) (camera_.getX() + callBack_vector.X));
					bone.setY((float) (camera_.getY() + callBack_vector.Y));
					bone.setZ((float) (camera_.getZ() + callBack_vector.Z));
					bone.setDrawCollisionBox(true);
					add3DObject((I3DObject) bone);
				} else if (data instanceof I3DObject) {
					turnOffDevice();
					I3DObject bone= (I3DObject) data;
					Vector3DUtil
					.sphericalTo3DVector(camera_.getHorisontalAngle(),
							camera_.getVerticalAngle(),
							callBack_vector);
					callBack_vector.multiply(bone.getRadius()*radiusMultiplier);
					bone.setX((float) (camera_.getX() + callBack_vector.X));
					bone.setY((float) (camera_.getY() + callBack_vector.Y));
					bone.setZ((float) (camera_.getZ() + callBack_vector.Z));
					bone.setDrawCollisionBox(true);
					add3DObject(bone);
				} else {
					// Unknown data throws, and the save after it does not run.
					throw new Exception("Invalid.");
				}
			}
			// Save the map/level
			saveLevel(ds_);
		} else if (DROP_TRUSS_CALL_ID == uniqueCallId) {
			DropTrussActivity drop = (DropTrussActivity) callableActivity;
			// Copies back the drop activity's camera and selection. A returned object that sits in
			// a hierarchy is added through its root parent, so the whole hierarchy enters the
			// scene. The level is then saved.
			camera_.setParameters(drop.camera_);
			selectedObject_ = drop.selectedObject_;

			if (data != null) {
				Bone bb = (Bone) data;
				Bone rootParent = bb.getRootParent();
				if (rootParent != null) {
					add3DObject((I3DObject) rootParent);
				} else {
					I3DObject i3DObject = (I3DObject) data;
					add3DObject(i3DObject);
				}
			}
			saveLevel(ds_);
		} else if(callableActivity instanceof ScaleActivity) {
			ScaleActivity activity=(ScaleActivity) callableActivity;
			camera_.setParameters(activity.camera_);
		} else if(callableActivity instanceof TranslateActivity) {
			TranslateActivity activity=(TranslateActivity) callableActivity;
			camera_.setParameters(activity.camera_);
		} else if(callableActivity instanceof RotateActivity) {
			RotateActivity activity=(RotateActivity) callableActivity;
			camera_.setParameters(activity.camera_);
		} else if(OPTIONS_CM==uniqueCallId) {
		}
		else if(LOAD_ASSETS_CALL_ID==uniqueCallId) {
			// Runs after AssetLoaderActivity returns, loading textures for the shared loader's
			// data. exitActivity releases them.
			LevelEditorDataLoader lev=LevelEditorDataLoader.getInstance();
			lev.loadTexture(gl, width_, height_, 1.0,	width_, height_);
		}
		else if(LOOK_AT_POSITIVE_Z_CM==uniqueCallId) {
			// Every look and rotate helper uses this call id, so this branch copies back the
			// camera animated by AnimateCameraActivity.
			AnimateCameraActivity anim=(AnimateCameraActivity) callableActivity;
			camera_.setParameters(anim.camera_);
		}
		else if(LOOK_AT_NEGATIVE_Z_CM==uniqueCallId) {
			AnimateCameraActivity anim=(AnimateCameraActivity) callableActivity;
			camera_.setParameters(anim.camera_);
		}		
		else if(LOOK_AT_NEGATIVE_Z_2D_CM==uniqueCallId) {
			// The camera is copied back. The data must be a MachineEditor2DActivityOutput, or the
			// cast throws.
			MachineEditor2DActivity anim=(MachineEditor2DActivity) callableActivity;
			camera_.setParameters(anim.camera_);
			MachineEditor2DActivity.MachineEditor2DActivityOutput output=(MachineEditor2DActivity.MachineEditor2DActivityOutput) data;
		}
		else if(LOOK_AT_POSITIVE_Z_2D_CM==uniqueCallId) {
			MachineEditor2DActivity anim=(MachineEditor2DActivity) callableActivity;
			camera_.setParameters(anim.camera_);
			MachineEditor2DActivity.MachineEditor2DActivityOutput output=(MachineEditor2DActivity.MachineEditor2DActivityOutput) data;
		}
		else if(RESET_CM==uniqueCallId) {
			// 1 confirms, 2 cancels
			Integer result=(Integer) data;
			// Confirming clears and saves the scene through deleteEverything, and cancelling does
			// nothing. Any other value throws.
			if(result.intValue()==1) {
				deleteEverything();
			} else if(result.intValue()!=2) {
				throw new Exception("Invalid");
			}
		}
		else if(VIEW_CM==uniqueCallId) {
			
		}
		else {
			// Any call id without a branch above, including ids from unexpected children, throws
			// with the child in the message.
			throw new Exception("callableActivity="+callableActivity+" not recognized.");
		}
	}
}
