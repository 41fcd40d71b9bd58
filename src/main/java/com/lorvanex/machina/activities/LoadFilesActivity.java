/*
 * Shows a loading screen and, on its second animate call, opens the game data from the file store
 * given in the start argument, then hands a game level back to the caller. startActivity must run
 * first to set ds_. animate then checks the stored app version, deletes all projects when that
 * version is older than the running app, and saves the current version. It gets or creates the
 * project and the level through MainProductionGameMenuActivity, and the level travels back inside
 * a LoadFilesActivityReturn.
 */
package com.lorvanex.machina.activities;

import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.GameDataFactory;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.IGameData;
import com.lorvanex.games.IGameLevel;
import com.lorvanex.games.IGameProject;
import com.lorvanex.games.activities.GameActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.ui.ImageObjectXY;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2seandroid.AndroidUtilities;
import com.lorvanex.opengl.TextView;

import javax.microedition.khronos.opengles.GL10;

public class LoadFilesActivity extends GameActivity
{
	public static class LoadFilesActivityArg
	{
		/**
		 * Must be non-null; startActivity throws otherwise.
		 */
		IFileDataStore ds_;

		public IFileDataStore getDs_()
		{
			return ds_;
		}

		public void setDs_(IFileDataStore ds)
		{
			ds_ = ds;
		}
	}
	
	public static class LoadFilesActivityReturn
	{
		IGameLevel gameLevel_;

		public IGameLevel getGameLevel()
		{
			return gameLevel_;
		}

		public void setGameLevel(IGameLevel gameLevel)
		{
			this.gameLevel_ = gameLevel;
		}
	}
	
	IFileDataStore ds_;
	
	@Override
	public void animate(double deltaTimeMilliSeconds) throws Exception
	{
		// The first call only clears the flag, so loading starts on the next call; the flag is
		// never reset, so a reused instance loads on its first call.
		if(first)
			first = false;
		else
		{
			if(ds_==null)
				throw new Exception("ds_ cannot be null");
			IGameData gameData;
			try {
				// Any Throwable, Errors included, is rewrapped as an Exception that keeps the
				// cause.
				gameData = GameDataFactory.getGameData(ds_, 1);
			}
			catch(Throwable e){
				Log.printDebugMsg("There was an exception opening the files.");
				throw new Exception("There was an exception opening the GameData.",e);
			}
			
			int appVersion = AndroidUtilities.getAppVersion();
			
			// Only a strictly older stored version deletes data; an equal or newer one keeps it,
			// and the current version is saved either way.
			if(gameData.getAppVersion() < appVersion){
				Log.printDebugMsg("About to delete all data because old app version");
				//delete all projects
				gameData.deleteAllProjects(ds_);
				Log.printDebugMsg("Finished deleting all data");
			}
			gameData.setAppVersion(appVersion);
			gameData.saveAppVersion(ds_);
			
			IGameProject gameProject = MainProductionGameMenuActivity.getOrCreateGameProject(ds_, gameData);
			if(gameProject == null)
			{
				throw new Exception("Why is project null");
			}
			
			IGameLevel gameLevel = MainProductionGameMenuActivity.getOrCreateGameLevel(ds_, gameProject);
			if(gameLevel == null)
			{
				throw new Exception("Why is project null");
			}
			
			LoadFilesActivityReturn returnValue = new LoadFilesActivityReturn();
			returnValue.setGameLevel(gameLevel);
			returnToCaller(returnValue);
		}
	}

	@Override
	public void startActivity(GL10 gl, int viewWidth, int viewHeight,
			Object arg, IActivity caller,
			IGameAudioPlayer gameAudioEngine) throws Exception
	{
		super.startActivity(gl, viewWidth, viewHeight, arg, caller, gameAudioEngine);
		
		if(arg==null)
			throw new Exception("argument cannot be null");
		if(!(arg instanceof LoadFilesActivityArg))
			throw new Exception("Not Implemented");
		
		LoadFilesActivityArg loadFilesArg = (LoadFilesActivityArg)arg;
		ds_ = loadFilesArg.getDs_();
		if(ds_ == null)
			throw new Exception("ds_ cannot be null");
	}
	
	private boolean first = true;
	
	public LoadFilesActivity() throws Exception
	{
		// The background and the loading text are the only 2D objects, added once at construction.
		ImageObjectXY bg = new ImageObjectXY();
		bg.setTextureFileName("concrete.png");
		super.addInitial2DObject(bg);
		final TextView textView = new TextView();
		textView.append("Loading Files...");
		textView.setNormalParameters(.5f, -.5f, -0.1f, .15f);
		super.addInitial2DObject(textView);
	}
}
