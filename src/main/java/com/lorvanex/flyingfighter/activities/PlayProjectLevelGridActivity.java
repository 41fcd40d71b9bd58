/*
 * Runs level selection for a game project and then plays the chosen level. startActivity checks a
 * PlayProjectLevelGridActivityArg that carries an instance project, a master project and two file
 * data stores, then calls GridActivity with the instance project's level list items laid out in a
 * single row. When the grid returns a selection, resumeFromCall fetches that level by name from
 * the master project, sets it on the instance project and calls PlayGameLevelActivity with it. A
 * result of 1 from the played level reopens the grid. exitActivity saves the instance project to
 * the instance data store, so startActivity must have stored both before exit.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.IGameLevel;
import com.lorvanex.games.IGameProject;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.opengl.ui.IListItem;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class PlayProjectLevelGridActivity extends CallableActivity{

	//Coordinates
	private int coordinateType_ = 2;
	
	//Data
	private IGameProject gameProjectInstance_;
	/**
	 * The master project supplies level definitions, looked up by name when a level is chosen. The
	 * instance project receives the chosen level and is the one saved on exit.
	 */
	private IGameProject gameProjectMaster_;
	/**
	 * dsInstance_ is handed to the level being played and used by exitActivity to save the
	 * instance project.
	 */
	IFileDataStore dsInstance_;
	IFileDataStore dsMaster_;
	
	/**
	 * These call ids tell resumeFromCall which called activity is returning: the grid picker or
	 * the level being played.
	 */
	public static final int CHOOSE_LEVEL_CALL_ID = 1;
	public static final int PLAY_LEVEL_CALL_ID = 2;
	/**
	 * Carries the startActivity input. All four fields must be set to non-null values, or
	 * startActivity throws for the first one that is missing.
	 */
	static class PlayProjectLevelGridActivityArg{
		private IGameProject projectInstance_;
		private IGameProject projectMaster_;
		
		private IFileDataStore dataStoreInstance_;
		private IFileDataStore dataStoreMaster_;
		
		public PlayProjectLevelGridActivityArg(){}
		
		
		public IGameProject getProjectInstance(){
			return projectInstance_;
		}
		public void setProjectInstance(IGameProject project){
			projectInstance_ = project;
		}
		
		public IFileDataStore getDataStoreInstance(){
			return dataStoreInstance_;
		}
		public void setDataStoreInstance(IFileDataStore dataStore){
			dataStoreInstance_ = dataStore;
		}
		
		
		
		public IGameProject getProjectMaster() {
			return projectMaster_;
		}


		public void setProjectMaster(IGameProject projectMaster) {
			projectMaster_ = projectMaster;
		}
		
		public IFileDataStore getDataStoreMaster() {
			return dataStoreMaster_;
		}


		public void setDataStoreMaster(IFileDataStore dataStoreMaster) {
			dataStoreMaster_ = dataStoreMaster;
		}
	}
	
	public PlayProjectLevelGridActivity() throws Exception{
		
	}
	
	

	@Override
	public void startActivity(GL10 gl, int widthPixels, int heightPixels,
			Object argObj, IActivity caller, IGameAudioPlayer gameAudioEngine)
			throws Exception {

		super.startActivity(gl, widthPixels, heightPixels, argObj, caller, gameAudioEngine);
		
		//Verify parameters
		if(argObj == null)
			throw new Exception("Argument cannot be null.");
		
		// Only the nested argument type is accepted. Any other object is rejected before it is
		// cast.
		if((argObj instanceof PlayProjectLevelGridActivityArg) == false)
			throw new Exception("argument must be String");

		PlayProjectLevelGridActivityArg playArg = (PlayProjectLevelGridActivityArg)argObj;
		gameProjectInstance_ = playArg.getProjectInstance();
		if(gameProjectInstance_ == null)
			throw new Exception("Cannot be null");
		// When allLevelsUnlocked() reports false, level "1" is set unlocked; otherwise the loaded
		// lock state is kept. This runs before the remaining null checks, so the change stays even
		// if a later check throws.
		if(gameProjectInstance_.allLevelsUnlocked()==false){
			gameProjectInstance_.getLevelStatus("1").locked_=false;
		}
		
		// The master project is read only after level "1" may already have been changed on the
		// instance project.
		gameProjectMaster_ = playArg.getProjectMaster();
		if(gameProjectMaster_ == null)
			throw new Exception("Cannot be null");
		
		dsInstance_ = playArg.getDataStoreInstance();
		if(dsInstance_ == null)
			throw new Exception("Cannot be null");
		
		dsMaster_ = playArg.getDataStoreMaster();
		if(dsMaster_ == null)
			throw new Exception("Cannot be null");
		//end-verify parameters
		
		//Build the arguments.
		GridActivity.GridActivityArgument arg = new GridActivity.GridActivityArgument();
		arg.setTitle("Choose Level");
		arg.setListItems(gameProjectInstance_.getGameLevelsListItems());
		arg.setProject(this.gameProjectInstance_);
		
		// The grid has one row and one column for each unit of gameProjectInstance_.size(). For
		// example, a size of 4 gives a 1 by 4 grid.
		int rows = 1;
		int columns = gameProjectInstance_.size();
		arg.setRows(rows);
		arg.setColumns(columns);

		//Call the grid activity
		this.callActivity(arg, GridActivity.class, CHOOSE_LEVEL_CALL_ID);
	}
	
	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
		// super.exitActivity runs first. If the save then throws, the base exit has already taken
		// place.
		gameProjectInstance_.save(this.dsInstance_);
	}
	
	@Override
	public void executeCommand(int commandId) throws Exception {
		
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public void draw(GL10 gl) throws Exception {
		// Clears the screen and depth buffer.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		//World coordinates
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		super.draw2DObjects(gl);
		
		//Check for errors
		int error = gl.glGetError();
		// glGetError returns 0 when there is no error. Any other code is turned into an exception
		// by GLUtil.throwGLException, which stops the frame.
		if(error == 0){
			
		}else{
			GLUtil.throwGLException(error);
		}
		//Done Checking for errors
	}
	
	
	
	public void drawWithBlend(GL10 gl, int opacity) throws Exception {throw new Exception("Not implemented.");}

	@Override
	public void setTextureId(ITexture texture) throws Exception {throw new Exception("Not implemented.");}

	@Override
	public boolean isTouched(double time, float normalizedXCoordinate,
			float normalizedYCoordinate, int coordinateType) throws Exception {throw new Exception("Not implemented.");}

	@Override
	public void touchDown(float normalizedX, float normalizedY, float radius,
			float pressure, int touchId, int coordinateType) throws Exception {		
		super.touchDown(normalizedX, normalizedY, radius, pressure, touchId, coordinateType);
	}

	@Override
	public void touchMove(float normalizedX, float normalizedY, float radius,
			float pressure, int touchId, int coordinateType) throws Exception {
		super.touchMove(normalizedX, normalizedY, radius, pressure, touchId, coordinateType);
	}

	@Override
	public void touchUp(float normalizedX, float normalizedY, float radius,
			float pressure, int touchId, int coordinateType) throws Exception {		
		super.touchUp(normalizedX, normalizedY, radius, pressure, touchId, coordinateType);
	}

	@Override
	public void animate(double deltaTimeMilliseconds) throws Exception {
	}

	@Override
	public void resumeFromCall(GL10 gl, Object value,
			ICallableActivity calledActivity, int callId) throws Exception {
		super.resumeFromCall(gl, value, calledActivity, callId);
		
		if(PlayProjectLevelGridActivity.CHOOSE_LEVEL_CALL_ID == callId){
			if(value != null){
				// The value returned from the grid is cast to IListItem. Any other non-null type
				// raises ClassCastException here.
				IListItem selectedItem = (IListItem)value;
				//Play the game level.
				PlayGameLevelActivity.PlayGameLevelActivityArg argument = new PlayGameLevelActivity.PlayGameLevelActivityArg();
				
				// The same level object returned by the master project is set on the instance
				// project and passed to the play activity, so both refer to it.
				IGameLevel gameLevel = this.gameProjectMaster_.getGameLevel(selectedItem.getName());
				this.gameProjectInstance_.setGameLevel(gameLevel);
				
				argument.setGameLevel(gameLevel);
				// The play activity receives the instance data store, not the master one.
				argument.setDataStore(this.dsInstance_);
				this.callActivity(argument, PlayGameLevelActivity.class, PLAY_LEVEL_CALL_ID);
			}else{
				// A null selection means no level was picked, so control goes straight back to
				// this activity's caller.
				this.returnToCaller();
			}
		}else if(PlayProjectLevelGridActivity.PLAY_LEVEL_CALL_ID == callId){
			// The played level must return an Integer code. A null result throws.
			if(value == null){
				throw new Exception("Not Implemented");
			}
			Integer intVal = (Integer)value;
			switch(intVal.intValue()){
			// Code 1 rebuilds the same 1 by N grid argument as startActivity. It reads the level
			// list items from the instance project again, so they reflect its state after the
			// level was played.
			case 1:
				//Relaunch the level selection screen
				GridActivity.GridActivityArgument arg = new GridActivity.GridActivityArgument();
				arg.setTitle("Choose Level");
				arg.setListItems(gameProjectInstance_.getGameLevelsListItems());
				arg.setProject(this.gameProjectInstance_);
				
				int rows = 1;
				int columns = gameProjectInstance_.size();
				arg.setRows(rows);
				arg.setColumns(columns);
				
				this.callActivity(arg, GridActivity.class, CHOOSE_LEVEL_CALL_ID);
				break;
			// Only code 1 is handled. Codes 2 and 3, and any other value, throw.
			case 2:
				throw new Exception("Uncomment code above");
			case 3:
				throw new Exception("Not Implemented");
			default:
				throw new Exception("Invalid");
			}
		}else{
			// A callId other than the two constants above is rejected.
			throw new Exception("Invalid");
		}
	}

}
