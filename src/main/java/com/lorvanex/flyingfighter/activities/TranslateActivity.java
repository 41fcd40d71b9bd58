/*
 * Lets the user move one 3D object along a chosen axis, picked by the index passed as start data,
 * while steering a camera. Buttons pick X, Y or Z or end the activity, and four touch pads drive
 * the object and the camera. Each animate call moves the object along the current axis, moves the
 * camera and rewrites two text lines showing camera and object positions. startActivity checks the
 * index and saves the position that Cancel restores. animate fetches the object before checking
 * any pad, so startActivity must have set the index first.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.ui.ControlPS;
import com.lorvanex.opengl.Camera;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.TextView;
import com.lorvanex.polygonintersection.Vector3D;

import javax.microedition.khronos.opengles.GL10;

/**
 * Defines the translation activity.
 */
public class TranslateActivity extends CallableActivity
{
	/**
	 * Command IDs handled by executeCommand; the constructor ties X, Y, Z, OK and Cancel to
	 * buttons.
	 */
	public static final int OK_CM = 1;
	public static final int CANCEL_CM = 2;
	public static final int X_TRANSLATE_CM = 3;
	public static final int Y_TRANSLATE_CM = 4;
	public static final int Z_TRANSLATE_CM = 5;
	public static final int UPDATE_CAM_POS_CM = 6;
	
	/**
	 * Chooses the one axis animate moves; it starts at X until a button changes it.
	 */
	private int translateType_ = X_TRANSLATE_CM;
	private int selectedObjectIndex_ = -1;
	/**
	 * Filled by startActivity and read only by Cancel to undo the move.
	 */
	private final Vector3D backup_ = new Vector3D();
	
	Vector3D directionVector = new Vector3D();
	
	/**
	 * Rebuilt on every animate call with the current camera and object positions.
	 */
	TextView camPos_;
	TextView objPos_;
	private ControlPS translateControl_;
	private ControlPS angleControl_;
	private ControlPS positionControl_;
	private ControlPS zoomControl_;

	public Camera camera_;
	private IFileDataStore ds_;

	public TranslateActivity() throws Exception
	{
		float fontSize = 0.1f;
		addInitialTextView("Translate", 0.2f, -0.1f, fontSize);
		addInitialTextButton("X", 0.5f, -0.1f, fontSize, X_TRANSLATE_CM);
		addInitialTextButton("Y", 0.7f, -0.1f, fontSize, Y_TRANSLATE_CM);
		addInitialTextButton("Z", 0.9f, -0.1f, fontSize, Z_TRANSLATE_CM);
		addInitialTextButton("OK", 0.2f, -0.9f, fontSize, OK_CM);
		addInitialTextButton("Cancel", 0.8f, -0.9f, fontSize, CANCEL_CM);
		
		camPos_ = new TextView();
		// Placeholder text, replaced on the first animate call.
		camPos_.append("Camera Position");
		camPos_.setNormalParameters(0.3f, -0.25f, -0.5f, 0.07f);
		super.addInitial2DObject(camPos_);
		
		objPos_ = new TextView();
		objPos_.append("Object Position");
		objPos_.setNormalParameters(0.3f, -0.35f, -0.5f, 0.07f);
		super.addInitial2DObject(objPos_);
		
		LevelEditorDataLoader.getInstance().loadDrawable(ds_);
		
		translateControl_ = new ControlPS();
		angleControl_ = new ControlPS();
		positionControl_ = new ControlPS();
		zoomControl_ = new ControlPS();
		
		// Same pad layout as the scale screen, with the translate pad in the slot the scale pad
		// uses there.
		zoomControl_.setNormalizedCoordinates(0.25f, 0.25f, 0.5f, 0.5f);
		positionControl_.setNormalizedCoordinates(0.25f, 0.75f, 0.5f, 0.5f);
		translateControl_.setNormalizedCoordinates(0.75f, 0.25f, 0.5f, 0.5f);
		angleControl_.setNormalizedCoordinates(0.75f, 0.75f, 0.5f, 0.5f);
		
		addInitial2DObject(angleControl_);
		addInitial2DObject(positionControl_);
		addInitial2DObject(zoomControl_);
		addInitial2DObject(translateControl_);
		
		// Registered so the base class's touch handling reaches the pads; the touch overrides only
		// forward to super.
		initialTouchListeners_.add(angleControl_);
		initialTouchListeners_.add(positionControl_);
		initialTouchListeners_.add(zoomControl_);
		initialTouchListeners_.add(translateControl_);
		
		camera_ = new Camera();
	}
	
	@Override
	public void animate(double deltaTimeMilliSeconds) throws Exception {
		final I3DObject object = (I3DObject)objects3D_.get(selectedObjectIndex_);
		// The object's own updateX, updateY or updateZ reads the pad and converts the drag with
		// distancePerPixelRatio, so only one coordinate changes per frame.
		if (translateControl_.isdPadActive())
		{
			if (translateType_ == X_TRANSLATE_CM)
			{
				object.updateX(translateControl_, distancePerPixelRatio);
			}
			else if(translateType_ == Y_TRANSLATE_CM)
			{
				object.updateY(translateControl_, distancePerPixelRatio);
			}
			else if(translateType_ == Z_TRANSLATE_CM)
			{
				object.updateZ(translateControl_, distancePerPixelRatio);
			}
			else
			{
				throw new Exception("Not implemented.");
			}
		}
		// Camera pads are checked after the object move and can all act in the same frame.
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

		// Each coordinate is divided by 7.0 and cast to int, which truncates toward zero: 20.5
		// gives 2.93 and shows 2, and -20.5 shows -2.
		camPos_.clear();
		camPos_.append("CamPos(");
		camPos_.append((int)((camera_.getX())/7.0));
		camPos_.append(",");
		camPos_.append((int)((camera_.getY())/7.0));
		camPos_.append(",");
		camPos_.append((int)((camera_.getZ())/7.0));
		camPos_.append(")");
		objPos_.clear();
		objPos_.append("ObjPos(");
		objPos_.append((int)((object.getX())/7.0));
		objPos_.append(",");
		objPos_.append((int)((object.getY())/7.0));
		objPos_.append(",");
		objPos_.append((int)((object.getZ())/7.0));
		objPos_.append(")");
	}

	@Override
	public void draw(GL10 gl) throws Exception {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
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
		// Rejects non-Integer data, an empty list and a negative index before the object is read
		// for the backup.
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
		// Saved after the checks so Cancel can restore exactly these three coordinates.
		backup_.setX(object.getX());
		backup_.setY(object.getY());
		backup_.setZ(object.getZ());
	}

	@Override
	public void executeCommand(int commandID) throws Exception {
		if(commandID == OK_CM)
		{
			// OK keeps the object where dragging left it, since animate moved it directly.
			returnToCaller();
		}
		else if(commandID == CANCEL_CM)
		{
			// Restores the saved coordinates before returning, undoing every drag made on this
			// screen.
			I3DObject object = (I3DObject)objects3D_.get(selectedObjectIndex_);
			object.setX(backup_.getX());
			object.setY(backup_.getY());
			object.setZ(backup_.getZ());
			returnToCaller();
		}
		else if (commandID == X_TRANSLATE_CM)
		{
			translateType_ = X_TRANSLATE_CM;
		}
		else if (commandID == Y_TRANSLATE_CM)
		{
			translateType_ = Y_TRANSLATE_CM;
		}
		else if (commandID == Z_TRANSLATE_CM)
		{
			translateType_ = Z_TRANSLATE_CM;
		}
		else if (commandID == UPDATE_CAM_POS_CM)
		{
			// Re-aims the camera at the selected object without moving the object.
			I3DObject object = (I3DObject)objects3D_.get(selectedObjectIndex_);
			camera_.pointCameraTo(object);
		}
		else
		{
			throw new Exception("Not recognized.");
		}
	}
	
}
