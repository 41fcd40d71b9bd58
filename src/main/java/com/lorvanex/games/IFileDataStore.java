/*
 * File and folder operations on path strings, through which projects list, read, write and delete
 * their files. deleteFile and deleteDir report success as a boolean, and GameProject.deleteLevel
 * throws when deleteFile returns false.
 */
package com.lorvanex.games;

public interface IFileDataStore {


	public void createOrReplaceFile(String filePathName, String content) throws Exception;
	public String getFileString(String gameFilePathAbsolute) throws Exception;
	public boolean fileExists(String gameFilePathAbsolute) throws Exception;
	public boolean isDirectory(String path) throws Exception;
	public void createFolderAndParentFolders(String absoluteDirectoryPath) throws Exception;
	public void createFolder(String absoluteDirectoryPath) throws Exception;
	public boolean deleteFile(String gameFilePathAbsolute) throws Exception;
	public String[] list(String folder) throws Exception;
	public boolean deleteDir(String file) throws Exception;
	public void copyOrReplaceDir(String newFilePathName, String oldFilePathName) throws Exception;
	
}
