/*
 * Game menu reached from MainActivity, with Play Project and Back buttons over a concrete
 * background. startActivity takes a MainGameMenuActivityArg and copies its instance and master
 * game data and data stores into fields, rejecting any null. Play Project forwards those four
 * values unchanged to PlayGameProjectActivity, and Back returns to the caller. These fields are
 * set only by startActivity, so a command issued before a start would forward nulls.
 */
package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.IGameData;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Log;
import com.lorvanex.opengl.Button2;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

public class MainGameMenuActivity extends CallableActivity
{
   /**
    * Of these ids, the constructor only creates buttons for PLAY_PROJECT_CM and BACK_CM;
    * executeCommand still accepts the others.
    */
   private static final int NEW_GAME_CM = 1;
   private static final int CONTROLS_CM = 2;
   private static final int BACK_CM = 3;
   private static final int PLAY_PROJECT_CM = 4;
   private static final int PLAY_LEVEL_CM = 5;
   private static final int CONTINUE_CM = 6;

   /**
    * After a successful start, all four fields are non-null.
    */
   IGameData gameDataInstance_;
   IFileDataStore dsInstance_;
   IGameData gameDataMaster_;
   IFileDataStore dsMaster_;
   
   private int coordinateType_ = 2;
   
   /**
    * Plain holder passing the four values from the caller; MainActivity fills both store slots
    * with the same store.
    */
   public static class MainGameMenuActivityArg
   {
       private IGameData gameDataInstance_;
       private IFileDataStore dataStoreInstance_;
       private IGameData gameDataMaster_;
       /**
        * The accessors do no checks; null values are caught later in startActivity.
        */
       private IFileDataStore dataStoreMaster_;
       
       public IFileDataStore getDataStoreInstance()
      {
	      return dataStoreInstance_;
      }
      public void setDataStoreInstance(IFileDataStore dataStore)
      {
	      dataStoreInstance_ = dataStore;
      }
      public IGameData getGameDataInstance()
      {
	      return gameDataInstance_;
      }
      public void setGameDataInstance(IGameData gameData)
      {
	      gameDataInstance_ = gameData;
      }
      public IFileDataStore getDataStoreMaster_()
      {
	      return dataStoreMaster_;
      }
      public void setDataStoreMaster_(IFileDataStore dataStoreMaster)
      {
	      dataStoreMaster_ = dataStoreMaster;
      }
      public IGameData getGameDataMaster_()
      {
	      return gameDataMaster_;
      }
      public void setGameDataMaster_(IGameData gameDataMaster)
      {
	      gameDataMaster_ = gameDataMaster;
      }
       
   }
   
	public MainGameMenuActivity() throws Exception	
	{
		
		ImageObjectXY bgi = new ImageObjectXY();
		bgi.setTextureFileName("concrete.png");
		super.addInitial2DObject(bgi);
		
		float w = 0.5f;
		float h = 0.1f;
		
		Button2 rlb1 = new Button2("Play Project");
		rlb1.setId(PLAY_PROJECT_CM);
		// The two buttons share w and h and differ only in the second parameter, -0.45 here and
		// -0.75 below.
		rlb1.setNormalParameters(0.5f,-0.45f,-w,h);		
		initialTouchListeners_.add(rlb1);
		rlb1.addListener(this);
		super.addInitial2DObject(rlb1);
		
		Button2 rlb5 = new Button2("Back");
		rlb5.setId(BACK_CM);
		rlb5.setNormalParameters(0.5f,-0.75f,-w,h);		
		initialTouchListeners_.add(rlb5);
		rlb5.addListener(this);
		super.addInitial2DObject(rlb5);
	}
	
	public void startActivity(GL10 gl, int vpWidth, int vpHeight, Object arg, IActivity caller, IGameAudioPlayer gameAudioEngine) throws Exception
	{
		super.startActivity(gl, vpWidth, vpHeight, arg, caller, gameAudioEngine);
				
		// Null and wrong-type arguments fail with separate messages before any field is read.
		if(arg==null) throw new Exception("Cannot be null");
		if(!(arg instanceof MainGameMenuActivityArg)) throw new Exception("Invalid argument type");
		MainGameMenuActivityArg mgmaArg = (MainGameMenuActivityArg)arg;
		
		// Fields are assigned one at a time, so on a null failure the ones already assigned stay
		// set.
		gameDataInstance_ = mgmaArg.getGameDataInstance();
		if( gameDataInstance_ == null) throw new Exception("Game data cannot be null");
		
		dsInstance_ = mgmaArg.getDataStoreInstance();
		if( dsInstance_ == null) throw new Exception("Data Store cannot be null");
		
		gameDataMaster_ = mgmaArg.getGameDataMaster_();
		if( gameDataMaster_ == null) throw new Exception("Cannot be null");
		
		dsMaster_ = mgmaArg.getDataStoreMaster_();
		if( dsMaster_ == null) throw new Exception("Cannot be null");
		
	}
	
	public void exitActivity(GL10 gl) throws Exception
	{
		super.exitActivity(gl);
	}
	
	@Override
	public void executeCommand(int id) throws Exception
	{
		// Logs every command id before dispatch, including ids that go on to fail.
		Log.printDebugMsg("MainGameMenuActivity.executeCommand() buttonId="+id);
		
		// PLAY_LEVEL_CM and CONTROLS_CM are accepted and do nothing.
		if(PLAY_LEVEL_CM == id)
		{
			// -- Nothing to do
		}
		else if( CONTINUE_CM == id )
		{
			throw new Exception("Not Implemented");
		}
		else if( PLAY_PROJECT_CM == id )
		{
			// Unlike MainActivity, this passes the target class to callActivity rather than an
			// instance.
			PlayGameProjectActivity.PlayGameProjectActivityArg arg = new PlayGameProjectActivity.PlayGameProjectActivityArg();
			arg.setGameDataInstance(gameDataInstance_);
			arg.setGameDataMaster(gameDataMaster_);
			arg.setDataStoreInstance(dsInstance_);
			arg.setDataStoreMaster(dsMaster_);
			callActivity(arg,PlayGameProjectActivity.class, PLAY_PROJECT_CM);
		}
		else if( NEW_GAME_CM == id )
		{			
			throw new Exception("Not Implemented");
		}
		else if( CONTROLS_CM == id )
		{
			// -- Nothing to do
		}
		else if( BACK_CM == id )
		{
		   // Returns without a result, whereas ListActivity passes one back.
		   returnToCaller();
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
		
		// Clears, draws the 2D objects, then throws on any GL error left after drawing.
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
 * No per-frame animation is done on this menu.
 */
@Override
public void animate(double timeDiff) throws Exception
{
}

}
