package com.lorvanex.opengl;

/**
 * The object the user flies or steers. Cameras, weapons and the radar follow its position and
 * angles.
 */
public interface IPlayer extends I3DObject {

	/**
	 * Heading angle in the XZ plane.
	 */
	public float getHorisAngle() throws Exception;

	/**
	 * Pitch angle.
	 */
	public float getVertAngle() throws Exception;

	public void setHorisAngle(float horisAngle) throws Exception;

	public void setVertAngle(float vertAngle) throws Exception;
}
