/*
 * Three overloads test a box moving by a delta: against one box with result values, against one
 * box while also collecting contact points, and against a list of stationary boxes while also
 * naming the box hit.
 */
package com.lorvanex.polygonintersection;

import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;

/**
 * Box against box collision over one step of movement.
 */
public interface ICollisionEngine {
	public boolean collide(ICollisionBox playerBox, Vector3D playerDelta,
			ICollisionBox box2, double[] result) throws Exception;

	public boolean collide(ICollisionBox playerBox, Vector3D playerDelta,
			ICollisionBox box2, double[] fastResult, Vector collisionPoints) throws Exception;

	public boolean collide(ICollisionBox playerBox, Vector3D playerDelta,
			Vector stationaryBoxes, double[] fastResult,
			ICollisionBox[] collisionBoxesResult) throws Exception;
}
