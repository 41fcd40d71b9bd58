/*
 * A Bone3DObject whose four constructors pass their arguments unchanged to the matching superclass
 * constructor. Its loadLayout reads the child count but moves and resizes nothing, and it ignores
 * all six arguments.
 */
package com.lorvanex.bones;

import com.lorvanex.opengl.I3DDrawable;

public class Window extends Bone3DObject {

	// CONSTRUCTORS
	public Window() throws Exception {
		super();
	}

	public Window(Bone bone) throws Exception {
		super(bone);
	}

	public Window(float xc, float yc, float zc, double width, double height,
			double depth) throws Exception {
		super(xc, yc, zc, width, height, depth);
	}

	public Window(I3DDrawable object3d) throws Exception {
		super(object3d);
	}

	// NON FACCESSOR FUNCTIONS
	public void loadLayout(double x, double y, double z, double xLength,
			double yLength, double zLength) throws Exception {
		int size = this.children_.size();
		for (int i = 0; i < size; i++) {
		}

	}

}
