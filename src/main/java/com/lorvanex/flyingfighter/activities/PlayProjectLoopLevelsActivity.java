/*
 * Steps through a project's levels one after another. startActivity accepts a GameProject directly
 * as its argument and adjusts its current level before play. resumeFromCall handles the result of
 * a level played under PLAY_LEVEL_LOOP_CALL_ID: a true Boolean moves on unless the project reports
 * its last level, and false or the last level returns control to the caller. Drawing clears the
 * buffers, draws the base class 2D objects and turns any GL error into an exception.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.GameProject;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class PlayProjectLoopLevelsActivity extends CallableActivity{

	//Coordinates
	private int coordinateType_ = 2;
	/**
	 * This is the only call id resumeFromCall accepts. Any other id throws.
	 */
	private static final int PLAY_LEVEL_LOOP_CALL_ID = 838939;
	//Data
	private GameProject gameProject_;
	
	public PlayProjectLoopLevelsActivity() throws Exception{
		
	}
	
	

	@Override
	public void startActivity(GL10 gl, int widthPixels, int heightPixels,
			Object argObj, IActivity caller, IGameAudioPlayer gameAudioEngine)
			throws Exception {
		super.startActivity(gl, widthPixels, heightPixels, argObj, caller, gameAudioEngine);
		//Verify parameters
		if(argObj == null)
			throw new Exception("Argument cannot be null.");
		
		// Unlike the grid activity, the argument here must be a GameProject instance itself, not a
		// wrapper object.
		if((argObj instanceof GameProject) == false)
			throw new Exception("argument must be String");

		gameProject_ = (GameProject)argObj;
		// A current level of -1 is advanced once with increaseLevel. Any value below -1 throws. A
		// value of 0 or above is left unchanged.
		if(gameProject_.getCurrentLevelPlaying() < 0){
			if(gameProject_.getCurrentLevelPlaying() == -1){
				gameProject_.increaseLevel();
			}else{
				throw new Exception("Invalid");
			}
		}
		throw new Exception("Uncomment code above");
	}
	
	@Override
	public void exitActivity(GL10 gl) throws Exception {
		throw new Exception("Uncomment code above. August 2, 2012 6:36PM");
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
		// The vertex array client state is enabled before draw2DObjects so that the 2D objects can
		// be submitted as vertex arrays.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		super.draw2DObjects(gl);
		
		//Check for errors
		int error = gl.glGetError();
		// A glGetError result of 0 means no error. Any other code is rethrown through GLUtil.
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
		if(PlayProjectLoopLevelsActivity.PLAY_LEVEL_LOOP_CALL_ID == callId){
			//value tells whether to continue.
			if(value == null){
				// The played level must return a Boolean. Null is rejected rather than treated as
				// false.
				throw new Exception("Why null");
			}else{
				// Casting a non-Boolean value raises ClassCastException.
				Boolean v = (Boolean)value;
				// True asks to continue. The project advances only when isLastlevel() is false. At
				// the last level, or when the value is false, control returns to the caller.
				if(v.booleanValue() == true){
					//Continue
					if(gameProject_.isLastlevel() == false){
						//Get the next level
						gameProject_.increaseLevel();
						throw new Exception("Uncomment code above");
					}else{
						this.returnToCaller();
					}
				}else{
					this.returnToCaller();
				}
			}
		}else{
			throw new Exception("Invalid");
		}
	}

}
