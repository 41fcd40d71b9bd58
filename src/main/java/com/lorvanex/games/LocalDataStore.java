/*
 * Keeps entities as comma-separated text files under a root directory, each path built from the
 * entity's chain of parent names. save serializes the entity into a buffer and writes it as one
 * file. load reads a file, splits it on commas, and instantiates the class named in the first
 * field so it can unserialize from index 0.
 */
package com.lorvanex.games;

import com.lorvanex.j2se.util.FileUtilities;

public class LocalDataStore implements IDataStore {

	private String rootFilePath_;
	
	public LocalDataStore(String rootFilePath) throws Exception {
		if (rootFilePath == null) {throw new Exception("Cannot be null");}
		this.rootFilePath_ = rootFilePath;
		throw new Exception("Deprecated");
	}
	
	public void save(IDSEntity dataStoreEntity) throws Exception { //throws Exception if any error.
		if (dataStoreEntity == null) {throw new Exception("Cannot be null");}
		// For example, an entity named "b" whose parent is named "a", under root "/data", is
		// written to "/data/a/b".
		String file = rootFilePath_+'/'+getFilePath(dataStoreEntity);
		StringBuffer sb = new StringBuffer();
		dataStoreEntity.serialize(sb);
		FileUtilities.createOrReplaceFile(file, sb.toString());
	}
	
	public IDSEntity load(String filePath) throws Exception {
		String filePathInStore = rootFilePath_+'/'+filePath;
		String bodyString = FileUtilities.getFileString(filePath);
		if (bodyString == null) {throw new Exception("Body not found");}
		String[] bodyString_array = bodyString.split(",");
		int numberFields = bodyString_array.length;
		if (numberFields <= 0) {throw new Exception("Cannot be less than zero");}
		String entityClassName = bodyString_array[0];
		// The first field must be a fully qualified class name with an accessible no-argument
		// constructor, matching what Projectile.serialize writes first.
		Class<?> c = Class.forName(entityClassName);
		IDSEntity entity = (IDSEntity) c.newInstance();
		entity.unserialize(bodyString_array, 0);
		
		throw new Exception("Uncommente loadDrawable(this)");
	}

	public String getRootFilePath() throws Exception { 
		return rootFilePath_; 
	}
	public void setRootFilePath(String rootFilePath) throws Exception { 
		rootFilePath_ = rootFilePath; 
	}
	
	/**
	 * Recurses to the top ancestor first, so names are appended outermost-first and joined by '/'.
	 * A null name at any level throws.
	 */
	public static void getFilePath(StringBuffer sb, IDSEntity dataStoreEntity) throws Exception {
		String name = dataStoreEntity.getName();
		if (name==null) {throw new Exception("Cannot be null");}
		if (dataStoreEntity.getParent() != null) {
			getFilePath(sb, dataStoreEntity.getParent());
			sb.append('/');
		}
		sb.append(dataStoreEntity.getName());
	}

	public static String getFilePath(IDSEntity dataStoreEntity) throws Exception {
		StringBuffer sb = new StringBuffer();
		getFilePath(sb, dataStoreEntity);
		return sb.toString();
	}
}
