/*
 * Mutable and reused in place. setMinMax and reset change it, and the two vertex lists are final,
 * so only their contents ever change.
 */
package com.lorvanex.polygonintersection;

import com.lorvanex.j2se.Vector;

/**
 * An interval [min_, max_] on one axis. For a projection, minVertex_ and maxVertex_ hold the
 * points (a vertex, an edge or a face) that give the two ends; they are appended to, so callers
 * empty them before reuse.
 */
public class MinMax {
	public double min_;
	public double max_;
	public final Vector minVertex_ = new Vector();
	public final Vector maxVertex_ = new Vector();

	/**
	 * Copies only the two ends, not the vertex lists.
	 */
	public void setMinMax(MinMax minmax) throws Exception {
		min_ = minmax.min_;
		max_ = minmax.max_;
	}

	/**
	 * Sets both ends to 0 and empties both vertex lists, ready for a new projection.
	 */
	public void reset() throws Exception {
		min_ = 0;
		max_ = 0;
		minVertex_.removeAllElements();
		maxVertex_.removeAllElements();
	}

	public String toString() {
		return "[MinMax min_=" + min_ + ", max_=" + max_ + "]";
	}
}
