package com.lorvanex.games.activities;

import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.j2se.Vector;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.ICamera;
import com.lorvanex.opengl.IPlayer;

/**
 * The world that animation code sees: its objects, active camera, players, audio engine and
 * distance-per-pixel ratio.
 */
public interface I3DWorldActivity {

	/**
	 * @param object
	 * @throws Exception
	 * 
	 * This method adds the object immediately. Best practice is to use add3DObjectNextFrame()
	 */
	public abstract void add3DObject(I3DObject object) throws Exception;

	/**
	 * @param object
	 * @throws Exception
	 * 
	 * new 3D objects to be added are added to this queue before being added to the objects3D_ queue.
	 */
	public abstract void add3DObjectNextFrame(I3DObject object)
			throws Exception;

	/**
	 * GameActivity.copy() reads both object lists from another world and adds their contents to
	 * its own.
	 */
	public abstract Vector get2DObjects() throws Exception;

	public abstract Vector get3DObjects() throws Exception;

	public abstract ICamera getActiveCamera() throws Exception;

	public abstract IPlayer getCurrentPlayer() throws Exception;

	public abstract float getDistancePerPixelRatio() throws Exception;

	public abstract IGameAudioPlayer getGameAudioEngine() throws Exception;

	public abstract Vector getPlayers() throws Exception;

	/**
	 * @param object
	 * @throws Exception
	 * 
	 * Queues the object to be removed on the next frame.
	 */
	public abstract void remove3DObjectNextFrame(I3DObject object)
			throws Exception;

	/**
	 * The ratio set here is the value returned by getDistancePerPixelRatio().
	 */
	public abstract void setDistancePerPixelRatio(float distancePerPixelRatio)
			throws Exception;

}
