package com.lorvanex.flyingfighter.activities;

/**
 * A folder plus a file name. The relative folder is dropped, so "data" and "a.png" give
 * "data/a.png".
 */
public class FilePath {
	private String storageFolder_;
	private String name_;

	/**
	 * Constructor
	 * @param storageFolder storage folder
	 * @param relativeFolder relative folder from storageFolder; not stored
	 * @param name file name
	 */
	public FilePath(String storageFolder, String relativeFolder, String name) {
		storageFolder_ = storageFolder;
		name_ = name;
	}

	public String getFullFilePath() throws Exception {

		// A null part becomes the text "null", so check anyElementNUll first.
		String fileName = storageFolder_ + "/" + name_;

		return fileName;
	}

	public String getName() {
		return name_;
	}

	public String getStorageFolder() {
		return storageFolder_;
	}

	public boolean anyElementNUll() throws Exception {
		if (storageFolder_ == null || name_ == null) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return "[FilePath storageFolder_=" + storageFolder_ + ", name_="
				+ name_ + "]";
	}
}
