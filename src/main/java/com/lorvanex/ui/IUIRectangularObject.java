/*
 * Float lengths along x and y, which can be both read and set, plus a point hit test; every method
 * may throw.
 */
package com.lorvanex.ui;

/**
 * A rectangle on the screen that can be resized and touched.
 */
public interface IUIRectangularObject {
	public float getXLength() throws Exception;

	public float getYLength() throws Exception;

	public void setXLength(float newXLength) throws Exception;

	public void setYLength(float newYLength) throws Exception;

	/**
	 * Whether the point (x, y) lies on the rectangle.
	 */
	public boolean isTouched(float x, float y) throws Exception;
}
