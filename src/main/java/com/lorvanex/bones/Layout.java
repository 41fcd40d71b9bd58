/*
 * The shared base for the layouts. It adds a final setter that stores position and size together.
 */
package com.lorvanex.bones;

public abstract class Layout extends Bone3DObject implements ILayout {

	// CONSTRUCTORS
	public Layout() throws Exception {
	}

	public final void setPositionAndDimensions(double x, double y, double z,
			double xLength, double yLength, double zLength) throws Exception {
		// All three lengths are checked before any setter runs, so a rejected call leaves the
		// object unchanged.
		if (xLength <= 0) {
			throw new Exception("Invalid");
		}
		if (yLength <= 0) {
			throw new Exception("Invalid");
		}
		if (zLength <= 0) {
			throw new Exception("Invalid");
		}
		this.setPosition(x, y, z);
		this.setXLength(xLength);
		this.setYLength(yLength);
		this.setZLength(zLength);
	}
}
