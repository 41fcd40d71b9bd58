/*
 * Gets and sets a position and a size along X, Y and Z, in normalized units that implementers turn
 * into parent units.
 */
package com.lorvanex.games.ui;

/**
 * Position and size given as fractions of the parent; loadTexture turns them into parent units.
 */
public interface INormalizedCoordinates {

	public float getXN() throws Exception;

	public void setXN(float xN) throws Exception;

	public float getYN() throws Exception;

	public void setYN(float yN) throws Exception;

	public float getZN() throws Exception;

	public void setZN(float zN) throws Exception;

	/**
	 * Length along X as a fraction of the parent; the Y and Z lengths follow the same rule.
	 */
	public float getXLengthN() throws Exception;

	public void setXLengthN(float xLengthN) throws Exception;

	public float getYLengthN() throws Exception;

	public void setYLengthN(float yLengthN) throws Exception;

	public float getZLengthN() throws Exception;

	public void setZLengthN(float zLengthN) throws Exception;
}
