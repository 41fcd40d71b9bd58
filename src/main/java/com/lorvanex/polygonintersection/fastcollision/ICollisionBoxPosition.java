/*
 * Read access to three coordinates plus an active flag, which FastCollision.collide reads to skip
 * boxes.
 */
package com.lorvanex.polygonintersection.fastcollision;

/**
 * A position in world units that can be switched on and off.
 */
public interface ICollisionBoxPosition {
	public double getX() throws Exception;
	public double getY() throws Exception;
	public double getZ() throws Exception;

	public boolean isActive() throws Exception;
	public void setIsActive(boolean isActive) throws Exception;
}
