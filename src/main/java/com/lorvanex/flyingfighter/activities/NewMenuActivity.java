/*
 * Shows a column of text buttons (Back, then Truss, L-Truss, NxN Board and NxM Board) over a
 * background image, and turns each truss press into a child call that lists matching assets. On
 * start it fetches the LevelEditorDataLoader instance and has it load drawable and texture data.
 * executeCommand then empties the shared assets vector, fills it from the loader by a category
 * number, and calls AssetSelectionActivity with the button id as call id. When a child returns a
 * non-null value, resumeFromCall passes it up to this menu's own caller, and Back returns with no
 * value. startActivity must run before any press, because executeCommand reads data_.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.bones.CellLayout;
import com.lorvanex.bones.ColumnLayout;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.Button3;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class NewMenuActivity extends CallableActivity
{	
	/** Add a new asset of the specified type to the game */
	private final static int NEW_ASSET_CM = 1;
	
	/** Add a terrain to the game */
	private final static int NEW_TERRAIN_CM = 2;
	
	/** Go back to the caller */
	private final static int BACK_CM = 3;
	
	/** Add an enemy to the game */
	private final static int NEW_ENEMY_CM = 4;
	
	/** Add a prize to the game */
	private final static int NEW_PRIZE_CM = 5;
	
	/**
	 * Command id whose branch lists category 9 assets through getAssets.
	 */
	private final static int NEW_SKYBOX_CM = 6;
	
	/** User created a new level */
	private final static int NEW_GAME_LEVEL_CM = 7;
	
	/**
	 * Command id whose branch lists category 4 assets through getAssets.
	 */
	private final static int NEW_PLAYER_CM = 8;
	
	/**
	 * Command id whose branch lists category 7 assets through getAssets.
	 */
	private final static int NEW_CAMERA_CM = 9;
	
	/**
	 * Id of the Truss button, which lists category 1 from getAssets2.
	 */
	private final static int NEW_TRUSS = 10;
	
	/**
	 * Id of the L-Truss button, which lists category 3 from getAssets2.
	 */
	private final static int NEW_L_TRUSS = 11;
	
	/**
	 * Id of the NxN Board button, which lists category 2 from getAssets2, so the category numbers
	 * do not follow the id order.
	 */
	private final static int NEW_SYMMETRIC_BOARD_TRUSS = 12;
	
	/**
	 * Id of the NxM Board button, which lists category 4 from getAssets2.
	 */
	private final static int NEW_NON_SYMMETRIC_BOARD_TRUSS = 13;
	
	/** callers will pass an instance of this argument to this Activity */
	public static class NewMenuActivityArg
	{

	}
	
	/**
	 * Set in startActivity and null until then, so executeCommand relies on startActivity having
	 * run first.
	 */
	private LevelEditorDataLoader data_;	
	
	/**
	 * Data store handed to data_.loadDrawable in startActivity.
	 */
	IFileDataStore ds_;
	
	
	/**
	 * One vector is reused for every list: each branch empties it before refilling, so the child
	 * receives only the current category's entries.
	 */
	private final Vector assets = new Vector();
	
	private int coordinateType_ = 2;
		
	/** Constructor */
	public NewMenuActivity() throws Exception
	{
		super();
		
		// background 
		ImageObjectXY backgroundImage = new ImageObjectXY();
		backgroundImage.setTextureFileName("concrete.png");
		super.addInitial2DObject(backgroundImage);	

		// The column receives, in this order, Back, an empty cell, the four truss buttons and
		// another empty cell.
		ColumnLayout columnLayout = new ColumnLayout();
		// createTextButton ties the label to a command id and to this activity as handler, and the
		// button is also put in the touch listener list.
		Button3 Back = Button3.createTextButton("Back", BACK_CM, this);
		initialTouchListeners_.add(Back);
		columnLayout.addChild2(Back);
		CellLayout cellLayout1 = new CellLayout();
		columnLayout.addChild2(cellLayout1);
		
		Button3 NewTruss = Button3.createTextButton("Truss", NEW_TRUSS, this);
		initialTouchListeners_.add(NewTruss);
		columnLayout.addChild2(NewTruss);
		
		// The same local is reused for each button, and each instance is registered and added to
		// the column before the variable is reassigned.
		NewTruss = Button3.createTextButton("L-Truss", NEW_L_TRUSS, this);
		initialTouchListeners_.add(NewTruss);
		columnLayout.addChild2(NewTruss);
		
		NewTruss = Button3.createTextButton("NxN Board", NEW_SYMMETRIC_BOARD_TRUSS, this);
		initialTouchListeners_.add(NewTruss);
		columnLayout.addChild2(NewTruss);
		
		NewTruss = Button3.createTextButton("NxM Board", NEW_NON_SYMMETRIC_BOARD_TRUSS, this);
		initialTouchListeners_.add(NewTruss);
		columnLayout.addChild2(NewTruss);
		
		CellLayout cellLayout3 = new CellLayout();
		columnLayout.addChild2(cellLayout3);
		// Only the column is registered with the activity, and the buttons are held as its
		// children.
		super.addInitial2DObject(columnLayout);
				
	}
	
	@Override
	public void startActivity(GL10 gl, 
			   int width, 
			   int height,
			   Object arg, 
			   IActivity caller,
			   IGameAudioPlayer audioPlayer) throws Exception
	{
		super.startActivity(gl, width, height, arg, caller, audioPlayer);

		// A null argument is accepted, but a non-null one that is not a NewMenuActivityArg makes
		// start fail.
		if(null!=arg)
		{
			if(!(arg instanceof NewMenuActivityArg))
			{
				throw new Exception("Argument must be a NewMenuActivityArg");
			}
			NewMenuActivityArg newActivityArgument = (NewMenuActivityArg)arg;
			
			//do nothing for now
		}
		
		data_ = LevelEditorDataLoader.getInstance();
		
		data_.loadDrawable(ds_);
		// Uses width_ and height_ from the base class rather than the width and height parameters.
		data_.loadTexture(gl, width_, height_, 1.0, width_, height_);
		
	}
	
	/** What to do do to when returning to the calling activity */
	public void resumeFromCall(GL10 gl,
			Object returnArgument, 
			ICallableActivity childActivity,
			int childActivityCallId)
			throws Exception
	{
		super.resumeFromCall(gl, returnArgument, childActivity, childActivityCallId);
		
		// This check comes before the null test, so a child called with NEW_GAME_LEVEL_CM throws
		// even when it returned nothing.
		if(NEW_GAME_LEVEL_CM == childActivityCallId)
		{
			throw new Exception("Not Implemented");
		}
		else if(null != returnArgument)
		{
			// A non-null result, such as the asset picked in AssetSelectionActivity, is passed
			// straight up to this menu's own caller, and a null result leaves the menu as it is.
			returnToCaller(returnArgument);
		}
	}
	
	/** What to do when the activity ends */
	@Override
	public void exitActivity(GL10 gl) throws Exception
	{
		super.exitActivity(gl);
	}
	
	/** Execute a command (button push).  Derived classes can override this
	 * to implement button handling. 
	 * @param buttonId The button identifier.  These are app specific. 
	 */
	public void executeCommand(int buttonId) throws Exception
	{
		Log.printDebugMsg("MainGameMenuActivity.executeCommand() buttonId=" + buttonId);
		// Each asset branch follows one pattern: empty assets, fill it from data_ by category,
		// then call AssetSelectionActivity with the button id, which comes back as
		// childActivityCallId.
		if(NEW_PLAYER_CM == buttonId)
		{
			
			assets.removeAllElements();
			data_.getAssets(4, assets);
			
			callActivity(assets, AssetSelectionActivity.class, buttonId);
			throw new Exception("should probably use getAssets2() instead");
			
		}else if (NEW_ASSET_CM == buttonId)
		{
			assets.removeAllElements();
			data_.getAssets(2, assets);
			
			callActivity(assets, AssetSelectionActivity.class, buttonId);
			throw new Exception("should probably use getAssets2() instead");
			
			
		} else if (NEW_ENEMY_CM == buttonId)
		{
			assets.removeAllElements();
			data_.getAssets(3, assets);
		
			
			callActivity(assets, AssetSelectionActivity.class, buttonId);
			throw new Exception("should probably use getAssets2() instead");
		}else if (NEW_PRIZE_CM == buttonId)
		{
			assets.removeAllElements();
			data_.getAssets(8, assets);
			
			callActivity(assets, AssetSelectionActivity.class, buttonId);
			throw new Exception("should probably use getAssets2() instead");
		} else if (NEW_GAME_LEVEL_CM == buttonId)
		{
			throw new Exception("Not Implemented");
		} else if (NEW_SKYBOX_CM == buttonId)
		{
			assets.removeAllElements();
			data_.getAssets(9, assets);
			
			Log.printDebugMsg("# of skyboxes=" + assets.size());
			
			callActivity(assets, AssetSelectionActivity.class, buttonId);
			throw new Exception("should probably use getAssets2() instead");
		} else if (NEW_CAMERA_CM == buttonId)
		{
			assets.removeAllElements();
			data_.getAssets(7, assets);
			
			Log.printDebugMsg("# of skyboxes=" + assets.size());
			
			callActivity(assets, AssetSelectionActivity.class, buttonId);
			throw new Exception("should probably use getAssets2() instead");
		
		}else if(NEW_TRUSS == buttonId){
			
			assets.removeAllElements();
			// Example: pressing Truss (id 10) fills the vector from getAssets2 with category 1,
			// while L-Truss (id 11) uses category 3.
			data_.getAssets2(1, assets);
			
			Log.printDebugMsg("# of skyboxes=" + assets.size());
			
			callActivity(assets, AssetSelectionActivity.class, buttonId);
			
		}else if(NEW_L_TRUSS == buttonId){
			
			assets.removeAllElements();
			data_.getAssets2(3, assets);
			
			Log.printDebugMsg("# of skyboxes=" + assets.size());
			
			callActivity(assets, AssetSelectionActivity.class, buttonId);
			
		}else if(NEW_SYMMETRIC_BOARD_TRUSS == buttonId){
			
			assets.removeAllElements();
			data_.getAssets2(2, assets);
			
			Log.printDebugMsg("# of skyboxes=" + assets.size());
			
			callActivity(assets, AssetSelectionActivity.class, buttonId);
			
		}else if(NEW_NON_SYMMETRIC_BOARD_TRUSS == buttonId){
			
			assets.removeAllElements();
			data_.getAssets2(4, assets);
			
			Log.printDebugMsg("# of skyboxes=" + assets.size());
			
			callActivity(assets, AssetSelectionActivity.class, buttonId);
		}else if(NEW_TERRAIN_CM == buttonId){
			
			assets.removeAllElements();
			data_.getAssets(1, assets);
			
			// The constant passed here equals buttonId in this branch.
			callActivity(assets, AssetSelectionActivity.class, NEW_TERRAIN_CM);
			throw new Exception("should probably use getAssets2() instead");
			
			
		}else if (BACK_CM == buttonId)
		{
			// Back ends this menu and returns no argument.
			returnToCaller();
			
		} else {
			// Any id without a branch throws.
			throw new Exception("Not implemented.");
		}
		
		
	}
	
	/** We are always responsible for drawing all pixels for every frame.  
	 * Do not attempt to draw "on top" of what is already in the buffer. */
	@Override
	public void draw(GL10 gl) throws Exception
	{
		// Both buffers are cleared each frame so the column is drawn over a fresh frame.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);	
		// Enable the vertex array client state
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		super.draw2DObjects(gl);	
		
		//check for GL Errors
		int iGLError = gl.glGetError();  
		// A GL error raised during this frame's drawing is turned into an exception instead of
		// being left pending.
		if( iGLError != GL10.GL_NO_ERROR )
		{
			GLUtil.throwGLException( iGLError );		
		}
	}
	
	/** ignore */
	public void drawWithBlend(GL10 gl, int glCoordinateType)
			throws Exception 
	{
		throw new Exception("Not implemented.");
	}

	@Override
	public void touchUp(float x, 
			float y, 
			float radius, 
			float pressure, 
			int touchObjectUniqueId,
			int coordinateType) throws Exception 
	{
		// Touch events are forwarded unchanged to the base class.
		super.touchUp(x, y, radius, pressure, touchObjectUniqueId, coordinateType);
	}

	/**
	 * Nothing on this menu changes over time, so animate does no work.
	 */
	public void animate(double deltaTimeMilliSeconds) throws Exception
	{}

	/** ignore */
	public void drawWithBlend(GL10 gl) throws Exception
	{
		throw new Exception("Not implemented.");
	}
	
	/** ignore */
	@Override
	public void setTextureId(ITexture textureId) throws Exception 
	{
		throw new Exception("Not implemented.");
	}
	
	/** ignore */
	@Override
	public boolean isTouched(double x, float y, float radius, int coordinateType)
			throws Exception 
	{
		// Calling this always throws, and touches are instead received through the touchDown,
		// touchMove and touchUp overrides.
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

	
}
