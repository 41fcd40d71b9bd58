/*
 * Keeps its points in a list that is handed out by reference, and stores the given normal object
 * itself rather than a copy, so later changes to that object show here.
 */
package com.lorvanex.polygonintersection;

import com.lorvanex.j2se.Vector;

/**
 * A 2D polygon: its points (Vector2D, in order around the boundary) and the normal of the side
 * it faces.
 */
public class Polygon {
	private final Vector points_ = new Vector();
	private Vector3D normal_;

	/**
	 * The point list itself, so points are added to it directly.
	 */
	public Vector Points() {
		return points_;
	}

	public void setNormal(Vector3D normal) throws Exception {
		normal_ = normal;
	}
}
