/*
 * Contract implemented by GameProject: a named project with a file path, a one-time load, level
 * creation, lookup and deletion, per-level status lookup, and completion recording. save writes
 * only the project state, while saveAll also writes every level. addProjects and setGameLevel
 * accept externally built items.
 */
package com.lorvanex.games;

import com.lorvanex.flyingfighter.LevelStatus;
import com.lorvanex.j2se.Vector;

public interface IGameProject extends IDSEntity {

	public abstract String getName()throws Exception;

	public abstract String getFilePath() throws Exception;

	public abstract void loadDrawable(IFileDataStore dataStore) throws Exception;

	public abstract void levelCompleted(String levelName, float levelScore)
			throws Exception;

	public abstract Vector getGameLevelsListItems() throws Exception;

	public abstract int size() throws Exception;

	public abstract IGameLevel newGameLevel(IFileDataStore dataStore) throws Exception;

	public abstract void deleteLevel(IFileDataStore dataStore,
			String levelFileName) throws Exception;

	public abstract IGameLevel getGameLevel(String name)throws Exception;

	public abstract void save(IFileDataStore dataStore) throws Exception;

	public abstract void saveAll(IFileDataStore dataStore) throws Exception;

	public abstract LevelStatus getLevelStatus(String levelName)
			throws Exception;

	public abstract void deleteAllLevels(IFileDataStore dataStore) throws Exception;

	public abstract boolean allLevelsUnlocked()throws Exception;

	public abstract void addProjects(Vector levelListItems) throws Exception;

	public abstract void setGameLevel(IGameLevel gameLevel) throws Exception;


}
