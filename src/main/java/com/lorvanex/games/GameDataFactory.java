/*
 * Builds and loads an IGameData for a type code: code 1 uses the GAME_INSTANCES_FOLDER folder,
 * code 3 uses NOA_GAME_EDITOR, and every other code throws. For both supported codes, the folder
 * and any parents are created when missing, then a GameData for it is loaded and returned.
 */
package com.lorvanex.games;

public class GameDataFactory {

	public final static int INSTANCE_GAME_DATA = 1;
	public final static int ASSETS_GAME_DATA = 2;
	public final static int MASTER_GAME_DATA = 3;

	public static IGameData  getGameData(IFileDataStore ds, int type) throws Exception{
		if(ds == null){
			throw new Exception("ds cannot be null");
		}
		if(type == INSTANCE_GAME_DATA){			
			String mainPath = "GAME_INSTANCES_FOLDER";
			if(! ds.fileExists(mainPath)){				
				ds.createFolderAndParentFolders(mainPath);
			}
			GameData returnVal = new GameData(mainPath);
			// Loading here fills the project list, which later GameData calls read without a null
			// check.
			returnVal.loadDrawable(ds);	
			return returnVal;
		} else if(type == ASSETS_GAME_DATA){
			throw new Exception("Not Implemented");
		} else 	if(type == MASTER_GAME_DATA){
			String mainPath = "NOA_GAME_EDITOR";
			if(! ds.fileExists(mainPath)){				
				ds.createFolderAndParentFolders(mainPath);
			}
			GameData returnVal = new GameData(mainPath);
			returnVal.loadDrawable(ds);	
			return returnVal;			
		} else{
			throw new Exception("Not Implemented");
		}
	}
}
