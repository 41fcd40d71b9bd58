/*
 * Runs an interactive level editor: the loaded level's 3D objects are shown through a single
 * camera that three touch controls steer, with per-frame text readouts of camera and
 * selected-object position. startActivity must run first: it loads the level, pulls out its only
 * camera and calls the asset loader. Buttons send command ids to executeCommand, which either acts
 * locally (delete, save, gravity drop, 90-degree turns) or calls a sub-activity. resumeFromCall
 * then handles each return by call id or by returned activity type. selectedObjectIndex_ is shared
 * state across these paths: an index into objects3D_, set when an object is added and reset to -1
 * on deletion.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.bones.Bone;
import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.flyingfighter.Ocean;
import com.lorvanex.games.Aircraft;
import com.lorvanex.games.GameLevel;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.IGameLevel;
import com.lorvanex.games.activities.ActivityPool;
import com.lorvanex.games.activities.AssetLoaderActivity;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.games.ui.ControlPS;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.machina.Truss;
import com.lorvanex.machina.activities.DropTrussActivity;
import com.lorvanex.opengl.Camera;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.ICamera;
import com.lorvanex.opengl.IPlayer;
import com.lorvanex.opengl.ITerrain;
import com.lorvanex.opengl.OrbitCamera;
import com.lorvanex.opengl.TextView;
import com.lorvanex.polygonintersection.CollisionEngine;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IShape;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;
import com.lorvanex.opengl.AssetType;

public class LevelEditorActivity extends CallableActivity implements I3DWorldActivity, IEditorActivity
{
	/**
	 * Command ids matched in executeCommand; NEW_CM, TRANSLATE_CM, ROTATE_CM, SCALE_CM and
	 * OPTIONS_CM are also reused as call ids, so resumeFromCall can recognise the matching return.
	 */
	public static final int NEW_CM = 1;
	public static final int BACK_CM = 9;
	public static final int TRANSLATE_CM = 6;
	public static final int ROTATE_CM = 7;
	public static final int DELETE_CM = 8;
	public static final int SAVE_CM = 10;
	public static final int OPTIONS_CM = 11;
	public static final int GRAVITY_DROP_CM = 12;
	public static final int SCALE_CM = 13;
	
	/**
	 * Camera-turn commands; their values 2 to 5 do not collide with any *_CM value, so one
	 * executeCommand chain can dispatch both sets.
	 */
	public static final int ROTATE_90_DEGREES = 2;
	public static final int ROTATE_NEG_90_DEGREES = 3;
	public static final int ROTATE_X_90_DEGREES = 4;
	public static final int ROTATE_X_NEG_90_DEGREES = 5;

	/**
	 * Choices 1 to 6 for setDistanceResolution, mapped to multipliers 1, 4, 8, 16, 32 and 64 of
	 * the base constant; any other value throws.
	 */
	public static final int LOW1_DISTANCE_RESOLUTION = 1; 
	public static final int LOW2_DISTANCE_RESOLUTION = 2;
	public static final int MEDIUM1_DISTANCE_RESOLUTION = 3;
	public static final int MEDIUM2_DISTANCE_RESOLUTION = 4;
	public static final int HIGH1_DISTANCE_RESOLUTION = 5;
	public static final int HIGH2_DISTANCE_RESOLUTION = 6;

	/**
	 * Same 1 to 6 scheme as the distance choices, applied to the per-pixel angle ratio in
	 * setAngleResolution.
	 */
	public static final int LOW1_ANGLE_RESOLUTION = 1; 
	public static final int LOW2_ANGLE_RESOLUTION = 2;
	public static final int MEDIUM1_ANGLE_RESOLUTION = 3;
	public static final int MEDIUM2_ANGLE_RESOLUTION = 4;
	public static final int HIGH1_ANGLE_RESOLUTION = 5;
	public static final int HIGH2_ANGLE_RESOLUTION = 6;
	
	/**
	 * Same 1 to 6 scheme, applied to the per-pixel scale ratio in setScaleResolution.
	 */
	public static final int LOW1_SCALE_RESOLUTION = 1; 
	public static final int LOW2_SCALE_RESOLUTION = 2;
	public static final int MEDIUM1_SCALE_RESOLUTION = 3;
	public static final int MEDIUM2_SCALE_RESOLUTION = 4;
	public static final int HIGH1_SCALE_RESOLUTION = 5;
	public static final int HIGH2_SCALE_RESOLUTION = 6;
	
	/**
	 * Taken from the level in startActivity and removed from objects3D_, so it is used as the
	 * viewpoint rather than drawn; saveLevel appends it back before writing.
	 */
	private Camera camera_;
	/**
	 * Set from the start argument; it loads newly added GameLevel objects and is the target of
	 * saveLevel; nulled in exitActivity.
	 */
	IFileDataStore ds_;

	private IGameLevel gameLevel_;

	/**
	 * -1 means nothing is selected. executeCommand checks only that the index is not negative
	 * before indexing, while animate and turnOffDevice also check the upper bound.
	 */
	private int selectedObjectIndex_ = -1;
	Vector3D directionVector = new Vector3D();
	/**
	 * Reusable scratch vector for placing new objects in front of the camera in resumeFromCall,
	 * which avoids an allocation on each add.
	 */
	private Vector3D callBack_vector = new Vector3D();

	/**
	 * Call ids that resumeFromCall matches against previousCallID; both differ from the small *_CM
	 * values also used as call ids.
	 */
	private final int DROP_TRUSS_CALL_ID = 8383938;
	private int LOAD_ASSETS_CALL_ID = 8393897;

	
	private Vector3D touchDelta = new Vector3D(0.0, 0.0, 40.0);
	private double[] result = new double[12];
	private CollisionEngine ce = new CollisionEngine();
	private CollisionBox touchBox = new CollisionBox(0.0, 0.0, 0.0, 7.0, 7.0, 7.0);
	private CollisionEngineResult collisionEngineResult_ = new CollisionEngineResult(); 
	
	/**
	 * The three readouts are cleared and rebuilt on every animate call.
	 */
	private TextView camPos_;
	private TextView objPos_;
	private TextView objDis_;
	/**
	 * The angle control turns the camera, the position control moves it and the zoom control zooms
	 * it; animate scales each by the current per-pixel ratio.
	 */
	private ControlPS angleControl_;
	private ControlPS positionControl_;
	private ControlPS zoomControl_;
	
	/**
	 * Builds the fixed UI: one row of buttons at normalised y -0.10 and another at y -0.90, three
	 * text readouts, and three touch controls. Each control is added both as a drawn 2D object and
	 * as an initial touch listener, so it is both visible and able to receive touches.
	 */
	public LevelEditorActivity() throws Exception
	{
		float TEXTBUTTON_HEIGHTWIDTH = .10f;
		addInitialTextButton("New", .10f, -.10f, TEXTBUTTON_HEIGHTWIDTH, NEW_CM);
		addInitialTextButton("Save", .30f, -.10f, TEXTBUTTON_HEIGHTWIDTH, SAVE_CM);
		addInitialTextButton("Delete", .50f, -.10f, TEXTBUTTON_HEIGHTWIDTH, DELETE_CM);
		addInitialTextButton("Back", .85f, -.10f, TEXTBUTTON_HEIGHTWIDTH, BACK_CM);
		
		addInitialTextButton("Trans", .10f, -.90f, TEXTBUTTON_HEIGHTWIDTH, TRANSLATE_CM);
		addInitialTextButton("Rot", .30f, -.90f, TEXTBUTTON_HEIGHTWIDTH, ROTATE_CM);
		addInitialTextButton("GD", .50f, -.90f, TEXTBUTTON_HEIGHTWIDTH, GRAVITY_DROP_CM);
		addInitialTextButton("Opts", .65f, -.90f, TEXTBUTTON_HEIGHTWIDTH, OPTIONS_CM);
		
		float TEXTVIEW_HEIGHTWIDTH = 0.07f;
		camPos_ = new TextView();
		camPos_.append("Camera Position");
		camPos_.setNormalParameters(.30f, -.25f, -.50f, TEXTVIEW_HEIGHTWIDTH);
		super.addInitial2DObject(camPos_);
		
		objPos_ = new TextView();
		objPos_.append("Object Position");
		objPos_.setNormalParameters(.30f, -.35f, -.50f, TEXTVIEW_HEIGHTWIDTH);
		super.addInitial2DObject(objPos_);
		
		objDis_ = new TextView();
		objDis_.append("Dis Position");
		objDis_.setNormalParameters(.30f, -.45f, -.50f, TEXTVIEW_HEIGHTWIDTH);
		super.addInitial2DObject(objDis_);
		
		angleControl_ = new ControlPS();
		positionControl_ = new ControlPS();
		zoomControl_ = new ControlPS();
		// The zoom and position controls share x 0.25 and differ only in the second coordinate;
		// the angle control sits at 0.75 and gets 1.0 for its last size value.
		zoomControl_.setNormalizedCoordinates(0.25f, 0.25f, 0.50f, 0.50f);
		positionControl_.setNormalizedCoordinates(0.25f, 0.75f, 0.50f, 0.50f);
		angleControl_.setNormalizedCoordinates(0.75f, 0.50f, 0.50f, 1.0f);
		
		addInitial2DObject(angleControl_);
		addInitial2DObject(positionControl_);
		addInitial2DObject(zoomControl_);
		initialTouchListeners_.add(angleControl_);
		initialTouchListeners_.add(positionControl_);
		initialTouchListeners_.add(zoomControl_);
		
		// The collision engine built here is the one executeCommand uses for the gravity drop.
		collisionEngine_ = new CollisionEngine();
	}

	@Override
	public void animate(double deltaTime) throws Exception
	{
		// A control only affects the camera while it is being touched. The angle ratio and the
		// distance ratio come from the base class and can be changed through the set*Resolution
		// methods.
		if (angleControl_.isControlBeingTouched())
		{
			camera_.updateHorisVertAngles(angleControl_, anglePerPixelRatio_);
		}
		if (positionControl_.isControlBeingTouched())
		{
			camera_.updatePosition(positionControl_, distancePerPixelRatio);
		}
		if (zoomControl_.isControlBeingTouched())
		{
			camera_.updateZoom(zoomControl_, distancePerPixelRatio);
		}
		
		// Coordinates are divided by 7.0 and truncated toward zero for display; for example, x =
		// 50 shows as 7 and x = -20 shows as -2.
		camPos_.clear();
		camPos_.append("CamPos(");
		camPos_.append((int)(camera_.getX()/7.0));
		camPos_.append(",");
		camPos_.append((int)(camera_.getY()/7.0));
		camPos_.append(",");
		camPos_.append((int)(camera_.getZ()/7.0));
		camPos_.append(")");
		
		objPos_.clear();
		objDis_.clear();
		// Both bounds are checked because the index can point past the end of the list. When
		// nothing is selected, the object readouts stay empty after the clear calls above.
		if (selectedObjectIndex_ >= 0 && selectedObjectIndex_ < objects3D_.size())
		{
			I3DObject objSel_ = (I3DObject)objects3D_.get(selectedObjectIndex_);
			objPos_.append("ObjPos(");
			objPos_.append((int)(objSel_.getX()/7.0));
			objPos_.append(",");
			objPos_.append((int)(objSel_.getY()/7.0));
			objPos_.append(",");
			objPos_.append((int)(objSel_.getZ()/7.0));
			objPos_.append(")");
			
			double dx = camera_.getX() - objSel_.getX();
			double dy = camera_.getY() - objSel_.getY();
			double dz = camera_.getZ() - objSel_.getZ();
			
			// Straight-line distance from camera to object, shown in the same units of 7; for
			// example, an offset of (21, 28, 0) gives 35, which displays as 5.
			double dis = Math.sqrt(dx*dx + dy*dy + dz*dz);
			objDis_.append("ObjDis " + (int)(dis/7.0));
		}
	}

	@Override
	public void draw(GL10 gl) throws Exception
	{
		// Clears colour and depth, selects the modelview matrix and enables vertex arrays before
		// the 3D pass. The 2D controls and readouts are drawn after the 3D scene.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		super.draw3DObjects(camera_, gl);
		
		super.draw2DObjects(gl);
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception
	{
		throw new Exception("Not implemented.");
	}

	@Override
	public void touchDown(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception
	{
		// The base class handles the touch first; the 3D pick afterwards goes through
		// isTouching3DObject.
		super.touchDown(x, y, touchRadius, touchPressure, touchID, coordinateType);
		I3DObject newObject = isTouching3DObject(x, y);
		if (newObject != null)
		{
			Log.printDebugMsg("object touched="+newObject.toString());
		}
		
	}

	@Override
	public void touchMove(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception
	{
		super.touchMove(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}

	@Override
	public void touchUp(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception
	{
		super.touchUp(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}

	@Override
	public void exitActivity(GL10 gl) throws Exception
	{
		// Turns off the selected object's collision-box drawing before the base-class exit, so the
		// shared level objects are not left highlighted.
		int objectSize = objects3D_.size();
		if (selectedObjectIndex_ >= 0 && selectedObjectIndex_ < objectSize)
		{
			((I3DObject)objects3D_.get(selectedObjectIndex_)).setDrawCollisionBox(false);
		}
		
		super.exitActivity(gl);
		
		// Release the editor's asset data
		LevelEditorDataLoader.getInstance().releaseTextures(gl);
		LevelEditorDataLoader.getInstance().releaseData();
		
		gameLevel_.releaseTextures(gl);
		gameLevel_.releaseData();
		gameLevel_ = null;
		ds_ = null;
	}

	@Override
	public void startActivity(GL10 gl, int width, int height, Object arg, IActivity activityCalling, IGameAudioPlayer audio) throws Exception
	{
		// Sets a static flag on GameLevel, which applies to all GameLevel code and not only to
		// this instance.
		super.startActivity(gl, width, height, arg, activityCalling, audio);
		GameLevel.levelEditor_ = true;
		
		// The argument must be a LevelEditorActivityArg with both a data store and a level set;
		// otherwise the start fails with an exception.
		if (arg == null)
		{
			throw new Exception("Argument cannot be null");
		}
		if (!(arg instanceof LevelEditorActivityArg))
		{
			throw new Exception("argument="+arg+" must be of type LevelEditorActivityArg");
		}
		
		LevelEditorActivityArg ourArg = (LevelEditorActivityArg)arg;
		ds_= ourArg.getDataStore();
		if (ds_ == null)
		{
			throw new Exception("Cannot be null");
		}

		gameLevel_ = ourArg.getGameLevel();
		if (gameLevel_ == null)
		{
			throw new Exception("Cannot be null");
		}
		
		// The level's drawables are loaded from the data store before its textures are loaded with
		// the screen size.
		gameLevel_.loadDrawable(ds_);
		gameLevel_.loadTexture(gl, width, height, 1.0, width, height);

		Vector nObjects = gameLevel_.getAll3DObjects();
		add3DObjects(nObjects);

		Vector nCameras = new Vector();
		// The level must contain exactly one camera asset; zero or more than one aborts the start.
		gameLevel_.getAssets(5, nCameras);
		if (nCameras.size() <= 0)
		{
			throw new Exception("cameras="+nCameras.size());
		}
		if (nCameras.size() > 1)
		{
			throw new Exception("Only one camera allowed: cameras.size()="+nCameras.size());
		}

		camera_ = (Camera)nCameras.get(0);
		// The camera is removed from the drawn object list and hidden, which is why saveLevel must
		// add it back.
		objects3D_.remove(camera_);
		camera_.setVisible(false);
		
		// Editor assets are loaded through AssetLoaderActivity; its return arrives in
		// resumeFromCall under LOAD_ASSETS_CALL_ID, where the loader's textures are then created.
		AssetLoaderActivity.AssetLoaderActivityArg assetLoaderActivityArg = new AssetLoaderActivity.AssetLoaderActivityArg();
		assetLoaderActivityArg.setAssetLoader(LevelEditorDataLoader.getInstance());
		assetLoaderActivityArg.setDataStore(ds_);
		super.callActivity(assetLoaderActivityArg, AssetLoaderActivity.class, LOAD_ASSETS_CALL_ID);
		
	}

	/**
	 * Handles a command with a single if/else chain. Commands that need a selection only match
	 * when selectedObjectIndex_ is 0 or more; with no selection, no later branch matches the same
	 * id, so nothing happens.
	 */
	@Override
	public void executeCommand(int commandId) throws Exception
	{
		Log.printDebugMsg("LevelEditorActivity.executeCommand(): buttonId="+commandId);
		if (commandId == BACK_CM)
		{
			returnToCaller();
		}
		else if (commandId == NEW_CM)
		{
			NewMenuActivity.NewMenuActivityArg newMenuActivityArg = new NewMenuActivity.NewMenuActivityArg();
			
			
			callActivity(newMenuActivityArg, NewMenuActivity.class, NEW_CM);
		}
		else if (commandId == ROTATE_90_DEGREES)
		{
			// The angle is adjusted with no wrap-around here; for example, 300 + 90 leaves 390.
			camera_.setHorisontalAngle(camera_.getHorisontalAngle() + (float)90.0);
		}
		else if (commandId == ROTATE_NEG_90_DEGREES)
		{
			camera_.setHorisontalAngle(camera_.getHorisontalAngle() - (float)90.0);
		}
		else if (commandId == ROTATE_X_90_DEGREES)
		{
			camera_.setVerticalAngle(camera_.getVerticalAngle() + (float)90.0);
		}
		else if (commandId == ROTATE_X_NEG_90_DEGREES)
		{
			camera_.setVerticalAngle(camera_.getVerticalAngle() - (float)90.0);
		}
		else if (commandId == SCALE_CM && selectedObjectIndex_ >= 0)
		{
			I3DObject selectedObj = (I3DObject)objects3D_.get(selectedObjectIndex_);
			// Scaling applies only to Bone3DObject entries that are not sky boxes; other
			// selections are ignored without any message.
			if (selectedObj instanceof Bone3DObject && selectedObj.getType() != AssetType.SKY_BOX)
			{
				// A pooled ScaleActivity is reused when one is available. It receives the full
				// object list, a copy of the camera settings and the three ratios, and the
				// selected index goes in as an Integer argument. Camera changes made there are
				// copied back in resumeFromCall.
				ScaleActivity scaleActivity = (ScaleActivity)ActivityPool.getInstance().getAndRemove(ScaleActivity.class);
				if (scaleActivity == null)
				{
					scaleActivity = new ScaleActivity();
				}
				scaleActivity.add3DObjects(objects3D_);
				scaleActivity.camera_.setParameters(camera_);
				scaleActivity.setDistancePerPixelRatio(getDistancePerPixelRatio());
				scaleActivity.setAnglePerPixelRatio(getAnglePerPixelRatio());
				scaleActivity.setScalePerPixelRatio(getScalePerPixelRatio());
				callActivity(new Integer(selectedObjectIndex_), scaleActivity, SCALE_CM);
				
				// Log whether ScaleActivity implements ICallableActivity
				if (scaleActivity instanceof ICallableActivity)
				{
					Log.printDebugMsg("LevelEditorActivity.executeCommand()::It is callable");
				}
				else if (!(scaleActivity instanceof ICallableActivity))
				{
					Log.printDebugMsg("LevelEditorActivity.executeCommand()::It is not callable");
				}
				
				// A null activityCalled_ right after callActivity means the call did not register,
				// and this is treated as an error.
				if (activityCalled_ == null)
				{
					throw new Exception("invalid");
				}
			}
		}
		else if (commandId == TRANSLATE_CM && selectedObjectIndex_ >= 0)
		{
			I3DObject selectedObj = (I3DObject)objects3D_.get(selectedObjectIndex_);
			TranslateActivity translateActivity = (TranslateActivity)ActivityPool.getInstance().getAndRemove(TranslateActivity.class);
			if (translateActivity == null)
			{
				translateActivity = new TranslateActivity();
			}
			translateActivity.add3DObjects(objects3D_);
			translateActivity.camera_.setParameters(camera_);
			translateActivity.setDistancePerPixelRatio(getDistancePerPixelRatio());
			translateActivity.setAnglePerPixelRatio(getAnglePerPixelRatio());
			translateActivity.setScalePerPixelRatio(getScalePerPixelRatio());
			callActivity(new Integer(selectedObjectIndex_), translateActivity, TRANSLATE_CM);
			
			// Log whether TranslateActivity implements ICallableActivity
			if (translateActivity instanceof ICallableActivity)
			{
				Log.printDebugMsg("LevelEditorActivity.executeCommand()::It is callable");
			}
			else if (!(translateActivity instanceof ICallableActivity))
			{
				Log.printDebugMsg("LevelEditorActivity.executeCommand()::It is not callable");
			}
			
			if (activityCalled_ == null)
			{
				throw new Exception("invalid");
			}
		}
		else if (commandId == ROTATE_CM && selectedObjectIndex_ >= 0)
		{
			I3DObject selectedObj = (I3DObject)objects3D_.get(selectedObjectIndex_);
			// && binds tighter than ||, so this reads as (a Bone3DObject that is not a sky box) or
			// any Aircraft.
			if (selectedObj instanceof Bone3DObject && selectedObj.getType() != AssetType.SKY_BOX || selectedObj instanceof Aircraft)
			{
				RotateActivity rotateActivity = (RotateActivity)ActivityPool.getInstance().getAndRemove(RotateActivity.class);
				if (rotateActivity == null)
				{
					rotateActivity = new RotateActivity();
				}
				rotateActivity.add3DObjects(objects3D_);
				rotateActivity.camera_.setParameters(camera_);
				rotateActivity.setDistancePerPixelRatio(getDistancePerPixelRatio());
				rotateActivity.setAnglePerPixelRatio(getAnglePerPixelRatio());
				rotateActivity.setScalePerPixelRatio(getScalePerPixelRatio());
				callActivity(new Integer(selectedObjectIndex_), rotateActivity, ROTATE_CM);
				if (activityCalled_ == null)
				{
					throw new Exception("Invalid");
				}
			}
		}
		else if (commandId == DELETE_CM && selectedObjectIndex_ >= 0)
		{
			// Removing by index shifts every later object down by one, so the selection is cleared
			// rather than left pointing at a different object.
			objects3D_.remove(selectedObjectIndex_);
			selectedObjectIndex_ = -1;
		}
		else if (commandId == SAVE_CM)
		{
			saveLevel(ds_);
		}
		else if (commandId == OPTIONS_CM)
		{
			callActivity(null, LevelEditorOptionsActivity.class, OPTIONS_CM);
		}
		else if (commandId == GRAVITY_DROP_CM)
		{
			// Sweeps the selected object straight down by 7000 units against the only terrain and
			// stops it just before contact. If there is no terrain or no selection, it only logs.
			// A second terrain aborts with an exception. A non-Bone3DObject or a sky box returns
			// early, skipping the end log.
			Log.printDebugMsg("Start: Gravity Drop");
			
			Vector nTerrainsV = getTerrains();
			if (nTerrainsV.size() > 0 && selectedObjectIndex_ >= 0)
			{
				I3DObject selectedObj = (I3DObject)objects3D_.get(selectedObjectIndex_);
				if (!(selectedObj instanceof Bone3DObject) || selectedObj.getType() == AssetType.SKY_BOX)
				{
					return;
				}
				Log.printDebugMsg("There is a terrain");
				IShape frontShape = (IShape)objects3D_.get(selectedObjectIndex_);
				Vector3D A_delta = new Vector3D(0.0, -7000.0, 0.0);
				CollisionEngineResult result = new CollisionEngineResult();
				
				if (nTerrainsV.size() > 1)
				{
					throw new Exception("Invalid for now");
				}
				ITerrain nTerrain = (ITerrain)nTerrainsV.get(0);
				
				// collide reports the hit; its collision time must lie in [0, 1] of the sweep.
				// That time, adjusted by calculateNewNormalizedTime with 0.005, scales the
				// 7000-unit drop; for example, an adjusted time of 0.25 moves the object down
				// 1750.
				if (collisionEngine_.collide(frontShape, A_delta, nTerrain, null, result))
				{
					Log.printDebugMsg("There is a collision");
					if (result.willIntersect())
					{
						Log.printDebugMsg("It will intersect: collision time=" + result.getCollisionTime());
						if (result.getCollisionTime() < 0.0 || result.getCollisionTime() > 1.0)
						{
							throw new Exception("Invalid");
						}
						double normalizedTime = CollisionEngine.calculateNewNormalizedTime(result.getCollisionTime(), .005);
						A_delta.multiply(normalizedTime);
						// The cast to Bone assumes the selected Bone3DObject is also a Bone.
						Bone frontDrawable = (Bone)frontShape;
						frontDrawable.setPosition((float)(frontDrawable.getX() + A_delta.getX()), (float)(frontDrawable.getY() + A_delta.getY()), (float)(frontDrawable.getZ() + A_delta.getZ()));
						
						// Re-tests the object at its new position with no movement; any contact
						// still found is treated as an error.
						if (collisionEngine_.collide(frontShape, null, nTerrain, null, result))
						{
							throw new Exception("shapeA="+frontShape + " should not be interceting with terrain="+nTerrainsV);
						}
					}
				}
			}
			Log.printDebugMsg("End: Gravity Drop");
		}
	}

	/**
	 * Rebuilds the level from the editor's current list instead of patching it. The camera is
	 * appended last because startActivity removed it from objects3D_, so the logged count leaves
	 * it out.
	 */
	private void saveLevel(IFileDataStore ds) throws Exception
	{
		Log.printDebugMsg(">>>>>BEGIN LevelEditorActivity.saveLevel()<<<<<");
		Log.printDebugMsg("About to save " + objects3D_.size() + " items");
		gameLevel_.removeAllElements();
		gameLevel_.add3DObjects(objects3D_);
		gameLevel_.add3DObject(camera_);
		gameLevel_.saveFile(ds);
		Log.printDebugMsg(">>>>>END LevelEditorActivity.saveLevel()<<<<<");
	}

	/**
	 * Used by resumeFromCall to keep at most one terrain; getTerrains makes a new list on each
	 * call.
	 */
	public boolean terrainExists() throws Exception
	{
		return getTerrains().size() > 0;
	}
	
	/**
	 * getSkyBox throws when it finds two sky boxes, so this check can throw instead of returning
	 * true.
	 */
	public boolean skyboxExists() throws Exception
	{
		return getSkyBox() != null;
	}
	
	/**
	 * getOcean throws on a second ocean, so this check can throw as well.
	 */
	public boolean oceanExists() throws Exception
	{
		return getOcean() != null;
	}
	
	/**
	 * Collects every ITerrain in list order into a new Vector; the result is empty when there is
	 * none.
	 */
	private Vector getTerrains() throws Exception
	{
		Vector terrains = new Vector();
		int size = objects3D_.size();
		for (int i = 0; i < size; i++)
		{
			Object object3D = objects3D_.get(i);
			if (object3D instanceof ITerrain)
			{
				ITerrain terrain = (ITerrain)object3D;
				terrains.add(terrain);
			}
		}
		return terrains;
	}
	
	/**
	 * Sky boxes are found by asset type, not by class; every entry is cast to I3DObject.
	 */
	private I3DObject getSkyBox() throws Exception
	{
		I3DObject skybox_ = null;
		int size = objects3D_.size();
		for (int i = 0; i < size; i++)
		{
			I3DObject object3D = (I3DObject)objects3D_.get(i);
			if (object3D.getType() == AssetType.SKY_BOX)
			{
				if (skybox_ != null)
				{
					throw new Exception("Cannot handle more than one skybox for now");
				}
				skybox_ = object3D;
			}
		}
		return skybox_;
	}
	
	/**
	 * Oceans are found by class, unlike sky boxes.
	 */
	private Ocean getOcean() throws Exception
	{
		Ocean ocean = null;
		int size = objects3D_.size();
		for (int i = 0; i < size; i++)
		{
			Object object3D = objects3D_.get(i);
			if (object3D instanceof Ocean)
			{
				if (ocean != null)
				{
					throw new Exception("Cannot handle more than one ocean for now");
				}
				ocean = (Ocean)object3D;
			}
		}
		return ocean;
	}

	/**
	 * Hides the current selection's collision box; resumeFromCall calls it before moving the
	 * selection, so only the newest object keeps its box shown.
	 */
	public void turnOffDevice()
	{
		int objectSize = objects3D_.size();
		if (selectedObjectIndex_ >= 0 && selectedObjectIndex_ < objectSize)
		{
			((I3DObject)objects3D_.get(selectedObjectIndex_)).setDrawCollisionBox(false);
		}
	}

	@Override
	public void setDistanceResolution(int resolutionChoice) throws Exception
	{
		if (LevelEditorActivity.LOW1_DISTANCE_RESOLUTION == resolutionChoice)
		{
			// For example, HIGH1 (5) gives the OrbitCamera constant times 32, so each pixel of
			// drag moves 32 times as far as with LOW1.
			this.setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT);
		}
		else if (LevelEditorActivity.LOW2_DISTANCE_RESOLUTION == resolutionChoice)
		{
			this.setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*4f);
		}
		else if (LevelEditorActivity.MEDIUM1_DISTANCE_RESOLUTION == resolutionChoice)
		{
			this.setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*8f);
		}
		else if (LevelEditorActivity.MEDIUM2_DISTANCE_RESOLUTION == resolutionChoice)
		{
			this.setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*16f);
		}
		else if (LevelEditorActivity.HIGH1_DISTANCE_RESOLUTION == resolutionChoice)
		{
			this.setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*32f);
		}
		else if (LevelEditorActivity.HIGH2_DISTANCE_RESOLUTION == resolutionChoice)
		{
			this.setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*64f);
		}
		else
		{
			throw new Exception("Not Recognized");
		}
	}

	@Override
	public void setAngleResolution(int resolutionChoice) throws Exception
	{
		if (LevelEditorActivity.LOW1_ANGLE_RESOLUTION == resolutionChoice)
		{
			// The base is the Camera angle constant, scaled in the same way as the distance
			// choices.
			this.setAnglePerPixelRatio(Camera.ANGLE_DISTANCE_TO_MOTION_CONSTANT);
		}
		else if (LevelEditorActivity.LOW2_ANGLE_RESOLUTION == resolutionChoice)
		{
			this.setAnglePerPixelRatio(Camera.ANGLE_DISTANCE_TO_MOTION_CONSTANT*4f);
		}
		else if (LevelEditorActivity.MEDIUM1_ANGLE_RESOLUTION == resolutionChoice)
		{
			this.setAnglePerPixelRatio(Camera.ANGLE_DISTANCE_TO_MOTION_CONSTANT*8f);
		}
		else if (LevelEditorActivity.MEDIUM2_ANGLE_RESOLUTION == resolutionChoice)
		{
			this.setAnglePerPixelRatio(Camera.ANGLE_DISTANCE_TO_MOTION_CONSTANT*16f);
		}
		else if (LevelEditorActivity.HIGH1_ANGLE_RESOLUTION == resolutionChoice)
		{
			this.setAnglePerPixelRatio(Camera.ANGLE_DISTANCE_TO_MOTION_CONSTANT*32f);
		}
		else if (LevelEditorActivity.HIGH2_ANGLE_RESOLUTION == resolutionChoice)
		{
			this.setAnglePerPixelRatio(Camera.ANGLE_DISTANCE_TO_MOTION_CONSTANT*64f);
		}
		else
		{
			throw new Exception("Not Recognized");
		}
	}

	@Override
	public void setScaleResolution(int resolutionChoice) throws Exception
	{
		if (LevelEditorActivity.LOW1_SCALE_RESOLUTION == resolutionChoice)
		{
			// The base is 1.1; for example, MEDIUM2 (4) gives 1.1 × 16 = 17.6.
			this.setScalePerPixelRatio(1.1f);
		}
		else if (LevelEditorActivity.LOW2_SCALE_RESOLUTION == resolutionChoice)
		{
			this.setScalePerPixelRatio(1.1f*4f);
		}
		else if (LevelEditorActivity.MEDIUM1_SCALE_RESOLUTION == resolutionChoice)
		{
			this.setScalePerPixelRatio(1.1f*8f);
		}
		else if (LevelEditorActivity.MEDIUM2_SCALE_RESOLUTION == resolutionChoice)
		{
			this.setScalePerPixelRatio(1.1f*16f);
		}
		else if (LevelEditorActivity.HIGH1_SCALE_RESOLUTION == resolutionChoice)
		{
			this.setScalePerPixelRatio(1.1f*32f);
		}
		else if (LevelEditorActivity.HIGH2_SCALE_RESOLUTION == resolutionChoice)
		{
			this.setScalePerPixelRatio(1.1f*64f);
		}
		else
		{
			throw new Exception("Not Recognized");
		}
	}

	@Override
	public void resumeFromCall(GL10 gl, Object returnState, ICallableActivity returnObject, int previousCallID) throws Exception
	{
		// Dispatch order matters: the NEW_CM and drop-truss ids are checked first, then the
		// returning activity's class for scale, translate and rotate, and then the options and
		// asset-loader ids. Any other return throws.
		super.resumeFromCall(gl, returnState, returnObject, previousCallID);

		if (NEW_CM == previousCallID)
		{
			// This comes from NewMenuActivity
			
			if (!(returnObject instanceof NewMenuActivity))
			{
				throw new Exception("Invalid");
			}
			
			// new object - add the object
			if (returnState != null)
			{
				// The branch order decides the handling: an object that matches several types is
				// handled by the first branch it matches, so terrain and ocean come before
				// Bone3DObject, and GameLevel comes before plain I3DObject.
				if (returnState instanceof Truss)
				{
					// A truss is not added here; it is passed to DropTrussActivity, and this class
					// does nothing when that activity returns.
					Truss truss = (Truss)returnState;
					DropTrussActivity.DropTrussActivityArg arg = new DropTrussActivity.DropTrussActivityArg();
					arg.setTruss(truss);
					
					callActivity(arg, DropTrussActivity.class, DROP_TRUSS_CALL_ID);

				}
				else if (returnState instanceof ITerrain)
				{
					this.turnOffDevice();
					if (terrainExists())
					{
						Log.printDebugMsg("Ignoring new terrain because one already exists");
					}
					else
					{
						// The index is set to the current size before the add, so it points at the
						// slot the new object takes when appended. Terrains and oceans are neither
						// moved nor given a collision box.
						selectedObjectIndex_ = objects3D_.size();
						I3DObject object3D = (I3DObject)returnState;
						add3DObject(object3D);
					}
				}
				else if (returnState instanceof Ocean)
				{
					this.turnOffDevice();
					if (oceanExists())
					{
						Log.printDebugMsg("Ignoring new ocean because one already exists");
					}
					else
					{
						selectedObjectIndex_ = objects3D_.size();
						I3DObject object3D = (I3DObject)returnState;
						add3DObject(object3D);
					}
				}
				else if (returnState instanceof Bone3DObject)
				{
					this.turnOffDevice();
					Bone3DObject bone = (Bone3DObject)returnState;
					// A duplicate sky box is ignored, but turnOffDevice has already hidden the old
					// selection's box while the index stays unchanged.
					if (bone.getType() == AssetType.SKY_BOX && skyboxExists())
					{
						Log.printDebugMsg("Ignoring new SkyBox because one already exists");
					}
					else
					{
						selectedObjectIndex_ = objects3D_.size();
	
						// Places the object in front of the camera: a direction from the camera
						// angles, scaled to twice the object's radius, is added to the camera
						// position. For example, with a unit direction of (0, 0, -1), radius 10
						// and the camera at (5, 0, 100), the object lands at (5, 0, 80).
						Vector3DUtil.sphericalTo3DVector(camera_.getHorisontalAngle(), camera_.getVerticalAngle(), callBack_vector);
	
						float nFactor = 2f;
						callBack_vector.multiply(bone.getRadius()*nFactor);
	
						float posX = (float)(camera_.getX() + callBack_vector.X); 
						float posY = (float)(camera_.getY() + callBack_vector.Y);
						float posZ = (float)(camera_.getZ() + callBack_vector.Z);
						bone.setPosition(posX, posY, posZ);
						bone.setDrawCollisionBox(true);
						
						add3DObject(bone);
					}
				}
				else if (returnState instanceof GameLevel)
				{
					this.turnOffDevice();

					selectedObjectIndex_ = objects3D_.size();
					GameLevel nGameLevel = (GameLevel)returnState;
					if (ds_ == null)
					{
						throw new Exception("Cannot be null");
					}
					
					float nFactor = 2f;
					
					// The nested level loads its drawables and textures before its radius is used
					// for placement; width_ and height_ come from the base class.
					nGameLevel.loadDrawable(ds_);
					nGameLevel.loadTexture(gl, width_, height_, 1.0, width_, height_);

					Vector3DUtil.sphericalTo3DVector(camera_.getHorisontalAngle(), camera_.getVerticalAngle(), callBack_vector);
					
					callBack_vector.multiply(nGameLevel.getRadius()*nFactor);

					nGameLevel.setX((float)(camera_.getX() + callBack_vector.X));
					nGameLevel.setY((float)(camera_.getY() + callBack_vector.Y));
					nGameLevel.setZ((float)(camera_.getZ() + callBack_vector.Z));
					nGameLevel.setDrawCollisionBox(true);

					add3DObject(nGameLevel);
					
				}
				else if (returnState instanceof I3DObject)
				{
					this.turnOffDevice();

					selectedObjectIndex_ = objects3D_.size();
					I3DObject object3D = (I3DObject)returnState;
					
					Vector3DUtil.sphericalTo3DVector(camera_.getHorisontalAngle(), camera_.getVerticalAngle(), callBack_vector);

					float nFactor = 2f;
					callBack_vector.multiply(object3D.getRadius()*nFactor);

					object3D.setX((float)(camera_.getX() + callBack_vector.X));
					object3D.setY((float)(camera_.getY() + callBack_vector.Y));
					object3D.setZ((float)(camera_.getZ() + callBack_vector.Z));
					object3D.setDrawCollisionBox(true);

					add3DObject(object3D);
				}
				else
				{
					throw new Exception("Invalid.");
				}
			}
		}
		else if (DROP_TRUSS_CALL_ID == previousCallID)
		{
			// Nothing to do
		}
		else if (returnObject instanceof ScaleActivity)
		{
			// Sub-activities work on a copy of the camera settings; copying them back keeps any
			// camera moves made during the edit.
			ScaleActivity scaleActivity = (ScaleActivity)returnObject;
			camera_.setParameters(scaleActivity.camera_);
		}
		else if (returnObject instanceof TranslateActivity)
		{
			TranslateActivity translateActivity = (TranslateActivity)returnObject;
			camera_.setParameters(translateActivity.camera_);
		}
		else if (returnObject instanceof RotateActivity)
		{
			RotateActivity rotateActivity = (RotateActivity)returnObject;
			camera_.setParameters(rotateActivity.camera_);
		}
		else if (OPTIONS_CM == previousCallID)
		{
			// Nothing to do
		}
		else if (LOAD_ASSETS_CALL_ID == previousCallID)
		{
			// The asset loader has finished loading data; the editor's textures are created here
			// and released in exitActivity.
			LevelEditorDataLoader nLoader = LevelEditorDataLoader.getInstance();
			nLoader.loadTexture(gl, width_, height_, 1.0, width_, height_);
			
		}
		else
		{
			throw new Exception("callableActivity="+returnObject+" not recognized.");
		}
		
	}
	
	/**
	 * Holds what startActivity needs; both the level and the data store must be non-null there.
	 */
	static class LevelEditorActivityArg
	{

		public IGameLevel getGameLevel()
		{
			return gameLevel_;
		}


		public void setGameLevel(IGameLevel gameLevel)
		{
			gameLevel_ = gameLevel;
		}


		private IGameLevel gameLevel_;

		public IFileDataStore getDataStore()
		{
			return dataStore_;
		}
		

		public void setDataStore(IFileDataStore dataStore)
		{
			dataStore_ = dataStore;
		}
		

		IFileDataStore dataStore_;
	}
	
	public I3DObject isTouching3DObject(float x, float y) throws Exception
	{
		throw new Exception("Must uncomment function call above. Not test yet.");
	}

	/**
	 * Returns null rather than an empty Vector, so callers must test for null.
	 */
	@Override
	public Vector getPlayers() throws Exception
	{
		return null;
	}

	/**
	 * Returns the camera taken in startActivity, which is null before the start.
	 */
	@Override
	public ICamera getActiveCamera() throws Exception
	{
		return camera_;
	}

	@Override
	public void add3DObjectNextFrame(I3DObject nonBackgroundObject) throws Exception
	{
		throw new Exception("Not Implemented");
	}

	/**
	 * Returns the live list itself, so changes a caller makes also change the editor's scene and
	 * what saveLevel writes.
	 */
	@Override
	public Vector get3DObjects() throws Exception
	{
		return objects3D_;
	}
	
	@Override
	public void remove3DObjectNextFrame(I3DObject object3D) throws Exception
	{
		throw new Exception("Not Implemented");
	}
	
	/**
	 * After a removal, i and size are both reduced so the element that shifted into slot i is
	 * still checked. For example, in [A, Ocean, B] the ocean at 1 is removed and B, now at 1, is
	 * checked next. The selection is cleared whenever anything is removed.
	 */
	@Override
	public void deleteOcean() throws Exception
	{
		int size = objects3D_.size();
		for (int i = 0; i < size; i++)
		{
			I3DObject object3D = (I3DObject)objects3D_.get(i);

			if (object3D instanceof Ocean)
			{
				objects3D_.remove(i);
				i--;
				size--;
				selectedObjectIndex_ = -1;
			}
		}
	}
	
	/**
	 * Same removal pattern as deleteOcean, but sky boxes are matched by asset type.
	 */
	@Override
	public void deleteSkyBox() throws Exception
	{
		int size = objects3D_.size();
		for (int i = 0; i < size; i++)
		{
			I3DObject object3D = (I3DObject)objects3D_.get(i);

			if (object3D.getType() == AssetType.SKY_BOX)
			{
				objects3D_.remove(i);
				i--;
				size--;
				selectedObjectIndex_ = -1;
			}
		}
	}

	CollisionEngine collisionEngine_;

	@Override
	public IPlayer getCurrentPlayer() throws Exception
	{
		throw new Exception("Not Implemented");
	}

}
