/*
 * Places its children from left to right along the x axis by splitting its width into equal
 * columns. Each child is laid out through ILayout.loadLayout.
 */
package com.lorvanex.bones;

import javax.microedition.khronos.opengles.GL10;

/**
 * Places its children side by side along the x-axis, from left to right.
 */
public class RowLayout extends Layout {

	// CONSTRUCTORS
	public RowLayout() throws Exception {
	}

	// NON FACCESSOR FUNCTIONS
	@Override
	public void loadLayout(double x, double y, double z, double xLength,
			double yLength, double zLength) throws Exception {
		this.setPositionAndDimensions(x, y, z, xLength, yLength, zLength);
		if ((children_ == null) || (children_.size() <= 0)) {
			return;
		}

		int size = children_.size();
		// Example: a width of 6 with 3 children gives xDelta 2. xPos starts at -3, then becomes
		// -2, 0 and 2, so the column centres sit symmetrically about zero.
		double xDelta = this.getXLength() / size;

		double xPos = -(this.getXLength() / 2.0);
		double yPos = 0.0;
		double zPos = 0.0;
		for (int i = 0; i < size; i++) {
			ILayout layout = (ILayout) children_.get(i);
			if (i == 0) {
				xPos = xPos + (xDelta / 2.0);
			} else {
				xPos = xPos + xDelta;
			}
			// Each child gets a column of width xDelta and keeps the full y and z lengths.
			layout.loadLayout(xPos, yPos, zPos, xDelta,
					yLength, zLength);
		}

	}

	/**
	 * Forwards the normalized position and size to the inherited setters. There is no depth
	 * argument, so the normalized z length is left as it was.
	 */
	public void setNormalParameters(float xN, float yN, float zN,
			float widthN, float heightN) throws Exception {
		this.setXN(xN);
		this.setYN(yN);
		this.setZN(zN);
		this.setYLengthN(heightN);
		this.setXLengthN(widthN);
	}

	@Override
	public void loadTexture(GL10 gl, double parentXLength,
			double parentYLength, double parentZLength, int screenWidthPxls,
			int screenHeightPxls) throws Exception {
		super.loadTexture(gl, parentXLength, parentYLength, parentZLength,
				screenWidthPxls, screenHeightPxls);
	}

}
