/*
 * Keeps one game project's levels and a status record for each level (completed, score, locked),
 * and stores the project state as comma-separated text in MAIN_FILE.csv inside the project folder.
 * loadDrawable runs once per instance and fills everything in a fixed order: it builds the levels
 * from ".level" entries in the folder, then reads the main file, then adds a locked status for any
 * level that still has none. newGameLevel and deleteLevel keep gameLevels_ and levelStatus_ in
 * step and save the main file afterwards. Levels created here are named with decimal numbers, and
 * getNextLevel and getGameLevelsListItems parse every level name as an int.
 */
package com.lorvanex.games;

import com.lorvanex.flyingfighter.LevelStatus;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.Camera;
import com.lorvanex.opengl.ui.IListItem;
import com.lorvanex.opengl.ui.ListItem;

public class GameProject implements ISerialisable, IGameProject {

	private Vector gameLevels_ = new Vector();
	/**
	 * Index into gameLevels_; -1 means no level is selected, and setCurrentLevelPlaying accepts
	 * only -1 through size - 1.
	 */
	private int currentLevelPlaying_ = -1;
	/**
	 * The constructor strips this dotted suffix from the name, and getFilePath appends it again to
	 * form the folder name.
	 */
	public static final String DOT_GAME_PROJECT_EXTENSION = ".project";

	public static final String GAME_PROJECT_EXTENSION = "project";

	/**
	 * Name of the project state file inside the project folder; newGameLevel refuses a level with
	 * this name.
	 */
	private final String MAIN_FILE = "MAIN_FILE.csv";

	/**
	 * Set only after loadDrawable finishes, so an exception part way through leaves it false and
	 * later calls try again.
	 */
	public boolean dataLoaded_ = false;

	/**
	 * Status records are matched to levels by their level_ string, not by position, so their order
	 * need not follow gameLevels_.
	 */
	private final Vector levelStatus_ = new Vector();
	private GameData parent_;
	private String masterProjectFileName_;

	/**
	 * Rejects a null parent, a null name and any name with leading or trailing whitespace, then
	 * drops a trailing ".project". Example: "alpha.project" is stored as "alpha", and "alpha"
	 * stays "alpha".
	 */
	public GameProject(GameData parent, String newMasterProjectFileName)
			throws Exception {
		if (parent == null) {
			throw new Exception("parent cannot be null");
		}
		if (newMasterProjectFileName == null) {
			throw new Exception("project name cannot be null");
		}
		parent_ = parent;
		String trimmedName = newMasterProjectFileName.trim();
		if (trimmedName.length() != newMasterProjectFileName.length()) {
			throw new Exception("Why are you including spaces in name?");
		}
		if (newMasterProjectFileName
				.endsWith(GameProject.DOT_GAME_PROJECT_EXTENSION)) {
			int endIndex = newMasterProjectFileName.length()
					- GameProject.DOT_GAME_PROJECT_EXTENSION.length();
			String thisMasterProjectName = newMasterProjectFileName.substring(
					0, endIndex);
			masterProjectFileName_ = thisMasterProjectName;

		} else {
			masterProjectFileName_ = newMasterProjectFileName;
		}

	}

	public String getName() throws Exception {
		return masterProjectFileName_;
	}

	public Vector getGameLevels() throws Exception{
		return gameLevels_;
	}
	
	/**
	 * Example: if the parent path is "/data" and the name is "alpha", the result is
	 * "/data/alpha.project"; the level files and MAIN_FILE sit inside this folder.
	 */
	public String getFilePath() throws Exception {
		return parent_.getFilePath() + "/"
				+ masterProjectFileName_ + DOT_GAME_PROJECT_EXTENSION;
	}

	// todo I wonder if the parent, the data class, should do all this for the
	// individual projects? In any case, the individual projects must load the
	// levels
	public void loadDrawable(IFileDataStore ds) throws Exception {

		// Refuses to run when levels are already held but the loaded flag is false, so levels from
		// newGameLevel or setGameLevel before loading make this throw.
		if (!dataLoaded_) {

			if (gameLevels_ != null && gameLevels_.size() > 0) {

				throw new Exception("Why is this not null?");
			}
			if (masterProjectFileName_ == null) {
				throw new Exception("Cannot be null");
			}

			if (gameLevels_ != null) {
				gameLevels_ = new Vector();
			}

			String levelPath = getFilePath();
			Log.printDebugMsg("Looking for projects at: " + levelPath);
			if (ds == null) {
				throw new Exception("ds cannot be null");
			}
			if (!ds.isDirectory(levelPath)) {
				throw new Exception("folder is not a directory" + levelPath);
			}
			String[] fileList = ds.list(levelPath);
			int size = fileList.length;
			Log.printDebugMsg("Projects found: " + fileList.length);
			// Only entries ending in ".level" become levels; each one loads its own data before it
			// is added, so one failing level stops the whole load.
			for (int i = 0; i < size; i++) {
				String thisEntry = fileList[i];
				if (thisEntry.endsWith(".level")) {
					String gameLevelFileName = thisEntry;
					GameLevel newGameLevel = new GameLevel(this,
							gameLevelFileName);
					newGameLevel.loadDrawable(ds);
					gameLevels_.add(newGameLevel);
				}
			}
			// check if the file exists at all
			if (ds.fileExists(getFilePath() + '/'
					+ MAIN_FILE)) {
				// The file is split at every comma, and unserialize reads its fields from index 0
				// onwards.
				String[] mainFileContent = ds.getFileString(
						getFilePath() + '/'
								+ MAIN_FILE).split(",");
				int ctr = 0;
				// This must come after the levels are built, because setCurrentLevelPlaying checks
				// the stored index against gameLevels_.size(); the stored name also replaces the
				// one given to the constructor.
				unserialize(mainFileContent, ctr);
			}
			// now we compare with all the levels available
			loadLevelStatus(gameLevels_);

			dataLoaded_ = true;
		}
	}
	
	/**
	 * The completed flag and the score are written before the lock check, so a locked level is
	 * still updated when the exception is thrown.
	 */
	public void levelCompleted(String levelFileName, float levelScore)
			throws Exception {
		LevelStatus levelStatus = getLevelStatus(levelFileName);
		if (levelStatus == null) {
			throw new Exception("Should not be null");
		}
		levelStatus.completed_ = true;
		levelStatus.score_ = levelScore;
		if (levelStatus.locked_) {
			throw new Exception("Why is this lock");
		}

	}
	
	/**
	 * Returns true when there are no levels; throws if any level has no status record, which
	 * loadDrawable and newGameLevel prevent.
	 */
	public boolean allLevelsUnlocked() throws Exception{
		boolean unlocked = true;
		int size = gameLevels_.size();
		for(int i = 0; i < size;++i){
			IGameLevel level = (IGameLevel)gameLevels_.get(i);
			LevelStatus status = getLevelStatus(level.getName());
			if(status == null){
				throw new Exception("Cannot be null");
			}
			
			if(status.locked_){
				unlocked = false;
				break;
			}
		}
		return unlocked;
	}

	/**
	 * Takes a position in gameLevels_ rather than a name, and looks the status up by that level's
	 * name.
	 */
	public void unlockLevel(int level) throws Exception {
		IListItem gameLevel = (IListItem) gameLevels_.get(level);
		LevelStatus levelStatus = getLevelStatus(gameLevel.getName());
		levelStatus.locked_ = false;
	}

	/**
	 * Adds a locked, uncompleted, zero-score status for each level that has none; existing records
	 * are kept, and records for levels that no longer exist stay in the list.
	 */
	private void loadLevelStatus(Vector gameLevels) throws Exception {

		int size = gameLevels.size();
		for (int i = 0; i < size; ++i) {
			IGameLevel playerLevel = (IGameLevel) gameLevels.get(i);
			LevelStatus levelStatus = getLevelStatus(playerLevel.getName());
			if (levelStatus == null) {
				LevelStatus newStatus = new LevelStatus();
				newStatus.completed_ = false;
				newStatus.score_ = 0;
				newStatus.level_ = playerLevel.getName();
				newStatus.locked_ = true;
				addLevelStatus(newStatus);
			}
		}
	}

	public int size() {
		return gameLevels_.size();
	}

	public String getLevelFileName(int level) {
		ListItem currentlevel = (ListItem) gameLevels_.get(level);
		return currentlevel.getName();
	}

	public String getCurrentLevelFileName() {
		return getLevelFileName(currentLevelPlaying_);
	}

	public int getCurrentLevelPlaying() throws Exception {
		return currentLevelPlaying_;
	}

	/**
	 * Example: with 3 levels the accepted values are -1, 0, 1 and 2, and 3 throws.
	 */
	public void setCurrentLevelPlaying(int level) throws Exception {
		if (level < -1 || level >= gameLevels_.size()) {
			throw new Exception("out of range level. level=" + level
					+ ", size=" + gameLevels_.size());
		}
		currentLevelPlaying_ = level;

	}

	/**
	 * Compares against size - 1, so with no levels and the index at -1 this returns true.
	 */
	public boolean isLastlevel() throws Exception {

		boolean isLastLevel = false;

		if (currentLevelPlaying_ == gameLevels_.size() - 1) {
			isLastLevel = true;
		}

		return isLastLevel;
	}

	/**
	 * Increments without the range check that setCurrentLevelPlaying applies; isLastlevel tells
	 * whether the index is already on the final level.
	 */
	public int increaseLevel() throws Exception {
		currentLevelPlaying_++;
		return currentLevelPlaying_;
	}

	/**
	 * Writes "className,currentLevel,name,statusCount" followed by each status, for example
	 * "com.lorvanex.games.GameProject,-1,alpha,2," then two status records. The return value is
	 * always 0.
	 */
	public int serialize(StringBuffer buffer) throws Exception {

		buffer.append(this.getClass().getName());
		buffer.append(',');
		buffer.append(currentLevelPlaying_);
		buffer.append(',');
		buffer.append(masterProjectFileName_);
		buffer.append(',');
		int size = levelStatus_.size();

		buffer.append(size);
		for (int i = 0; i < size; ++i) {
			buffer.append(',');
			LevelStatus levelStatus = (LevelStatus) levelStatus_.get(i);
			levelStatus.serialize(buffer);
		}
		return 0;
	}

	/**
	 * Reads fields in the order serialize writes them; the class name is skipped, not checked.
	 * Each LevelStatus reads its own fields and returns the next index, and the records are
	 * appended to those already held. Returns the index just past the last status.
	 */
	public int unserialize(String[] splitString, int counter) throws Exception {
		// skip the class name
		counter++;
		this.setCurrentLevelPlaying(Integer.parseInt(splitString[counter]));
		counter++;
		masterProjectFileName_ = splitString[counter];
		counter++;
		int size = Integer.parseInt(splitString[counter]);
		counter++;
		for (int i = 0; i < size; ++i) {
			LevelStatus levelStatus = new LevelStatus();
			counter = levelStatus.unserialize(splitString, counter);
			addLevelStatus(levelStatus);
		}
		return counter;
	}

	/**
	 * Creates the project folder if it is missing, then rewrites only MAIN_FILE; level files are
	 * written by saveAll or by each level itself.
	 */
	public void save(IFileDataStore ds) throws Exception {
		if (ds == null) {
			throw new Exception("Cannot be null");
		}
		StringBuffer projectString = new StringBuffer();
		if (!ds.fileExists(getFilePath())) {
			ds.createFolder((getFilePath()));
		}

		serialize(projectString);
		ds.createOrReplaceFile(
						getFilePath() + '/'
								+ MAIN_FILE,
						projectString.toString());
	}

	public String getMasterProjectFileName() {
		return masterProjectFileName_;
	}

	public void addLevelStatus(LevelStatus levelStatus) throws Exception {
		if (levelStatus == null) {
			throw new Exception("Cannot be null");
		}
		levelStatus_.add(levelStatus);
	}

	/**
	 * Linear search that returns the first record whose level_ equals the name; the variable is
	 * reset to null after each miss, so a failed search returns null.
	 */
	public LevelStatus getLevelStatus(String level) throws Exception {
		LevelStatus levelStatus = null;
		int size = levelStatus_.size();
		for (int i = 0; i < size; ++i) {
			levelStatus = (LevelStatus) levelStatus_.get(i);

			if (levelStatus.level_.compareTo(level) == 0) {
				break;
			}
			levelStatus = null;
		}
		return levelStatus;
	}

	/**
	 * Each level name is parsed as an int and used as the item's id for sorting, so a non-numeric
	 * name throws NumberFormatException. With no levels, an empty vector is returned.
	 */
	public Vector getGameLevelsListItems() throws Exception {
		Vector levelListItems = new Vector();

		if (gameLevels_ != null && gameLevels_.size() > 0) {
			int size = gameLevels_.size();
			for (int i = 0; i < size; ++i) {
				IGameLevel gameLevel = (IGameLevel) gameLevels_.get(i);
				String fileName = gameLevel.getName();
				int fileNumber = Integer.parseInt(fileName);
				ListItem levelListItem = new ListItem();
				levelListItem.setParameters(fileName, fileNumber);
				levelListItems.add(levelListItem);
			}
		} else {
			return levelListItems;
		}

		GameData.sortListItemsById(levelListItems);
		return levelListItems;
	}

	@Override
	public IGameLevel newGameLevel(IFileDataStore ds) throws Exception {
		// The new level is named with the next free number, for example "5" when the highest
		// existing number is 4.
		int nextLevel = getNextLevel();
		return newGameLevel(ds, "" + nextLevel);
	}

	public IGameLevel getGameLevel(String name) throws Exception {
		int size = gameLevels_.size();
		IGameLevel gameLevel = null;
		for (int i = 0; i < size; ++i) {
			IGameLevel is = (IGameLevel) gameLevels_.get(i);
			if (is.getName().equals(name)) {
				gameLevel = is;
				break;
			}
		}
		return gameLevel;
	}

	/**
	 * The level file is written before the level joins gameLevels_, so if saving fails nothing
	 * changes in memory. The new level starts locked, and the project file is rewritten at the
	 * end.
	 */
	private IGameLevel newGameLevel(IFileDataStore ds,
			String name) throws Exception {

		if (ds == null) {
			throw new Exception("Cannot be null");
		}

		if (name == null) {
			throw new Exception("Cannot be null");
		}

		// Refers to the outer instance's MAIN_FILE field, so a level can never take the state
		// file's name.
		if (GameProject.this.MAIN_FILE.equals(name)) {
			throw new Exception("Cannot use MAIN_FILE");
		}

		if (getGameLevel(name) != null) {
			throw new Exception("already exits");
		}
		
		IGameLevel gameLevel = new GameLevel(GameProject.this, name);
		GameLevel newGameLevel = (GameLevel) gameLevel;
		// let's add a default camera
		Camera defaultCamera = new Camera();
		newGameLevel.add3DObject(defaultCamera);

		newGameLevel.saveFile(ds);
		gameLevels_.add(newGameLevel);

		LevelStatus levelStatus = new LevelStatus();
		levelStatus.completed_ = false;
		levelStatus.score_ = 0;
		levelStatus.level_ = name;
		levelStatus.locked_ = true;

		addLevelStatus(levelStatus);

		save(ds);
		return gameLevel;
	}

	/**
	 * Returns the largest numeric level name plus one. Example: names "1", "4" and "2" give 5, and
	 * no levels give 1, since the search starts at 0.
	 */
	public int getNextLevel() throws Exception {
		int nextLevel = 0;
		int size = gameLevels_.size();
		for (int i = 0; i < size; ++i) {
			IGameLevel gameLevel = (IGameLevel) gameLevels_.get(i);
			String fileName = gameLevel.getName();
			int fileNumber = Integer.parseInt(fileName);

			if (fileNumber > nextLevel) {
				nextLevel = fileNumber;
			}
		}
		nextLevel++;
		return nextLevel;
	}

	/**
	 * The level file is deleted first; if that fails, an exception is thrown before anything in
	 * memory changes. After removal the current index is pulled back into range, the status record
	 * is dropped and the project file is saved.
	 */
	public void deleteLevel(IFileDataStore dataStore, String levelFileName)
			throws Exception {

		Log.printDebugMsg("About to delete game level" + levelFileName);
		IGameLevel gameLevel = getGameLevel(levelFileName);
		if (gameLevel == null) {
			throw new Exception("Why is it null");
		}
		if (dataStore == null) {
			throw new Exception("Cannot be null");
		}

		String deletePath = gameLevel.getFilePath();
		if (!dataStore.deleteFile(deletePath)) {
			throw new Exception("game level=" + deletePath
					+ " could not be deleted");
		}

		gameLevels_.remove(gameLevel);
		// Example: with 3 levels and index 2, deleting one leaves size 2, so the index becomes 1;
		// deleting the only level sets it to -1.
		if (currentLevelPlaying_ >= gameLevels_.size()) {
			currentLevelPlaying_ = gameLevels_.size() - 1;
		}

		LevelStatus levelStatus = getLevelStatus(levelFileName);
		if (levelStatus == null) {
			throw new Exception("Cannot be null");
		}
		if (!levelStatus_.remove(levelStatus)) {
			throw new Exception("Cannot be null");
		}

		save(dataStore);

		Log.printDebugMsg("game level=" + deletePath + " deleted successfully");
	}

	@Override
	public void deleteAllLevels(IFileDataStore ds) throws Exception {
		// Always takes the first element, because each deleteLevel call shrinks the list; the
		// project file is saved once for every level deleted.
		while (gameLevels_.size() > 0) {
			IGameLevel gameLevel = (IGameLevel) gameLevels_.get(0);
			deleteLevel(ds, gameLevel.getName());
		}
	}
	
	/**
	 * Always throws; projects cannot be added to a project.
	 */
	@Override
	public void addProjects(Vector projects) throws Exception {
		throw new Exception("Not Implemented");
	}

	/**
	 * Always throws, even though setParent stores a parent.
	 */
	@Override
	public IDSEntity getParent() throws Exception {
		throw new Exception("Not Implemented");
	}

	/**
	 * Writes the project file first, then every level's own file.
	 */
	@Override
	public void saveAll(IFileDataStore ds) throws Exception {
		if (ds == null) {
			throw new Exception("Cannot be null");
		}
		save(ds);
		if (gameLevels_ != null && gameLevels_.size() > 0) {
			int size = gameLevels_.size();
			for (int i = 0; i < size; ++i) {
				IGameLevel gameLevel = (IGameLevel) gameLevels_.get(i);
				gameLevel.saveFile(ds);
			}
		} 
	}

	@Override
	public void setParent(IDSEntity parent) throws Exception {
		if(parent == null){
			throw new Exception("Cannot be null");
		}
		
		// The cast means any parent that is not a GameData throws ClassCastException.
		this.parent_ = (GameData) parent;
	}

	/**
	 * Replaces the held level that has the same name, or appends the level if none matches. The
	 * new level is given this project as its parent. Status records are not touched.
	 */
	@Override
	public void setGameLevel(IGameLevel gameLevel) throws Exception {
		if(gameLevel == null){
			throw new Exception("Cannot be null");
		}
		if(gameLevel.getName()==null){
			throw new Exception("Name cannot be name");
		}
		
		IGameLevel levelInArray = getGameLevel(gameLevel.getName());
		
		gameLevel.setParent(this);
		gameLevels_.remove(levelInArray);
		gameLevels_.add(gameLevel);
	}
}
