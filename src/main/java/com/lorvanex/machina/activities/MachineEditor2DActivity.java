/*
 * Runs an editor screen where the user moves the camera around a set of 3D objects and edits the
 * selected one. The constructor builds a header row of file buttons, a footer row of edit buttons
 * and four touch controls. animate turns the controls into camera motion each frame and prints
 * camera and object positions. Button ids reach executeCommand, which changes the camera, deletes,
 * saves, drops the selected object downwards, or hands the shared objects3D_ list and a copy of
 * the camera to a child activity. resumeFromCall takes each child's result back, copying its
 * camera and adding new objects in front of the view. startActivity must succeed before any
 * command runs, and Back hands every object to the caller and empties the list.
 */
package com.lorvanex.machina.activities;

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
import com.lorvanex.games.activities.GameActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.games.ui.ControlPS2;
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
import com.lorvanex.polygonintersection.CollisionEngine;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.IShape;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.util.Vector3DUtil;

import javax.microedition.khronos.opengles.GL10;
import com.lorvanex.opengl.AssetType;

/**
 * This activity allows the user to 
 * modify a machine. The truss to work with is passed in the
 * MachineEditor2DActivityArg and becomes the selected object.
 * 
 * When this activity returns to its caller it will pass a reference to all the objects
 * and remove them from itself. This avoids copying. The caller has the responsibility
 * for these objects from then on.
 */
public class MachineEditor2DActivity extends GameActivity
{

	/**
	 * Start argument checked by startActivity: the truss and the data store must be non-null and
	 * the command must be one of the two look-at ids, otherwise starting throws.
	 */
	public static class MachineEditor2DActivityArg
	{
		/**
		 * The truss that is selected when the activity starts.
		 */
		         private Truss bone_;
		         /**
		          * Command to execute when the activity starts (look at positive or negative Z).
		          */
		         private int command_;
		/**
		 * Kept in ds_ and used by Save and by loading a picked GameLevel.
		 */
		private IFileDataStore dataStore_;

		/**
		 * Not checked for null at start, but saveLevel writes through it, so Save needs it set.
		 */
		private IGameLevel gameLevel_;

		public IGameLevel getGameLevel()
		{
			return gameLevel_;
		}

		public void setGameLevel(IGameLevel gameLevel)
		{
			this.gameLevel_ = gameLevel;
		}

		public IFileDataStore getDataStore()
		{
			return dataStore_;
		}

		public void setDataStore(IFileDataStore dataStore)
		{
			this.dataStore_ = dataStore;
		}

		/**
		 * Looked up by identity in the object list to choose the starting selection.
		 */
		public Truss getBone()
		{
			return bone_;
		}

		public void setBone(Truss bone)
		{
			this.bone_ = bone;
		}

		public int getCommand_() {
			return command_;
		}

		/**
		 * Only LOOK_AT_POSITIVE_Z_CM and LOOK_AT_NEGATIVE_Z_CM are accepted; startActivity runs
		 * this command right away.
		 */
		public void setCommand_(int command) {
			this.command_ = command;
		}
	}

	/**
	 * Result passed back by Back: the Vector holds the very objects this activity owned, not
	 * copies, and the activity's own list is left empty.
	 */
	public static class MachineEditor2DActivityOutput
	{
		private Vector new3DObjects_;

		public Vector getNew3DObjects_()
		{
			return new3DObjects_;
		}

		public void setNew3DObjects_(Vector new3DObjects)
		{
			this.new3DObjects_ = new3DObjects;
		}
	}

	/**
	 * Button and call ids; executeCommand compares against them in one if-else chain, so each
	 * value must stay distinct. NEW_CM, SCALE_CM, TRANSLATE_CM, ROTATE_CM, OPTIONS_CM and
	 * LOOK_AT_POSITIVE_Z_CM also serve as call ids seen again in resumeFromCall.
	 */
	public static final int NEW_CM=1;
	public static final int SAVE_CM=10;
	public static final int DELETE_CM=8;
	public static final int BACK_CM=9;
	
		
	public static final int TRANSLATE_CM=6;
	public static final int ROTATE_CM=7;
	public static final int GRAVITY_DROP_CM=12;
	public static final int OPTIONS_CM=11;
	public static final int LOOK_AT_POSITIVE_Z_CM=14;
	public static final int LOOK_AT_NEGATIVE_Z_CM=15;
	public static final int SCALE_CM=13;
	public static final int GRAVITY_DROP_2D_CM=16;
	
	/**
	 * Camera turns of plus or minus 90 degrees; no button made in the constructor carries these
	 * ids, so they arrive only through direct calls to executeCommand.
	 */
	public static final int ROTATE_90_DEGREES=2;
	public static final int ROTATE_NEG_90_DEGREES=3;
	public static final int ROTATE_X_90_DEGREES=4;
	public static final int ROTATE_X_NEG_90_DEGREES=5;
	
	
	
	//CALL IDS
	private final int DROP_TRUSS_CALL_ID=8383938;
	/**
	 * Call ids for resumeFromCall; they must not match any command id used as a call id, or the
	 * wrong branch would handle the result.
	 */
	private int LOAD_ASSETS_CALL_ID=8393897;
	
	//RESOLUTION IDS
	public static final int LOW1_SCALE_RESOLUTION=1;//low number is more accurate
	public static final int LOW2_SCALE_RESOLUTION=2;//low number is more accurate
	public static final int MEDIUM1_SCALE_RESOLUTION=3;//medium number
	public static final int MEDIUM2_SCALE_RESOLUTION=4;//medium number
	public static final int HIGH1_SCALE_RESOLUTION=5;//high number is not accurate 
	public static final int HIGH2_SCALE_RESOLUTION=6;//high number is not accurate 
	
	/**
	 * Each resolution family runs from 1 to 6; the setters below turn the id into a per-pixel
	 * ratio that starts at a base value, jumps 4 times for id 2 and then doubles for each step.
	 */
	public static final int LOW1_ANGLE_RESOLUTION=1;//low number is more accurate
	public static final int LOW2_ANGLE_RESOLUTION=2;//low number is more accurate
	public static final int MEDIUM1_ANGLE_RESOLUTION=3;//medium number
	public static final int MEDIUM2_ANGLE_RESOLUTION=4;//medium number
	public static final int HIGH1_ANGLE_RESOLUTION=5;//high number is not accurate 
	public static final int HIGH2_ANGLE_RESOLUTION=6;//high number is not accurate
	
	public static final int LOW1_DISTANCE_RESOLUTION=1;//low number is more accurate
	public static final int LOW2_DISTANCE_RESOLUTION=2;//low number is more accurate
	public static final int MEDIUM1_DISTANCE_RESOLUTION=3;//medium number
	public static final int MEDIUM2_DISTANCE_RESOLUTION=4;//medium number
	public static final int HIGH1_DISTANCE_RESOLUTION=5;//high number is not accurate 
	public static final int HIGH2_DISTANCE_RESOLUTION=6;//high number is not accurate 
	
	// CONTROLS and FILTERS
	private ControlPS2 angleControl_;//rotate
	/**
	 * The only angle control read by animate; it turns the camera through updateZAngle.
	 */
	private ControlPS2 zAngleControl_;//rotate
	private ControlPS2 positionControl_;//translate
	private ControlPS2 zoomControl_;//zoom
	private CellLayout touchFilter_;

	// TEXTVIEWS
	private TextView camPos_;
	private TextView objPos_;
	private TextView objDis_;

	/**
	 * Scratch vector written by sphericalTo3DVector on every placement in resumeFromCall, so it
	 * holds nothing between calls.
	 */
	private Vector3D callBack_vector = new Vector3D();

	private Vector3D touchDelta = new Vector3D(0,0,40);
	/**
	 * Level that Save rewrites; set in startActivity and cleared in exitActivity.
	 */
	private IGameLevel gameLevel_;
	/**
	 * Data store from the start argument; cleared on exit, so Save and GameLevel loading need a
	 * started activity.
	 */
	IFileDataStore ds_;
	CollisionEngine collisionEngine_;
	
	/**
	 * Created at the end of startActivity, after the look-at command has run.
	 */
	private Vector new2DObjects_; 
	
	//2D ground that the 2D gravity drop drops pieces onto.
	private final Bone3DObject collision2DPlane_ = new Bone3DObject();
	
	/**
	 * The index of the 3D object that is selected, -1 if none
	 */
	private int selectedObjectIndex_ = -1;
	
	private double []result=new double[12];
	
	Vector3D directionVector=new Vector3D();
	private CollisionEngine ce=new CollisionEngine();
	private CollisionBox touchBox=new CollisionBox(0,0,0,7,7,7);
	private CollisionEngineResult collisionEngineResult_=new CollisionEngineResult();
	
	//Direction of gravity in 3D: straight down along -Y, as in the 3D gravity drop
	private final Vector3D gravityDirection_ = new Vector3D(0, -1, 0);

	/**
	 * Builds the whole interface once; every button and control goes into initialTouchListeners_
	 * so the base class routes touches to it.
	 */
	public MachineEditor2DActivity() throws Exception
	{
		// Creating main UI
		HeaderFooterLayout mainUI = new HeaderFooterLayout();
		
		// Layers the touch filter under the row of camera controls in the centre area.
		ZRowLayout zRowLayout=new ZRowLayout();

		touchFilter_=new CellLayout();//to mask over everything before controls
		zRowLayout.addChild2(touchFilter_);
		
		mainUI.setCenter(zRowLayout);
		// The header and footer are attached to mainUI further down, after it is already
		// registered here.
		super.addInitial2DObject(mainUI);

		RowLayout rowLayout = new RowLayout();
		{
			// Each button carries its command id, and executeCommand dispatches on that id when it
			// is pressed.
			Button3 New=Button3.createTextButton("New", MachineEditor2DActivity.NEW_CM, this);
			super.initialTouchListeners_.add(New);
			rowLayout.addChild2(New);

			Button3 Save=Button3.createTextButton("Save", MachineEditor2DActivity.SAVE_CM, this);
			super.initialTouchListeners_.add(Save);
			rowLayout.addChild2(Save);

			Button3 Delete=Button3.createTextButton("Delete", MachineEditor2DActivity.DELETE_CM, this);
			super.initialTouchListeners_.add(Delete);
			rowLayout.addChild2(Delete);

			Button3 Back=Button3.createTextButton("Back", MachineEditor2DActivity.BACK_CM, this);
			super.initialTouchListeners_.add(Back);
			rowLayout.addChild2(Back);

			rowLayout.setNormalParameters(0.05f, 0.1f, -0.5f, -0.5f, 0.1f);

			mainUI.setHeader(rowLayout);
		}

		RowLayout rowLayout1 = new RowLayout();
		{
			// Edit row: transform, gravity drop, options, look-at and scale commands, all acting
			// on the selected object or the camera.
			Button3 Trans=Button3.createTextButton("Trans", MachineEditor2DActivity.TRANSLATE_CM, this);
			super.initialTouchListeners_.add(Trans);
			rowLayout1.addChild2(Trans);

			Button3 Rot=Button3.createTextButton("Rot", MachineEditor2DActivity.ROTATE_CM, this);
			super.initialTouchListeners_.add(Rot);
			rowLayout1.addChild2(Rot);
			
			// GD drops onto the single terrain; GD2D drops onto collision2DPlane_ instead.
			Button3 GD=Button3.createTextButton("GD", MachineEditor2DActivity.GRAVITY_DROP_CM, this);
			super.initialTouchListeners_.add(GD);
			rowLayout1.addChild2(GD);
			
			Button3 GD2D=Button3.createTextButton("GD2D", MachineEditor2DActivity.GRAVITY_DROP_2D_CM, this);
			super.initialTouchListeners_.add(GD2D);
			rowLayout1.addChild2(GD2D);

			Button3 Opts=Button3.createTextButton("Opts", MachineEditor2DActivity.OPTIONS_CM, this);
			super.initialTouchListeners_.add(Opts);
			rowLayout1.addChild2(Opts);
			
			// These two use the same ids that startActivity accepts as its start command.
			Button3 LZ=Button3.createTextButton("LZ", MachineEditor2DActivity.LOOK_AT_POSITIVE_Z_CM, this);
			super.initialTouchListeners_.add(LZ);
			rowLayout1.addChild2(LZ);
			
			Button3 LNZ=Button3.createTextButton("LNZ", MachineEditor2DActivity.LOOK_AT_NEGATIVE_Z_CM, this);
			super.initialTouchListeners_.add(LNZ);
			rowLayout1.addChild2(LNZ);
			
			Button3 Scale=Button3.createTextButton("Scale", MachineEditor2DActivity.SCALE_CM, this);
			super.initialTouchListeners_.add(Scale);
			rowLayout1.addChild2(Scale);


			rowLayout1.setNormalParameters(0.05f, 0.1f, -0.5f, -0.5f, 0.1f);

			mainUI.setFooter(rowLayout1);
		}
		

		// The three labels are rewritten every frame by animate; the texts set here show only
		// until the first frame.
		camPos_ = new TextView();
		camPos_.append("Camera Position");
		camPos_.setNormalParameters(0.3f, -0.25f, -0.5f, 0.07f);
		super.addInitial2DObject(camPos_);

		objPos_ = new TextView();
		objPos_.append("Object Position");
		objPos_.setNormalParameters(0.3f, -0.35f, -0.5f, 0.07f);
		super.addInitial2DObject(objPos_);

		objDis_ = new TextView();
		objDis_.append("Dis Position");
		objDis_.setNormalParameters(0.3f, -0.45f, -0.5f, 0.07f);
		super.addInitial2DObject(objDis_);

		// The four controls have no wiring of their own; animate polls each one by
		// isControlBeingTouched.
		angleControl_ = new ControlPS2();

		zAngleControl_ = new ControlPS2();

		positionControl_ = new ControlPS2();

		zoomControl_ = new ControlPS2();

		// UI INPUTS
		ColumnLayout columnLayout=new ColumnLayout();
		// Zoom and translate stacked in one column; the two angle controls form a second column
		// beside it.
		columnLayout.addChild2(zoomControl_);
		
		columnLayout.addChild2(positionControl_);
		
		RowLayout rowLayout3D=new RowLayout();
		rowLayout3D.addChild2(columnLayout);
		//SECONDARY INPUTS
		{
			ColumnLayout angleControlsColumnLayout=new ColumnLayout();
			angleControlsColumnLayout.addChild2(zAngleControl_);
			angleControlsColumnLayout.addChild2(angleControl_);
			rowLayout3D.addChild2(angleControlsColumnLayout);
		}

		{
			// Registered after the buttons, in the order z angle, angle, position, zoom.
			zRowLayout.addChild2(rowLayout3D);
			initialTouchListeners_.add(zAngleControl_);
			initialTouchListeners_.add(angleControl_);
			initialTouchListeners_.add(positionControl_);
			initialTouchListeners_.add(zoomControl_); 
		}
		
		// Used by both gravity drops; each drop builds its own CollisionEngineResult.
		collisionEngine_=new CollisionEngine();
	}

	/**
	 * Per frame: the touched controls move the camera first, so the labels below show the camera
	 * after this frame's motion.
	 */
	@Override
	public void animate(double deltaTimeMilliSeconds) throws Exception
	{
		Camera cam = (Camera) camera_;
		// Fixed to true, so only the z-angle branch runs and updateHorisontalAxis is never
		// reached.
		boolean useXYControl = true;
		if (useXYControl)
		{
			if (zAngleControl_.isControlBeingTouched())
			{
				cam.updateZAngle(zAngleControl_,anglePerPixelRatio_);
			}
		} else
		{
			if (zAngleControl_.isControlBeingTouched())
			{
				cam.updateHorisontalAxis(zAngleControl_,anglePerPixelRatio_);
			}
		}

		// Pan and zoom both scale the finger motion by distancePerPixelRatio, the value set by
		// setDistanceResolution.
		if (positionControl_.isControlBeingTouched())
		{
			cam.updatePosition(positionControl_,distancePerPixelRatio);
		}

		if (zoomControl_.isControlBeingTouched())
		{
			cam.updateZoom(zoomControl_,distancePerPixelRatio);
		}
		
		
		// Coordinates are shown in units of 7 and cut toward zero by the int cast: x = 20 shows 2,
		// x = -20 shows -2.
		camPos_.clear();
		camPos_.append("CamPos(");
		camPos_.append((int) (camera_.getX()/7.f));
		camPos_.append(",");
		camPos_.append((int) (camera_.getY()/7.f));
		camPos_.append(",");
		camPos_.append((int) (camera_.getZ()/7.f));
		camPos_.append(")");
		

		// Cleared every frame, so with no valid selection both labels stay empty.
		objPos_.clear();
		objDis_.clear();
		
		// The bounds check keeps a selection index that is stale after a removal from reaching
		// get.
		if (selectedObjectIndex_ >= 0 && selectedObjectIndex_< objects3D_.size())
		{
			I3DObject object=(I3DObject)objects3D_.get(selectedObjectIndex_);
			objPos_.append("ObjPos(");
			objPos_.append((int) (object.getX()/7.f));
			objPos_.append(",");
			objPos_.append((int) (object.getY()/7.f));
			objPos_.append(",");
			objPos_.append((int) (object.getZ()/7.f));
			objPos_.append(")");
			
			// Straight-line distance from camera to object, shown in units of 7: an offset of (21,
			// 28, 0) gives 35, shown as 5.
			double dx = camera_.getX() - object.getX();
			double dy = camera_.getY() - object.getY();
			double dz = camera_.getZ() - object.getZ();
			double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
			objDis_.append("ObjDis " + (int) (distance/7.f));
		}
	}

	/**
	 * Clears colour and depth, then draws the 3D scene followed by the 2D overlay.
	 */
	@Override
	public void draw(GL10 gl) throws Exception
	{
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		// 2D objects are drawn after the 3D scene so buttons and labels lie on top of it.
		super.draw3DObjects(camera_, gl);
		super.draw2DObjects(gl);
	}

	/**
	 * Throws on every call, so this activity cannot be drawn through the blend pass.
	 */
	@Override
	public void drawWithBlend(GL10 gl) throws Exception
	{
		throw new Exception("Not implemented.");
	}


	/**
	 * The base class sees the touch first, so buttons and controls get it before any object
	 * picking is tried.
	 */
	@Override
	public void touchDown(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception
	{
		super.touchDown(x, y, touchRadius, touchPressure, touchID, coordinateType);
		I3DObject object = isTouching3DObject(x, y);
		if (object != null)
		{
			Log.printDebugMsg("object touched=" + object.toString());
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

	/**
	 * Turns off the selected object's collision box before the base class exits, then drops the
	 * level and data store references.
	 */
	@Override
	public void exitActivity(GL10 gl) throws Exception
	{
		final int size = objects3D_.size();
		if(selectedObjectIndex_ >= 0 && selectedObjectIndex_<size)
		{
			((I3DObject)objects3D_.get(selectedObjectIndex_)).setDrawCollisionBox(false);
		}
		
		super.exitActivity(gl);
		
		// After this Save cannot work until startActivity sets both again.
		gameLevel_=null;
		ds_=null;
	}

	/**
	 * Starts the base activity, checks the argument, picks the starting selection and runs the
	 * requested look-at command.
	 */
	@Override
	public void startActivity(GL10 gl, int width, int height, Object argument, IActivity caller, IGameAudioPlayer gameAudioEngine)
			throws Exception
	{
		super.startActivity(gl, width, height, argument, caller, gameAudioEngine);
		// Static flag set for every level, not just this one.
		GameLevel.levelEditor_=true;
		
		// ///READ ARGUMENT FILE
		if (argument == null)
		{
			throw new Exception("Argument cannot be null");
		}
		

		if (!(argument instanceof MachineEditor2DActivityArg))
		{
			throw new Exception("argument=" + argument +" must be of type LevelEditorActivityArg");
		}
		else
		{
			MachineEditor2DActivityArg arg = (MachineEditor2DActivityArg) argument;
			Truss bone = arg.getBone();
			if (bone == null)
			{
				throw new Exception("Cannot be null");
			} else
			{
				// indexOf compares against objects already in the list; if the truss is not among
				// them the result is -1 and nothing is selected. Because the selection is set
				// before the look-at command runs, that command throws whenever the truss was
				// found.
				selectedObjectIndex_=this.get3DObjects().indexOf(bone);
			}

			// Checked here because Save and GameLevel loading depend on it.
			ds_ = arg.getDataStore();
			if (ds_ == null)
			{
				throw new Exception("Cannot be null");
			}
			// Taken without a null check; saveLevel is the only reader.
			gameLevel_ = arg.getGameLevel();
			
			//Run the requested look-at command right away
			if(arg.getCommand_()==LOOK_AT_NEGATIVE_Z_CM || arg.getCommand_()==LOOK_AT_POSITIVE_Z_CM)
			{
				// The same dispatch the LZ and LNZ buttons use, so the start command behaves like
				// a button press.
				executeCommand(arg.getCommand_());
			}
			else
			{
				// Any other start command ends the start with an exception.
				throw new Exception("Invalid");
			}
			
			// Not reached when the look-at command throws.
			new2DObjects_=new Vector();
		}
	}

	/**
	 * Single dispatch point for buttons and the start command; every id not matched here is
	 * ignored without error.
	 */
	@Override
	public void executeCommand(int buttonId) throws Exception
	{
		Log.printDebugMsg("LevelEditorActivity.executeCommand(): buttonId=" + buttonId);
		// Back hands over ownership: the caller gets the live objects and this activity keeps
		// none.
		if(MachineEditor2DActivity.BACK_CM==buttonId)
		{
			//IMPORTANT: the caller must remove all these elements from the level
			//This was done to avoid copying
			MachineEditor2DActivityOutput output=new MachineEditor2DActivityOutput();
			Vector out=new Vector();
			// Copying must come before removeAllElements, or the output Vector would be empty.
			out.addAll(get3DObjects());
			get3DObjects().removeAllElements();
			output.setNew3DObjects_(out);
			returnToCaller(output);
		}
		else if (MachineEditor2DActivity.NEW_CM==buttonId)
		{
			NewMenuActivity.NewMenuActivityArg argument = new NewMenuActivity.NewMenuActivityArg();
			// The picked item comes back in resumeFromCall under call id NEW_CM.
			callActivity(argument, NewMenuActivity.class, MachineEditor2DActivity.NEW_CM);
		}
		else if (MachineEditor2DActivity.ROTATE_90_DEGREES==buttonId)
		{
			// Changes the camera's stored angle by a plain addition, with no wrap to 0 to 360 done
			// here.
			camera_.setHorisontalAngle(camera_.getHorisontalAngle() + 90);
		}
		else if (MachineEditor2DActivity.ROTATE_NEG_90_DEGREES==buttonId)
		{
			camera_.setHorisontalAngle(camera_.getHorisontalAngle() - 90);
		}
		else if (MachineEditor2DActivity.ROTATE_X_90_DEGREES==buttonId)
		{
			camera_.setVerticalAngle(camera_.getVerticalAngle() + 90);
		}
		else if (MachineEditor2DActivity.ROTATE_X_NEG_90_DEGREES==buttonId)
		{
			camera_.setVerticalAngle(camera_.getVerticalAngle() - 90);
		}
		else if (MachineEditor2DActivity.SCALE_CM==buttonId)
		{
			// A selected object is required; skybox objects and objects that are not Bone3DObject
			// are left alone.
			if(selectedObjectIndex_>=0)
			{
				I3DObject I = (I3DObject)objects3D_.get(selectedObjectIndex_);
				// type 9 is the skybox
				if(I instanceof Bone3DObject && I.getType()!= AssetType.SKY_BOX)
				{
					// A pooled ScaleActivity is reused when the pool has one, otherwise a new one
					// is made.
					ScaleActivity scaleActivity=(ScaleActivity)ActivityPool.getInstance().getAndRemove(ScaleActivity.class);
					if(scaleActivity==null)
					{
						scaleActivity=new ScaleActivity();
					}
					// The child works on the same list and a copy of the camera settings, so its
					// edits land on these objects directly.
					scaleActivity.add3DObjects(objects3D_);
					scaleActivity.camera_.setParameters(this.camera_);
					scaleActivity.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
					scaleActivity.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
					scaleActivity.setScalePerPixelRatio(this.getScalePerPixelRatio());;
					
					// The selected index is passed boxed as the argument; the child's camera is
					// copied back in resumeFromCall, which matches by activity type.
					callActivity(new Integer(selectedObjectIndex_), scaleActivity, SCALE_CM);

					if(scaleActivity instanceof ICallableActivity)
					{
						Log.printDebugMsg("LevelEditorActivity.executeCommand()::It is callable");
					}
					else if(!(scaleActivity instanceof ICallableActivity))
					{
						Log.printDebugMsg("LevelEditorActivity.executeCommand()::It is not callable");
					}

					// Throws when activityCalled_ is still null after callActivity.
					if(activityCalled_==null)
					{
						throw new Exception("invalid");
					}
				}
			}
		}
		else if (MachineEditor2DActivity.TRANSLATE_CM==buttonId)
		{
			// Unlike Scale and Rot, Trans applies no type filter: any selected object can be
			// moved, the skybox included.
			if(selectedObjectIndex_>=0)
			{
				I3DObject I = (I3DObject)objects3D_.get(selectedObjectIndex_);
				TranslateActivity translateActivity=(TranslateActivity)ActivityPool.getInstance().getAndRemove(TranslateActivity.class);
				if(translateActivity==null)
				{
					translateActivity=new TranslateActivity();
				}
				translateActivity.add3DObjects(objects3D_);
				translateActivity.camera_.setParameters(this.camera_);
				translateActivity.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
				translateActivity.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
				translateActivity.setScalePerPixelRatio(this.getScalePerPixelRatio());;
				
				callActivity(new Integer(selectedObjectIndex_), translateActivity, MachineEditor2DActivity.TRANSLATE_CM);

				if(translateActivity instanceof ICallableActivity)
				{
					Log.printDebugMsg("LevelEditorActivity.executeCommand()::It is callable");
				}
				else if(!(translateActivity instanceof ICallableActivity))
				{
					Log.printDebugMsg("LevelEditorActivity.executeCommand()::It is not callable");
				}

				if(activityCalled_==null)
				{
					throw new Exception("invalid");
				}
			}
		}
		else if (MachineEditor2DActivity.ROTATE_CM==buttonId)
		{
			if(selectedObjectIndex_>=0)
			{
				I3DObject I = (I3DObject)objects3D_.get(selectedObjectIndex_);
				// Rot accepts non-skybox Bone3DObject objects and Aircraft objects.
				if((I instanceof Bone3DObject && I.getType()!= AssetType.SKY_BOX)|| (I instanceof Aircraft))
				{
					RotateActivity rotateActivity=(RotateActivity)ActivityPool.getInstance().getAndRemove(RotateActivity.class);
					if(rotateActivity==null)
					{
						rotateActivity=new RotateActivity();
					}
					rotateActivity.add3DObjects(objects3D_);
					rotateActivity.camera_.setParameters(this.camera_);
					rotateActivity.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
					rotateActivity.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
					rotateActivity.setScalePerPixelRatio(this.getScalePerPixelRatio());;
					
					callActivity(new Integer(selectedObjectIndex_), rotateActivity, MachineEditor2DActivity.ROTATE_CM);
					
					if(activityCalled_==null)
					{
						throw new Exception("Invalid");
					}
				}
			}
		}
		else if (MachineEditor2DActivity.DELETE_CM==buttonId)
		{
			if(selectedObjectIndex_>=0)
			{
				// Removing shifts every later object down by one, so the selection is cleared
				// instead of kept as an index.
				objects3D_.remove(selectedObjectIndex_);
				selectedObjectIndex_=-1;
			}
		}
		else if (MachineEditor2DActivity.SAVE_CM==buttonId)
		{
			// Writes through gameLevel_ and ds_, which startActivity set.
			saveLevel(ds_);
		}
		else if (MachineEditor2DActivity.OPTIONS_CM==buttonId)
		{
			// Called with no argument; resumeFromCall has nothing to restore for this call id.
			callActivity(null, LevelEditorOptionsActivity.class, MachineEditor2DActivity.OPTIONS_CM);
		}	
		//Collision Module
		else if (MachineEditor2DActivity.GRAVITY_DROP_CM==buttonId)
		{
			// Sweeps the selected object straight down against the single terrain and moves it to
			// just short of the contact point.
			Log.printDebugMsg("Start: Gravity Drop");
			//for now drop object from current position
			Vector terrain = this.getTerrains();
			// With no terrain or no selection the command only logs its start and end.
			if(terrain.size()>0 && selectedObjectIndex_>=0)
			{
				I3DObject I = (I3DObject)objects3D_.get(selectedObjectIndex_);
				if(!(I instanceof Bone3DObject) || I.getType()== AssetType.SKY_BOX)
				{
					return;
				}
				else
				{
					Log.printDebugMsg("There is a terrain");
					IShape shapeA=(IShape) objects3D_.get(selectedObjectIndex_);
					// Sweep vector: 7000 units down along -Y, the farthest the object can fall in
					// one drop.
					Vector3D deltaA=new Vector3D(0, -7000, 0);
					CollisionEngineResult result=new CollisionEngineResult();
					// More than one terrain is rejected, so only element 0 is ever tested.
					if(terrain.size()>1)
					{
						throw new Exception("Invalid for now");
					}
					//Only one terrain for now
					ITerrain terr=(ITerrain)terrain.get(0);
					// If the sweep finds no collision, or no intersection within it, the object
					// stays where it is.
					if(collisionEngine_.collide(shapeA, deltaA,terr, null,result))
					{
						Log.printDebugMsg("There is a collision");
						if(result.willIntersect())
						{
							Log.printDebugMsg("It will intersect: collision time="+result.getCollisionTime());
							// The collision time must be a fraction of the sweep from 0 to 1;
							// anything outside that range throws.
							if(result.getCollisionTime()<0 || result.getCollisionTime()>1)
							{
								//collision time must be normalized
								throw new Exception("Invalid");
							}
							//move the object most of the way to the collision point
							double collisionTime=CollisionEngine.calculateNewNormalizedTime(result.getCollisionTime(), 0.005d);
							// The sweep is scaled by the adjusted time: if
							// calculateNewNormalizedTime returns 0.24, deltaA becomes (0, -1680,
							// 0). A static collide call with a null delta then checks for overlap
							// at the new spot and throws if it finds one.
							deltaA.multiply(collisionTime);
							
							//Now that I have the change update the object position
							{
								Bone object3D=(Bone)shapeA;
								// The cast to Bone requires the selected shape to be a Bone; the
								// position is cast to float after adding the double offsets.
								object3D.setPosition((float)(object3D.getX()+deltaA.getX()), (float)(object3D.getY()+deltaA.getY()), (float)(object3D.getZ()+deltaA.getZ()));
							}
							
							//Confirmation
							//This should not intersect
							if(collisionEngine_.collide(shapeA, null,terr, null,result))
							{
								//We dropped through the floor or is this terrain not solid
								throw new Exception("shapeA="+shapeA+" should not be interceting with terrain="+terrain);
							}
						}
					}
					
				}
			}
			// Logged on every path that does not return early or throw.
			Log.printDebugMsg("End: Gravity Drop");
			
		}
		else if (MachineEditor2DActivity.LOOK_AT_POSITIVE_Z_CM==buttonId)
		{
			// With an object selected both look-at commands throw; with none they do nothing.
			if(selectedObjectIndex_>=0)
			{
				throw new Exception("Uncomment code below");
			}
		}
		else if (MachineEditor2DActivity.LOOK_AT_NEGATIVE_Z_CM==buttonId)
		{
			if(selectedObjectIndex_>=0)
			{
				throw new Exception("Comment code below");
			}
		}
		else if (MachineEditor2DActivity.GRAVITY_DROP_2D_CM==buttonId)
		{
			// Same drop as GD, but the target is collision2DPlane_ and the test uses collide_main.
			Log.printDebugMsg("Start: 2D Gravity Drop");
			//for now drop object from current position
			Vector terrain = this.getTerrains();
			
			//Angle between the camera looking direction and the gravity direction; only logged for now
			Vector3D lookingDirection=new Vector3D(camera_.getZAxisWorld());
			// The camera looks along its negated world Z axis, so this gives the viewing
			// direction.
			lookingDirection.negate();
			lookingDirection.Normalize();
			// The angle is only logged; it does not change the drop.
			double angleBetweenLookingAndGravityDirection=Vector3DUtil.calculateAngle(lookingDirection, gravityDirection_);
			Log.printDebugMsg("angleBetweenLookingAndGravityDirection="+angleBetweenLookingAndGravityDirection);
			
			// With no selection the value is null, and the instanceof test sends it to the empty
			// branch.
			I3DObject I = selectedObjectIndex_>=0 ? (I3DObject)objects3D_.get(selectedObjectIndex_) : null;
			if(!(I instanceof Bone3DObject) || I.getType()== AssetType.SKY_BOX)
			{
				
			}
			else
			{
				Log.printDebugMsg("There is a terrain");
				IShape shapeA=(IShape) objects3D_.get(selectedObjectIndex_);
				// (0, -1, 0) normalised and scaled gives (0, -7000, 0), the same sweep as GD.
				Vector3D deltaA=new Vector3D(gravityDirection_);
				deltaA.Normalize();
				deltaA.multiply(7000);
				CollisionEngineResult result=new CollisionEngineResult();
				// The terrain list affects only this check and the error text; the collision
				// itself uses the plane.
				if(terrain.size()>1)
				{
					throw new Exception("Invalid for now");
				}
				// If there is no collision or no intersection, the object is not moved.
				if(collisionEngine_.collide_main(shapeA, deltaA,collision2DPlane_, null,result))
				{
					Log.printDebugMsg("There is a collision");
					if(result.willIntersect())
					{
						Log.printDebugMsg("It will intersect: collision time="+result.getCollisionTime());
						if(result.getCollisionTime()<0 || result.getCollisionTime()>1)
						{
							throw new Exception("Invalid");
						}
						//move the object most of the way to the collision point
						double collisionTime=CollisionEngine.calculateNewNormalizedTime(result.getCollisionTime(), 0.005d);
						// Worked number: a returned time of 0.5 gives a move of 3500 units down.
						deltaA.multiply(collisionTime);
						
						//Now that I have the change update the object position
						{
							Bone object3D=(Bone)shapeA;
							object3D.setPosition((float)(object3D.getX()+deltaA.getX()), (float)(object3D.getY()+deltaA.getY()), (float)(object3D.getZ()+deltaA.getZ()));
						}
						
						//Confirmation
						//This should not intersect
						result.reset();
						// The result is reset so data from the sweep does not carry into this
						// static overlap test.
						if(collisionEngine_.collide_main(shapeA, null,collision2DPlane_, null,result))
						{
							//We dropped through the floor or is this terrain not solid
							throw new Exception("shapeA="+shapeA+" should not be interceting with terrain="+terrain);
						}
					}
				}
				
				// Logged only when a droppable object was selected.
				Log.printDebugMsg("End: 2D Gravity Drop");
			}
			
		}
	}

	/**
	 * Rewrites the level from scratch with every current object plus the camera, then stores it.
	 */
	private void saveLevel(IFileDataStore ds) throws Exception
	{
		Log.printDebugMsg(">>>>>BEGIN LevelEditorActivity.saveLevel()<<<<<");
		Log.printDebugMsg("About to save " + objects3D_.size() + " items");

		// Emptying the level first means saving twice does not duplicate objects.
		gameLevel_.removeAllElements();
		gameLevel_.add3DObjects(objects3D_);
		// The camera is saved as one of the level's 3D objects, after the scene objects.
		gameLevel_.add3DObject(camera_);
		gameLevel_.saveFile(ds);

		Log.printDebugMsg(">>>>>END LevelEditorActivity.saveLevel()<<<<<");
	}
	
	
	/**
	 * Builds the full terrain list just to test that it is not empty.
	 */
	public boolean terrainExists() throws Exception
	{
		return getTerrains().size()>0;
	}

	public boolean skyboxExists() throws Exception
	{
		return getSkyBox()!=null;
	}
	
	/**
	 * Through getOcean this throws when two oceans are already present.
	 */
	public boolean oceanExists() throws Exception
	{
		return getOcean()!=null;
	}
	
	/**
	 * Returns a new Vector on each call, holding the ITerrain objects in list order.
	 */
	private Vector getTerrains() throws Exception
	{
		Vector terrains=new Vector();
		
		final int size = objects3D_.size();
		for (int i = 0; i < size; i++)
		{
			Object data=objects3D_.get(i);
			
			if (data instanceof ITerrain)
			{
				terrains.add(data);
			}
		}
			
		return terrains;
	}
	
	
	/**
	 * Returns null when there is no skybox and throws on a second one. A type-9 object is
	 * returned whatever its class.
	 */
	private I3DObject getSkyBox() throws Exception
	{
		final int size = objects3D_.size();
		I3DObject terrain=null;
		for (int i = 0; i < size; i++)
		{
			// This cast needs every element of objects3D_ to be an I3DObject; getTerrains reads
			// plain Objects.
			I3DObject data=(I3DObject)objects3D_.get(i);
			
			// type 9 is the skybox
			if (data.getType() == AssetType.SKY_BOX)
			{
				if (terrain != null)
				{
					throw new Exception("Cannot handle more than one skybox for now");
				} else
				{
					terrain = data;
				}
			}
		}
		
		return terrain;
	}
	
	
	/**
	 * Returns null when there is no ocean and throws when a second one is found.
	 */
	private Ocean getOcean() throws Exception
	{
		final int size = objects3D_.size();
		Ocean terrain=null;
		for (int i = 0; i < size; i++)
		{
			Object data=objects3D_.get(i);
			
			if (data instanceof Ocean)
			{
				if (terrain != null)
				{
					throw new Exception("Cannot handle more than one ocean for now");
				} else
				{
					terrain = (Ocean) data;
				}
			}
		}
		
		return terrain;
	}
	
	/**
	 * Stops drawing the collision box of the selected object.
	 */
	public void turnOffDevice()
	{
		// The bounds check makes a selection of -1 or an index past the end a no-op.
		if(selectedObjectIndex_ >= 0 && selectedObjectIndex_<objects3D_.size())
		{
			((I3DObject)objects3D_.get(selectedObjectIndex_)).setDrawCollisionBox(false);
		}
	}
	
	
	/**
	 * Distance resolution. The different error levels that user could want
	 * @param resolutionId one of the *_DISTANCE_RESOLUTION ids
	 * @throws Exception 
	 */
	public void setDistanceResolution(int resolutionId) throws Exception
	{
		// Higher ids give coarser motion: MEDIUM1 moves 8 times as far per pixel as LOW1, and
		// HIGH2 moves 64 times as far.
		if(LOW1_DISTANCE_RESOLUTION==resolutionId)
		{
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT);
		}
		else if(LOW2_DISTANCE_RESOLUTION==resolutionId)
		{
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*4.0f);
		}
		else if(MEDIUM1_DISTANCE_RESOLUTION==resolutionId)
		{
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*8.0f);
		}
		else if(MEDIUM2_DISTANCE_RESOLUTION==resolutionId)
		{
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*16.0f);
		}
		else if(HIGH1_DISTANCE_RESOLUTION==resolutionId)
		{
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*32.0f);
		}
		else if(HIGH2_DISTANCE_RESOLUTION==resolutionId)
		{
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*64.0f);
		}
		else
		{
			throw new Exception("Not Recognized");
		}
	}

	/**
	 * Angle Resolution. The different error levels that user could want
	 * @param resolutionId one of the *_ANGLE_RESOLUTION ids
	 * @throws Exception 
	 */
	public void setAngleResolution(int resolutionId) throws Exception
	{
		// Same steps as the distance scale, but based on Camera's constant rather than
		// OrbitCamera's.
		if(LOW1_ANGLE_RESOLUTION==resolutionId)
		{
			setAnglePerPixelRatio(Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT);
		}
		else if(LOW2_ANGLE_RESOLUTION==resolutionId)
		{
			setAnglePerPixelRatio(Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*4.0f);
		}
		else if(MEDIUM1_ANGLE_RESOLUTION==resolutionId)
		{
			setAnglePerPixelRatio(Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*8.0f);
		}
		else if(MEDIUM2_ANGLE_RESOLUTION==resolutionId)
		{
			setAnglePerPixelRatio(Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*16.0f);
		}
		else if(HIGH1_ANGLE_RESOLUTION==resolutionId)
		{
			setAnglePerPixelRatio(Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*32.0f);
		}
		else if(HIGH2_ANGLE_RESOLUTION==resolutionId)
		{
			setAnglePerPixelRatio(Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*64.0f);
		}
		else
		{
			throw new Exception("Not Recognized");
		}
	}
	
	/**
	 * Scale Resolution. The different error levels that user could want
	 * @param resolutionId one of the *_SCALE_RESOLUTION ids
	 * @throws Exception 
	 */
	public void setScaleResolution(int resolutionId) throws Exception
	{
		// The ratios are 1.1, 4.4, 8.8, 17.6, 35.2 and 70.4 (up to float rounding); each id from 3
		// on doubles the one before it.
		if(LOW1_SCALE_RESOLUTION==resolutionId)
		{
			setScalePerPixelRatio(0.011f*100);
		}
		else if(LOW2_SCALE_RESOLUTION==resolutionId)
		{
			setScalePerPixelRatio(0.044f*100);
		}
		else if(MEDIUM1_SCALE_RESOLUTION==resolutionId)
		{
			setScalePerPixelRatio(0.088f*100);
		}
		else if(MEDIUM2_SCALE_RESOLUTION==resolutionId)
		{
			setScalePerPixelRatio(0.176f*100);
		}
		else if(HIGH1_SCALE_RESOLUTION==resolutionId)
		{
			setScalePerPixelRatio(0.352f*100);
		}
		else if(HIGH2_SCALE_RESOLUTION==resolutionId)
		{
			setScalePerPixelRatio(0.704f*100);
		}
		else
		{
			throw new Exception("Not Recognized");
		}
	}
	
	/**
	 * Handles the result of each child call: the call id selects the branch for the new menu, the
	 * drop truss call, options, asset loading and look-at, while Scale, Translate and Rotate are
	 * matched by the type of the returning activity.
	 */
	@Override
	public void resumeFromCall(GL10 gl, Object data, ICallableActivity callableActivity, int uniqueCallId) throws Exception
	{
		// The base class handles the return first.
		super.resumeFromCall(gl, data, callableActivity, uniqueCallId);
		
		
		// New objects are placed twice their radius away from the camera along its viewing angles:
		// a radius of 10 puts the object 20 units along the vector that sphericalTo3DVector fills
		// in.
		float radiusMultiplier=2.0f;
		
		if (MachineEditor2DActivity.NEW_CM == uniqueCallId)
		{
			// The NEW_CM call id must come back from the new menu; any other activity throws.
			if (!(callableActivity instanceof NewMenuActivity))
			{
				throw new Exception("Invalid");
			}

			// Null data means nothing was picked, and nothing changes.
			if (data != null)
			{
				// The order of these instanceof tests decides the handling: an object that matches
				// two types takes the earlier branch, and the plain I3DObject case comes last.
				if (data instanceof Truss)
				{
					Truss truss = (Truss) data;

					DropTrussActivity.DropTrussActivityArg argument = new DropTrussActivity.DropTrussActivityArg();
					argument.setTruss(truss);
					
					// A truss is not added here; it is handed to a pooled or new DropTrussActivity
					// that shares the object list and gets a copy of the camera.
					DropTrussActivity dropTrussActivity=(DropTrussActivity)ActivityPool.getInstance().getAndRemove(DropTrussActivity.class);
					if(dropTrussActivity==null)
					{
						dropTrussActivity=new DropTrussActivity();
					}
					dropTrussActivity.add3DObjects(objects3D_);
					dropTrussActivity.camera_.setParameters(this.camera_);
					dropTrussActivity.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
					dropTrussActivity.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
					dropTrussActivity.setScalePerPixelRatio(this.getScalePerPixelRatio());;

					// The drop result comes back under DROP_TRUSS_CALL_ID.
					callActivity(argument, dropTrussActivity, DROP_TRUSS_CALL_ID);
				}//END TRUSS
				else if(data instanceof LTruss)
				{
					LTruss truss = (LTruss) data;

					DropTrussActivity.DropTrussActivityArg argument = new DropTrussActivity.DropTrussActivityArg();
					// Only the first truss of the pair is passed on to be dropped.
					argument.setTruss(truss.getTrussA());
					
					DropTrussActivity dropTrussActivity=(DropTrussActivity)ActivityPool.getInstance().getAndRemove(DropTrussActivity.class);
					if(dropTrussActivity==null)
					{
						dropTrussActivity=new DropTrussActivity();
					}
					dropTrussActivity.add3DObjects(objects3D_);
					dropTrussActivity.camera_.setParameters(this.camera_);
					dropTrussActivity.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
					dropTrussActivity.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
					dropTrussActivity.setScalePerPixelRatio(this.getScalePerPixelRatio());;

					callActivity(argument, dropTrussActivity, DROP_TRUSS_CALL_ID);
					
				}
				else if(data instanceof ITerrain)
				{
					// The old selection's collision box is turned off even when the new terrain is
					// then ignored.
					turnOffDevice();
					
					// Only one terrain is kept; a second is dropped with a log message and the
					// selection stays as it was.
					if(terrainExists())
					{
						Log.printDebugMsg("Ignoring new terrain because one already exists");
					}
					else
					{
						// Set to the size before adding, so it names the new object once
						// add3DObject appends it.
						this.selectedObjectIndex_ = this.objects3D_.size();
						add3DObject((I3DObject)data);
					}
					
					
				}
				else if(data instanceof Ocean)
				{
					// Same one-only rule as terrain, tested through oceanExists.
					turnOffDevice();
					//only one ocean for now
					if(oceanExists())
					{
						Log.printDebugMsg("Ignoring new ocean because one already exists");
					}
					else
					{
						this.selectedObjectIndex_ = this.objects3D_.size();
						add3DObject((I3DObject)data);
					}
					
				}//END OCEAN
				else if(data instanceof Bone3DObject)
				{
					//turn off the collision box of the previously selected object
					turnOffDevice();

					// Skyboxes and other bones get the same placement; the only difference is the
					// one-skybox rule.
					Bone3DObject bone = (Bone3DObject) data;

					// type 9 is the skybox
					if (bone.getType() == AssetType.SKY_BOX)
					{
						// A second skybox is ignored, and the selection is left as it was.
						if(skyboxExists())
						{
							Log.printDebugMsg("Ignoring new SkyBox because one already exists");
						}
						else
						{
							this.selectedObjectIndex_ = this.objects3D_.size();

							// Place the object in front of the camera
							Vector3DUtil.sphericalTo3DVector(camera_.getHorisontalAngle(), camera_.getVerticalAngle(), callBack_vector);
							// Direction times radius times 2, added to the camera position below.
							callBack_vector.multiply(bone.getRadius() * radiusMultiplier);
							// Placed before add3DObject so the object enters the list already at
							// its final spot.
							bone.setPosition((float) (camera_.getX() + callBack_vector.X), (float) (camera_.getY() + callBack_vector.Y),
									(float) (camera_.getZ() + callBack_vector.Z));
							// The collision box marks the new selection; turnOffDevice clears it
							// when the selection changes.
							bone.setDrawCollisionBox(true);
							this.add3DObject(bone);
						}
					}else
					{
						 // Non-skybox bones are always added, with no limit on count.
						 this.selectedObjectIndex_ = this.objects3D_.size();

						// Place the object in front of the camera
						Vector3DUtil.sphericalTo3DVector(camera_.getHorisontalAngle(), camera_.getVerticalAngle(), callBack_vector);
						callBack_vector.multiply(bone.getRadius() * radiusMultiplier);
						bone.setPosition((float) (camera_.getX() + callBack_vector.X), (float) (camera_.getY() + callBack_vector.Y),
								(float) (camera_.getZ() + callBack_vector.Z));
						bone.setDrawCollisionBox(true);
						this.add3DObject(bone);
					}		
				}
				else if (data instanceof GameLevel)
				{
					turnOffDevice();

					// The selection is set before the data store check, so a throw below leaves it
					// pointing one past the end of the list.
					this.selectedObjectIndex_ = this.objects3D_.size();

					GameLevel bone = (GameLevel) data;

					if (ds_ == null)
					{
						throw new Exception("Cannot be null");
					}
					// The level's drawable data is loaded from the data store and its texture made
					// before it is placed and added.
					bone.loadDrawable(ds_);

					// GL10, width, height, zA, viewWidth, viewHeight
					bone.loadTexture(gl, width_, height_, 1.0, width_, height_);

					// Place the level in front of the camera
					Vector3DUtil.sphericalTo3DVector(camera_.getHorisontalAngle(), camera_.getVerticalAngle(), callBack_vector);
					callBack_vector.multiply(bone.getRadius() * radiusMultiplier);
					// Placed with separate setX, setY and setZ calls, using the same offset as the
					// bone branches.
					bone.setX((float) (camera_.getX() + callBack_vector.X));
					bone.setY((float) (camera_.getY() + callBack_vector.Y));
					bone.setZ((float) (camera_.getZ() + callBack_vector.Z));
					bone.setDrawCollisionBox(true);
					this.add3DObject(bone);

				}
				else if(data instanceof I3DObject)
				{
					// Fallback for any other 3D object, with the same placement and selection as a
					// bone.
					turnOffDevice();
					
					this.selectedObjectIndex_ =this.objects3D_.size();

					I3DObject bone = (I3DObject) data;

					// Place the object in front of the camera
					Vector3DUtil.sphericalTo3DVector(camera_.getHorisontalAngle(), camera_.getVerticalAngle(), callBack_vector);
					callBack_vector.multiply(bone.getRadius() * radiusMultiplier);
					bone.setX((float)(camera_.getX()+ callBack_vector.X));
					bone.setY((float)(camera_.getY()+ callBack_vector.Y));
					bone.setZ((float)(camera_.getZ()+ callBack_vector.Z));
					bone.setDrawCollisionBox(true);
					this.add3DObject(bone);
					
	

				}
				else
				{
					// Data that is not a 3D object or one of the types above throws.
					throw new Exception("Invalid.");
				}
			}// end of if null pointer
		} // end of if call_id = new
		else if (DROP_TRUSS_CALL_ID == uniqueCallId)
		{
			// The cast trusts the call id; the camera moved during the drop is copied back so the
			// view continues from there.
			DropTrussActivity activity = (DropTrussActivity) callableActivity;
			camera_.setParameters(activity.camera_);

			if (data != null)
			{
				// Null data means the drop added nothing; otherwise the returned object is added
				// without changing the selection.
				I3DObject tempCell = (I3DObject) data;
				this.add3DObject(tempCell);
			}

		}// END OF DROP_TRUSS
		else if(callableActivity instanceof ScaleActivity)
		{
			// The editing children share the object list, so only their camera needs copying back.
			ScaleActivity activity = (ScaleActivity) callableActivity;
			camera_.setParameters(activity.camera_);
		}
		else if(callableActivity instanceof TranslateActivity)
		{
			TranslateActivity activity = (TranslateActivity) callableActivity;
			camera_.setParameters(activity.camera_);
		}
		else if(callableActivity instanceof RotateActivity)
		{
			RotateActivity activity = (RotateActivity) callableActivity;
			camera_.setParameters(activity.camera_);
		}
		else if(MachineEditor2DActivity.OPTIONS_CM==uniqueCallId)
		{
			// Nothing to restore after the options screen
		}
		else if(this.LOAD_ASSETS_CALL_ID==uniqueCallId)
		{
			// Reloads the shared editor textures at the current view size.
			LevelEditorDataLoader.getInstance().loadTexture(gl, width_, height_, 1.0d, width_, height_);
		}
		else if(MachineEditor2DActivity.LOOK_AT_POSITIVE_Z_CM==uniqueCallId)
		{
			// The cast expects an AnimateCameraActivity under this call id.
			AnimateCameraActivity activity = (AnimateCameraActivity) callableActivity;
			camera_.setParameters(activity.camera_);
		}//END LOOK_AT_POSITIVE_Z_CM
		else
		{
			// Any return not matched above throws, so each new child call needs its own branch.
			throw new Exception("callableActivity=" + callableActivity + " not recognized.");
		}
	
	}//END OF RESUME FROM CALL
	
	
	
	/**
	 * Touch picking of 3D objects is not supported yet; always throws.
	 * 
	 * @param x
	 * @param y
	 * @throws Exception
	 */
	public I3DObject isTouching3DObject(float x, float y) throws Exception
	{
		throw new Exception("Refactor this code with MachineEditorActivity.isTouching3DObject(). Has an importan fix. ");
	}

	@Override
	public ICamera getActiveCamera() throws Exception
	{
		// The activity's own camera, which the child activities' cameras are copied back into.
		return camera_;
	}
	
	/**
	 * Removes every Ocean object and clears the selection when at least one is removed.
	 */
	public void deleteOcean() throws Exception
	{
		int size = objects3D_.size();
		for (int i = 0; i < size; i++)
		{
			I3DObject object3D=(I3DObject)objects3D_.get(i);
				
			if(object3D instanceof Ocean)
			{
				objects3D_.remove(i);
				// Stepping i and size back rechecks the element that shifted into slot i: in [A,
				// Ocean, Ocean, B], removing index 1 moves the second Ocean to index 1, which is
				// tested next.
				i--;
				size--;
				// Cleared whatever was selected, because the removal may have shifted the selected
				// index.
				selectedObjectIndex_=-1;
			}
		}
	}
	
	/**
	 * Same removal loop as deleteOcean, matching on the skybox type instead of a class.
	 */
	public void deleteSkyBox() throws Exception
	{
		int size = objects3D_.size();
		for (int i = 0; i < size; i++)
		{
			I3DObject object3D=(I3DObject)objects3D_.get(i);
				
			// type 9 is the skybox
			if(object3D.getType() == AssetType.SKY_BOX)
			{
				objects3D_.remove(i);
				i--;
				size--;
				selectedObjectIndex_=-1;
			}
		}
	}

}
