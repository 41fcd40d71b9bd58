/*
 * A level is a 3D object, an asset container and a named, stored entity at once. Its drawables
 * load from a data store and its textures through a GL10 context, each for a given player, and
 * saveFile writes it to its own file path.
 */
package com.lorvanex.games;

import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.IPlayer;

import javax.microedition.khronos.opengles.GL10;

public interface IGameLevel extends I3DObject , IGameAssets, IDSEntity{

	public abstract void loadGameLevelsTextures(IPlayer player, GL10 gl, int width,
			int height, int savingTextureHeight,
			int savingTextureWidth) throws Exception;

	public void loadGameLevelsDrawables(IFileDataStore dataStore, IPlayer player) throws Exception;


	public void saveFile(IFileDataStore dataStore) throws Exception;
	public String getName()throws Exception;
	public String getFilePath()throws Exception;

}
