/*
 * Gathers the outcome of a moving-shape test on one axis as flags, time and position values and
 * contact point lists, then turns the flags into one intersection type code. getIntersectionType
 * checks Intersect first, then edge contact and its direction, then WillIntersect. collision and
 * getCollisionTime are built on that code. reset must run before reuse so that flags and lists
 * from an earlier test do not leak into the next one.
 */
package com.lorvanex.polygonintersection;

import com.lorvanex.j2se.Vector;

/**
 * The result of testing two moving shapes along one separating axis. Times are fractions of the
 * step in [0,1] and positions are projections on separatingAxis_. Instances come from Pool, so
 * reset() must bring every field back to its starting value.
 */
public class PolyhedronCollisionResult {
	/**
	 * Intersection types, shared with CollisionEngineResult, which counts 2-4 as a contact within
	 * the step and 5-6 as a current overlap (4 is not produced here).
	 */
	public static final int NO_INTERSECTION = 0;
	/** In edge contact now and moving apart. */
	public static final int TOUCHING_SEPARATING = 1;
	/** Apart now and meeting within the step. */
	public static final int WILL_INTERSECT = 2;
	/** In edge contact now and moving into each other. */
	public static final int TOUCHING_WILL_INTERSECT = 3;
	/** Overlapping now. */
	public static final int INTERSECTING = 5;
	/** Set by CollisionEngine when no axis gives the contact: most likely overlapping. */
	public static final int MOST_LIKELY_INTERSECTING = 6;

	/** Overlapping (or touching) on this axis now. */
	public boolean Intersect;
	/** Overlapping on this axis at some time in the step. */
	public boolean WillIntersect;
	/** The overlap ends within the step. */
	public boolean WillSeparate;
	/** The intervals only touch (ends within 0.001). */
	public boolean edgeIntersect_;
	/** In edge contact and the motion moves them apart. */
	public boolean separatingWhenInEdgeContact;

	/**
	 * Like separationPosAtTmax_, a projection on separatingAxis_; in this class both are read only
	 * by toString.
	 */
	public double collisionPosnAtTmin_;
	public double separationPosAtTmax_;

	/** The time window in which the shapes overlap on this axis. */
	public final MinMax timeOverlap_ = new MinMax();
	/** The overlap of the two intervals at the end of the step. */
	public final MinMax overlapAtTimeEnd_ = new MinMax();

	/**
	 * Final and reset to zero, so an axis is written into this object with setParameters rather
	 * than by replacing it.
	 */
	public final Vector3D separatingAxis_ = new Vector3D();

	/** The points of A and of B that meet first. */
	public final Vector collisionPointsA_ = new Vector();
	public final Vector collisionPointsB_ = new Vector();

	public PolyhedronCollisionResult() {
	}

	/**
	 * Every field, vector contents included, goes back to its starting value; the final objects
	 * are cleared in place, not replaced.
	 */
	public void reset() throws Exception {
		Intersect = false;
		WillIntersect = false;
		WillSeparate = false;
		edgeIntersect_ = false;
		separatingWhenInEdgeContact = false;
		collisionPosnAtTmin_ = 0;
		separationPosAtTmax_ = 0;
		timeOverlap_.reset();
		overlapAtTimeEnd_.reset();
		separatingAxis_.setParameters(0, 0, 0);
		collisionPointsA_.removeAllElements();
		collisionPointsB_.removeAllElements();
	}

	/**
	 * Example: Intersect true and edgeIntersect_ false give INTERSECTING (5). Intersect and
	 * edgeIntersect_ true with separatingWhenInEdgeContact false give TOUCHING_WILL_INTERSECT (3).
	 * Intersect false with WillIntersect true gives WILL_INTERSECT (2). WillSeparate and the time
	 * values are never consulted.
	 */
	public int getIntersectionType() throws Exception {
		if (Intersect) {
			if (!edgeIntersect_) {
				return INTERSECTING;
			}
			return separatingWhenInEdgeContact ? TOUCHING_SEPARATING : TOUCHING_WILL_INTERSECT;
		}
		return WillIntersect ? WILL_INTERSECT : NO_INTERSECTION;
	}

	/**
	 * True when the shapes come into contact on this axis within the step.
	 */
	public boolean collision() throws Exception {
		final int type = getIntersectionType();
		// TOUCHING_SEPARATING and INTERSECTING are left out: in the first the shapes are moving
		// apart, and in the second they already overlap.
		return type == WILL_INTERSECT || type == TOUCHING_WILL_INTERSECT;
	}

	/**
	 * The time of first contact, 0 for a current overlap. Anything else throws.
	 */
	public double getCollisionTime() throws Exception {
		if (collision()) {
			return timeOverlap_.min_;
		} else if (getIntersectionType() == INTERSECTING) {
			return 0;
		}
		// Reached for NO_INTERSECTION and TOUCHING_SEPARATING, so callers check collision or the
		// type first.
		throw new Exception("No collision on this axis");
	}

	public static String getIntersectionTypeName(int intersectionType) throws Exception {
		switch (intersectionType) {
		case NO_INTERSECTION:
			return "NO_INTERSECTION";
		case TOUCHING_SEPARATING:
			return "TOUCHING_SEPARATING";
		case WILL_INTERSECT:
			return "WILL_INTERSECT";
		case TOUCHING_WILL_INTERSECT:
			return "TOUCHING_WILL_INTERSECT";
		case INTERSECTING:
			return "INTERSECTING";
		case MOST_LIKELY_INTERSECTING:
			return "MOST_LIKELY_INTERSECTING";
		default:
			// An unknown code gives a name with its number instead of throwing.
			return "UNKNOWN(" + intersectionType + ")";
		}
	}

	/**
	 * Leaves out overlapAtTimeEnd_ and both collision point lists.
	 */
	public String toString() {
		return "[PolyhedronCollisionResult Intersect=" + Intersect + ", WillIntersect=" + WillIntersect
				+ ", WillSeparate=" + WillSeparate + ", edgeIntersect_=" + edgeIntersect_
				+ ", separatingWhenInEdgeContact=" + separatingWhenInEdgeContact
				+ ", timeOverlap_=" + timeOverlap_ + ", collisionPosnAtTmin_=" + collisionPosnAtTmin_
				+ ", separationPosAtTmax_=" + separationPosAtTmax_ + ", separatingAxis_=" + separatingAxis_ + "]";
	}
}
