/*
 * Wraps FileUtilities so that every path a caller passes is taken relative to one fixed root
 * folder. Each method joins the root, a slash and the given path, passes the full path to the
 * matching FileUtilities call, and returns that call's result unchanged. The root is set once in
 * the constructor and never reassigned, so every operation on one instance works under the same
 * folder.
 */
package com.lorvanex.games;

import com.lorvanex.j2se.util.FileUtilities;

public class FileDataStore implements IFileDataStore{
	
	private String rootPath_; 
	
	/**
	 * Rejects a null root, because string joining would otherwise build every later path as the
	 * literal text null followed by a slash.
	 */
	public FileDataStore(String rootPath) throws Exception{
		if(rootPath == null){
			throw new Exception("Cannot be null");
		}
		rootPath_ = rootPath;
	}

	@Override
	public void createOrReplaceFile(String filePathAndName, String fileBody)
			throws Exception {
		// The slash is always inserted, so a relative path that already starts with one gives a
		// double slash; for example, root r and path /a give r//a.
		FileUtilities.createOrReplaceFile(rootPath_  + '/' + filePathAndName, fileBody);	
	}

	@Override
	public boolean deleteDir(String dirPath) throws Exception {
		return FileUtilities.deleteDir(rootPath_ + '/' + dirPath);		
	}

	@Override
	public boolean deleteFile(String dirPath) throws Exception {
		return FileUtilities.deleteFile(rootPath_ + '/' + dirPath);
	}

	@Override
	public String getFileString(String filePath) throws Exception {
		return FileUtilities.getFileString(rootPath_ + '/' + filePath);		
	}

	@Override
	public boolean isDirectory(String filePath) throws Exception {
		return FileUtilities.isDirectory(rootPath_  + '/' + filePath);
	}

	@Override
	public String[] list(String dirPath) throws Exception {
		return FileUtilities.list(rootPath_ + '/' + dirPath);		
	}

	@Override
	public void createFolder(String folderPath) throws Exception {
		FileUtilities.createFolder(rootPath_ + '/' + folderPath);		
	}

	@Override
	public void createFolderAndParentFolders(String folderPath) throws Exception {
		FileUtilities.createFolderAndParentFolders(rootPath_ + '/' + folderPath);	
	}

	@Override
	public boolean fileExists(String filePathAndName) throws Exception {
		return FileUtilities.fileExists(rootPath_ + '/' + filePathAndName);	
	}

	@Override
	public void copyOrReplaceDir(String fromFolder, String toFolder) throws Exception {
		// Both the source and the target are placed under the same root, so a copy stays inside
		// this store.
		FileUtilities.copyOrReplaceDir(rootPath_ + '/' + fromFolder, rootPath_ + '/' + toFolder);		
	}

}
