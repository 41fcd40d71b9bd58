/*
 * Shows a mission-selection screen. The constructor builds a fixed background, title and Back
 * button. startActivity then lays out one LevelNumber button per list item in a GridView. The
 * items come from either a plain Vector, laid out as a single row, or a GridActivityArgument,
 * which may also carry a GameProject that supplies each button's score and lock state. Button
 * presses arrive at executeCommand, which returns null (Back) or the matching item to the caller.
 * listItems_ is set in startActivity, so that call must come before executeCommand, and
 * exitActivity clears it.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.flyingfighter.LevelNumber;
import com.lorvanex.flyingfighter.LevelStatus;
import com.lorvanex.games.GameProject;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.Button2;
import com.lorvanex.opengl.GridView;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.TextView;
import com.lorvanex.opengl.ui.ButtonLabelGrid;
import com.lorvanex.opengl.ui.IListItem;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class CopyOfGridActivity extends CallableActivity implements
		IListActivity {
	/**
	 * Command id of the Back button; startActivity throws if any list item uses this same id.
	 */
	private static final int BACK_CM = -3;

	ButtonLabelGrid list_;
	/**
	 * Items received in startActivity, read in row-major order to fill the grid and searched by id
	 * in getListItem; set to null by exitActivity.
	 */
	Vector listItems_;

	private int coordinateType_ = 2;
	/**
	 * Set only while animate loops over the objects, so a nested call made during that loop is
	 * reported as already called.
	 */
	private boolean animate_called_;

	public CopyOfGridActivity() throws Exception {
		animate_called_ = false;

		ImageObjectXY backgroundImage = new ImageObjectXY();
		backgroundImage.setTextureFileName(GameAssetLoader.CONCRETE);
		super.addInitial2DObject(backgroundImage);

		TextView textView = new TextView();
		textView.setText("Choose Mission");
		textView.setNormalParameters(0.5f, -0.1f, -0.5f, 0.15f);

		super.addInitial2DObject(textView);

		Button2 playButton2 = new Button2("Back");
		playButton2.setId(BACK_CM);
		playButton2.setNormalParameters(0.5f, -0.9f, -0.5f, 0.15f);
		// Registered as a touch listener with this activity as its listener, so pressing it
		// reaches executeCommand with BACK_CM.
		super.initialTouchListeners_.add(playButton2);
		playButton2.addListener(this);

		super.addInitial2DObject(playButton2);
	}

	@Override
	public void startActivity(GL10 gl, int screenWidthPxls,
			int screenHeightPxls, Object argument, IActivity caller,
			IGameAudioPlayer gameAudioPlayer) throws Exception {

		super.startActivity(gl, screenWidthPxls, screenHeightPxls, argument,
				caller, gameAudioPlayer);

		GameProject gameProject = null;

		GridView gridView;
		int rows;
		int columns;
		// A Vector puts every item in one row, e.g. 5 items give 1 row by 5 columns.
		if (argument instanceof Vector) {
			listItems_ = (Vector) argument;
			gridView = new GridView(1, listItems_.size());
			rows = 1;
			columns = listItems_.size();
		} else if (argument instanceof GridActivityArgument) {
			GridActivityArgument gridArg = (GridActivityArgument) argument;
			listItems_ = gridArg.listItems_;
			gridView = new GridView(gridArg.rows_, gridArg.columns_);
			// The items must fill the grid exactly, e.g. 2 rows by 3 columns needs 6 items.
			if (listItems_.size() != gridArg.rows_ * gridArg.columns_) {
				throw new Exception("Invalid");
			}
			rows = gridArg.rows_;
			columns = gridArg.columns_;
			// Only the grid argument can carry a project; with a Vector the buttons get no score
			// or lock state.
			gameProject = gridArg.project_;
		} else {
			throw new Exception("Invalid argument");
		}

		int size = listItems_.size();
		gridView.setNormalParameters(0.5f, -0.5f, -0.1f, 1.0f, 0.5f);

		boolean rowColOK = (rows * columns) == size;
		if (!rowColOK) {
			throw new Exception("Invalid");
		}

		for (int currentRow = 0; currentRow < rows; ++currentRow) {

			for (int currentColumn = 0; currentColumn < columns; ++currentColumn) {

				// Row-major index, e.g. row 1, column 2 with 3 columns reads item 1*3+2 = 5.
				IListItem item_test = (IListItem) listItems_.get((currentRow
						* columns + currentColumn));
				LevelNumber playButton2 = new LevelNumber();
				playButton2.setLevelNumber(item_test.getName());
				if (gameProject != null) {
					LevelStatus levelStatus = gameProject
							.getLevelStatus(item_test.getName());
					// With a project present, every item name must have a level status, or start
					// fails.
					if (levelStatus == null) {
						throw new Exception("Invalid");
					}
					playButton2.setScore((int) levelStatus.score_);
					playButton2.setLocked(levelStatus.locked_);
				}

				// Giving the button the item's id is what lets executeCommand map a press back to
				// its item through getListItem.
				playButton2.setId(item_test.getId());
				playButton2.setNormalParameters(0.0f, 0.0f, -0.5f, 0.35f, 0.2f);
				playButton2.addListener(this);

				gridView.addView(playButton2, currentRow, currentColumn);

				// This check runs after the button is already added, but the exception still
				// aborts startActivity.
				if (item_test.getId() == BACK_CM) {
					throw new Exception("Id already reserverd");
				}
			}
		}

		// The grid is added as both a touch listener and a drawn object before textures are
		// loaded, so its buttons get their textures in the same pass.
		super.touchListeners_.add(gridView);
		super.add2DObject(gridView);

		load2DObjectTextures(gl, screenWidthPxls, screenHeightPxls);
	}

	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);

		if (list_ != null) {
			list_.destroy(gl);
			list_ = null;
		}
		listItems_ = null;
	}

	@Override
	public void executeCommand(int commandId) throws Exception {
		// Back hands null to the caller; any other id must match a list item, which is returned
		// instead.
		if (BACK_CM == commandId) {
			returnToCaller(null);
			return;
		}

		IListItem item = getListItem(commandId);
		if (item == null) {
			throw new Exception("ListItem not found for id=" + commandId);
		}

		returnToCaller(item);
	}

	/***************************************************************************
	 * Returns IListItem corresponding to itemID. Returns null if not found.
	 */
	private IListItem getListItem(int itemID) throws Exception {
		int size = listItems_.size();
		IListItem item_test;
		// Linear search by id; if two items share an id, the first one wins.
		for (int i = 0; i < size; ++i) {
			item_test = (IListItem) listItems_.get(i);
			if (item_test.getId() == itemID) {
				return item_test;
			}
		}
		return null;
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public void draw(GL10 gl) throws Exception {

		// Clears the buffers and sets up the model-view matrix and vertex arrays before the 2D
		// objects draw. Afterwards, any GL error is turned into an exception.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		super.draw2DObjects(gl);

		int lastError = gl.glGetError();

		if (lastError != GL10.GL_NO_ERROR) {
			GLUtil.throwGLException(lastError);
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
	public boolean isTouched(double x, float y, float z, int coordinateType)
			throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public void touchDown(float x, float y, float z, float pressure,
			int touchId, int coordinateType) throws Exception {
		super.touchDown(x, y, z, pressure, touchId, coordinateType);
	}

	@Override
	public void touchMove(float x, float y, float z, float pressure,
			int touchId, int coordinateType) throws Exception {
		super.touchMove(x, y, z, pressure, touchId, coordinateType);
	}

	@Override
	public void touchUp(float x, float y, float z, float pressure, int touchId,
			int coordinateType) throws Exception {
		super.touchUp(x, y, z, pressure, touchId, coordinateType);
	}

	/***************************************************************************
	 * Animates all 2D objects; guards against re-entrant calls.
	 */
	@Override
	public void animate(double timeElapsedInside) throws Exception {

		if (animate_called_) {
			ExceptionsUtil.methodAreadyCalledException("ListActivity.animate()");
		}
		animate_called_ = true;

		final int size = objects2D_.size();
		I3DObject object2D;
		for (int i = 0; i < size; ++i) {
			object2D = (I3DObject) objects2D_.get(i);
			// Each object is animated with only the elapsed time; the other two arguments are
			// passed as null.
			object2D.animate(null, timeElapsedInside, null);
		}

		animate_called_ = false;
	}

	/**
	 * Grid input for startActivity: listItems_ must hold exactly rows_ times columns_ items, and
	 * project_ may be null, in which case level status is skipped.
	 */
	static class GridActivityArgument {
		public Vector listItems_;
		public int rows_;
		public int columns_;
		public GameProject project_;

		public GridActivityArgument() {

		}
	}
}
