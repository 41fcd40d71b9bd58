/*
 * A Layout whose loadLayout always throws, so it cannot take part in a layout pass.
 */
package com.lorvanex.bones;

public class EmptyLayout extends Layout {

	// CONSTRUCTORS
	public EmptyLayout() throws Exception {
	}

	// NON FACCESSOR FUNCTIONS
	@Override
	public void loadLayout(double x, double y, double z, double xLength,
			double yLength, double zLength) throws Exception {
		throw new Exception("Not Implemented");
	}

}
