/*
 * An editing screen that shows the object passed in by its caller, lets the user move the camera
 * around it, and returns how that object is oriented as seen from the camera. startActivity adds
 * the root of the passed object to the scene and loads a normal texture and a highlight texture.
 * After that, animate moves the camera from four touch controls on each frame, and touchDown picks
 * an object and swaps in the highlight texture. executeCommand handles the buttons, either by
 * starting a child activity (camera animation, scale, translate, rotate) or by returning a result.
 * Each child returns through resumeFromCall, which copies the child's camera back into camera_, so
 * the view carries on from where the child left it.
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
import com.lorvanex.flyingfighter.activities.IEditorActivity;
import com.lorvanex.flyingfighter.activities.LevelEditorDataLoader;
import com.lorvanex.flyingfighter.activities.LevelEditorOptionsActivity;
import com.lorvanex.flyingfighter.activities.RotateActivity;
import com.lorvanex.flyingfighter.activities.ScaleActivity;
import com.lorvanex.flyingfighter.activities.TranslateActivity;
import com.lorvanex.games.Aircraft;
import com.lorvanex.games.GameLevel;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.Activity;
import com.lorvanex.games.activities.ActivityPool;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.I3DWorldActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.games.ui.Control2;
import com.lorvanex.games.ui.IControl;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.machina.Truss;
import com.lorvanex.opengl.Button3;
import com.lorvanex.opengl.Camera;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.ICamera;
import com.lorvanex.opengl.IPlayer;
import com.lorvanex.opengl.ITerrain;
import com.lorvanex.opengl.OrbitCamera;
import com.lorvanex.opengl.TextView;
import com.lorvanex.opengl.TextureLoader;
import com.lorvanex.polygonintersection.AxisAngle;
import com.lorvanex.polygonintersection.CollisionEngine;
import com.lorvanex.polygonintersection.CollisionEngineResult;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;

import javax.microedition.khronos.opengles.GL10;
import com.lorvanex.opengl.AssetType;

/**
 * A callable activity, so it is started with an argument and ends by returning a result through
 * returnToCaller. It also gives the 3D-world and editor interfaces access to its object list and
 * camera.
 */
public class OrientTrussActivity extends CallableActivity implements I3DWorldActivity,IEditorActivity
{
	/**
	 * Command ids that the buttons send to executeCommand and that child calls return to
	 * resumeFromCall. Each branch there compares against exactly one of these values, so a new
	 * command needs a value that no other constant used in those chains already has.
	 */
	public final static int NEW_CM=1,SAVE_CM=10,ROTATE_CM=7,SCALE_CM=13,TRANSLATE_CM=6,DELETE_CM=8,BACK_CM=9,OPTIONS_CM=11,GRAVITY_DROP_CM=12,RESET_CM=18,VIEW_CM=93938;
	public final static int OK_CM=27;

	/**
	 * Resolution ids accepted by setAngleResolution, setDistanceResolution and setScaleResolution.
	 * The LOW1 to HIGH2 levels interleave across the values 1 to 6, and each level picks a larger
	 * multiplier than the one before it.
	 */
	public final static int LOW1_ANGLE_RESOLUTION=1,MEDIUM1_ANGLE_RESOLUTION=3,HIGH1_ANGLE_RESOLUTION=5;
	public static final int LOW2_ANGLE_RESOLUTION=2,MEDIUM2_ANGLE_RESOLUTION=4,HIGH2_ANGLE_RESOLUTION=6;
	public final static int LOW1_DISTANCE_RESOLUTION=1,MEDIUM1_DISTANCE_RESOLUTION=3,HIGH1_DISTANCE_RESOLUTION=5;
    public final static int LOW1_SCALE_RESOLUTION=1,MEDIUM1_SCALE_RESOLUTION=3,HIGH1_SCALE_RESOLUTION=5;
	public static final int LOW2_DISTANCE_RESOLUTION=2,MEDIUM2_DISTANCE_RESOLUTION=4,HIGH2_DISTANCE_RESOLUTION=6;
	public final static int LOW2_SCALE_RESOLUTION=2,MEDIUM2_SCALE_RESOLUTION=4,HIGH2_SCALE_RESOLUTION=6;

	/**
	 * Camera-turn commands: executeCommand adds or subtracts 90 from the camera's horizontal or
	 * vertical angle for these ids.
	 */
	public final static int ROTATE_90_DEGREES=2,ROTATE_NEG_90_DEGREES=3,ROTATE_X_90_DEGREES=4,ROTATE_X_NEG_90_DEGREES=5;

	/**
	 * Ids for the look-at buttons. Each one routes the selected Truss into a different static
	 * helper further down.
	 */
	public final static int LOOK_AT_OBJECT=20,LOOK_AT_OPPOSITE_Z_FASTEST_CM=23,LOOK_AT_CLOSEST_Z_FASTEST_CM=22,LOOK_AT_OPPOSITE_FACE_FASTEST_CM=21,LOOK_AT_CLOSEST_FACE_CM=19;

	public final static int LOOK_AT_POSITIVE_Z_CM=14,LOOK_AT_NEGATIVE_Z_CM=15,LOOK_AT_POSITIVE_Z_2D_CM=16,LOOK_AT_NEGATIVE_Z_2D_CM=17;

	/**
	 * Ids for truss rotation. Left and right use the default division count in rotateTruss, while
	 * ROTATE_90_CM passes 4.
	 */
	public final static int ROTATE_LEFT_CM=24,ROTATE_RIGHT_CM=25,ROTATE_90_CM=26;

	/**
	 * The camera this screen views through. Child activities get its parameters copied in before
	 * they start and copied back out when they return.
	 */
	public final Camera camera_=new Camera();
	/**
	 * Textures that mark selection. The selected object shows highlightTexture and goes back to
	 * trussTexture when deselected. Both are loaded in startActivity and set to null in
	 * exitActivity.
	 */
	ITexture highlightTexture,trussTexture;
	private boolean performanceDebug = false;
	private TextView camPos_,objPos_,objDis_;
    /**
     * The object last picked by touch. It is null until the first successful pick and again after
     * exit or a delete of an ocean or skybox.
     */
    private Bone3DObject selectedObject_;
	/**
	 * The four drag controls. animate polls each of them every frame and moves the camera while it
	 * is touched.
	 */
	private IControl zAngleControl_,angleControl_,zoomControl_,positionControl_;
	private static boolean isTouching3DObject_called_ = false;
	private static final CollisionBox touchBox = new CollisionBox(0,0,0,7,7,7);
	private static final CollisionEngineResult collisionEngineResult_ = new CollisionEngineResult();
	private static final Vector3D touchDelta = new Vector3D(0,0,40);
    CollisionEngine collisionEngine_;
	Vector3D directionVector = new Vector3D();
	private Vector3D callBack_vector = new Vector3D();
	private final int DROP_TRUSS_CALL_ID = 8383938;
	private int LOAD_ASSETS_CALL_ID = 8393897;
	private double [] result = new double[12];
	/**
	 * The collision engine handed to Camera.isTouching3DObject for every pick.
	 */
	private final CollisionEngine ce = new CollisionEngine();
	/**
	 * An empty cell in the centre layout. It is the layout passed to the touch-picking call.
	 */
	private CellLayout touchFilter_;
	/**
	 * Builds the 2D interface. The header holds OK and Cancel, the footer holds the look and
	 * rotate buttons, and the centre holds the drag controls and the touch filter. The three text
	 * views sit on top of these.
	 */
	public OrientTrussActivity() throws Exception {
		HeaderFooterLayout mainUI = new HeaderFooterLayout();
		ZRowLayout zRowLayout = new ZRowLayout();
		{
			touchFilter_ = new CellLayout();
		}
		mainUI.setCenter(zRowLayout);
		
		// performanceDebug has already been set to false by its field initialiser when the
		// constructor body runs, so every guarded add below takes place. Setting it to true leaves
		// that part of the interface out.
		if(performanceDebug==false)
		super.addInitial2DObject(mainUI);

			{
				RowLayout rowLayout =new RowLayout();
				{
					Button3 OK = Button3.createTextButton("OK",OK_CM,this);
					{
						// Buttons only receive touches once they are in initialTouchListeners_.
						// Adding one to the layout alone only places it on screen.
						initialTouchListeners_.add(OK);
					}

					rowLayout.addChild2(OK);

					Button3 cancel = Button3.createTextButton("Cancel",BACK_CM,this);
					{
						initialTouchListeners_.add(cancel);
					}

					rowLayout.addChild2(cancel);


					rowLayout.setNormalParameters(0.05f, 0.1f,-0.5f,-0.5f,0.1f);
				}

				if(performanceDebug==false)
				mainUI.setHeader(rowLayout);
			}
            {
                RowLayout rowLayout = new RowLayout();
                {
                    // LK starts the plain look-at animation, R a rotation with 4 divisions, Face a
                    // look at the closest Z side, and Flip a look at the opposite Z side.
                    Button3 LK = Button3.createTextButton("LK", LOOK_AT_OBJECT, this);
                    {
                        initialTouchListeners_.add(LK);
                    }

                    rowLayout.addChild2(LK);
                    Button3 R = Button3.createTextButton("R", ROTATE_90_CM, this);
                    {
                        initialTouchListeners_.add(R);
                    }

                    rowLayout.addChild2(R);
                    Button3 FF3 = Button3.createTextButton("Face", LOOK_AT_CLOSEST_Z_FASTEST_CM, this);
                    {
                        initialTouchListeners_.add(FF3);
                    }

                    rowLayout.addChild2(FF3);

                    Button3 BF3 = Button3.createTextButton("Flip", LOOK_AT_OPPOSITE_Z_FASTEST_CM, this);
                    {
                        initialTouchListeners_.add(BF3);
                    }

                    rowLayout.addChild2(BF3);


                    rowLayout.setNormalParameters(0.05f, 0.1f, -0.5f, -0.5f, 0.1f);
                }

                if(performanceDebug==false)
                mainUI.setFooter(rowLayout);
            }

		// Three text overlays, stacked down the screen, that animate rewrites on every frame with
		// the camera position, the selected object's position and the distance between them.
		camPos_=new TextView();
		{
			camPos_.append("Camera Position");
			camPos_.setNormalParameters(0.3f,-0.25f,-0.5f,0.07f);
		}
		if(performanceDebug==false)
		super.addInitial2DObject(camPos_);
		objPos_=new TextView();
		{
			objPos_.append("Object Position");
			objPos_.setNormalParameters(0.3f,-0.35f,-0.5f,0.07f);
		}
		if(performanceDebug==false)
		super.addInitial2DObject(objPos_);
		objDis_=new TextView();
		{
			objDis_.append("Dis Position");
			objDis_.setNormalParameters(0.3f,-0.45f,-0.5f,0.07f);
		}
		if(performanceDebug==false)
		super.addInitial2DObject(objDis_);
		// Each call returns a new, separate Control2, so the four controls keep separate touch
		// state.
		angleControl_=buildControl();
		zAngleControl_=buildControl();
		positionControl_=buildControl();
		zoomControl_=buildControl();

        // The zoom and position controls form one column and the two angle controls another, with
        // empty cells as spacers between and around them.
        RowLayout controlsRowLayout = new RowLayout();
        ColumnLayout columnLayout = new ColumnLayout();
		columnLayout.addChild2((Bone) zoomControl_);
		{
			CellLayout cell = new CellLayout();
			columnLayout.addChild2(cell);

		}
		columnLayout.addChild2((Bone) positionControl_);
        controlsRowLayout.addChild2(columnLayout);
		{
			CellLayout cell = new CellLayout();
            controlsRowLayout.addChild2(cell);
		}
		ColumnLayout angleControlsColumnLayout = new ColumnLayout();
		angleControlsColumnLayout.addChild2((Bone) zAngleControl_);
		{
			CellLayout cell = new CellLayout();
            angleControlsColumnLayout.addChild2(cell);
		}
		angleControlsColumnLayout.addChild2((Bone) angleControl_);
        controlsRowLayout.addChild2(angleControlsColumnLayout);
        zRowLayout.addChild2(controlsRowLayout);

		// touchFilter_ goes into the same Z row as the controls, above the controls row in add
		// order.
		zRowLayout.addChild2(touchFilter_);



		// The drag controls must be touch listeners as well, or isControlBeingTouched would never
		// report a touch to animate.
		initialTouchListeners_.add(zAngleControl_);
		initialTouchListeners_.add(angleControl_);
		initialTouchListeners_.add(positionControl_);
		initialTouchListeners_.add(zoomControl_);

		collisionEngine_ =new CollisionEngine();

	}
	/**
	 * Runs every frame. It first moves the camera from any controls being touched, then rebuilds
	 * the text overlays from the camera and selection.
	 */
	public void animate(double deltaTimeMilliSeconds) throws Exception
	{
		// useXYControl is fixed at true here, so the Z-angle control drives updateZAngle and the
		// angle control drives updateXYAngles. The horizontal/vertical update calls in the else
		// branch run only if this local is changed.
		boolean useXYControl=true;
		if(useXYControl)
		{
			if(zAngleControl_.isControlBeingTouched())
				camera_.updateZAngle(zAngleControl_,anglePerPixelRatio_);
			if(angleControl_.isControlBeingTouched())
				camera_.updateXYAngles(angleControl_,anglePerPixelRatio_);
		}
		else
		{
			if(zAngleControl_.isControlBeingTouched())
				camera_.updateHorisontalAxis(zAngleControl_,anglePerPixelRatio_);
			if(angleControl_.isControlBeingTouched())
				camera_.updateHorisVertAngles2(angleControl_,anglePerPixelRatio_);
		}

		//check for controls being touched
		if(positionControl_.isControlBeingTouched()==true)
		{
			// Position and zoom scale by distancePerPixelRatio, while rotation scales by
			// anglePerPixelRatio. The set*Resolution methods change those ratios.
			camera_.updatePosition(positionControl_,distancePerPixelRatio);
		}
		if(zoomControl_.isControlBeingTouched()==true)
			camera_.updateZoom(zoomControl_,distancePerPixelRatio);
		// Coordinates are shown divided by 7.0 and cast to int, which truncates toward zero. For
		// example, X = 50 shows as 7 and X = -20 shows as -2.
		camPos_.clear();
		{

			camPos_.append("CamPos(");
			camPos_.append((int)(camera_.getX()/7.0));
			camPos_.append(",");
			camPos_.append((int)(camera_.getY()/7.0));
			camPos_.append(",");
			camPos_.append((int)(camera_.getZ()/7.0));
			camPos_.append(")");


		}
		objPos_.clear();
		objDis_.clear();
		// With nothing selected, the object lines stay cleared and therefore empty.
		if(selectedObject_!=null)
		{
			I3DObject object = selectedObject_;


			checkObjectExists(selectedObject_);
			{
				objPos_.append("ObjPos(");
				objPos_.append((int)(object.getX()/7.0));
				objPos_.append(",");
				objPos_.append((int)(object.getY()/7.0));
				objPos_.append(",");
				objPos_.append((int)(object.getZ()/7.0));
				objPos_.append(")");
			}
			// This is the straight-line distance, shown with the same division by 7.0. For
			// example, dx = 21, dy = 28, dz = 0 gives 35, which shows as "ObjDis 5".
			double dx = camera_.getX() - object.getX();
			double dy = camera_.getY() - object.getY();
			double dz = camera_.getZ() - object.getZ();
			double distance = Math.sqrt(dx*dx+dy*dy+dz*dz);
			{
				objDis_.append("ObjDis " + (int)(distance/7.0));
			}
		}
	}
	/**
	 * Draw this activity
	 * @param gl
	 */
	public void draw(GL10 gl) throws Exception
	{
					//clear screen
					gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

					// The modelview matrix and vertex arrays are set up before any object is
					// drawn. The 2D overlay is drawn after the 3D scene.
					gl.glMatrixMode(GL10.GL_MODELVIEW);
					gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

					//draw all objects
					super.draw3DObjects(camera_,true,gl);

                    //draw all 2D objects
                    super.draw2DObjects(gl);

	}
	/**
	 * Draw this activity with blend
	 * @param gl
	 */
	public void drawWithBlend(GL10 gl) throws Exception
	{
		// This screen only supports draw. Any caller of drawWithBlend gets an exception.
		throw new Exception("Not implemented.");
	}
	/**
	 * The base class dispatches the touch to the 2D listeners first. Picking then runs whatever
	 * that dispatch did, so a touch on a control can also change the selection.
	 */
	public void touchDown(float x,float y,float touchRadius,float touchPressure,int touchID,int coordinateType) throws Exception
	{
		super.touchDown(x,y,touchRadius,touchPressure,touchID,coordinateType);
		//check for 3D objects
		{

			I3DObject object = isTouching3DObject(x,y);
			if(object!=null)
			{
				// The old selection must get its normal texture back before the new object is
				// assigned. turnOffDevice clears selectedObject_, so the assignment has to come
				// after it, and turnOnDevice then highlights the new one. A miss returns null and
				// leaves the current selection alone.
				turnOffDevice();
				selectedObject_=(Bone3DObject) object;
				turnOnDevice();
			}
		}
	}
	public void touchMove(float x,float y,float touchRadius,float touchPressure,int touchID,int coordinateType) throws Exception
	{
		super.touchMove(x,y,touchRadius,touchPressure,touchID,coordinateType);
	}
	public void touchUp(float x,float y,float touchRadius,float touchPressure,int touchID,int coordinateType) throws Exception
	{
		super.touchUp(x,y,touchRadius,touchPressure,touchID,coordinateType);
	}
	/**
	 * Restores the selected object's normal texture before the base exit, so the shared object
	 * does not stay highlighted after this screen closes.
	 */
	public void exitActivity(GL10 gl) throws Exception
	{
		turnOffDevice();
		objects3D_.size();
		super.exitActivity(gl);
        // Clearing the textures means the next startActivity loads them again with the GL context
        // it receives.
        selectedObject_ = null;
		highlightTexture =null;
		trussTexture=null;

	}
	/**
	 * The base start runs first. The argument must be a non-null OrientTrussActivityArg holding a
	 * non-null object, or this method throws before anything is added to the scene.
	 */
	public void startActivity(GL10 gl,int width,int height,Object argument, IActivity caller,IGameAudioPlayer gameAudioEngine) throws Exception
	{
		super.startActivity(gl,width,height,argument,caller,gameAudioEngine);
		// This sets a static flag on GameLevel, so it affects every reader of
		// GameLevel.levelEditor_ and not just this screen.
		GameLevel.levelEditor_=true;

		//initialize variables
		{
			if(argument==null)
				throw new Exception("Argument cannot be null");
			if((argument instanceof OrientTrussActivityArg)==false)
				throw new Exception("argument="+argument+" must be of type LevelEditorActivityArg");

			OrientTrussActivityArg arg = (OrientTrussActivityArg) argument;
		    Bone3DObject object = arg.getObject_();
		    if(object==null)
		        throw new Exception("Invalid");
			// The root of the object's tree is added rather than the object itself, so the whole
			// structure it belongs to is visible and can be picked.
			add3DObject((I3DObject)object.getRoot());
			highlightTexture = TextureLoader.getInstance().loadTexture("red2.png", gl);
			trussTexture = TextureLoader.getInstance().loadTexture("gun_shot.png", gl);

		}
	}
	/**
	 * Dispatches a button or command id through one if/else chain. Ids that match no branch do
	 * nothing.
	 */
	public void executeCommand(int buttonId) throws Exception
	{
		Log.printDebugMsg("LevelEditorActivity.executeCommand(): buttonId="+buttonId);
		// With no selection, OK does nothing and the screen stays open.
		if(buttonId==OK_CM)
        {
            if(selectedObject_!=null)
            {
                AxisAngle axisAngle = new AxisAngle();
                {
                    // Starts from the selected object's rotation relative to its parent.
                    axisAngle.setParameters(selectedObject_.getAngle(),selectedObject_.getI(),selectedObject_.getJ(),selectedObject_.getK());
                    Bone parent = selectedObject_.getParent();
                    // A parentless object is taken as already expressed in world axes.
                    if(parent!=null)
                        parent.localAxisAngleToWorld(axisAngle);
                    // Re-expressing the rotation in camera axes means the caller receives the
                    // orientation as the user sees it, not in world space.
                    camera_.worldAxisAngleToLocal(axisAngle);
                }
                // Converting each local origin to world gives the world positions of the camera
                // and the object.
                Vector3D camPosition = new Vector3D(0,0,0);
                {
                    camera_.localPointToWorld(camPosition);
                }
                Vector3D objectPosition = new Vector3D(0,0,0);
                {
                    selectedObject_.localPointToWorld(objectPosition);
                }
                // The returned distance is the length from the camera to the object origin.
                // setDistanceFromCamera_ throws when this is zero, so an object sitting exactly at
                // the camera makes OK fail.
                Vector3D distance = new Vector3D();
                {
                    Vector3D.subtract(distance,objectPosition,camPosition);
                }
                OrientTrussActivityResult result = new OrientTrussActivityResult();
                {
                    result.setSelectedObject_(selectedObject_);
                    result.setOrientation_(axisAngle);
                    result.setDistanceFromCamera_((float) distance.Magnitude());
                }
                this.returnToCaller(result);
            }
        }
		else if(buttonId==BACK_CM)
		{
			// Cancel returns with no result, so the caller gets nothing back.
			returnToCaller();
		}
		else if(buttonId==NEW_CM)
		{
			throw new Exception("Not Implemented");
		}
        else if(buttonId==ROTATE_90_DEGREES)
        {
            // These turn only the camera. The selected object's transform is left unchanged.
            camera_.setHorisontalAngle(camera_.getHorisontalAngle() + 90);

        }
        else if(buttonId==ROTATE_NEG_90_DEGREES)
        {
            camera_.setHorisontalAngle(camera_.getHorisontalAngle() - 90);
        }
		else if(buttonId==ROTATE_X_90_DEGREES)
		{
			camera_.setVerticalAngle(camera_.getVerticalAngle() + 90);

		}
		else if(buttonId==ROTATE_X_NEG_90_DEGREES)
		{
			camera_.setVerticalAngle(camera_.getVerticalAngle() - 90);
		}
		else if(buttonId==SCALE_CM)
		{
			// Only a non-skybox object can be scaled. The child activity is taken from the pool
			// when one is there and otherwise created new.
			checkObjectExists(selectedObject_);
			I3DObject o = selectedObject_;
			if (o instanceof Bone3DObject)
				if(o.getType()!= AssetType.SKY_BOX)
				{
					// A pooled instance is removed from the pool, so two callers never receive the
					// same instance at once.
					ScaleActivity scaleActivity = ((ScaleActivity)ActivityPool.getInstance().getAndRemove(ScaleActivity.class));
					{
						if(scaleActivity==null)
							scaleActivity = new ScaleActivity();
						scaleActivity.add3DObjects(objects3D_);
						scaleActivity.camera_.setParameters(camera_);
						scaleActivity.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
						scaleActivity.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
						scaleActivity.setScalePerPixelRatio(this.getScalePerPixelRatio());
					}
					// The child is given the same object list, a copy of the camera and all three
					// per-pixel ratios. Its call id is SCALE_CM, and its camera comes back through
					// resumeFromCall.
					callActivity(new Integer(objects3D_.indexOf(selectedObject_)),scaleActivity, SCALE_CM);

					if(scaleActivity instanceof ICallableActivity)
						Log.printDebugMsg("LevelEditorActivity.executeCommand()::It is callable");
					else if(!(scaleActivity instanceof ICallableActivity))
						Log.printDebugMsg("LevelEditorActivity.executeCommand()::It is not callable");
					// callActivity is expected to record the child in activityCalled_. If it is
					// still null here, the command aborts with an exception.
					if(activityCalled_==null)
						throw new Exception("invalid");
				}
		}
		else if(buttonId==TRANSLATE_CM)
		{
			if(selectedObject_!=null)
			{
				checkObjectExists(selectedObject_);

				// Translate is set up the same way as scale. The only difference is the id
				// TRANSLATE_CM, and it runs only when something is selected.
				TranslateActivity translateActivity = ((TranslateActivity) ActivityPool.getInstance().getAndRemove(TranslateActivity.class));
				{
					if(translateActivity==null)
						translateActivity = new TranslateActivity();
					translateActivity.add3DObjects(objects3D_);
					translateActivity.camera_.setParameters(camera_);

					translateActivity.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
					translateActivity.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
					translateActivity.setScalePerPixelRatio(this.getScalePerPixelRatio());
				}
				callActivity(new Integer(objects3D_.indexOf(selectedObject_)),translateActivity, TRANSLATE_CM);
				if(translateActivity instanceof ICallableActivity)
					Log.printDebugMsg("LevelEditorActivity.executeCommand()::It is callable");
				else if(!(translateActivity instanceof ICallableActivity))
					Log.printDebugMsg("LevelEditorActivity.executeCommand()::It is not callable");
				if(activityCalled_==null)
					throw new Exception("invalid");

			}
		}
		else if(buttonId==ROTATE_CM)
		{
			if(selectedObject_!=null)
			{
				checkObjectExists(selectedObject_);
				I3DObject o = selectedObject_;
				// The else-if after the inner chain binds to the outer instanceof test. A
				// Bone3DObject is allowed unless it is a skybox that is not also an Aircraft.
				// Since selectedObject_ is a Bone3DObject, the outer else path is only reached
				// when o is null.
				if (o instanceof Bone3DObject)
					if(o.getType() != AssetType.SKY_BOX)
					{
					}
					else if (o instanceof Aircraft)
					{

					}
					else
					{
						return;
					}
				else if (!(o instanceof Aircraft))
				{
					return;
				}
				// Rotate is set up the same way as scale, using the id ROTATE_CM.
				RotateActivity rotateActivity = ((RotateActivity) ActivityPool.getInstance().getAndRemove(RotateActivity.class));
				{
					if(rotateActivity==null)
						rotateActivity = new RotateActivity();
					rotateActivity.add3DObjects(objects3D_);
					rotateActivity.camera_.setParameters(camera_);
					rotateActivity.setDistancePerPixelRatio(this.getDistancePerPixelRatio());
					rotateActivity.setAnglePerPixelRatio(this.getAnglePerPixelRatio());
					rotateActivity.setScalePerPixelRatio(this.getScalePerPixelRatio());
				}

				callActivity(new Integer(objects3D_.indexOf(selectedObject_)),rotateActivity, ROTATE_CM);

				if(activityCalled_==null)
					throw new Exception("Invalid");
			}
		}
		else if(buttonId==DELETE_CM)
		{
			if(selectedObject_!=null)
			{
				throw new Exception("Not Implemented");
			}
		}
		else if(buttonId==SAVE_CM)
		{
			throw new Exception("Invalid");
		}
		else if(buttonId==OPTIONS_CM)
		{
			callActivity(null,LevelEditorOptionsActivity.class,OPTIONS_CM);
		}
		else if(buttonId==GRAVITY_DROP_CM)
		{
		}
        else if(buttonId == LOOK_AT_OBJECT)
        {
            // Every look and rotate branch casts the selection to Truss. A selected object of
            // another type makes the cast throw ClassCastException.
            if(selectedObject_!=null)
				    lookAt((Truss) selectedObject_,this.camera_,this);
        }
		else if(buttonId == LOOK_AT_OPPOSITE_Z_FASTEST_CM)
		{
			if(selectedObject_!=null)
				LookAtTrussFastest((Truss) selectedObject_,this.camera_,this,false);
		}
		else if(buttonId == LOOK_AT_CLOSEST_Z_FASTEST_CM)
		{
			if(selectedObject_!=null)
				LookAtTrussFastest((Truss) selectedObject_,this.camera_,this,true);
		}
		else if(buttonId == LOOK_AT_OPPOSITE_FACE_FASTEST_CM)
		{
			if(selectedObject_!=null)
				LookAtTrussFaceOnlyFastest((Truss) selectedObject_,this.camera_,this,false);
		}
		else if(buttonId == LOOK_AT_CLOSEST_FACE_CM)
		{
			if(selectedObject_!=null)
				LookAtTrussFaceOnlyFastest((Truss) selectedObject_,this.camera_,this,true);
		}
		else if(buttonId== LOOK_AT_POSITIVE_Z_CM)
		{
			if(selectedObject_!=null)
				LookAtTrussExact((Truss) selectedObject_,this.camera_,this,true);
		}
		else if(buttonId== LOOK_AT_NEGATIVE_Z_CM)
		{
			if(selectedObject_!=null)
				LookAtTrussExact((Truss) selectedObject_,this.camera_,this,false);
		}
		else if(buttonId == ROTATE_LEFT_CM)
		{
			if(selectedObject_!=null)
			{

				// ROTATE_LEFT_CM sends clockwise = true and ROTATE_RIGHT_CM sends false. Both use
				// the 24-division overload.
				boolean clockwise=true;
				rotateTruss(clockwise, (Truss) selectedObject_,this.camera_,this);
			}
		}
		else if(buttonId == ROTATE_RIGHT_CM)
		{
			if(selectedObject_!=null)
			{

				boolean clockwise=false;
				rotateTruss(clockwise, (Truss) selectedObject_,this.camera_,this);
			}
		}
		else if(buttonId== ROTATE_90_CM)
		{
			if(selectedObject_!=null)
			{
				// Four divisions instead of the default 24, rotating with clockwise = false.
				int divisions = 4;
				boolean clockwise=false;
				rotateTruss(clockwise, (Truss) selectedObject_,this.camera_,this,divisions);
			}
		}
		else if(buttonId==LOOK_AT_POSITIVE_Z_2D_CM)
		{
			if(selectedObject_!=null)
				throw new Exception("Not Implemented");
		}
		else if(buttonId==LOOK_AT_NEGATIVE_Z_2D_CM)
		{

		}
		else if(buttonId== RESET_CM)
		{
			throw new Exception("Not Implemented");
		}
		else if(VIEW_CM== buttonId)
		{
			throw new Exception("Not Implemented");
		}


	}
	private void deleteEverything() throws Exception
	{
		throw new Exception("Not Implemented");
	}
	private void saveLevel(IFileDataStore ds) throws Exception
	{
		throw new Exception("Not Implemented");
	}


	/**
	 * Builds a fresh list of terrains on each call, so the cost grows with the object count.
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
	 * Gathers every element of objects3D_ that implements ITerrain, keeping list order.
	 */
	private Vector getTerrains() throws Exception {
		Vector terrains = new Vector();
		int size=objects3D_.size();
		for(int i=0;i<size;i++)
		{
			Object data=objects3D_.get(i);
			if(data instanceof ITerrain)
			{
				terrains.add(data);
			}
		}
		return terrains;
	}
	/**
	 * Returns the single skybox, or null when there is none. The check runs over the full list, so
	 * a second skybox is reported even if it comes last.
	 */
	private I3DObject getSkyBox() throws Exception {
		int size=objects3D_.size();
		I3DObject terrain=null;
		for(int i=0;i<size;i++)
		{
			I3DObject o=(I3DObject) objects3D_.get(i);
			// A second object of type 9 throws.
			if(o.getType()==AssetType.SKY_BOX)
			{
				if(terrain!=null)
					throw new Exception("Cannot handle more than one skybox for now");
				terrain=o;
			}
		}
		return terrain;
	}
	/**
	 * Same single-instance rule as for skyboxes, but the match here is by Ocean class rather than
	 * by asset type.
	 */
	private Ocean getOcean() throws Exception {
		int size=objects3D_.size();
		Ocean terrain=null;
		for(int i=0;i<size;i++)
		{
			Object data=objects3D_.get(i);
			if(data instanceof Ocean)
			{
				if(terrain!=null)
					throw new Exception("Cannot handle more than one ocean for now");
				terrain=(Ocean) data;
			}
		}
		return terrain;
	}


	/**
	 * Deselects the current object by putting trussTexture back on it. It does nothing when
	 * nothing is selected.
	 */
	public void turnOffDevice() throws Exception {
		if(selectedObject_!=null)
		{


			checkObjectExists(selectedObject_);
			selectedObject_.setTextureId(trussTexture);
			selectedObject_=null;
		}
	}
    /**
     * Highlights the current selection. It has no effect when selectedObject_ is null, which is
     * the state turnOffDevice leaves behind.
     */
    public void turnOnDevice() throws Exception {
        if(selectedObject_!=null)
        {
            checkObjectExists(selectedObject_);

            I3DObject object = selectedObject_;
            {
                object.setTextureId(highlightTexture);
            }
        }
    }
	/**
	 * Maps ids to multiples of the orbit-camera motion constant: 1 gives ×1, 2 gives ×4, 3 gives
	 * ×8, 4 gives ×16, 5 gives ×32 and 6 gives ×64. Any other id throws.
	 */
	public void setDistanceResolution(int resolutionId) throws Exception
	{
		if(LOW1_DISTANCE_RESOLUTION==resolutionId)
        {
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT);
        }
        else if(LOW2_DISTANCE_RESOLUTION==resolutionId)
        {
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*4);
        }
		else if(MEDIUM1_DISTANCE_RESOLUTION==resolutionId)
        {
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*8);
        }
        else if(MEDIUM2_DISTANCE_RESOLUTION==resolutionId)
        {
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*16);
        }
        else if(HIGH1_DISTANCE_RESOLUTION==resolutionId)
        {
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*32);
        }
        else if(HIGH2_DISTANCE_RESOLUTION==resolutionId)
        {
			setDistancePerPixelRatio(OrbitCamera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*64);
        }
        else
			throw new Exception("Not Recognized");
	}
	/**
	 * Uses the same id-to-multiplier table, applied to Camera's constant to set the
	 * angle-per-pixel ratio.
	 */
	public void setAngleResolution(int resolutionId) throws Exception
	{
		if(LOW1_ANGLE_RESOLUTION==resolutionId)
        {
			setAnglePerPixelRatio(com.lorvanex.opengl.Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT);
        }
        else if(LOW2_ANGLE_RESOLUTION==resolutionId)
        {
			setAnglePerPixelRatio(com.lorvanex.opengl.Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*4);
        }
		else if(MEDIUM1_ANGLE_RESOLUTION==resolutionId)
        {
			setAnglePerPixelRatio(com.lorvanex.opengl.Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*8);
        }
        else if(MEDIUM2_ANGLE_RESOLUTION==resolutionId)
        {
			setAnglePerPixelRatio(com.lorvanex.opengl.Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*16);
        }
        else if(HIGH1_ANGLE_RESOLUTION==resolutionId)
        {
			setAnglePerPixelRatio(com.lorvanex.opengl.Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*32);
        }
        else if(HIGH2_ANGLE_RESOLUTION==resolutionId)
        {
			setAnglePerPixelRatio(com.lorvanex.opengl.Camera.PIXEL_DISTANCE_TO_MOTION_CONSTANT*64);
        }
        else
			throw new Exception("Not Recognized");
	}
	/**
	 * Uses the same table with 1.1f as the base. For example, MEDIUM2 (4) gives 1.1f × 16 = 17.6.
	 */
	public void setScaleResolution(int resolutionId) throws Exception
	{
		if(LOW1_SCALE_RESOLUTION==resolutionId)
            setScalePerPixelRatio(1.1f);
        else if(LOW2_SCALE_RESOLUTION==resolutionId)
            setScalePerPixelRatio(1.1f*4);
        else if(MEDIUM1_SCALE_RESOLUTION==resolutionId)
            setScalePerPixelRatio(1.1f*8);
        else if(MEDIUM2_SCALE_RESOLUTION==resolutionId)
            setScalePerPixelRatio(1.1f*16);
        else if(HIGH1_SCALE_RESOLUTION==resolutionId)
            setScalePerPixelRatio(1.1f*32);
        else if(HIGH2_SCALE_RESOLUTION==resolutionId)
            setScalePerPixelRatio(1.1f*64);
        else
		throw new Exception("Not Recognized");
	}
	/**
	 * Called when a child activity returns. The base class handles the return first, and then the
	 * camera or state is taken over according to the call id or the child's type.
	 */
	public void resumeFromCall(GL10 gl,Object data,ICallableActivity callableActivity,int uniqueCallId) throws Exception
	{
		super.resumeFromCall(gl,data,callableActivity,uniqueCallId);
		// Call ids are tested before the instance checks below, so a pooled Scale, Translate or
		// Rotate activity returning with id 1 or DROP_TRUSS_CALL_ID never reaches its own branch.
		if(NEW_CM==uniqueCallId)
		{
			throw new Exception("Not Implemented");
		}
		else if(DROP_TRUSS_CALL_ID == uniqueCallId)
		{
			throw new Exception("Not Implemented");
		}
		else if(callableActivity instanceof ScaleActivity)
		{
			ScaleActivity activity = (ScaleActivity) callableActivity;
			// Copying the child's camera back means any view change the user made inside the child
			// carries over to this screen.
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
		else if(LOAD_ASSETS_CALL_ID== uniqueCallId)
		{
			// Reloads editor textures for the current surface size when the asset-loading call
			// returns.
			LevelEditorDataLoader.getInstance().loadTexture(gl, width_, height_, 1, width_, height_);

		}
		else if(OPTIONS_CM== uniqueCallId)
		{

		}
		else if(uniqueCallId== LOOK_AT_POSITIVE_Z_CM)
		{
			// Both lookAt helpers call with LOOK_AT_POSITIVE_Z_CM whatever the button was, so
			// their camera animations end up here unless an earlier test matches first. The camera
			// then keeps its final animated position.
			AnimateCameraActivity activity = (AnimateCameraActivity) callableActivity;
			camera_.setParameters(activity.camera_);
		}
		else if(uniqueCallId== LOOK_AT_NEGATIVE_Z_CM)
		{
			AnimateCameraActivity activity = (AnimateCameraActivity) callableActivity;
			camera_.setParameters(activity.camera_);
		}
		else if(LOOK_AT_NEGATIVE_Z_2D_CM== uniqueCallId)
		{
			// Both 2D-editor returns only take over the camera. The output object is cast, which
			// checks its type, but nothing is read from it.
			MachineEditor2DActivity activity = (MachineEditor2DActivity) callableActivity;
			camera_.setParameters(activity.camera_);
			MachineEditor2DActivity.MachineEditor2DActivityOutput output = (MachineEditor2DActivity.MachineEditor2DActivityOutput) data;
		}
        else if(LOOK_AT_POSITIVE_Z_2D_CM== uniqueCallId)
		{
			MachineEditor2DActivity activity = (MachineEditor2DActivity) callableActivity;
			camera_.setParameters(activity.camera_);
			MachineEditor2DActivity.MachineEditor2DActivityOutput output = (MachineEditor2DActivity.MachineEditor2DActivityOutput) data;
		}
		else if(RESET_CM== uniqueCallId)
		{
			// The data must be an Integer. A 1 leads to deleteEverything, a 2 changes nothing, and
			// any other value throws.
			Integer result = (Integer)data;
			if(result.intValue()==1)
				deleteEverything();
			else if(result.intValue()==2)
            {

            }
			else
				throw new Exception("Invalid");
		}
		else if(VIEW_CM== uniqueCallId)
		{
		}
		else
		{
			// Any call id or child type not handled above ends in an exception carrying the
			// child's description.
			throw new Exception("callableActivity="+callableActivity+" not recognized.");
		}
	}
	/**
	 * Picks using the current screen size, the filter cell, the full object list and the current
	 * camera, and returns whatever the camera helper hits.
	 */
	public I3DObject isTouching3DObject(float x,float y) throws Exception
	{

		return Camera.isTouching3DObject(x, y, width_, height_, touchFilter_, objects3D_, camera_, ce);
	}
	/**
	 * There are no players in this editor, so this returns null rather than an empty list.
	 */
	public Vector getPlayers() throws Exception
	{
		return null;
	}
	public ICamera getActiveCamera() throws Exception
	{
		return camera_;
	}
	public void add3DObjectNextFrame(I3DObject object) throws Exception
	{
		throw new Exception("Not Implemented");
	}
    /**
     * Returns the live list itself, which is what child activities receive through add3DObjects.
     */
    public Vector get3DObjects() throws Exception
    {
        return objects3D_;
    }

	public void remove3DObjectNextFrame(I3DObject object) throws Exception {
		throw new Exception("Not Implemented");
	}

	/**
	 * Removes every Ocean from the object list. After a removal, i and size are both stepped back,
	 * so the element that shifted into slot i is checked too. For example, [Ocean, Ocean, Terrain]
	 * becomes [Terrain].
	 */
	public void deleteOcean() throws Exception {
		int size=objects3D_.size();
		for(int i=0;i<size;i++)
		{
			I3DObject o =(I3DObject) objects3D_.get(i);
			if(o instanceof Ocean)
			{
				objects3D_.remove(i);
				i--;
				size--;
                // The selection is cleared on any removal, whether or not it was the removed
                // object.
                selectedObject_ = null;
			}
		}
	}
	/**
	 * Same removal loop as deleteOcean, but it matches by SKY_BOX asset type.
	 */
	public void deleteSkyBox() throws Exception {
		int size=objects3D_.size();
		for(int i=0;i<size;i++)
		{
			I3DObject o =(I3DObject) objects3D_.get(i);
			if(o.getType()==AssetType.SKY_BOX)
			{
				objects3D_.remove(i);
				i--;
				size--;
                selectedObject_ = null;
			}
		}
	}
	public IPlayer getCurrentPlayer() throws Exception {
		throw new Exception("Not Implemented");
	}
	/**
	 * Returns a new Control2 each time. The interface type lets the constructor keep the controls
	 * behind IControl.
	 */
	public static IControl buildControl() throws Exception {

		Control2 control = new Control2();

		return control;
	}

    /**
     * Aims along the truss's world Z axis, flipped when lookAtPositiveSide is false. Unlike the
     * Fastest variants, it passes null for both closest-side flags. It also supplies the truss's X
     * axis as the final X direction and no rotation.
     */
    public static void LookAtTrussExact(Truss truss,ICamera camera_,Activity activity,boolean lookAtPositiveSide) throws Exception
    {



        Boolean finalOrbitlookingVector_lookAtClosest = null;
        Vector3D finalOrbitlookingVector = new Vector3D(truss.getZAxisWorld());
        {
            if(lookAtPositiveSide==false)
                finalOrbitlookingVector.negate();
            finalOrbitlookingVector.Normalize();
        }
        Boolean finalXLookingDirection_lookAtClosest_ = null;
        Vector3D finalXLookingDirection = new Vector3D(truss.getXAxisWorld());
        AnimateRotateCameraOnZAxisActivity.Rotation xRotation = null;
        lookAtTruss(truss, finalOrbitlookingVector, finalOrbitlookingVector_lookAtClosest, finalXLookingDirection, finalXLookingDirection_lookAtClosest_, xRotation, camera_, activity);


    }

    /**
     * Always passes the positive world Z axis and leaves the choice of side to the animation
     * through LookAtClosestFace. The X-direction closest flag is always true.
     */
    public static void LookAtTrussFastest(Truss truss,ICamera camera_,Activity activity,boolean LookAtClosestFace) throws Exception
    {
        Boolean finalOrbitlookingVector_lookAtClosest = new Boolean(LookAtClosestFace);
        Vector3D finalOrbitlookingVector = new Vector3D(truss.getZAxisWorld());
        {
            finalOrbitlookingVector.Normalize();
        }
        Boolean finalXLookingDirection_lookAtClosest_ = new Boolean(true);
        Vector3D finalXLookingDirection = new Vector3D(truss.getXAxisWorld());
        AnimateRotateCameraOnZAxisActivity.Rotation xRotation = null;
        lookAtTruss(truss, finalOrbitlookingVector, finalOrbitlookingVector_lookAtClosest, finalXLookingDirection, finalXLookingDirection_lookAtClosest_, xRotation, camera_, activity);


    }

	/**
	 * Sets the Z side the same way as LookAtTrussFastest but passes no final X direction, so only
	 * the facing side is constrained.
	 */
	public static void LookAtTrussFaceOnlyFastest(Truss truss,ICamera camera_,Activity activity,boolean LookAtClosestFace) throws Exception
	{
		Boolean finalOrbitlookingVector_lookAtClosest = new Boolean(LookAtClosestFace);
		Vector3D finalOrbitlookingVector = new Vector3D(truss.getZAxisWorld());
		{
			finalOrbitlookingVector.Normalize();
		}
		Boolean finalXLookingDirection_lookAtClosest_ = null;
		Vector3D finalXLookingDirection = null;
		AnimateRotateCameraOnZAxisActivity.Rotation xRotation = null;
		lookAtTruss(truss, finalOrbitlookingVector, finalOrbitlookingVector_lookAtClosest, finalXLookingDirection, finalXLookingDirection_lookAtClosest_, xRotation, camera_, activity);


	}

	/**
	 * Keeps the closest Z side and adds a Rotation built from the truss's current world X axis,
	 * the division count and the direction. The final X direction is left null, so the Rotation
	 * governs the roll.
	 */
	public static void rotateTruss(boolean clockwise,Truss truss,ICamera camera_,Activity activity,int rotateDivisions) throws Exception
	{
		boolean LookAtClosestFace=true;
		Boolean finalOrbitlookingVector_lookAtClosest = new Boolean(LookAtClosestFace);
		Vector3D finalOrbitlookingVector = new Vector3D(truss.getZAxisWorld());
		{
			finalOrbitlookingVector.Normalize();
		}
		Boolean finalXLookingDirection_lookAtClosest_ = null;
		Vector3D finalXLookingDirection = null;
		AnimateRotateCameraOnZAxisActivity.Rotation xRotation = new AnimateRotateCameraOnZAxisActivity.Rotation();
		{
			xRotation.setDivisions(rotateDivisions);
			xRotation.setClockwise_(clockwise);
			xRotation.setCurrentXLookingDirection(truss.getXAxisWorld());

		}
		lookAtTruss(truss, finalOrbitlookingVector, finalOrbitlookingVector_lookAtClosest, finalXLookingDirection, finalXLookingDirection_lookAtClosest_, xRotation, camera_, activity);


	}

	/**
	 * The default rotation uses 24 divisions.
	 */
	public static void rotateTruss(boolean clockwise,Truss truss,ICamera camera_,Activity activity) throws Exception
	{
		int rotateDivisions = 24;
		rotateTruss(clockwise, truss, camera_, activity, rotateDivisions);


	}

    /**
     * The shared core of the look-at helpers. It computes the starting view direction from the
     * camera toward the truss origin and packs it into an animation argument together with the
     * caller's targets. It then runs a new AnimateCameraActivity on the given activity with the id
     * LOOK_AT_POSITIVE_Z_CM.
     */
    public static void lookAtTruss(Truss truss, Vector3D finalOrbitlookingVector, Boolean finalOrbitlookingVector_lookAtClosest, Vector3D finalXLookingDirection, Boolean finalXLookingDirection_lookAtClosest_, AnimateRotateCameraOnZAxisActivity.Rotation xRotation,ICamera camera_,Activity activity) throws Exception
    {
        Vector3D firstLookingDirection = new Vector3D();
        Vector3D oPosition = new Vector3D();
        {
            {
                oPosition.setParameters(0,0,0);
                truss.localPointToWorld(oPosition);
            }
            // The start direction is the unit vector from camera to truss. For example, a camera
            // at (0,0,10) and a truss at (0,0,0) give (0,0,-10), which normalises to (0,0,-1).
            Vector3D camPosition = new Vector3D(camera_.getX(),camera_.getY(),camera_.getZ());


            Vector3D.subtract(firstLookingDirection,oPosition,camPosition);
            firstLookingDirection.Normalize();
        }




        // The orbit centre is the truss's world origin, so the animated camera circles that point.
        AnimateCameraActivity.AnimateCameraActivityArg argument = new AnimateCameraActivity.AnimateCameraActivityArg();
        {
            argument.setFirstLookingVector_(firstLookingDirection);
            argument.setFinalOrbitlookingVector_(finalOrbitlookingVector);
            argument.setFinalOrbitlookingVector_lookAtClosest_(finalOrbitlookingVector_lookAtClosest);
            argument.setRotation(xRotation);
            argument.setOrbitCenter_(oPosition);
            argument.setFinalXLookingDirection(finalXLookingDirection);
            argument.setFinalXLookingDirection_lookAtClosest_(finalXLookingDirection_lookAtClosest_);
        }
        // The null test always passes, so every call builds a fresh animation activity rather than
        // taking one from the pool.
        AnimateCameraActivity animateCameraActivity = null;
        if(animateCameraActivity==null)
        {
            animateCameraActivity = new AnimateCameraActivity();
        }
        {

            animateCameraActivity.add3DObjects(activity.get3DObjects());
            animateCameraActivity.camera_.setParameters(camera_);
            animateCameraActivity.setDistancePerPixelRatio(activity.getDistancePerPixelRatio());
            animateCameraActivity.setAnglePerPixelRatio(activity.getAnglePerPixelRatio());
            animateCameraActivity.setScalePerPixelRatio(activity.getScalePerPixelRatio());
        }
        // The animation child is given the caller's live object list and a copy of its camera and
        // ratios. Its returned camera comes back through the caller's resumeFromCall.
        activity.callActivity(argument,animateCameraActivity, LOOK_AT_POSITIVE_Z_CM);
    }

	/**
	 * A lighter look-at: it computes the same camera-to-truss start direction as lookAtTruss. It
	 * places only that vector on the argument, with no orbit centre, final directions or rotation.
	 */
	public static final void lookAt(Truss truss, ICamera camera_,Activity activity) throws Exception
	{
		Vector3D firstLookingDirection = new Vector3D();
		{
			Vector3D oPosition = new Vector3D();
			oPosition.setParameters(0,0,0);
			truss.localPointToWorld(oPosition);
			Vector3D camPosition = new Vector3D(camera_.getX(),camera_.getY(),camera_.getZ());
			Vector3D.subtract(firstLookingDirection,oPosition,camPosition);
			firstLookingDirection.Normalize();
		}



		// This is called on the truss before its world Z and X axes are read.
		truss.bindMatrixesOutdated();
		Vector3D finalLookingDirection = new Vector3D(truss.getZAxisWorld());
		{
			finalLookingDirection.Normalize();
		}
		Vector3D finalXLookingDirection = new Vector3D(truss.getXAxisWorld());


		// The final Z and X directions computed above are not placed on this argument.
		AnimateCameraActivity.AnimateCameraActivityArg argument = new AnimateCameraActivity.AnimateCameraActivityArg();
		{
			argument.setFirstLookingVector_(firstLookingDirection);
		}
		AnimateCameraActivity animateCameraActivity = null;
		if(animateCameraActivity==null)
		{
			animateCameraActivity = new AnimateCameraActivity();
		}
		{

			animateCameraActivity.add3DObjects(activity.get3DObjects());
			animateCameraActivity.camera_.setParameters(camera_);
			animateCameraActivity.setDistancePerPixelRatio(activity.getDistancePerPixelRatio());
			animateCameraActivity.setAnglePerPixelRatio(activity.getAnglePerPixelRatio());
			animateCameraActivity.setScalePerPixelRatio(activity.getScalePerPixelRatio());
		}
		activity.callActivity(argument,animateCameraActivity, LOOK_AT_POSITIVE_Z_CM);
	}

    /**
     * The value returned by OK. It holds the selected object, its orientation in camera axes and
     * its distance from the camera.
     */
    public static class OrientTrussActivityResult {
        private float distanceFromCamera_;
        private AxisAngle orientation_;
        private Bone3DObject selectedObject_;

        public AxisAngle getOrientation_() {
            return orientation_;
        }

        public void setOrientation_(AxisAngle orientation_) {
            this.orientation_ = orientation_;
        }

        public Bone3DObject getSelectedObject_() {
            return selectedObject_;
        }

        public void setSelectedObject_(Bone3DObject selectedObject_) {
            this.selectedObject_ = selectedObject_;
        }

        public float getDistanceFromCamera_() {
            return distanceFromCamera_;
        }

        /**
         * Rejects zero and negative distances. A NaN passes, because NaN <= 0 is false.
         */
        public void setDistanceFromCamera_(float distanceFromCamera_) throws Exception {
            if(distanceFromCamera_<=0)
                throw new Exception("Invalid");
            this.distanceFromCamera_ = distanceFromCamera_;
        }
    }
	/**
	 * The start argument. startActivity requires object_ to be non-null and adds that object's
	 * root to the scene.
	 */
	public static class OrientTrussActivityArg {
	    Bone3DObject object_;

        public Bone3DObject getObject_() {
            return object_;
        }

        public void setObject_(Bone3DObject object_) {
            this.object_ = object_;
        }
    }
}
