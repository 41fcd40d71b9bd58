/*
 * Shows a main menu with a background image and a Play button, and sends a Play press on to a
 * file-loading activity and then to the machine editor. `startActivity` must run before any Play
 * press, because it fetches the data store `ds_` and `executeCommand` throws while `ds_` is still
 * null. The file-loading activity gets the store in its argument and reports back through
 * `resumeFromCall`. That call opens the editor with the same store and the returned level. The
 * static helpers `getOrCreateGameProject` and `getOrCreateGameLevel` work out a single project and
 * a single level, creating them when none exist and resetting when there are several.
 */
package com.lorvanex.machina.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.FileDataStoreFactory;
import com.lorvanex.games.GameDataFactory;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.IGameData;
import com.lorvanex.games.IGameLevel;
import com.lorvanex.games.IGameProject;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.j2seandroid.AndroidUtilities;
import com.lorvanex.opengl.Button2;
import com.lorvanex.opengl.ui.IListItem;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class MainProductionGameMenuActivity extends CallableActivity {
	private static final int PLAY_CM = 1;
	/**
	 * Null until `startActivity` runs; every activity started from this menu is handed this same
	 * store in its argument.
	 */
	IFileDataStore ds_;
	/**
	 * Call id given to `callActivity` and matched in `resumeFromCall`, which tells the file
	 * loader's return apart from the editor's return (the editor uses `PLAY_CM`).
	 */
	private int LOAD_FILES_ACTIVITY_CALL = 789376;
	private int coordinateType_ = 2;

	@Override
	public void startActivity(GL10 gl, int width, int height, Object argument,
			IActivity caller, IGameAudioPlayer gameAudioEngine) throws Exception {
		super.startActivity(gl, width, height, argument, caller, gameAudioEngine);
		ds_ = FileDataStoreFactory.getDataStore(1);
	}

	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
	}

	/**
	 * Builds the 2D scene once; objects are drawn in the order they are added, so the background
	 * comes before the button.
	 */
	public MainProductionGameMenuActivity() throws Exception {

		ImageObjectXY backgroundImage = new ImageObjectXY();
		backgroundImage.setTextureFileName("concrete.png");
		super.addInitial2DObject(backgroundImage);

		Button2 playButton2 = new Button2("Play");
		playButton2.setId(PLAY_CM);
		playButton2.setNormalParameters(0.5f, -0.5f, -0.5f, 0.2f);
		// Being in `initialTouchListeners_` is what lets the button receive touches, and
		// `addListener(this)` routes its press to `executeCommand` with id `PLAY_CM`.
		initialTouchListeners_.add(playButton2);
		playButton2.addListener(this);
		super.addInitial2DObject(playButton2);
	}

	@Override
	public void executeCommand(int buttonId) throws Exception {
		Log.printDebugMsg("MainGameMenuActivity.executeCommand() buttonId=" + buttonId);

		switch (buttonId) {
			case PLAY_CM:

				// Catches a Play press that arrives before `startActivity` has set the store.
				if (ds_ == null) {
					throw new Exception("Cannot be null");
				}

				boolean useLoadFilesActivity = true;

				if (useLoadFilesActivity) {

					LoadFilesActivity.LoadFilesActivityArg arg = new LoadFilesActivity.LoadFilesActivityArg();
					arg.setDs_(ds_);

					// Returns at once; the chosen level arrives later in `resumeFromCall` under
					// `LOAD_FILES_ACTIVITY_CALL`, and the editor is launched there.
					callActivity(arg, LoadFilesActivity.class, LOAD_FILES_ACTIVITY_CALL);

				} else {

					IGameData gameData;
					try {
						gameData = GameDataFactory.getGameData(ds_, 1);
					} catch (Throwable e) {
						Log.printDebugMsg("There was an exception opening the files.");
						throw new Exception("There was an exception opening the GameData.", e);
					}

					final int currentAppVersion = AndroidUtilities.getAppVersion();

					// Data saved by an older app version is discarded
					if (gameData.getAppVersion() < currentAppVersion) {
						Log.printDebugMsg("About to delete all data because old app version");
						gameData.deleteAllProjects(ds_);
						Log.printDebugMsg("Finished deleting all data");
					}

					gameData.setAppVersion(currentAppVersion);
					gameData.saveAppVersion(ds_);

					IGameProject gameProject = getOrCreateGameProject(ds_, gameData);

					if (gameProject == null) {
						throw new Exception("Why is project null");
					}

					IGameLevel gameLevel = getOrCreateGameLevel(ds_, gameProject);

					if (gameLevel == null) {
						throw new Exception("Why is project null");
					}

					MachineEditorActivity.MachineEditorActivityArg arg = new MachineEditorActivity.MachineEditorActivityArg();
					arg.setDataStore(ds_);
					arg.setGameLevel(gameLevel);
					callActivity(arg, MachineEditorActivity.class, PLAY_CM);

				}

			break;
			default:
				throw new Exception("Not implemented.");
		}

	}

	/**
	 * A null or empty project list creates a new project, and a single project is returned as it
	 * is. Any larger count deletes all projects before creating one, so with 3 stored projects the
	 * caller gets a fresh one.
	 */
	public static final IGameProject getOrCreateGameProject(IFileDataStore ds_, IGameData gameData)
			throws Exception {

		IGameProject gameProject = null;

		Vector projects = gameData.getProjects();
		if (projects != null) {

			if (projects.size() <= 0) {
				gameProject = gameData.newProject(ds_);
			} else if (projects.size() == 1) {
				gameProject = (IGameProject) projects.get(0);
			} else if (projects.size() > 1) {
				Log.printDebugMsg("ERROR! More than one project found. Resseting everything");
				gameData.deleteAllProjects(ds_);
				gameProject = gameData.newProject(ds_);
			} else {
				Log.printDebugMsg("Should not be here");
			}

		} else {
			gameProject = gameData.newProject(ds_);
		}

		return gameProject;
	}

	/**
	 * Same rule as for projects, applied to levels. The one existing level is fetched by the name
	 * on its list item, so `getGameLevel` must accept exactly that name.
	 */
	public static final IGameLevel getOrCreateGameLevel(IFileDataStore ds_, IGameProject gameProject)
			throws Exception {

		IGameLevel gameLevel = null;

		Vector gamelevelsListItems = gameProject.getGameLevelsListItems();
		if (gamelevelsListItems != null) {

			if (gamelevelsListItems.size() <= 0) {
				gameLevel = gameProject.newGameLevel(ds_);
			} else if (gamelevelsListItems.size() == 1) {
				IListItem listItem = (IListItem) gamelevelsListItems.get(0);
				gameLevel = gameProject.getGameLevel(listItem.getName());
			} else if (gamelevelsListItems.size() > 1) {
				Log.printDebugMsg("ERROR! More than one level found. Resseting all levels");
				gameProject.deleteAllLevels(ds_);
				gameLevel = gameProject.newGameLevel(ds_);
			} else {
				Log.printDebugMsg("Should not be here");
			}
		} else {
			gameLevel = gameProject.newGameLevel(ds_);
		}

		return gameLevel;
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public void draw(GL10 gl) throws Exception {
		// Both buffers are cleared every frame, because the 2D objects alone must make up the
		// whole image.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		super.draw2DObjects(gl);

		// `glGetError` returns 0 (`GL_NO_ERROR`) when drawing succeeded; any other code becomes an
		// exception through `GLUtil`, so a GL failure halts the frame instead of passing silently.
		int errorCode = gl.glGetError();
		if (errorCode != 0) {
			GLUtil.throwGLException(errorCode);
		}
	}

	public void drawWithBlend(GL10 gl, int glCoordinateType) throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public void setTextureId(ITexture textureId) throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public boolean isTouched(double screenX, float screenY, float sizePercentage,
			int glCoordinateType) throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public void touchDown(float x, float y, float size, float pressure, int pointerId,
			int glCoordinateType) throws Exception {
		super.touchDown(x, y, size, pressure, pointerId, glCoordinateType);
	}

	@Override
	public void touchMove(float x, float y, float size, float pressure, int pointerId,
			int glCoordinateType) throws Exception {
		super.touchMove(x, y, size, pressure, pointerId, glCoordinateType);
	}

	@Override
	public void touchUp(float x, float y, float size, float pressure, int pointerId,
			int glCoordinateType) throws Exception {
		super.touchUp(x, y, size, pressure, pointerId, glCoordinateType);
	}

	/**
	 * The menu has nothing time-based to update.
	 */
	@Override
	public void animate(double millis) throws Exception {
	}

	@Override
	public void resumeFromCall(GL10 gl, Object data, ICallableActivity callableActivity,
			int uniqueCallId) throws Exception {
		super.resumeFromCall(gl, data, callableActivity, uniqueCallId);

		// The call id alone decides which activity is returning and how `data` must be read.
		if (LOAD_FILES_ACTIVITY_CALL == uniqueCallId) {

			if (data == null) {
				throw new Exception("returnValue cannot be null");
			}

			// The cast assumes the file loader always returns a `LoadFilesActivityReturn`; any
			// other object throws `ClassCastException`.
			LoadFilesActivity.LoadFilesActivityReturn returnArg = (LoadFilesActivity.LoadFilesActivityReturn) data;
			if (returnArg.getGameLevel() == null) {
				throw new Exception("Cannot be null");
			}

			MachineEditorActivity.MachineEditorActivityArg arg = new MachineEditorActivity.MachineEditorActivityArg();
			arg.setDataStore(ds_);
			arg.setGameLevel(returnArg.getGameLevel());
			// `PLAY_CM` is reused as the call id, so when the editor returns it lands in the empty
			// branch below and the menu simply shows again.
			callActivity(arg, MachineEditorActivity.class, PLAY_CM);

		} else if (PLAY_CM == uniqueCallId) {

		} else {
			// Any id this menu never issued ends the call with an exception.
			throw new Exception("Invalid");
		}
	}

}
