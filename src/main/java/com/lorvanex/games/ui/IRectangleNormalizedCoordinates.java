/*
 * Lets a rectangle be placed in one call by its position and its two lengths.
 */
package com.lorvanex.games.ui;

/**
 * A rectangle placed by normalized coordinates.
 */
public interface IRectangleNormalizedCoordinates {

	public void setNormalizedCoordinates(float xN, float yN, float xLengthN, float yLengthN) throws Exception;
}
