/*
 * Lets the user resize one 3D object, picked by the index passed as start data, while steering a
 * camera around it. The constructor builds the label, the OK and Cancel buttons and four touch
 * pads. animate reads the pads each frame, scaling the object or moving the camera. startActivity
 * checks the index and saves the object's position and scale, and executeCommand leaves through OK
 * or Cancel, Cancel putting the saved values back. startActivity must run before a drag on the
 * scale pad or any command, since the index starts at -1.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.bones.Bone;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.ui.ControlPS;
import com.lorvanex.opengl.Camera;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.polygonintersection.Vector3D;

import javax.microedition.khronos.opengles.GL10;

/**
 * Defines the scale activity.
 */
public class ScaleActivity extends CallableActivity
{
	/**
	 * Command IDs handled by executeCommand; the constructor ties only OK and Cancel to buttons.
	 */
	public static final int OK_CM = 1;
	public static final int CANCEL_CM = 2;
	public static final int X_SCALE_CM = 3;
	public static final int Y_SCALE_CM = 4;
	public static final int Z_SCALE_CM = 5;
	public static final int UPDATE_CAM_POS_CM = 6;
	public static final int XYZ_SCALE_CM = 7;
	
	/**
	 * Picks the axis branch in animate; it starts at XYZ, so all three axes change together by
	 * default.
	 */
	private int scaleType_ = XYZ_SCALE_CM;
	/**
	 * Stays -1 until startActivity stores the index from its data; animate and executeCommand
	 * fetch the object from objects3D_ with it.
	 */
	private int selectedObjectIndex_ = -1;
	/**
	 * Filled by startActivity and read only by Cancel, so changes made while dragging can be
	 * undone.
	 */
	private final Vector3D backup_ = new Vector3D();
	private final Vector3D scaleBackup_ = new Vector3D();
	
	Vector3D directionVector = new Vector3D();
	
	private ControlPS scaleControl_;
	private ControlPS angleControl_;
	private ControlPS positionControl_;
	private ControlPS zoomControl_;

	public Camera camera_;
	IFileDataStore ds_;

	public ScaleActivity() throws Exception
	{
		float fontSize = 0.1f;
		addInitialTextView("Scale", 0.2f, -0.1f, fontSize);
		addInitialTextButton("OK", 0.2f, -0.9f, fontSize, OK_CM);
		addInitialTextButton("Cancel", 0.8f, -0.9f, fontSize, CANCEL_CM);
		
		LevelEditorDataLoader.getInstance().loadDrawable(ds_);
		
		scaleControl_ = new ControlPS();
		angleControl_ = new ControlPS();
		positionControl_ = new ControlPS();
		zoomControl_ = new ControlPS();
		
		// The four pads take the four combinations of 0.25 and 0.75 for their first two
		// coordinates, each with 0.5 for the last two.
		zoomControl_.setNormalizedCoordinates(0.25f, 0.25f, 0.5f, 0.5f);
		positionControl_.setNormalizedCoordinates(0.25f, 0.75f, 0.5f, 0.5f);
		scaleControl_.setNormalizedCoordinates(0.75f, 0.25f, 0.5f, 0.5f);
		angleControl_.setNormalizedCoordinates(0.75f, 0.75f, 0.5f, 0.5f);
		
		addInitial2DObject(angleControl_);
		addInitial2DObject(positionControl_);
		addInitial2DObject(zoomControl_);
		addInitial2DObject(scaleControl_);
		
		// Registered as touch listeners so the base class can feed them touches; the touch
		// overrides below only forward to super.
		initialTouchListeners_.add(angleControl_);
		initialTouchListeners_.add(positionControl_);
		initialTouchListeners_.add(zoomControl_);
		initialTouchListeners_.add(scaleControl_);
		
		camera_ = new Camera();
	}
	
	@Override
	public void animate(double deltaTimeMilliSeconds) throws Exception {
		// Runs every frame while the pad is held, so the same diff is applied again on each frame.
		if (scaleControl_.isdPadActive())
		{
			I3DObject object = (I3DObject)objects3D_.get(selectedObjectIndex_);
			if (scaleType_ == X_SCALE_CM)
			{
				throw new Exception("Not Implemented");
			}
			else if(scaleType_ == Y_SCALE_CM)
			{
				throw new Exception("Not Implemented");
			}
			else if(scaleType_ == Z_SCALE_CM)
			{
				throw new Exception("Not Implemented");
			}
			else if(scaleType_ == XYZ_SCALE_CM)
			{
				float sx = scaleControl_.getdPadXTouchInitial();
				float mx = scaleControl_.getdPadXTouch();
				
				// The drag runs from the pad's first touch x to its current x; e.g. starting at
				// 100 and now at 140 gives diff = -40 × scalePerPixelRatio, so a rightward drag
				// yields a negative value.
				float diff = (sx - mx) * scalePerPixelRatio;
				
				object.scale(diff, diff, diff);
			}
			else
			{
				throw new Exception("Not implemented.");
			}
		}
		// The camera pads are independent, so several can act in one frame.
		if (angleControl_.isdPadActive())
		{
			camera_.updateHorisVertAngles(angleControl_, anglePerPixelRatio_);
		}
		if (positionControl_.isdPadActive())
		{
			camera_.updatePosition(positionControl_, distancePerPixelRatio);
		}
		if (zoomControl_.isdPadActive())
		{
			camera_.updateZoom(zoomControl_, distancePerPixelRatio);
		}
	}

	@Override
	public void draw(GL10 gl) throws Exception {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		// The 2D controls are drawn after the 3D scene.
		super.draw3DObjects(camera_, gl);
		super.draw2DObjects(gl);
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public void touchDown(float x, float y, float touchRadius, float touchPressure,
			int touchID, int coordinateType) throws Exception {
		super.touchDown(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}

	@Override
	public void touchMove(float x, float y, float touchRadius, float touchPressure,
			int touchID, int coordinateType) throws Exception {
		super.touchMove(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}

	@Override
	public void touchUp(float x, float y, float touchRadius, float touchPressure,
			int touchID, int coordinateType) throws Exception {
		super.touchUp(x, y, touchRadius, touchPressure, touchID, coordinateType);
	}

	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
	}

	@Override
	public void startActivity(GL10 gl, int screenWidth, int screenHeight,
			Object data, IActivity source, IGameAudioPlayer engine)
			throws Exception {
		super.startActivity(gl, screenWidth, screenHeight, data, source, engine);
		// Checks the data type, a non-empty list and a non-negative index before any object is
		// fetched.
		if(!(data instanceof Integer))
		{
			throw new Exception ("data must be Integer");
		}
		else
		{
			selectedObjectIndex_ = (Integer)data;
		}
		
		if(objects3D_.size() <= 0)
		{
			throw new Exception ("Invalid size");
		}
		
		if(selectedObjectIndex_ < 0)
		{
			throw new Exception ("invalid index");
		}
		
		LevelEditorDataLoader.getInstance().loadTexture(gl, width_, height_, 1.0, width_, height_);
		
		//BACKUP
		final I3DObject object = (I3DObject)objects3D_.get(selectedObjectIndex_);
		// Saved after the checks above; Cancel restores these three coordinates and the scale.
		// The callers send only a Bone3DObject here.
		backup_.setX(object.getX());
		backup_.setY(object.getY());
		backup_.setZ(object.getZ());
		Bone bone = (Bone)object;
		scaleBackup_.setParameters(bone.getXScale(), bone.getYScale(), bone.getZScale());
	}

	@Override
	public void executeCommand(int commandID) throws Exception {
		if(commandID == OK_CM)
		{
			// OK keeps the changes as they stand, since animate applied them to the object
			// directly.
			returnToCaller();
		}
		else if(commandID == CANCEL_CM)
		{
			// Restores the saved position and scale before leaving.
			I3DObject object = (I3DObject)objects3D_.get(selectedObjectIndex_);
			object.setX(backup_.getX());
			object.setY(backup_.getY());
			object.setZ(backup_.getZ());
			((Bone)object).setScale((float)scaleBackup_.getX(), (float)scaleBackup_.getY(), (float)scaleBackup_.getZ());
			returnToCaller();
		}
		else if (commandID == X_SCALE_CM)
		{
			scaleType_ = X_SCALE_CM;
		}
		else if (commandID == Y_SCALE_CM)
		{
			scaleType_ = Y_SCALE_CM;
		}
		else if (commandID == Z_SCALE_CM)
		{
			scaleType_ = Z_SCALE_CM;
		}
		else if (commandID == UPDATE_CAM_POS_CM)
		{
			// Aims the camera back at the selected object.
			I3DObject object = (I3DObject)objects3D_.get(selectedObjectIndex_);
			camera_.pointCameraTo(object);
		}
		else
		{
			throw new Exception("Not recognized.");
		}
	}

}
