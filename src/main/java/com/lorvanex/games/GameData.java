/*
 * Keeps a folder of game projects plus an app version number, and loads, creates, deletes and
 * saves them through an IFileDataStore. loadDrawable or setProjects must run before getProject,
 * getNextLevel, newProject, deleteProject or deleteAllProjects, because those read projects_
 * without a null check. Project names are parsed with Integer.parseInt for numbering and ordering,
 * so a non-numeric name throws NumberFormatException there. The version lives in a
 * VERSION.appversion file inside the folder and is -1 when that file is absent or blank.
 */
package com.lorvanex.games;

import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.ui.ListItem;

public class GameData implements IGameData {

	public static final String APP_VERSION_FILE_NAME = "VERSION.appversion";
	/**
	 * -1 marks an unknown version, and loadDrawable resets the field to it whenever the version
	 * file is missing or blank.
	 */
	private int appVersion_ = -1;
	
	/**
	 * Null until loadDrawable or setProjects fills it; getProject and getProjectListItems cast its
	 * entries to GameProject.
	 */
	private Vector projects_;  	
	private String folderPath_;
	
	public String getFilePath() throws Exception {
		return folderPath_;
	}

	/**
	 * The folder path is used as given in every IFileDataStore call and is also what getName
	 * returns.
	 */
	public GameData(String folderPath) throws Exception{
		if(folderPath == null){
			throw new Exception("Not Implemented");			
		}
		folderPath_ = folderPath;
	}
	
	/**
	 * Scans only on the first call: once projects_ is set, the listing is skipped, but the version
	 * file is read again on every call.
	 */
	public void loadDrawable(IFileDataStore ds)throws Exception{
		if(projects_ == null){
			if(folderPath_ == null){
				throw new Exception("Cannot be null");
			}
			projects_ = new Vector();
			Log.printDebugMsg("Looking for projects at: " + folderPath_);
			if(ds.isDirectory(folderPath_)){
				// Keeps only subfolders whose names end in project; plain files with that ending
				// are skipped, and each GameProject loads its own content before it is added.
				String[] fileNames = ds.list(folderPath_); 
				int size = fileNames.length;
				Log.printDebugMsg("Projects found: " + fileNames.length);
				for (int i = 0; i< size; i++){			
					String fileName = fileNames[i];			
					if(fileName.endsWith("project")){
						if(ds.isDirectory(getFilePath() + '/' + fileName)){
							GameProject gameProject= new GameProject(this, fileName);
							gameProject.loadDrawable(ds);
							projects_.add(gameProject);
						}
					}
				}  // end for	
			} else{		
				throw new Exception("folder is not a directory" + folderPath_);
			}
		}
		
		if(ds.fileExists(getFilePath() + '/' + APP_VERSION_FILE_NAME)){
			String mainFile = ds.getFileString(getFilePath() + '/' + APP_VERSION_FILE_NAME);
			// Trims surrounding whitespace before parsing, so "7\n" gives 7, while non-numeric
			// text throws NumberFormatException.
			String trimmed = mainFile.trim();
			if(trimmed.length() > 0){
				appVersion_ = Integer.parseInt(trimmed);
			} else {
				appVersion_ = -1;
			}
		} else {
			appVersion_ = -1;
		}
	}
	
	@Override
	public void saveAppVersion(IFileDataStore ds)throws Exception{
		// Writes the number as decimal text, so -1 is saved when no version was loaded or set.
		String data = "" + appVersion_;
		ds.createOrReplaceFile(getFilePath() + '/' + APP_VERSION_FILE_NAME, data);
	}
	

	@Override
	public Vector getProjects()throws Exception{
		return projects_;
	}

	@Override
	public Vector getProjectListItems()throws Exception{
		// Builds a new list with one ListItem per project, using its name as the text and the
		// parsed integer as the id, then sorts that list; with no projects the empty list is
		// returned.
		Vector projects = new Vector();
		if(projects_ != null)
			if(projects_.size() > 0){
				int size = projects_.size();
				for(int i = 0; i < size; i ++){
					GameProject	gameProject = (GameProject) projects_.get(i);
					String fileName = gameProject.getName();
					int idValue = Integer.parseInt(fileName);
					ListItem li = new ListItem();			
					li.setParameters(fileName, idValue);
					projects.add(li);		
				} // end for		
				sortListItemsById(projects);		
			}
		return projects;
	}
	
	/**
	 * Sorts in place by ascending id and throws on any duplicate id, then returns one above the
	 * largest id, or 1 for an empty list; for example, ids 3,1,2 become 1,3,2 then 1,2,3, and 4 is
	 * returned.
	 */
	public final static int sortListItemsById(Vector listItems)throws Exception{
		int size = listItems.size();			
		for( int i = 0; i < size; i ++){				
			ListItem aListItemI = (ListItem)listItems.get(i);
			for( int j = i + 1; j < size; j ++){					
				ListItem aListItemJ = (ListItem)listItems.get(j);
				if(aListItemJ.getId() == aListItemI.getId()){
					throw new Exception("Invalid");
				} else if (aListItemJ.getId() < aListItemI.getId()){
					listItems.set(i, aListItemJ);
					listItems.set(j, aListItemI);
					// Later items are then compared with the new occupant of slot i, so slot i
					// ends up holding the smallest id among the remaining items.
					aListItemI = aListItemJ;						
				} // end if
			} // end for j
		} // end for i	
		if(! listItems.isEmpty()){
			int  size2 = listItems.size();		
			ListItem aListItem = (ListItem)listItems.get(size2 - 1);
			return (1+aListItem.getId() );					 			
		} else {
			return 1;
		}		
	}
	
	@Override
	public IGameProject newProject(IFileDataStore ds)throws Exception{
		// The new project's name is one above the highest existing numeric name.
		int nextLevel = getNextLevel();
		return newProject(ds, "" + nextLevel);
	}
	
	/**
	 * Starts from 0, so names 2, 5 and 3 give 6, an empty list gives 1, and negative names never
	 * raise the maximum.
	 */
	public int getNextLevel() throws Exception{
		  int size = projects_.size();
		  int nextLevel = 0;
		  for (int i = 0; i < size; i++){
			  IGameProject gp = (IGameProject) projects_.get(i);
			  String fileName = gp.getName();
			  int idValue = Integer.parseInt(fileName);
			  if(idValue > nextLevel){
				 nextLevel = idValue; 
			  }
		  }  
		  return nextLevel + 1;  
	}
	
	/**
	 * Rejects a name already in the list, and saves through the store before adding, so a save
	 * that throws leaves projects_ unchanged.
	 */
	private IGameProject newProject(IFileDataStore ds, String name)throws Exception{
		IGameProject project = getProject(name);
		if(project != null){
			throw new Exception("already exits");
		}		
		GameProject gameProject = new GameProject(this,  name);
		gameProject.save(ds);
		projects_.add(gameProject);		
		return gameProject;		
	}
	

	@Override
	public void deleteProject(IFileDataStore ds, String projectName)throws Exception{
		Log.printDebugMsg("About to delete project" + projectName);
		IGameProject project = getProject(projectName);
		if(project == null){
			throw new Exception("Why is it null");
		}
		String filePath = project.getFilePath();		
		// The project leaves the list only when the store reports that its folder was deleted;
		// otherwise it stays and an exception is thrown.
		if(ds.deleteDir(filePath) == true){
			Log.printDebugMsg("project=" + filePath + " deleted successfully");
			projects_.remove(project);
		} else{
			throw new Exception("project=" + filePath + " could not be deleted");
		}		
	}
	

	@Override
	public IGameProject getProject(String name)throws Exception{
		int size = projects_.size();
		for (int i = 0; i < size; i++){
			GameProject project = (GameProject)projects_.get(i);
			// Linear search on exact name equality; returns null when no project matches.
			if(project.getName().equals(name)){
				return project;
			}
		}
		return null;
	}

	@Override
	public String getName()throws Exception{
		return folderPath_;
	}

	@Override
	public void deleteAllProjects(IFileDataStore ds)throws Exception{
		// Always takes the first entry, since deleteProject removes it and shifts the rest down; a
		// failed delete throws and ends the loop.
		while(true){
			if(projects_.size() > 0){
				IGameProject project = (IGameProject)projects_.get(0);
				deleteProject(ds, project.getName()); 
			} else {
				break;
			}
		}
	}


	@Override
	public IDSEntity getParent() throws Exception {
		throw new Exception("Not Implemented");
	}


	@Override
	public int serialize(StringBuffer data) throws Exception {
		throw new Exception("Not Implemented");
	}


	@Override
	public int unserialize(String[] data, int offset) throws Exception {
		throw new Exception("Not Implemented");
	}

	/**
	 * Keeps the caller's Vector itself rather than a copy, and points each project's parent at
	 * this object; null and empty lists are rejected.
	 */
	@Override
	public void setProjects(Vector projects) throws Exception{
		if(projects == null){
			throw new Exception("Cannot be null");
		}
		if(projects.size() <= 0){
			throw new Exception("Cannot be less than zero");
		}
		projects_ = projects;
		int size = projects_.size();
		for (int i = 0; i < size; i++){
			IGameProject gamePackRef = (IGameProject)projects.get(i);
			gamePackRef.setParent(this);			
		}		
	}

	@Override
	public void saveAll(IFileDataStore ds) throws Exception{
		if(ds == null){
			throw new Exception("ds cannot be null");
		}
		// Creates only the data folder itself, not its parents, before each project saves itself;
		// the version file is written last.
		if(! ds.fileExists(getFilePath())){
			ds.createFolder(getFilePath());
		}
		if(projects_ != null) {
			if(projects_.size() > 0){
				int size = projects_.size();
				for(int i = 0; i < size; i++){
					IGameProject gameProject = (IGameProject) projects_.get(i);
					gameProject.saveAll(ds);
				}
			}
		}
		saveAppVersion(ds);
	}
	

	@Override
	public void setParent(IDSEntity aParent) throws Exception {
		throw new Exception("For now it is invalid for GameData to have a parent.");		
	}

	
	@Override
	public int getAppVersion(){
		return appVersion_;
	}
	
	@Override
	public void setAppVersion(int appVersion){
		appVersion_ = appVersion;
	}

}
