/*
 * Stacks its children from top to bottom along the y axis by splitting its height into equal
 * bands. Each child is laid out in turn through ILayout.loadLayout, so every child must implement
 * ILayout or the cast fails.
 */
package com.lorvanex.bones;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stacks its children along the y-axis, from top to bottom.
 */
public class ColumnLayout extends Layout {

	// CONSTRUCTORS
	public ColumnLayout() throws Exception {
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
		// Example: a height of 6 with 3 children gives yDelta 2. yPos starts at 3, then becomes 2,
		// 0 and -2, so the band centres sit symmetrically about zero.
		double yDelta = this.getYLength() / size;

		double xPos = 0.0;
		double yPos = (this.getYLength() / 2.0);
		double zPos = 0.0;
		for (int i = 0; i < size; i++) {
			ILayout layout = (ILayout) children_.get(i);
			if (i == 0) {
				yPos = yPos - (yDelta / 2.0);
			} else {
				yPos = yPos - yDelta;
			}

			// Each child keeps the full x and z lengths and gets a band of height yDelta, centred
			// at x and z of 0.
			layout.loadLayout(xPos, yPos, zPos, xLength,yDelta, zLength);
		}

	}

	public void setNormalParameters(float xN, float yN, float zN,
			float widthN, float heightN) throws Exception {
		this.setXN(xN);
		this.setYN(yN);
		this.setZN(zN);
		this.setYLengthN(heightN);
		this.setXLengthN(widthN);
	}

	/**
	 * Divides with no range check, so under double arithmetic a currentSize of 0 gives infinity or
	 * NaN.
	 */
	public double calcScale(double currentSize, double newSize) {
		return newSize / currentSize;
	}

	@Override
	public void loadTexture(GL10 gl, double parentXLength,
			double parentYLength, double parentZLength, int screenWidthPxls,
			int screenHeightPxls) throws Exception {
		super.loadTexture(gl, parentXLength, parentYLength, parentZLength,
				screenWidthPxls, screenHeightPxls);
	}

}
