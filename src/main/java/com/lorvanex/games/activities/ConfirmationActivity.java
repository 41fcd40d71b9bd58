/*
 * Shows a message with OK and Cancel buttons and returns the choice to its caller. The constructor
 * builds the background, the message text and two buttons with command ids. startActivity replaces
 * the message when given a String argument. executeCommand turns those ids into an Integer return
 * value of OK_CM or CANCEL_CM. Drawing and touch handling go to the base class's 2D object
 * support.
 */
package com.lorvanex.games.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Log;
import com.lorvanex.opengl.TextView;

import javax.microedition.khronos.opengles.GL10;

public class ConfirmationActivity extends CallableActivity{

	/**
	 * Values returned to the caller wrapped in an Integer; they equal the command ids given to the
	 * two buttons.
	 */
	public static final int OK_CM=1;
	public static final int CANCEL_CM=2;

	/**
	 * Created once in the constructor and reused, so each start clears it before appending the new
	 * text.
	 */
	private TextView conformationMessage_;
	private int coordinateType_=2;

	public static class ConfirmationActivityArg{
		private String message_;
	}
	
	/**
	 * Shows the String argument, if any, as the confirmation message.
	 */
	@Override
	public void startActivity(GL10 gl, int width, int height, Object argument,
			IActivity caller, IGameAudioPlayer gameAudioEngine) throws Exception {
		super.startActivity(gl, width, height, argument, caller, gameAudioEngine);
		// With a null argument, the text from the previous start, or the initial placeholder,
		// stays on screen.
		if(argument!=null){
			// Any argument that is not a String fails this cast with a ClassCastException.
			String msg=(String)argument;
			Log.printDebugMsg("ConfirmationActivity.startActivity(): Message:"+msg);
			conformationMessage_.clear();
			conformationMessage_.append(msg);
		}
	}

	@Override
	public void exitActivity(GL10 gl) throws Exception {
		super.exitActivity(gl);
	}


	public ConfirmationActivity() throws Exception {
		ImageObjectXY background=new ImageObjectXY();
		background.setTextureFileName("concrete.png");
		super.addInitial2DObject(background);

		float fontHeight=0.1f;
		conformationMessage_=addInitialTextView("Confirmation Message", 0.5f, -0.2f, fontHeight);
		// Command ids 1 and 2 here are the ones executeCommand handles, so changing one side means
		// changing the other.
		this.addInitialTextButton("OK", 0.2f, -0.5f, fontHeight, 1);
		this.addInitialTextButton("Cancel", 0.8f, -0.5f, fontHeight, 2);
	}

	@Override
	public void executeCommand(int commandId) throws Exception {
		if(commandId==1){
			// The dialog ends on the runner's next step; for example command id 2 yields Integer 2
			// in the caller's resumeFromCall.
			this.returnToCaller(new Integer(ConfirmationActivity.OK_CM));
		}
		else if(commandId==2){
			this.returnToCaller(new Integer(ConfirmationActivity.CANCEL_CM));
		}
		else{
			// Any other command id is refused.
			throw new Exception("Not implemented.");
		}
	}

	@Override
	public void drawWithBlend(GL10 gl) throws Exception{
		throw new Exception("Not implemented.");
	}
	
	@Override
	public void draw(GL10 gl) throws Exception{
		// Color and depth buffers are cleared every frame, and the vertex array is enabled before
		// the 2D objects are drawn.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); 
	
		super.draw2DObjects(gl);
	}

	public void drawWithBlend(GL10 gl, int glCoordinateType)throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public void setTextureId(ITexture texture) throws Exception {
		throw new Exception("Not implemented.");
	}

	@Override
	public boolean isTouched(double xRadiansIn2DPlane, float x, float y,int coordinateType) throws Exception{
		throw new Exception("Not implemented.");
	}

	@Override
	public void touchDown(float x, float y, float pressure, float size,
			int pointerID,int coordinateType) throws Exception{
		// Touch events go unchanged to the base class.
		super.touchDown(x, y, pressure, size, pointerID, coordinateType);
	}
	
	@Override
	public void touchMove(float x, float y, float pressure, float size,
			int pointerID,int coordinateType) throws Exception{
		super.touchMove(x, y, pressure, size, pointerID, coordinateType);
	}

	@Override
	public void touchUp(float x, float y, float pressure, float size,int pointerID,int coordinateType)
	throws Exception{
		super.touchUp(x, y, pressure, size, pointerID, coordinateType);
	}

	@Override
	public void animate(double deltaTimeMilliSeconds) throws Exception {
	}
}
