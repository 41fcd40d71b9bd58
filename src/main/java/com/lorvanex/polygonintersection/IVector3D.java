/*
 * Adds setters, scaling and length on top of the coordinate and active-flag methods of
 * ICollisionBoxPosition, so any vector can stand where a box position is expected.
 */
package com.lorvanex.polygonintersection;

import com.lorvanex.polygonintersection.fastcollision.ICollisionBoxPosition;

/**
 * A 3D vector or point seen through its components.
 */
public interface IVector3D extends ICollisionBoxPosition {
	public void setParameters(double x, double y, double z) throws Exception;

	public void setParameters(IVector3D vector) throws Exception;

	public void multiply(double a) throws Exception;

	public double Magnitude() throws Exception;
}
