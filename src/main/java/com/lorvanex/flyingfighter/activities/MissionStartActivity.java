/*
 * Shows a screen with a background image, a "Kill All Enemies" label and one OK button, and
 * pressing OK hands the Integer 1 back to the calling activity through returnToCaller. The
 * constructor builds these objects, and the button is given this activity as its listener so its
 * press can come back to executeCommand. Each frame, draw clears the color and depth buffers and
 * then draws the 2D objects. The blend, hit-test and texture methods throw, and touch events pass
 * unchanged to the superclass.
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

public class MissionStartActivity extends CallableActivity
{
	/**
	 * Command id set on the OK button and also the value handed back to the caller when it is
	 * pressed.
	 */
	public final static int OK_CM = 1;
	
	private int coordinateType_ = 2;
	
	/** Constructor */
	public MissionStartActivity() throws Exception
	{
		// background 
		ImageObjectXY backgroundImage = new ImageObjectXY();
		backgroundImage.setTextureFileName("concrete.png");
		super.addInitial2DObject(backgroundImage);
		
		TextView textView = new TextView();
		textView.append("Kill All Enemies");
		textView.setNormalParameters(+0.5f, -0.3f, -0.5f, 0.15f);
		super.addInitial2DObject(textView);
		
		//add ok button
		Button2 playButton2 = new Button2("OK");
		playButton2.setId(OK_CM);
		playButton2.setNormalParameters(+0.5f,-0.7f,-0.5f,0.15f);
		// The button is put in the touch listener list so it can receive touches, and given this
		// activity as listener so a press is reported back here.
		initialTouchListeners_.add(playButton2);
		playButton2.addListener(this);
		super.addInitial2DObject(playButton2);		
	}
	
	/** Execute a command (button push).  Derived classes can override this
	 * to implement button handling. 
	 * @param buttonId The button identifier.  These are app specific. 
	 */
	public void executeCommand(int buttonId) throws Exception
	{
		// Only OK_CM is handled and any other id throws, so a new button needs its own branch
		// here.
		if(OK_CM == buttonId)
		{
			// The caller receives an Integer holding 1, which it can compare against the public
			// OK_CM.
			returnToCaller(new Integer(OK_CM));
		}else
		{
			throw new Exception("Not implemented.");
		}
		
	}
	
	public void startActivity(GL10 gl, 
							   int width, 
							   int height,
							   Object o, 
							   IActivity caller,
							   IGameAudioPlayer audioPlayer) throws Exception
	{
		// The base setup runs first with the caller and audio player, and then the debug message
		// is logged.
		super.startActivity(gl, width, height, o, caller, audioPlayer);
		Log.printDebugMsg("Mission: destroy");
	}
	
	/** We are always responsible for drawing all pixels for every frame.  
	 * Do not attempt to draw "on top" of what is already in the buffer. */
	@Override
	public void draw(GL10 gl) throws Exception
	{
		// Both buffers are cleared so nothing from the previous frame stays under the 2D objects.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);	
		// Enable the vertex array client state
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		// Draws the objects registered in the constructor, where the background was added before
		// the label and the button.
		super.draw2DObjects(gl);	
	}
	
	/** What to do when the activity ends */
	@Override
	public void exitActivity(GL10 gl) throws Exception
	{
		super.exitActivity(gl);
	}
	
	/** ignore */
	public void drawWithBlend(GL10 gl, int glCoordinateType)
			throws Exception 
	{
		throw new Exception("Not implemented.");
	}
	
	/** ignore */
	public void drawWithBlend(GL10 gl) throws Exception
	{
		throw new Exception("Not implemented.");
	}

	/**
	 * Calling this always throws, and touches are instead received through touchDown, touchMove
	 * and touchUp, which defer to the superclass.
	 */
	@Override
	public boolean isTouched(double x, float y, float radius, int coordinateType)
			throws Exception 
	{
		throw new Exception("Not implemented.");
	}

	@Override
	public void setTextureId(ITexture textureId) throws Exception 
	{
		throw new Exception("Not implemented.");
	}

	@Override
	public void touchDown(float x, 
			float y, 
			float radius, 
			float pressure, 
			int touchObjectUniqueId,
			int coordinateType) throws Exception 
	{
		super.touchDown(x, y, radius, pressure, touchObjectUniqueId, coordinateType);
	}

	@Override
	public void touchMove(float x, 
			float y, 
			float radius, 
			float pressure, 
			int touchObjectUniqueId,
			int coordinateType) throws Exception 
	{
		super.touchMove(x, y, radius, pressure, touchObjectUniqueId, coordinateType);
	}

	@Override
	public void touchUp(float x, 
			float y, 
			float radius, 
			float pressure, 
			int touchObjectUniqueId,
			int coordinateType) throws Exception 
	{
		super.touchUp(x, y, radius, pressure, touchObjectUniqueId, coordinateType);
	}

	/**
	 * Nothing on this screen changes over time, so animate does no work.
	 */
	public void animate(double deltaTimeMilliSeconds) throws Exception
	{
		
	}


}
