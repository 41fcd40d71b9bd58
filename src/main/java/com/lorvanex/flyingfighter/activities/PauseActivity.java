package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

/** Pause menu activity */
public class PauseActivity extends CallableActivity
{
	/**
	 * Button ids. Each button returns its own id to the caller as an Integer, which lets the
	 * caller tell resume, map, quit and radar apart.
	 */
	public final static int RESUME_GAME_CM = 1;
	public final static int MAP_CM = 2;
	public final static int QUIT_GAME_CM = 3;
	public final static int RADAR_CM = 4;
	
	private int coordinateType_ = 2;
	
	/** Constructor */
	public PauseActivity() throws Exception
	{
		// background 
		ImageObjectXY backgroundImage = new ImageObjectXY();
		backgroundImage.setTextureFileName("concrete.png");
		super.addInitial2DObject(backgroundImage);

		// Passed to every button so all four share one text size.
		float fontUV = 0.15f;
		
		// Map
		addInitialTextButton("Map", 0.5f, -0.25f, fontUV, MAP_CM);

		// Resume game
		addInitialTextButton("Resume Game", 0.5f, -0.40f, fontUV, RESUME_GAME_CM);

		// Quit game
		addInitialTextButton("Quit Game", 0.5f, -0.55f, fontUV, QUIT_GAME_CM);
		
		// Radar
		addInitialTextButton("RADAR", 0.5f, -0.70f, fontUV, RADAR_CM);
	}
	
	/** Execute a command (button push).  Derived classes can override this
	 * 
	 * @param buttonId The button identifier.  These are app specific. 
	 */
	public void executeCommand(int buttonId) throws Exception
	{
		// All four known ids end the activity the same way and differ only in the value returned.
		// Any other id throws.
		if(MAP_CM == buttonId)
		{
			returnToCaller(new Integer(buttonId));
		}
		else if(RESUME_GAME_CM == buttonId)
		{
			returnToCaller(new Integer(buttonId));
		}
		else if(QUIT_GAME_CM == buttonId)
		{			
			returnToCaller(new Integer(buttonId));
		}
		else if(RADAR_CM == buttonId)
		{			
			returnToCaller(new Integer(buttonId));
		}
		else
		{
			throw new Exception("Not implemented.");
		}
	}
	
	/** What to do at the start */
	public void startActivity(GL10 gl, 
							   int width, 
							   int height,
							   Object argument, 
							   IActivity caller,
							   IGameAudioPlayer audioPlayer) throws Exception
	{
		super.startActivity(gl, width, height, argument, caller, audioPlayer);
	}
	
	/** We are always responsible for drawing all pixels for every frame.  
	 * Do not attempt to draw "on top" of what is already in the buffer. */
	@Override
	public void draw(GL10 gl) throws Exception
	{
		// Both buffers are cleared every frame, so the previous screen does not show through the
		// pause menu.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);	
		// Enable the vertex array client state
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		super.draw2DObjects(gl);		
		
		// GL errors are checked only after all 2D objects have drawn.
		GLUtil.checkGLError(gl, 267);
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
	 * Nothing on this screen moves, so there is no per-frame work.
	 */
	public void animate(double deltaTimeMilliSeconds) throws Exception
	{
		
	}	
}
