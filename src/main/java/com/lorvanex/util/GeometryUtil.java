/*
 * Compares two point lists as multisets of Vector3D: the outer loop walks a, and the inner loop
 * claims the first still-unclaimed point of b that lies within tolerance.
 */
package com.lorvanex.util;

import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.Vector3D;

/**
 * Geometry helpers over lists of points.
 */
public class GeometryUtil {

	/**
	 * Whether two lists of Vector3D hold the same points in any order: same size, and every point
	 * of a matches its own point of b with each component within tolerance.
	 */
	public static boolean points3DEqual(Vector a, Vector b, float tolerance) throws Exception {
		final int size = a.size();
		if (size != b.size()) {
			return false;
		}

		// Each point of b can be claimed once, so duplicates must match in count: a = {p, p}
		// against b = {p, q} fails when the second p finds only q unclaimed. Two empty lists are
		// equal.
		final boolean[] used = new boolean[size];
		for (int i = 0; i < size; i++) {
			final Vector3D p = (Vector3D)a.get(i);
			boolean matched = false;
			for (int j = 0; j < size; j++) {
				if (!used[j] && Vector3D.equal(p, (Vector3D)b.get(j), tolerance)) {
					used[j] = true;
					matched = true;
					break;
				}
			}
			if (!matched) {
				return false;
			}
		}
		return true;
	}
}
