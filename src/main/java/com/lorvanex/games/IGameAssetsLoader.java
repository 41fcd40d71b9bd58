/*
 * Asset container that also runs as a Runnable and loads in two parts: drawables from a file data
 * store, and textures through a GL10 context. Status checks report each part and overall
 * completion, and releaseData and releaseTextures free them.
 */
package com.lorvanex.games;

import javax.microedition.khronos.opengles.GL10;

public interface IGameAssetsLoader extends IGameAssets, Runnable {

	public abstract void releaseData() throws Exception;

	public abstract void setAtRunDataStore(IFileDataStore atRunDataStore) throws Exception;

	public abstract void loadDrawable(IFileDataStore dataStore) throws Exception;

	public abstract void loadTexture(GL10 gl, double width, double height,
			double near, int savingTextureHeight, int savingTextureWidth)throws Exception;

	public abstract boolean isAllDataLoaded() throws Exception;

	public abstract boolean isTexturesLoaded() throws Exception;

	public abstract boolean isAssetsLoaded() throws Exception;

	public abstract void releaseTextures(GL10 gl) throws Exception;

	public abstract boolean isDone() throws Exception;


}
