/*
 * Holds the state and result handling for choosing and playing one level of a project. Three
 * distinct call ids let resumeFromCall tell apart returns from the project picker, the level
 * picker and the level play. A level choice is turned into a path string made from project_ and
 * the level name, and that path is passed straight to PlayGameLevelActivity. When the level
 * finishes, control goes back to the caller. exitActivity drops the cached list item vectors.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.ui.ListItem;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class PlaySingleGameLevelActivity extends CallableActivity{

	//Coordinates
	private int coordinateType_ = 2;
	
	//Data
	private String project_;
	
	/**
	 * The three call id values differ, so a returned callId matches at most one branch in
	 * resumeFromCall.
	 */
	public static final int CHOOSE_LEVEL_CALL_ID = 730127;
	public static final int PLAY_LEVEL_CALL_ID = 223093;
	
	private static final int CHOOSE_PROJECT_CALL_ID = 838939;
	private String gameProjectFilePath_;
	
	/**
	 * These list item vectors are set to null in exitActivity after the base exit runs.
	 */
	Vector listLevelItems_;
	Vector listProjectItems_;
	/**
	 * currentLevelIndex_ is package-visible and defaults to 0.
	 */
	int currentLevelIndex_;
	
	public PlaySingleGameLevelActivity() throws Exception{
		
	}
	
	

	@Override
	public void startActivity(GL10 gl, int widthPixels, int heightPixels,
			Object argObj, IActivity caller, IGameAudioPlayer gameAudioEngine)
			throws Exception {

		throw new Exception("Not Implemented. Code Commented");
	}
	
	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
		
		// Nulling both vectors after super.exitActivity releases the references held while the
		// activity was active.
		listProjectItems_ = null;
		listLevelItems_ = null;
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
		// Zero from glGetError means no error. Any other code is rethrown through GLUtil, ending
		// the frame with an exception.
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
		
		//if it is the project selection screen.
		if(PlaySingleGameLevelActivity.CHOOSE_PROJECT_CALL_ID == callId){
			throw new Exception("Not Implemented");
		}else if(PlaySingleGameLevelActivity.CHOOSE_LEVEL_CALL_ID == callId){//Play the level.
			// A null selection from the level picker means nothing was chosen. The method returns
			// right after returnToCaller so that no level is launched.
			if(value == null){
				this.returnToCaller();
				return;
			}
			
			// Only a ListItem is accepted as the level choice. Any other type throws before the
			// cast.
			if((value instanceof ListItem) == false)
				throw new Exception("Invalid");
			
			ListItem projectItem = (ListItem) value;
			String levelName = projectItem.getName();
			// The level path is the project string, a slash and the item name. For example,
			// project_ "alpha" and level "2" give "alpha/2".
			String levelPath = this.project_+"/"+levelName;
			
			// The path string itself is the argument, unlike the grid activity, which passes a
			// PlayGameLevelActivityArg.
			this.callActivity(levelPath, PlayGameLevelActivity.class, PLAY_LEVEL_CALL_ID);
			//After playing the level is done, return to caller.
		}else if(PlaySingleGameLevelActivity.PLAY_LEVEL_CALL_ID == callId){
			// Whatever value the played level returns, control goes back to this activity's
			// caller.
			this.returnToCaller();
		}else{
			// Any callId other than the three constants throws.
			throw new Exception("Invalid");
		}
	}

}
