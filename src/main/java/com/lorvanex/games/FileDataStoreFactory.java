/*
 * Maps a type code to an IFileDataStore: code 1 gives a FileDataStore rooted at
 * DataStoreFactory.ROOT_FULL_FOLDER_PATH, and any other code throws.
 */
package com.lorvanex.games;

public class FileDataStoreFactory {


	public final static int FILE_DATA_STORE = 1;
	public final static int ASSETS_DATA_STORE = 2;

	public static final IFileDataStore  getDataStore(int type) throws Exception{
		if(type == FILE_DATA_STORE){
			return new FileDataStore(DataStoreFactory.ROOT_FULL_FOLDER_PATH);
		} else if (type == ASSETS_DATA_STORE){
			throw new Exception("Not Implemented");
		} else {
			throw new Exception("Invalid");
		}		
	}


}
