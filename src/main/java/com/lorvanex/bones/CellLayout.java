/*
 * A leaf Layout that only takes a position and size. loadLayout rejects any children, both draw
 * overloads render nothing, and touch tests are passed to ControlPS2.isTouched with this cell as
 * the target.
 */
package com.lorvanex.bones;

import com.lorvanex.games.ui.ControlPS2;

import javax.microedition.khronos.opengles.GL10;

public class CellLayout extends Layout {

	// CONSTRUCTORS
	public CellLayout() throws Exception {
	}

	// NON FACCESSOR FUNCTIONS
	@Override
	public void loadLayout(double x, double y, double z, double xLength,
			double yLength, double zLength) throws Exception {
		this.setPositionAndDimensions(x, y, z, xLength, yLength, zLength);
		// The dimensions are stored before this check, so a layout that throws here has still been
		// resized.
		if ((children_ != null) && (children_.size() > 0)) {
			throw new Exception("Not Implemented");
		}
	}

	@Override
	public void draw(GL10 gl, boolean translate) throws Exception {

	}

	@Override
	public void draw(GL10 gl) throws Exception {

	}

	public boolean isTouched(double x, float y, float touchRadius,
			int coordinateType) throws Exception {
		return ControlPS2.isTouched(this, x, y, touchRadius, coordinateType);
	}

}
