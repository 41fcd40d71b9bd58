package com.lorvanex.opengl;

import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.ISphere;
import com.lorvanex.polygonintersection.IVector3D;

/**
 * A collection of shapes that hands out the ones a moving sphere may hit.
 */
public interface ICollisionObjects {
	/**
	 * Puts the candidate shapes into out and returns how many entries it put there.
	 */
	public int getPossibleCollisionObjects(ISphere sphere, IVector3D translation, Vector out) throws Exception;
}
