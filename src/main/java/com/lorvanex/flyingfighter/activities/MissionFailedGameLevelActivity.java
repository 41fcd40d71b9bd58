/*
 * Builds a fixed screen once, in the constructor: a background image, a text label and two
 * buttons. All of them are added as initial 2D objects. Each button is also put in the touch
 * listeners and gets this activity as its listener. executeCommand takes a button id and ends the
 * activity by returning that id as an Integer, and draw clears the frame and draws the 2D objects.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.opengl.Button2;
import com.lorvanex.opengl.TextView;

import javax.microedition.khronos.opengles.GL10;

/**
 * Screen shown when the player loses a level: a "Mission Failed" label, a Retry button and a Quit
 * button. The pressed button's id goes back to the caller as an Integer.
 */
public class MissionFailedGameLevelActivity extends CallableActivity
{
	/**
	 * Button ids and return values: PlayGameLevelActivity retries the level on 1 and leaves it on 2.
	 */
	public final static int RETRY_CM = 1;
	public final static int QUIT_CM = 2;

	public MissionFailedGameLevelActivity() throws Exception
	{
		ImageObjectXY backgroundImage = new ImageObjectXY();
		backgroundImage.setTextureFileName("concrete.png");
		super.addInitial2DObject(backgroundImage);

		TextView textView = new TextView();
		textView.append("Mission Failed");
		// Only the second value differs among the label and the two buttons (-0.3, -0.55, -0.75);
		// the other three values are the same for all three.
		textView.setNormalParameters(+0.5f, -0.3f, -0.5f, 0.15f);
		super.addInitial2DObject(textView);

		Button2 retryButton = new Button2("Retry");
		retryButton.setId(RETRY_CM);
		retryButton.setNormalParameters(+0.5f, -0.55f, -0.5f, 0.15f);
		initialTouchListeners_.add(retryButton);
		retryButton.addListener(this);
		super.addInitial2DObject(retryButton);

		Button2 quitButton = new Button2("Quit");
		quitButton.setId(QUIT_CM);
		quitButton.setNormalParameters(+0.5f, -0.75f, -0.5f, 0.15f);
		initialTouchListeners_.add(quitButton);
		quitButton.addListener(this);
		super.addInitial2DObject(quitButton);
	}

	/**
	 * Any id other than the two button ids throws, so a new button needs its id handled here as
	 * well.
	 */
	public void executeCommand(int buttonId) throws Exception
	{
		if(RETRY_CM == buttonId || QUIT_CM == buttonId)
		{
			returnToCaller(new Integer(buttonId));
		}else
		{
			throw new Exception("Not implemented.");
		}
	}

	@Override
	public void draw(GL10 gl) throws Exception
	{
		// Clears the previous frame before the 2D objects are drawn over the background.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		super.draw2DObjects(gl);
	}
}
