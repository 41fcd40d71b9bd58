/*
 * Menu for working on the levels of one game project, with New Level, Edit Level, Delete Level and
 * Back buttons. startActivity must get a MainLevelEditorMenuActivityArg with a non-null project
 * and data store, which executeCommand and resumeFromCall then share through project_ and ds_.
 * Edit and delete first call a GridActivity of the project's level list items, using the command
 * value as call id. The chosen ListItem comes back through resumeFromCall, which either opens
 * MachineEditorActivity on the level of that name or deletes that level.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.IGameLevel;
import com.lorvanex.games.IGameProject;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.ConfirmationActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.machina.activities.MachineEditorActivity;
import com.lorvanex.opengl.Button2;
import com.lorvanex.opengl.ui.ListItem;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class MainLevelEditorMenuActivity extends CallableActivity {

	/**
	 * Call id for the MachineEditorActivity session, kept apart from the command values so
	 * resumeFromCall can tell the editor's return from a grid's return.
	 */
	private static final int CALL_LEVEL_EDITOR_ID = 83862;

	private static final int NEW_LEVEL_CM = 2;
	private static final int BACK_CM = 1;
	private static final int DELETE_LEVEL_CM = 4;
	private static final int EDIT_LEVEL_CM = 3;
	private static final int ORDER_LEVELS_CM = 5;

	private int coordinateType_ = 2;
	
	IFileDataStore ds_;
	private IGameProject project_;

	
	/**
	 * Argument object that startActivity expects; it reads both fields there once and throws if
	 * either is null.
	 */
	static class MainLevelEditorMenuActivityArg {
		
		private IGameProject project_;
		
		public void setProject(IGameProject project) throws Exception {
			project_ = project;
		}
		
		public IGameProject getProject() throws Exception {
			return project_;
		}

		public MainLevelEditorMenuActivityArg() {
			super();
		}

		private IFileDataStore dataStore_;
		public IFileDataStore getDataStore() {
			return dataStore_;
		}


		public void setDataStore_(IFileDataStore dataStore) {
			this.dataStore_ = dataStore;
		}
	}


	/**
	 * Compares command against the values the buttons get through setId. New Level creates a level
	 * through ds_ and shows its name in a ConfirmationActivity, Edit and Delete show the project's
	 * level items in a GridActivity, Back returns to the caller, and any other value throws.
	 */
	@Override
	public void executeCommand(int command) throws Exception {
		
		if(command==NEW_LEVEL_CM){
		
			if(ds_==null)
				throw new Exception("Cannot be null");
			
			IGameLevel lev = project_.newGameLevel(ds_);
			
			// The confirmation returns under NEW_LEVEL_CM, which has no branch in resumeFromCall,
			// so nothing follows it.
			callActivity("Level Created: "+lev.getName(), ConfirmationActivity.class, NEW_LEVEL_CM);
			
		}else if(command==DELETE_LEVEL_CM){
			callActivity(project_.getGameLevelsListItems(), GridActivity.class,
					DELETE_LEVEL_CM);
		}else if(command==BACK_CM){
			returnToCaller();
		}else if(command==EDIT_LEVEL_CM){
			callActivity(project_.getGameLevelsListItems(), GridActivity.class,
					EDIT_LEVEL_CM);
		}else{
			throw new Exception("Not implemented.");
		}
		
	}

	/**
	 * The call id, not the called activity, picks the branch: the edit grid's ListItem leads to
	 * MachineEditorActivity and the delete grid's ListItem removes that level. A null return
	 * object does nothing in either case, and ids with no branch, such as CALL_LEVEL_EDITOR_ID,
	 * are ignored.
	 */
	@Override
	public void resumeFromCall(GL10 gl, Object returnObject,
			ICallableActivity calledActivity, int calledActivityId) throws Exception {
		super.resumeFromCall(gl, returnObject, calledActivity, calledActivityId);
		
		if(calledActivityId==EDIT_LEVEL_CM){
			// Only a list or grid activity may return under EDIT_LEVEL_CM; any other caller
			// throws, even when the return object is null, because this check comes before the
			// null test.
			if(calledActivity instanceof IListActivity ||	calledActivity instanceof GridActivity){
				if(returnObject!=null){
					
					if(!(returnObject instanceof ListItem))
						throw new Exception("Invalid");
					
					
					ListItem item = (ListItem) returnObject;
					
					MachineEditorActivity.MachineEditorActivityArg mArg = new MachineEditorActivity.MachineEditorActivityArg();
					
					if(ds_==null)
						throw new Exception("Cannot be null");
					
					mArg.setDataStore(ds_);
					// The ListItem's name is the key for finding the level in the project.
					mArg.setGameLevel(this.project_.getGameLevel(item.getName()));
					
					this.callActivity(mArg, MachineEditorActivity.class, CALL_LEVEL_EDITOR_ID);
				}
				
			}else{
				throw new Exception("Invalid");
			}
		}else if(calledActivityId == CALL_LEVEL_EDITOR_ID) {
			// nothing to do after returning from the MachineEditor call
			
		}else if(calledActivityId==DELETE_LEVEL_CM){
			if(returnObject!=null){
				// Neither the called activity nor the object's type is checked here, so the return
				// object must be a ListItem or the cast throws ClassCastException.
				ListItem item = (ListItem) returnObject;
				this.project_.deleteLevel(this.ds_, item.getName());
			}
		}
		
		
	}
	
	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented.");
	}

	/**
	 * Clears the colour and depth buffers, draws the 2D objects registered in the constructor,
	 * then passes any pending GL error to GLUtil as an exception instead of letting it go
	 * unnoticed.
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
	 * Adds the concrete background first, then four buttons of height 0.1 whose only differing
	 * layout value steps -.15, -.3, -.45 and -.75. Each button is registered as a touch listener,
	 * gets this activity as its listener and is drawn as a 2D object.
	 */
	public MainLevelEditorMenuActivity() throws Exception {
		
		ImageObjectXY background = new ImageObjectXY();
		background.setTextureFileName("concrete.png");
		super.addInitial2DObject(background);
	
		
		
		float buttonH = 0.1F;
		Button2 button1 = new Button2("New Level");
		button1.setId(NEW_LEVEL_CM);
		button1.setNormalParameters(.5F, (-.15F), (-.5F), buttonH);
		this.initialTouchListeners_.add(button1);
		button1.addListener(this);
		super.addInitial2DObject(button1);
		
		Button2 button2 = new Button2("Edit Level");
		button2.setId(EDIT_LEVEL_CM);
		button2.setNormalParameters(.5F, (-.3F), (-.5F), buttonH);
		this.initialTouchListeners_.add(button2);
		button2.addListener(this);
		super.addInitial2DObject(button2);
		
		Button2 button3 = new Button2("Delete Level");
		button3.setId(DELETE_LEVEL_CM);
		button3.setNormalParameters(.5F, (-.45F), (-.5F), buttonH);
		this.initialTouchListeners_.add(button3);
		button3.addListener(this);
		super.addInitial2DObject(button3);
		
		
		Button2 button5 = new Button2("Back");
		button5.setId(BACK_CM);
		button5.setNormalParameters(.5F, (-.75F), (-.5F), buttonH);
		this.initialTouchListeners_.add(button5);
		button5.addListener(this);
		super.addInitial2DObject(button5);
		
	}
	
	/**
	 * The base start runs before any check; then a missing or wrong-typed argument, or a null
	 * project or data store, throws.
	 */
	@Override
	public void startActivity(GL10 gl, int displayWidth,
			int displayHeight, Object argument,
			IActivity currentActivity, IGameAudioPlayer audioPlayer) throws Exception {
		super.startActivity(gl, displayWidth, displayHeight, argument, currentActivity, audioPlayer);
		
		if(argument==null)
			throw new Exception("argument cannot be null");
		
		if(!(argument instanceof MainLevelEditorMenuActivityArg))
			throw new Exception("Must be MainLevelEditorMenuActivityArg");
		
		MainLevelEditorMenuActivityArg args = (MainLevelEditorMenuActivityArg) argument;
		
		this.project_ = args.getProject();
		if(this.project_==null)
			throw new Exception("Cannot be null");
		
		this.ds_ = args.getDataStore();
		if(this.ds_==null)
			throw new Exception("Cannot be null");

	}
	
	/**
	 * Releases only the project reference; ds_ keeps its value until the next startActivity
	 * replaces it.
	 */
	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
		this.project_ = null;
	}

	
}
