/*
 * Top menu with Play Game and Game Editor buttons over a concrete background. startActivity
 * fetches a data store that both commands need, and exitActivity drops it. Play Game replaces the
 * instance game data's projects with the master's, saves them, and calls MainGameMenuActivity with
 * both data sets and the store. Game Editor passes the master game data and the store to
 * MainProjectEditorMenuActivity. Either target activity is taken from ActivityPool when one is
 * pooled, otherwise created new.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.FileDataStoreFactory;
import com.lorvanex.games.GameDataFactory;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.IGameData;
import com.lorvanex.games.activities.Activity;
import com.lorvanex.games.activities.ActivityPool;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Log;
import com.lorvanex.opengl.Button2;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class MainActivity extends Activity
{
   /**
    * Each id serves both as the button id and as the request code given to callActivity.
    */
   private static final int GAME_EDITOR_CM = 2;
   private static final int PLAY_GAME_CM = 1;
   private int coordinateType_ = 2;
   /**
    * Set on every start and cleared on exit, so commands only work while the activity is started.
    */
   IFileDataStore ds_;
   
	public MainActivity() throws Exception
	{
		ImageObjectXY bgi = new ImageObjectXY();
		bgi.setTextureFileName("concrete.png");
		super.addInitial2DObject(bgi);
		
		float w = 0.5f;
		float h = 0.2f;
		       
		Button2 rlb1 = new Button2("Play Game");
		rlb1.setId(PLAY_GAME_CM);
		// Both buttons share w and h and differ only in the second parameter, -0.3 here and -0.7
		// below.
		rlb1.setNormalParameters(0.5f,-0.3f,-w,h);		
		// Each button is a touch listener that reports to this activity, so a tap reaches
		// executeCommand with its id.
		initialTouchListeners_.add(rlb1);
		rlb1.addListener(this);
		super.addInitial2DObject(rlb1);
		
		Button2 rlb2 = new Button2("Game Editor");
		rlb2.setId(GAME_EDITOR_CM);
		rlb2.setNormalParameters(0.5f,-0.7f,-w,h);		
		initialTouchListeners_.add(rlb2);
		rlb2.addListener(this);
		super.addInitial2DObject(rlb2);
	}
	
	public void startActivity(GL10 gl, int vpWidth, int vpHeight, Object arg, IActivity caller, IGameAudioPlayer gameAudioEngine) throws Exception
	{
		super.startActivity(gl, vpWidth, vpHeight, arg, caller, gameAudioEngine);
		ds_ = FileDataStoreFactory.getDataStore(1);
	}
	
	public void exitActivity(GL10 gl) throws Exception
	{
		super.exitActivity(gl);
		ds_ = null;
	}
	
	
	@Override
	public void executeCommand(int id) throws Exception
	{		
		if( PLAY_GAME_CM == id )
		{
			// getAndRemove takes a pooled instance out of the pool; when none is pooled, a new one
			// is built.
			MainGameMenuActivity mgma = (MainGameMenuActivity)ActivityPool.getInstance().getAndRemove(MainGameMenuActivity.class);
		   if(mgma==null)
		   {
		      mgma = new MainGameMenuActivity();
		   }
		   MainGameMenuActivity.MainGameMenuActivityArg arg = new MainGameMenuActivity.MainGameMenuActivityArg();
		   
		   if(ds_==null) throw new Exception("ds cannot be null");
		   // One store serves as both the instance and the master store.
		   arg.setDataStoreInstance(ds_);
		   arg.setDataStoreMaster_(ds_);
		   // -- Master data (3) is copied into the instance data (1)
		   IGameData gdm = GameDataFactory.getGameData(ds_, 3);
		   IGameData gdi = GameDataFactory.getGameData(ds_, 1);
		   // Old instance projects are deleted from the store before the master's projects are set
		   // and saved, so the instance data holds the master's projects and none left from an
		   // earlier play.
		   gdi.deleteAllProjects(ds_);
		   gdi.setProjects(gdm.getProjects());
		   gdi.saveAll(ds_);
		   arg.setGameDataInstance(gdi);
		   arg.setGameDataMaster_(gdm);
		   
		   // Debug output of both data sets' names, which helps confirm that the two are different
		   // objects.
		   Log.printDebugMsg("masterData.getName()="+gdm.getName());
		   Log.printDebugMsg("instanceData.getName()="+gdi.getName());
		   callActivity(arg, mgma, PLAY_GAME_CM);
			
		}
		else if(GAME_EDITOR_CM == id )
		{
			// The editor gets only the master data and the store, with no instance copy.
			MainProjectEditorMenuActivity.MainProjectEditorMenuActivityArg arg = new MainProjectEditorMenuActivity.MainProjectEditorMenuActivityArg();
			IGameData gdm = GameDataFactory.getGameData(ds_, 3);
			   if(ds_==null) throw new Exception("ds cannot be null");
			   if(gdm==null) throw new Exception("Cannot be null");
			   arg.setGameData(gdm);
			   arg.setDataStore(ds_);
			   
			   MainProjectEditorMenuActivity a = (MainProjectEditorMenuActivity)
			            ActivityPool.getInstance().getAndRemove(MainProjectEditorMenuActivity.class);
			   
			   if(a==null)
			   {
			      a = new MainProjectEditorMenuActivity();
			   }
			   		
			   callActivity(arg, a, GAME_EDITOR_CM);
			   // After callActivity, activityCalled_ must be set, or the command fails.
			   if(this.activityCalled_==null) throw new Exception("invalid");
		}		
		else throw new Exception("Not implemented.");
	}
	
	@Override
	public void drawWithBlend(GL10 gl) throws Exception
	{
		throw new Exception("Not implemented.");
		
	}

	@Override
	public void draw(GL10 gl) throws Exception
	{
		
		// Same frame sequence as the other menus: clear, draw the 2D objects, then throw on any GL
		// error.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);        
		gl.glEnableClientState (GL10.GL_VERTEX_ARRAY);
		super.draw2DObjects(gl);
		int errorCode;
		errorCode = gl.glGetError();
		if (errorCode!=GL10.GL_NO_ERROR) GLUtil.throwGLException(errorCode);
	
	}

	public void drawWithBlend(GL10 gl, int model2DCoordinates)
	throws Exception
{
	throw new Exception("Not implemented.");
}

@Override
public void setTextureId(ITexture texture) throws Exception
{
	throw new Exception("Not implemented.");
}

@Override
public boolean isTouched(double radialScreenDistance,
		float angleFromMIDDLE, float f, int i) throws Exception
{
	throw new Exception("Not implemented.");
}

@Override
public void touchDown(float xy1, float xy2,
		float touchSize, float pressure, int pointerId, int mode)
			throws Exception
{	
	super.touchDown(xy1,
				      xy2,
				      touchSize,
				      pressure,
				      pointerId,
				      mode);
	
}

@Override
public void touchMove(float xy1, float xy2,
		float touchSize, float pressure, int pointerId, int mode)
	throws Exception
{
	super.touchMove(xy1,
				      xy2,
				      touchSize,
				      pressure,
				      pointerId,
				      mode);
}

@Override
public void touchUp(float xy1, float xy2, float touchSize,
		float pressure, int pointerId, int mode)
	throws Exception
{
	super.touchUp(xy1,
				      xy2,
				      touchSize,
				      pressure,
				      pointerId,
				      mode);
}

/**
 * The menu has no per-frame animation.
 */
public void animate(double timeDiff) throws Exception
{
}

}
