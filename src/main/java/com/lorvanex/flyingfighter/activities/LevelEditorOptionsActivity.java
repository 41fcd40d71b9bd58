/*
 * Shows a menu of level-editor settings on a textured background and passes each choice back to
 * the editor that opened it. The constructor registers a background image and six text buttons,
 * each tagged with a command id, and executeCommand dispatches on that id. The three resolution
 * commands open a GridActivity of six choices and pass the same id as the call id, so
 * resumeFromCall knows which setting the returned ListItem belongs to. The two delete commands act
 * on the editor at once. caller_ is set in startActivity and cleared in exitActivity, so calls to
 * the editor only work between those two.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.ui.ListItem;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class LevelEditorOptionsActivity extends CallableActivity {

	/**
	 * Each command id serves as both a button tag and a call id echoed back to resumeFromCall, so
	 * the values must stay distinct.
	 */
	final private static int	EDIT_DISTANCE_RESOLUTION_CM	= 1;
	private final static int	DELETE_OCEAN_CM				= 2;
	private final static int	DELETE_SKYBOX_CM			= 3;
	private final static int	EDIT_ANGLE_RESOLUTION_CM	= 4;
	private final static int	EDIT_SCALE_RESOLUTION_CM	= 5;

	private final static int	BACK_CM							= 6;

	/**
	 * Every setting change or deletion is forwarded to this editor, and it is null outside the
	 * span from startActivity to exitActivity.
	 */
	IEditorActivity				caller_;
	private int					coordinateType_	= 2;

	@Override
	public void startActivity(GL10 gl, int screenWidthPxls, int screenHeightPxls, Object argument,
			IActivity caller, IGameAudioPlayer gameAudioPlayer) throws Exception {
		super.startActivity(gl, screenWidthPxls, screenHeightPxls, argument, caller, gameAudioPlayer);
		// The cast throws ClassCastException if the calling activity does not implement
		// IEditorActivity.
		caller_ = (IEditorActivity) caller;
	}

	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
		caller_ = null;
	}

	public LevelEditorOptionsActivity() throws Exception {
		
		// The background image is registered before any button.
		ImageObjectXY image = new ImageObjectXY();
		image.setTextureFileName("concrete.png");
		super.addInitial2DObject(image);

		// All buttons share this height, and their y positions step down by 0.15 from -0.15 to
		// -0.75, while Back sits only 0.1 lower at -0.85.
		float glHeightUV = 0.12f;

		addInitialTextButton("Distance Resolution", 0.5f, -0.15f, glHeightUV, EDIT_DISTANCE_RESOLUTION_CM);
		addInitialTextButton("Angle Resolution", 0.5f, -0.3f, glHeightUV, EDIT_ANGLE_RESOLUTION_CM);
		addInitialTextButton("Scale Resolution", 0.5f, -0.45f, glHeightUV, EDIT_SCALE_RESOLUTION_CM);
		addInitialTextButton("Delete Sky Box", 0.5f, -0.6f, glHeightUV, DELETE_SKYBOX_CM);
		addInitialTextButton("Delete Ocean", 0.5f, -0.75f, glHeightUV, DELETE_OCEAN_CM);
		addInitialTextButton("Back", 0.5f, -0.85f, glHeightUV, BACK_CM);

	}

	@Override
	public void executeCommand(int command) throws Exception {
		if (command == EDIT_DISTANCE_RESOLUTION_CM) {
			// The ListItem ids 1 to 6 become the resolution value the editor receives, so picking
			// Med1 sends 3.
			Vector listLevelItems = new Vector();

			// list of resolution levels to choose from
			listLevelItems.add(new ListItem("Low1", 1));
			listLevelItems.add(new ListItem("Low2", 2));
			listLevelItems.add(new ListItem("Med1", 3));
			listLevelItems.add(new ListItem("Med2", 4));
			listLevelItems.add(new ListItem("High1", 5));
			listLevelItems.add(new ListItem("High2", 6));
			GridActivity.GridActivityArgument argument = new GridActivity.GridActivityArgument();
			argument.setTitle("Choose Distance Resolution");
			argument.setListItems(listLevelItems);
			// Three rows by two columns hold exactly the six items.
			argument.setRows(3);
			argument.setColumns(2);

			// Passing the command id as the call id routes the grid's result to the distance
			// branch of resumeFromCall.
			callActivity(argument, GridActivity.class, EDIT_DISTANCE_RESOLUTION_CM);
		} else if (command == EDIT_ANGLE_RESOLUTION_CM) {
			Vector listLevelItems = new Vector();

			// list of resolution levels to choose from
			listLevelItems.add(new ListItem("Low1", 1));
			listLevelItems.add(new ListItem("Low2", 2));
			listLevelItems.add(new ListItem("Med1", 3));
			listLevelItems.add(new ListItem("Med2", 4));
			listLevelItems.add(new ListItem("High1", 5));
			listLevelItems.add(new ListItem("High2", 6));
			GridActivity.GridActivityArgument argument = new GridActivity.GridActivityArgument();
			argument.setTitle("Choose Angle Resolution");
			argument.setListItems(listLevelItems);
			argument.setRows(3);
			argument.setColumns(2);

			callActivity(argument, GridActivity.class, EDIT_ANGLE_RESOLUTION_CM);
		} else if (command == EDIT_SCALE_RESOLUTION_CM) {
			Vector listLevelItems = new Vector();

			// list of resolution levels to choose from
			listLevelItems.add(new ListItem("Low1", 1));
			listLevelItems.add(new ListItem("Low2", 2));
			listLevelItems.add(new ListItem("Med1", 3));
			listLevelItems.add(new ListItem("Med2", 4));
			listLevelItems.add(new ListItem("High1", 5));
			listLevelItems.add(new ListItem("High2", 6));
			GridActivity.GridActivityArgument argument = new GridActivity.GridActivityArgument();
			argument.setTitle("Choose Scale Resolution");
			argument.setListItems(listLevelItems);
			argument.setRows(3);
			argument.setColumns(2);

			callActivity(argument, GridActivity.class, EDIT_SCALE_RESOLUTION_CM);
		} else if (command == DELETE_OCEAN_CM) {
			// Deleting happens at once with no confirmation, and then the menu closes.
			caller_.deleteOcean();
			returnToCaller();
		} else if (command == DELETE_SKYBOX_CM) {
			caller_.deleteSkyBox();
			returnToCaller();
		} else if (command == BACK_CM) {
			returnToCaller();
		} else {
			// An unknown command id raises an exception instead of being ignored.
			throw new Exception("Not implemented.");
		}
	}

	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented.");
	}

	public void draw(GL10 gl) throws Exception {

		// Both buffers are cleared every frame before the 2D objects are drawn.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		super.draw2DObjects(gl);

		// Any GL error left after drawing is turned into an exception by GLUtil.
		int errorCode = gl.glGetError();
		if (errorCode != GL10.GL_NO_ERROR) {
			GLUtil.throwGLException(errorCode);
		}

	}

	public void drawWithBlend(GL10 gl, int coordinateType) throws Exception {
		throw new Exception("Not implemented.");

	}

	/**
	 * No state changes over time in this menu, so there is nothing to animate.
	 */
	public void animate(double deltaInMilliseconds) throws Exception {

	}

	public void setTextureId(ITexture texture) throws Exception {
		throw new Exception("Not implemented.");

	}

	public boolean isTouched(double x, float y, float radius, int type) throws Exception {
		throw new Exception("Not implemented.");

	}

	public void touchDown(float x, float y, float radius, float pressure, int pointerId, int type)
			throws Exception {
		// Touches are passed unchanged to CallableActivity.
		super.touchDown(x, y, radius, pressure, pointerId, type);
	}

	public void touchMove(float x, float y, float radius, float pressure, int pointerId, int type)
			throws Exception {
		super.touchMove(x, y, radius, pressure, pointerId, type);
	}

	public void touchUp(float x, float y, float radius, float pressure, int pointerId, int type)
			throws Exception {
		super.touchUp(x, y, radius, pressure, pointerId, type);
	}

	@Override
	public void resumeFromCall(GL10 gl, Object obj, ICallableActivity activity, int id) throws Exception {
		// The base class handles the return first, and then the id picks which editor setting to
		// update.
		super.resumeFromCall(gl, obj, activity, id);
		if (EDIT_DISTANCE_RESOLUTION_CM == id) {
			// A null result means no choice came back, so the setting stays unchanged, but the
			// menu still closes.
			if (null != obj) {
				ListItem item = (ListItem) obj;

				// For example, choosing High2 in the distance grid calls setDistanceResolution(6).
				caller_.setDistanceResolution(item.getId());
			}
			returnToCaller();
		} else if (EDIT_ANGLE_RESOLUTION_CM == id) {
			if (null != obj) {
				ListItem item = (ListItem) obj;

				caller_.setAngleResolution(item.getId());
			}
			returnToCaller();
		} else if (EDIT_SCALE_RESOLUTION_CM == id) {
			if (null != obj) {
				ListItem item = (ListItem) obj;

				// Scale uses the same 1 to 6 mapping as distance and angle.
				caller_.setScaleResolution(item.getId());
			}
			returnToCaller();
		}
	}
}
