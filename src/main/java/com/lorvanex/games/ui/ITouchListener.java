/*
 * Hit-tests touches and receives touch down, move and up events, each carrying a position, radius,
 * pressure and touch id.
 */
package com.lorvanex.games.ui;

/**
 * Receives touches. The coordinate type tells how x and y are given (2: view pixels, origin top
 * left, y down).
 */
public interface ITouchListener {

	/**
	 * Hit test for a touch at x, y with the given radius.
	 */
	public boolean isTouched(double x, float y, float touchRadius, int coordinateType) throws Exception;

	public void touchDown(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception;

	public void touchMove(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception;

	public void touchUp(float x, float y, float touchRadius, float touchPressure, int touchID, int coordinateType) throws Exception;
}
