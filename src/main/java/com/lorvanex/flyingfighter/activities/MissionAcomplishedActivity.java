/*
 * Result screen showing "Mission Accomplished" text and an OK button over the concrete background.
 * startActivity logs a debug message after the base start. The OK button carries OK_CM, and
 * executeCommand answers it by returning an Integer of OK_CM to the caller. Touch events go to the
 * base class, and the blend, texture and hit-test hooks throw.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Log;
import com.lorvanex.opengl.Button2;
import com.lorvanex.opengl.TextView;

import javax.microedition.khronos.opengles.GL10;

public class MissionAcomplishedActivity extends CallableActivity {


	private int coordinateType_ = 2;
	
	/**
	 * Serves as both the OK button's id and the value handed back by executeCommand, so the caller
	 * receives 1.
	 */
	public final static int OK_CM = 0x01;
	
	
	@Override
	public void startActivity(GL10 gl, int displayWidth,
			int displayHeight, Object argument,
			IActivity currentActivity, IGameAudioPlayer audioPlayer) throws Exception {
		super.startActivity(gl, displayWidth, displayHeight, argument, currentActivity, audioPlayer);
		
		Log.printDebugMsg("Mission accomplished");
	}
	
	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
	}
	
	
	/**
	 * Only OK_CM is handled: it returns to the caller with the value boxed as an Integer, and any
	 * other command throws.
	 */
	@Override
	public void executeCommand(int command) throws Exception {
		
		if(command==OK_CM){
			this.returnToCaller(new Integer(OK_CM));
		}else{
			throw new Exception("Not implemented.");
		}
		
	}
	
	@Override
	public void drawWithBlend(GL10 gl) throws Exception {
		throw new Exception("Not implemented.");
	}

	/**
	 * Clears colour and depth, sets the modelview matrix and enables vertex arrays, then lets the
	 * base class draw the background, text and button.
	 */
	@Override
	public void draw(GL10 gl) throws Exception {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	    gl.glMatrixMode(GL10.GL_MODELVIEW);     
	    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		super.draw2DObjects(gl);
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
	 * Adds three 2D objects in order: the background, the text at layout value -.3 with height
	 * .15, and the OK button at -.7 with the same height. Only the button is registered for touch
	 * and has this activity as its listener.
	 */
	public MissionAcomplishedActivity() throws Exception {
		
		ImageObjectXY background = new ImageObjectXY();
		background.setTextureFileName("concrete.png");
		super.addInitial2DObject(background);
		
		TextView t = new TextView();
		t.append("Mission Accomplished");
		t.setNormalParameters(.5f, -.3f, -.5f, .15f);
		super.addInitial2DObject(t);
	
		Button2 button5 = new Button2("OK");
		button5.setId(OK_CM);
		button5.setNormalParameters(.5F, (-.7F), (-.5F), 0.15f);
		this.initialTouchListeners_.add(button5);
		button5.addListener(this);
		super.addInitial2DObject(button5);
		
	}
	
}
