/*
 * An IDataStore whose save throws an exception for every entity it is given.
 */
package com.lorvanex.games;

public class AssetsDataStore implements IDataStore {

	public void save(
			IDSEntity dataStoreEntity) throws Exception {
		
		throw	new Exception("Not Implemented");
	}

}
