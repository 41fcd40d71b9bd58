/*
 * Top-level editor menu for the projects in one game data object, with New Project, Edit Project,
 * Delete Project and Back buttons. startActivity needs a MainProjectEditorMenuActivityArg with
 * non-null game data and data store. It refuses to run twice without an exitActivity in between,
 * which initialized_ tracks. Edit and delete go through a GridActivity of project list items;
 * resumeFromCall then either deletes the chosen project or loads it and opens
 * MainLevelEditorMenuActivity on it with the same data store.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.IGameData;
import com.lorvanex.games.IGameProject;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.ConfirmationActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Log;
import com.lorvanex.opengl.Button2;
import com.lorvanex.opengl.ui.ListItem;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class MainProjectEditorMenuActivity extends CallableActivity {


	private static final int BACK_CM = 1;
	private static final int NEW_PROJECT_CM = 2;
	private static final int EDIT_PROJECT_CM = 3;
	private static final int DELETE_PROJECT_CM = 4;
	/**
	 * Call id used to open the level menu; resumeFromCall has no branch for it, so returning from
	 * the level menu does nothing here.
	 */
	private static final int EDIT_PROJECT_CM_SUB1_CALL_ID = 3039;
	
	private int coordinateType_ = 2;
	
	IFileDataStore ds_;
	IGameData gameData_;
	/**
	 * True between startActivity and exitActivity; startActivity throws if it finds it already
	 * set.
	 */
	boolean initialized_ = false;
	
	
	/**
	 * Setters store values as given; startActivity rejects a null game data or data store.
	 */
	public static class MainProjectEditorMenuActivityArg {
		
		private IFileDataStore dataStore_;
		private IGameData gameData_;
		
		public IGameData getGameData() {
			return gameData_;
		}
		
		public void setGameData(IGameData gameData) {
			gameData_ = gameData;
		}
		
		public IFileDataStore getDataStore() {
			return dataStore_;
		}
		
		public void setDataStore(IFileDataStore dataStore) {
			dataStore_ = dataStore;
		}
		
	}
	
	
	
	/**
	 * New Project creates a project in gameData_ through ds_ and shows its name in a
	 * ConfirmationActivity. Edit and Delete show the project list in a GridActivity, with the
	 * command itself as call id so resumeFromCall knows which action the choice is for. Back
	 * returns to the caller, and any other command throws.
	 */
	@Override
	public void executeCommand(int command) throws Exception {
		
		if(command==NEW_PROJECT_CM){
		
			if(ds_==null)
				throw new Exception("Cannot be null");
			
			IGameProject pro = gameData_.newProject(ds_);
			// The confirmation comes back under NEW_PROJECT_CM, which resumeFromCall ignores.
			callActivity("Proj. Created: "+pro.getName(), ConfirmationActivity.class, NEW_PROJECT_CM);
			
		}else if(command==DELETE_PROJECT_CM){
			
			// the selected project is deleted in resumeFromCall()
			callActivity(gameData_.getProjectListItems(), GridActivity.class,
					DELETE_PROJECT_CM);
			
		}else if(command==BACK_CM){
			
			returnToCaller();
			
		}else if(command==EDIT_PROJECT_CM){
			callActivity(gameData_.getProjectListItems(), GridActivity.class,
					EDIT_PROJECT_CM);
		}else{
			throw new Exception("Not implemented.");
		}
		
	}
	
	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented.");
	}

	/**
	 * Clears the buffers, sets the modelview matrix and enables vertex arrays, lets the base class
	 * draw the 2D objects, then turns any GL error into an exception through GLUtil.
	 */
	@Override
	public void draw(GL10 gl) throws Exception {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	    gl.glMatrixMode(GL10.GL_MODELVIEW);     
	    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		super.draw2DObjects(gl);
		
		int error;
		if((error=gl.glGetError())!= GL10.GL_NO_ERROR){
			GLUtil.throwGLException(error);
		}
	}
	
	public void drawWithBlend(GL10 gl, int coordinateType) throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public void setTextureId(ITexture textureId) throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public boolean isTouched(double touchX, float touchY, float touchRadius,
			int coordinateType) throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public void touchDown(float touchX, float touchY, float touchRadius,
			float touchPressure, int touchId, int coordinateType)
			throws Exception {
		super.touchDown(touchX, touchY, touchRadius, touchPressure, touchId, coordinateType);
		
	}

	@Override
	public void touchMove(float touchX, float touchY, float touchRadius,
			float touchPressure, int touchId, int coordinateType)
			throws Exception {
		super.touchMove(touchX, touchY, touchRadius, touchPressure, touchId, coordinateType);
		
	}

	@Override
	public void touchUp(float touchX, float touchY, float touchRadius,
			float touchPressure, int touchId, int coordinateType)
			throws Exception {
		super.touchUp(touchX, touchY, touchRadius, touchPressure, touchId, coordinateType);
		
	}
	
	@Override
	public void animate(double deltaTimeMilliSeconds) throws Exception{
	
	};

	
	/**
	 * Four buttons of height 0.1 whose second layout value steps -.15, -.3, -.45 and -.6, each
	 * registered as touch listener and 2D object with this activity as listener; their ids are the
	 * values executeCommand compares against.
	 */
	public MainProjectEditorMenuActivity() throws Exception {
		
		ImageObjectXY background = new ImageObjectXY();
		background.setTextureFileName("concrete.png");
		super.addInitial2DObject(background);
	
		
		
		float buttonH = 0.1F;
		Button2 button1 = new Button2("New Project");
		button1.setId(NEW_PROJECT_CM);
		button1.setNormalParameters(.5F, (-.15F), (-.5F), buttonH);
		this.initialTouchListeners_.add(button1);
		button1.addListener(this);
		super.addInitial2DObject(button1);
		
		Button2 button2 = new Button2("Edit Project");
		button2.setId(EDIT_PROJECT_CM);
		button2.setNormalParameters(.5F, (-.3F), (-.5F), buttonH);
		this.initialTouchListeners_.add(button2);
		button2.addListener(this);
		super.addInitial2DObject(button2);
		
		Button2 button3 = new Button2("Delete Project");
		button3.setId(DELETE_PROJECT_CM);
		button3.setNormalParameters(.5F, (-.45F), (-.5F), buttonH);
		this.initialTouchListeners_.add(button3);
		button3.addListener(this);
		super.addInitial2DObject(button3);
		
		
		Button2 button5 = new Button2("Back");
		button5.setId(BACK_CM);
		button5.setNormalParameters(.5F, (-.6F), (-.5F), buttonH);
		this.initialTouchListeners_.add(button5);
		button5.addListener(this);
		super.addInitial2DObject(button5);
		
	}

	/**
	 * The base start runs before any check. initialized_ is set only after the argument, game data
	 * and data store all pass, so a start that throws leaves the guard open for a retry.
	 */
	@Override
	public void startActivity(GL10 gl, int displayWidth, int displayHeight,
			Object argument,
			IActivity currentActivity, IGameAudioPlayer audioPlayer) throws Exception {
		super.startActivity(gl, displayWidth, displayHeight, argument, currentActivity, audioPlayer);
		
		if(this.initialized_)
			throw new Exception("Why is this initialized. Should" +
					" have been set to false at exitActivity()");
		
		if(argument==null)
			throw new Exception("Cannot be null");
		
		if(!(argument instanceof MainProjectEditorMenuActivityArg))
			throw new Exception("Invalid");
		
		MainProjectEditorMenuActivityArg args = (MainProjectEditorMenuActivityArg) argument;
		
		gameData_ = args.getGameData();
		if(gameData_==null)
			throw new Exception("Cannot be null");
		
		ds_ = args.getDataStore();
		if(ds_==null)
			throw new Exception("Invalid");
		
		this.initialized_ = true;
		
	}
	
	/**
	 * Under either call id a null return object does nothing. Otherwise the called activity must
	 * be a ListActivity or GridActivity or this throws, and the return object is cast to ListItem
	 * without a check.
	 */
	@Override
	public void resumeFromCall(GL10 gl, Object returnObject,
			ICallableActivity calledActivity, int calledActivityId) throws Exception {
		super.resumeFromCall(gl, returnObject, calledActivity, calledActivityId);
		
		if(DELETE_PROJECT_CM==calledActivityId){
			if(returnObject!=null){
				Log.printDebugMsg("resumeFromCall() delte project");
				if(calledActivity instanceof ListActivity || calledActivity instanceof GridActivity){
					ListItem result = (ListItem) returnObject;
					if(ds_==null){
						throw new Exception("Cannot be null");
					}
					
					// The project is deleted through ds_ by the name on the chosen ListItem.
					this.gameData_.deleteProject(this.ds_, result.getName());
					
				}else{
					throw new Exception("Invalid");
				}
			}
			
		}else if(EDIT_PROJECT_CM==calledActivityId){
			if(returnObject!=null){
				if(calledActivity instanceof ListActivity || calledActivity instanceof GridActivity){
					ListItem result = (ListItem) returnObject;
					if(ds_==null)
						throw new Exception("Cannot be null");
					
					MainLevelEditorMenuActivity.MainLevelEditorMenuActivityArg arg = new MainLevelEditorMenuActivity.MainLevelEditorMenuActivityArg(); 
					// loadDrawable runs with ds_ before the project goes into the level menu's
					// argument, together with the same data store.
					IGameProject project = this.gameData_.getProject(result.getName());
					project.loadDrawable(this.ds_);
					arg.setProject(project);
					arg.setDataStore_(this.ds_);
					callActivity(arg, MainLevelEditorMenuActivity.class, EDIT_PROJECT_CM_SUB1_CALL_ID);
				}else{
					throw new Exception("Invalid");
				}
			}
		}
	}
	

	/**
	 * Clearing the flag lets the next startActivity pass its guard; gameData_ and ds_ keep their
	 * values until then.
	 */
	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
		this.initialized_ = false;
	}
	
}
