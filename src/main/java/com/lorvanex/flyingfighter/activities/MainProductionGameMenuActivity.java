/*
 * Start screen with a single Play button over a concrete background. The button carries PLAY_CM,
 * the only command executeCommand handles; it logs the command and asks GameDataFactory for game
 * data with ds_ and the value 1, and any other command throws. resumeFromCall accepts returns only
 * under PLAY_CM. Touch events are handed straight to the base class.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.GameDataFactory;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Log;
import com.lorvanex.opengl.Button2;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class MainProductionGameMenuActivity extends CallableActivity {

	private static final int PLAY_CM = 1;
	

	private int coordinateType_ = 2;
	
	/**
	 * Package-visible data store that the Play command passes to GameDataFactory.
	 */
	IFileDataStore ds_;
	
	
	@Override
	public void startActivity(GL10 gl, int displayWidth,
			int displayHeight, Object argument,
			IActivity currentActivity, IGameAudioPlayer audioPlayer) throws Exception {
		super.startActivity(gl, displayWidth, displayHeight, argument, currentActivity, audioPlayer);
	}
	
	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
	}
	
	
	/**
	 * Every command is logged before dispatch, so an unexpected id shows in the debug log just
	 * before the "Not implemented." exception.
	 */
	@Override
	public void executeCommand(int command) throws Exception {
		
		Log.printDebugMsg("MainGameMenuActivity.executeCommand() buttonId="+command);
		
		if(command==PLAY_CM){
			GameDataFactory.getGameData(ds_, 1);
		
		}else{
			throw new Exception("Not implemented.");
		}
		
	}

	/**
	 * The base class handles the return first; afterwards only PLAY_CM is accepted, and a return
	 * under any other call id throws "Invalid".
	 */
	@Override
	public void resumeFromCall(GL10 gl, Object returnObject, ICallableActivity calledActivity,
			int calledActivityId) throws Exception {
		super.resumeFromCall(gl, returnObject, calledActivity, calledActivityId);
		
		if(calledActivityId==PLAY_CM){
			
		}else{
			throw new Exception("Invalid");
		}
		
	}
	
	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented.");		
	}

	/**
	 * Clears both buffers, selects the modelview matrix and enables vertex arrays before the base
	 * class draws the 2D objects. Any GL error left after drawing is rethrown through GLUtil.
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
	 * Adds the background, then one Play button of height 0.2, registered as touch listener,
	 * listener target and 2D object in the same way as the menu buttons.
	 */
	public MainProductionGameMenuActivity() throws Exception {
		
		ImageObjectXY background = new ImageObjectXY();
		background.setTextureFileName("concrete.png");
		super.addInitial2DObject(background);
	
		float buttonH = 0.2F;
		Button2 button1 = new Button2("Play");
		button1.setId(PLAY_CM);
		button1.setNormalParameters(.5F, (-.5F), (-.5F), buttonH);
		this.initialTouchListeners_.add(button1);
		button1.addListener(this);
		super.addInitial2DObject(button1);
		
	}
	
}
