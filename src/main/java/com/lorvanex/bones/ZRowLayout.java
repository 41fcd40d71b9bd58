/*
 * Places its children one after another along the z axis by splitting its depth into equal slices.
 * Each child keeps the full x and y lengths.
 */
package com.lorvanex.bones;

/**
 * Places its children one after another along the z-axis.
 */
public class ZRowLayout extends Layout {

	// CONSTRUCTORS
	public ZRowLayout() throws Exception {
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
		// Example: a depth of 4 with 2 children gives zDelta 2. zPos starts at -2, then becomes -1
		// and 1, so the slices sit symmetrically about zero.
		double zDelta = this.getZLength() / size;

		double xPos = 0;
		double yPos = 0.0;
		double zPos = -(this.getZLength() / 2.0);
		for (int i = 0; i < size; i++) {
			ILayout layout = (ILayout) children_.get(i);
			if (i == 0) {
				zPos = zPos + (zDelta / 2.0);
			} else {
				zPos = zPos + zDelta;
			}
			layout.loadLayout(xPos, yPos, zPos, xLength, yLength,
					zDelta);
		}

	}

}
