/*
 * Top-level collection of projects: creating, looking up by file name, deleting one or all, and
 * saving them to a file data store, plus an app version number that can be read, set and saved.
 */
package com.lorvanex.games;

import com.lorvanex.j2se.Vector;

public interface IGameData extends IDSEntity {

	public abstract IGameProject newProject(IFileDataStore ds) throws Exception;
	
	public abstract Vector getProjectListItems() throws Exception;

	public int getAppVersion();
	public void setAppVersion(int version);
	public void saveAppVersion(IFileDataStore dataStore) throws Exception;

	public void deleteProject(IFileDataStore ds, String projectFileName)
			throws Exception;

	public IGameProject getProject(String projectFileName) throws Exception;
	
	public void saveAll(IFileDataStore dataStore) throws Exception;
	
	public void deleteAllProjects(IFileDataStore dataStore) throws Exception;
	
	public Vector getProjects() throws Exception;
	
	public void setProjects(Vector projects) throws Exception;
	
	
}
