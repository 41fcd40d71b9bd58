/*
 * Gives one OGL3DObject slot to each frame of a texture grid. The array size is fixed at numRows
 * times numColumns, and every slot stays null until a builder fills it.
 */
package com.lorvanex.opengl;

/**
 * An OGL3DObject with one frame object per cell of a numRows by numColumns texture grid, for
 * frame-by-frame texture animations. WorldBuilder.buildXYPlaneAnimationObjectWithTexture fills the
 * frames in row order, top row first.
 */
public class OGL3DObjectAnimation extends OGL3DObject {

	private final OGL3DObject[] array_;

	public OGL3DObjectAnimation(boolean enableTexturing, int numRows, int numColumns) throws Exception {
		super(enableTexturing);
		// For a 3 by 4 grid this makes 12 frame slots.
		array_ = new OGL3DObject[numRows * numColumns];
	}

	/**
	 * The frames, in play order.
	 */
	public OGL3DObject[] getArray() {
		return array_;
	}
}
