/*
 * getSphereSeparatingAxes returns an array, so each implementation decides how many extra axes a
 * sphere test gets.
 */
package com.lorvanex.polygonintersection.fastcollision;

import com.lorvanex.polygonintersection.Vector3D;

/**
 * A flat shape with one unit normal, plus the extra axes a sphere is tested on against it.
 */
public interface IPlane {
	public Vector3D getNormal() throws Exception;

	public Vector3D[] getSphereSeparatingAxes() throws Exception;
}
