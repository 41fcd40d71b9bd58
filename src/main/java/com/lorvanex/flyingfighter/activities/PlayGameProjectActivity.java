package com.lorvanex.flyingfighter.activities;

import com.lorvanex.atlas.ITexture;
import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.IGameData;
import com.lorvanex.games.IGameProject;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.ICallableActivity;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.ui.ListItem;
import com.lorvanex.util.GLUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws nothing of its own. It chains a project choice in GridActivity to a level choice in
 * PlayProjectLevelGridActivity, and returns to its caller when either step ends.
 */
public class PlayGameProjectActivity extends CallableActivity
{
	private int coordinateType_ = 2;

	/** The user chooses a project */
	private final static int CHOOSE_PROJECT_CALL_ID = 837981;
	
	
	/**
	 * The instance and master pairs come from the start argument; startActivity throws if any of
	 * the four is null.
	 */
	private IGameData gameDataInstance_;
	IFileDataStore dsInstance_;
	
	/**
	 * A chosen project is looked up here by the same name it has in the instance data.
	 */
	private IGameData gameDataMaster_;
	IFileDataStore dsMaster_;
	
	/** Play the chosen project. */
	private final static int PLAY_PROJECT_CALL_ID = 838939;
		
	/** whether to loop over the levels */
	private boolean loopLevels_ = false;
	
	/** the current level we are playing */
	int currentLevelIndex_; 
	
	/**
	 * Carries the instance and master data; startActivity requires all four values to be set.
	 */
	static class PlayGameProjectActivityArg
	{
		public PlayGameProjectActivityArg()
		{
			
		}
		private IGameData gameDataInstance_;
		private IFileDataStore dataStoreInstance_;
		private IGameData gameDataMaster_;
		private IFileDataStore dataStoreMaster_;
		
		/** get the game data for the instance */
		public IGameData getGameDataInstance()
		{
			return gameDataInstance_;
		}
		
		/** set the game data for the instance */
		public void setGameDataInstance(IGameData gameData)
		{
			gameDataInstance_ = gameData;
		}
		
		/** get the data store for the instance */		
		public IFileDataStore getDataStoreInstance()
		{
			return dataStoreInstance_;
		}
		
		/** set the data store for the instance */
		public void setDataStoreInstance(IFileDataStore dataStore)
		{
			dataStoreInstance_ = dataStore;
		}
		
		// the master data
		
		/** get the game data for the master */
		public IGameData getGameDataMaster()
		{
			return gameDataMaster_;
		}
		
		/** set the game data for the master */
		public void setGameDataMaster(IGameData gameDataMaster)
		{
			gameDataMaster_ = gameDataMaster;
		}
		
		/** get the data store for the master */
		public IFileDataStore getDataStoreMaster()
		{
			return dataStoreMaster_;
		}
		
		/** set the data store for the master */
		public void setDataStoreMaster(IFileDataStore dataStoreMaster)
		{
			dataStoreMaster_ = dataStoreMaster;
		}
	}	
		
	@Override
	public void startActivity(GL10 gl, 
			   int width, 
			   int height,
			   Object arg, 
			   IActivity caller,
			   IGameAudioPlayer audioPlayer) throws Exception
	{
		// The base start runs before validation, so a bad argument throws only after it has run.
		super.startActivity(gl, width, height, arg, caller, audioPlayer);
		
		if(arg == null)
		{
			throw new Exception("Argument cannot be null.");
		}
		
		if(!(arg instanceof PlayGameProjectActivityArg))
		{
			throw new Exception("argument must be PlayGameProjectActivityArg");
		}
		
		PlayGameProjectActivityArg aArg = (PlayGameProjectActivityArg)arg;
		
		dsInstance_ = aArg.getDataStoreInstance();
		if(dsInstance_ == null)
		{
			throw new Exception("Cannot be null");
		}
		
		dsMaster_ = aArg.getDataStoreMaster();
		if(dsMaster_ == null)
		{
			throw new Exception("Cannot be null");
		}
		
		gameDataInstance_ = aArg.getGameDataInstance();
		if(gameDataInstance_ == null)
		{
			throw new Exception("Cannot be null");
		}
		
		gameDataMaster_ = aArg.getGameDataMaster();
		if(gameDataMaster_ == null)
		{
			throw new Exception("Cannot be null");
		}
	
		/**
		 * The activity starts by asking the user which project to play.
		 * We will launch the GridActivity with 1 visible row holding
		 * one item per project.
		 */
		Vector projects = gameDataInstance_.getProjects();
		
		// With no projects the activity returns at once with no argument, and no grid is shown.
		if(projects.size() <= 0)
		{
			Log.printDebugMsg("Returning to caller because there are no projects in game data=" + gameDataInstance_.getName());
			
			// there are no projects. Just return
			returnToCaller();
			
		}else
		{
			GridActivity.GridActivityArgument gridActivityArgument = new GridActivity.GridActivityArgument();
			gridActivityArgument.setTitle("Choose Project");
			// One row with one column per project; for example, 3 projects give a 1 by 3 grid.
			gridActivityArgument.setColumns(projects.size());
			gridActivityArgument.setRows(1);
			gridActivityArgument.setListItems(gameDataInstance_.getProjectListItems());
			// The choice comes back through resumeFromCall under CHOOSE_PROJECT_CALL_ID.
			callActivity(gridActivityArgument, GridActivity.class, CHOOSE_PROJECT_CALL_ID);
		}
	
	}
	
	/** What to do when the activity ends */
	@Override
	public void exitActivity(GL10 gl) throws Exception
	{
		super.exitActivity(gl);
	}
	
	/** Constructor */
	public PlayGameProjectActivity() throws Exception
	{}
	
	/** Execute a command (button push).  Derived classes can override this
	 * to implement button handling. 
	 * @param buttonId The button identifier.  These are app specific. 
	 */
	public void executeCommand(int buttonId) throws Exception
	{
	}

	
	/** We are always responsible for drawing all pixels for every frame.  
	 * Do not attempt to draw "on top" of what is already in the buffer. */
	@Override
	public void draw(GL10 gl) throws Exception
	{
		// Both buffers are cleared every frame, so nothing from an earlier frame shows through.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);	
		// Enable the vertex array client state
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		super.draw2DObjects(gl);			
		
		//check for GL Errors
		int iGLError = gl.glGetError();  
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

	public void animate(double deltaTimeMilliSeconds) throws Exception
	{}	
	
	/** What to do do to when returning to the calling activity */
	public void resumeFromCall(GL10 gl,
							   Object returnArgument, 
							   ICallableActivity childActivity,
							   int childActivityCallId)
							   throws Exception
	{
		// The base resume runs before this activity decides where to go next.
		super.resumeFromCall(gl, returnArgument, childActivity, childActivityCallId);
		
		if(CHOOSE_PROJECT_CALL_ID == childActivityCallId)
		{
			// Either a list or a grid child is accepted for the project choice; any other child
			// type throws.
			if(!(childActivity instanceof ListActivity) && !(childActivity instanceof GridActivity))
			{
				throw new Exception("Invalid");
			} 
			else if (returnArgument ==  null)
			{
				// no project was chosen; go back to the caller
				returnToCaller();
			}
			else
			{
				
				// A non-null result must be a ListItem. Its name is the key used in both the
				// instance and the master data.
				if(!(returnArgument instanceof ListItem))
				{
					throw new Exception("Must be ListItem");
				}
				ListItem projectIte = (ListItem)returnArgument;					
				
				IGameProject projectInstance = gameDataInstance_.getProject(projectIte.getName());
				IGameProject projectMaster = gameDataMaster_.getProject(projectIte.getName());
						
				/*---------------------------------------------
				 * Ask the user to choose a level.  Invoke the
				 * PlayProjectLevelGridActivity				
				 */
				projectInstance.loadDrawable(dsInstance_);
				PlayProjectLevelGridActivity.PlayProjectLevelGridActivityArg playProjectLevelGridActivityArg =
					new PlayProjectLevelGridActivity.PlayProjectLevelGridActivityArg();
				
				// The level chooser receives both projects and both data stores.
				playProjectLevelGridActivityArg.setProjectInstance(projectInstance);
				
				playProjectLevelGridActivityArg.setDataStoreInstance(dsInstance_);
				playProjectLevelGridActivityArg.setDataStoreMaster(dsMaster_);
				playProjectLevelGridActivityArg.setProjectMaster(projectMaster);
				
				// The level chooser's return arrives under PLAY_PROJECT_CALL_ID, which ends this
				// activity.
				callActivity(playProjectLevelGridActivityArg, 
							 PlayProjectLevelGridActivity.class, 
							 PLAY_PROJECT_CALL_ID);
										
			}
		} else if (PLAY_PROJECT_CALL_ID == childActivityCallId)
		{			
			//return to caller
			returnToCaller();
			
		} else
		{
			// Only the two call ids above are started here, so any other id throws.
			throw new Exception("Invalid");
		}
	}
}
