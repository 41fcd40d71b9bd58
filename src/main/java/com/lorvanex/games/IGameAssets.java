/*
 * Container of a scene's 3D objects: adding single objects or vectors of them, collecting assets
 * down to a depth into a given vector, and getting the player, camera and sky box.
 */
package com.lorvanex.games;

import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.I3DDrawable;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.ICamera;

public interface IGameAssets {

	public abstract void getAssets(int depth, Vector vector) throws Exception;

	public abstract void add3DObject(I3DObject drawable) throws Exception;

	public abstract void add3DObjects(Vector vector) throws Exception;

	public abstract boolean isAssetsLoaded() throws Exception;

	public abstract void removeAllElements()throws Exception;

	public I3DObject getPlayer()throws Exception;

	public Vector getAll3DObjects()throws Exception;

	public ICamera getCamera()throws Exception;

	public I3DDrawable getSkyBox()throws Exception;

}
