/*
 * Builds storage folder paths once from the application document directory and hands out data
 * stores by type constant. Instance and master data both get a new LocalDataStore rooted at
 * ROOT_FULL_FOLDER_PATH, while asset data and any other type throw.
 */
package com.lorvanex.games;

import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.util.FileUtilities;

public class DataStoreFactory 
{
	public static String STORAGE_ROOT_FOLDER;
	public static String RELATIVE_FOLDER;
	public static String ROOT_FULL_FOLDER_PATH;
	public static String GAME_EDITOR_FULL_FOLDER_PATH;
	public static String GAME_EDITOR_ASSETS_FOLDER_PATH;
	public static String RELATIVE_INSTANCES_FULL_FOLDER_PATH;
	public static String GAME_INSTANCES_FULL_FOLDER_PATH;
	
	public final static String FLYING_FIGHTER_ROOT_FOLDER = "FLYING_FIGHTER_ROOT_FOLDER";
	public final static String GAME_EDITOR_FOLDER = "NOA_GAME_EDITOR";	
	public final static String GAME_INSTANCES_FOLDER = "GAME_INSTANCES_FOLDER";	
	
	public final static int INSTANCE_GAME_DATA = 1;
	public final static int ASSETS_GAME_DATA = 2;
	public final static int MASTER_GAME_DATA = 3;
	
	/**
	 * A failure here is rethrown as an Error, so the class fails to initialize and no path is left
	 * unset.
	 */
	static
	{
		try
		{
			STORAGE_ROOT_FOLDER = FileUtilities.getApplicationDocumentDirectory();
			RELATIVE_FOLDER = FLYING_FIGHTER_ROOT_FOLDER+"/"+GAME_EDITOR_FOLDER;
			// Example: with a document directory D this is D/FLYING_FIGHTER_ROOT_FOLDER, and the
			// instances path becomes D/FLYING_FIGHTER_ROOT_FOLDER/GAME_INSTANCES_FOLDER.
			ROOT_FULL_FOLDER_PATH = STORAGE_ROOT_FOLDER+"/"+FLYING_FIGHTER_ROOT_FOLDER;
			GAME_EDITOR_FULL_FOLDER_PATH = STORAGE_ROOT_FOLDER+"/"+RELATIVE_FOLDER;
			// Relative to the storage root, and equal to RELATIVE_FOLDER.
			GAME_EDITOR_ASSETS_FOLDER_PATH = FLYING_FIGHTER_ROOT_FOLDER+"/"+GAME_EDITOR_FOLDER;
			RELATIVE_INSTANCES_FULL_FOLDER_PATH = FLYING_FIGHTER_ROOT_FOLDER+"/"+GAME_INSTANCES_FOLDER;
			GAME_INSTANCES_FULL_FOLDER_PATH = ROOT_FULL_FOLDER_PATH+"/"+GAME_INSTANCES_FOLDER;
			
		} catch (Exception e)
		{
			Log.printDebugMsg("There was a problem initializing the EDITOR_FULL_FOLDER_PATH variable");
			throw	new Error(e);
		}
	}
	
	
	public static IDataStore getGameData(
			int gameDataType
			) throws Exception
	{
		// Each call creates a new store rather than reusing one.
		IDataStore ds;
		if (gameDataType == INSTANCE_GAME_DATA)
		{
				
			ds = new LocalDataStore(ROOT_FULL_FOLDER_PATH);
		}
		else
		if (gameDataType==ASSETS_GAME_DATA)
		{
			throw	new Exception("Not Implemented");
		}
			
		else
		if (gameDataType==MASTER_GAME_DATA)
		{
			ds = new LocalDataStore(ROOT_FULL_FOLDER_PATH);
		}
			
		else

		{
			throw	new Exception("Not Implemented");
		}
			
		return	ds;
	}

}
