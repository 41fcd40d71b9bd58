package com.lorvanex.opengl;

import com.lorvanex.flyingfighter.IGameAudioPlayer;
import com.lorvanex.j2se.Vector;

public interface I3DWorld  {

	/**A ratio indicating how much 1 pixel value on the screen maps to 1 distance unit on 
	 * 3D OpenGl coordinates.
	 */
	public float getDistancePerPixelRatio() throws Exception;
	
	/**Used to convert from 2D pixels to 3D OpenGl coordinates to measure their value of
	 * depth in the 3rd dimension.
	 */
	public void setDistancePerPixelRatio(float d) throws Exception;

	
	public ICamera getActiveCamera() throws Exception;
	public void add3DObject(I3DObject o) throws Exception;
	public void remove3DObjectNextFrame(I3DObject o) throws Exception;
	public void add3DObjectNextFrame(I3DObject o) throws Exception;
	/**
	 * Returns the library's own com.lorvanex.j2se.Vector, not java.util.Vector.
	 */
	public Vector get3DObjects() throws Exception;
	public IGameAudioPlayer getGameAudioEngine() throws Exception;
	public IPlayer getCurrentPlayer() throws Exception;
	public Vector getPlayers() throws Exception;
	
}
