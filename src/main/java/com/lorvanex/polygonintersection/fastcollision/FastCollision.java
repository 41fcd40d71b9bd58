/*
 * Static helpers that keep no state of their own. squareCollision compares the centre distance
 * with half the summed lengths on each axis. collide runs the given engine once per candidate box
 * into a scratch array, ranks the hits with getContactTime and copies only the earliest into
 * fastResult. calculateCollisionPoints moves both contact features to the contact time, then
 * intersects them with point-on-feature and segment-crossing tests, with duplicates removed by
 * addIfNew.
 */
package com.lorvanex.polygonintersection.fastcollision;

import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.ICollisionEngine;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ComparisonUtilities;

/**
 * Quick tests that need no full separating-axis run: rectangle overlap, a box swept against a
 * list of boxes, and the contact points of a collision found by CollisionEngine.
 */
public class FastCollision {

	/**
	 * Overlap of two axis-aligned rectangles given by their centres and lengths. Touching edges
	 * count as overlapping. Example: centres 0 and 2 with lengths 2 and 2 touch at 1, so true.
	 */
	public static boolean squareCollision(double x1, double y1, double xLength1, double yLength1,
			double x2, double y2, double xLength2, double yLength2) {
		return Math.abs(x1 - x2) <= (xLength1 + xLength2) / 2
				&& Math.abs(y1 - y2) <= (yLength1 + yLength2) / 2;
	}

	/**
	 * Sweeps playerBox by playerDelta against every active box of stationaryBoxes (playerBox
	 * itself is skipped) and keeps the earliest hit. On a hit, fastResult gets that box's
	 * 12 values (see CollisionEngine.collide) and collisionBoxesResult[0], when given, the box
	 * hit; on no hit both are left untouched and false is returned. A hit whose result flags no
	 * axis (the boxes already overlap or are moving apart) counts as happening at the end of the
	 * step.
	 */
	public static boolean collide(ICollisionEngine engine, ICollisionBox playerBox, Vector3D playerDelta,
			Vector stationaryBoxes, double[] fastResult, ICollisionBox[] collisionBoxesResult)
			throws Exception
	{
		// A scratch array, so a box that hits later than the current best never overwrites
		// fastResult.
		final double[] boxResult = new double[fastResult.length];
		ICollisionBox hitBox = null;
		double hitTime = 0;

		final int size = stationaryBoxes.size();
		for (int i = 0; i < size; i++) {
			final ICollisionBox box = (ICollisionBox)stationaryBoxes.get(i);
			// Compares by identity, so only the very same object as playerBox is skipped.
			if (box == playerBox || !box.isActive()) {
				continue;
			}

			if (!engine.collide(playerBox, playerDelta, box, boxResult)) {
				continue;
			}

			final double time = getContactTime(playerBox, playerDelta, boxResult);
			// The first box wins a tie.
			if (hitBox == null || time < hitTime) {
				hitBox = box;
				hitTime = time;
				// Copies the whole result, all fastResult.length values.
				System.arraycopy(boxResult, 0, fastResult, 0, boxResult.length);
			}
		}

		if (hitBox == null) {
			return false;
		}

		if (collisionBoxesResult != null && collisionBoxesResult.length > 0) {
			collisionBoxesResult[0] = hitBox;
		}
		return true;
	}

	/**
	 * The step fraction at which the player's centre reaches the contact centre stored for the
	 * first flagged axis (flags at 9, 10, 11, centres at 2, 5, 8). No flagged axis gives 1.
	 */
	private static double getContactTime(ICollisionBox playerBox, Vector3D playerDelta, double[] result)
			throws Exception
	{
		final float tolerance = 1e-05f;
		for (int axis = 0; axis < 3; axis++) {
			// A flag counts only when it is exactly 1; any other value moves on to the next axis,
			// in the order x, y, z.
			if (result[9 + axis] != 1) {
				continue;
			}

			final double start;
			final double delta;
			if (axis == 0) {
				start = playerBox.getX();
				delta = playerDelta.X;
			} else if (axis == 1) {
				start = playerBox.getY();
				delta = playerDelta.Y;
			} else {
				start = playerBox.getZ();
				delta = playerDelta.Z;
			}

			// No motion along the flagged axis, within 1e-05, gives time 0 instead of a division
			// by zero.
			if (ComparisonUtilities.areDoubleEqual(delta, 0, tolerance)) {
				return 0;
			}
			// Example: player x 0, delta x 4 and contact centre result[2] 3 give (3 - 0) / 4 =
			// 0.75. The value is not clamped.
			return (result[2 + 3 * axis] - start) / delta;
		}
		return 1;
	}

	/**
	 * Appends to collisionPoints the points where the two contact features meet at time (a step
	 * fraction). pointsA and pointsB are the features of A and B that meet first: one point (a
	 * vertex), two (an edge) or three or four in order around a face. Each is moved by its delta
	 * times time (a null delta does not move). A vertex gives itself. Otherwise the points are
	 * those of either feature that lie on the other one, plus the crossings of their edges, each
	 * listed once; all within tolerance. The input vectors are not changed.
	 */
	public static void calculateCollisionPoints(Vector pointsA, Vector3D deltaA, Vector pointsB,
			Vector3D deltaB, double time, Vector collisionPoints, float tolerance) throws Exception
	{
		// movePoints builds new Vector3D objects, so found can keep them without sharing them with
		// the inputs.
		final Vector3D[] a = movePoints(pointsA, deltaA, time);
		final Vector3D[] b = movePoints(pointsB, deltaB, time);

		if (a.length == 0 || b.length == 0) {
			throw new Exception("Invalid");
		}

		final Vector found = new Vector();

		// A single vertex of A is taken as the contact point without checking that it lies on B.
		if (a.length == 1) {
			found.add(a[0]);
		}
		else if (b.length == 1) {
			found.add(b[0]);
		}
		else {
			int i;
			for (i = 0; i < a.length; i++) {
				if (isOnFeature(a[i], b, tolerance)) {
					addIfNew(found, a[i], tolerance);
				}
			}
			for (i = 0; i < b.length; i++) {
				if (isOnFeature(b[i], a, tolerance)) {
					addIfNew(found, b[i], tolerance);
				}
			}

			// An edge of 2 points has one segment; a face of n points has n segments, the last one
			// wrapping back to the first. Example: 4 points give 0-1, 1-2, 2-3 and 3-0, while 2
			// points give only 0-1, not 0-1 and then its reverse 1-0.
			final int edgesA = a.length == 2 ? 1 : a.length;
			final int edgesB = b.length == 2 ? 1 : b.length;
			final Vector3D crossing = new Vector3D();
			for (i = 0; i < edgesA; i++) {
				for (int j = 0; j < edgesB; j++) {
					if (segmentsCross(a[i], a[(i + 1) % a.length], b[j], b[(j + 1) % b.length], crossing, tolerance)) {
						// crossing is reused for every pair of segments, so a copy is stored.
						addIfNew(found, new Vector3D(crossing), tolerance);
					}
				}
			}
		}

		// New points are checked for duplicates only among themselves; points already in
		// collisionPoints are not compared.
		collisionPoints.addAll(found);
	}

	private static Vector3D[] movePoints(Vector points, Vector3D delta, double time) throws Exception {
		final int size = points.size();
		final Vector3D[] moved = new Vector3D[size];
		for (int i = 0; i < size; i++) {
			final Vector3D p = (Vector3D)points.get(i);
			moved[i] = new Vector3D(p);
			if (delta != null) {
				moved[i].X += delta.X * time;
				moved[i].Y += delta.Y * time;
				moved[i].Z += delta.Z * time;
			}
		}
		return moved;
	}

	private static void addIfNew(Vector points, Vector3D p, float tolerance) throws Exception {
		final int size = points.size();
		for (int i = 0; i < size; i++) {
			if (Vector3D.equal((Vector3D)points.get(i), p, tolerance)) {
				return;
			}
		}
		points.add(p);
	}

	/**
	 * Whether p lies on the feature: within tolerance of the segment for two points, inside the
	 * convex polygon (and within tolerance of its plane) for three or more.
	 */
	private static boolean isOnFeature(Vector3D p, Vector3D[] feature, float tolerance) throws Exception {
		if (feature.length == 1) {
			return Vector3D.equal(p, feature[0], tolerance);
		}
		if (feature.length == 2) {
			return distanceToSegment(p, feature[0], feature[1]) <= tolerance;
		}

		// The plane normal comes from the first three points, so it follows the point order and
		// the edge test below holds for either winding; those three points must not be collinear.
		final Vector3D normal = new Vector3D();
		final Vector3D edge1 = new Vector3D();
		final Vector3D edge2 = new Vector3D();
		Vector3D.subtract(edge1, feature[1], feature[0]);
		Vector3D.subtract(edge2, feature[2], feature[0]);
		Vector3D.crossProduct(edge1, edge2, normal);
		// A zero cross product means the first three points are collinear or coincide.
		if (normal.Magnitude() == 0) {
			throw new Exception("Degenerate face");
		}
		normal.Normalize();

		final Vector3D toPoint = new Vector3D();
		Vector3D.subtract(toPoint, p, feature[0]);
		// normal has unit length here, so this dot product is the signed distance of p from the
		// plane.
		if (Math.abs(normal.DotProduct(toPoint)) > tolerance) {
			return false;
		}

		final Vector3D side = new Vector3D();
		final int size = feature.length;
		for (int i = 0; i < size; i++) {
			final Vector3D from = feature[i];
			final Vector3D to = feature[(i + 1) % size];
			Vector3D.subtract(edge1, to, from);
			Vector3D.subtract(toPoint, p, from);
			// Example: square (0,0,0), (1,0,0), (1,1,0), (0,1,0) with normal (0,0,1). For p
			// (0.5,-0.1,0), edge 0-1 gives side (0,0,-0.1) with dot -0.1, which is below
			// -tolerance times 1, so p is outside.
			Vector3D.crossProduct(edge1, toPoint, side);
			// side . normal is the edge length times the signed distance to the edge line; inside
			// a face ordered counter-clockwise about normal it is never negative.
			if (side.DotProduct(normal) < -tolerance * edge1.Magnitude()) {
				return false;
			}
		}
		return true;
	}

	private static double distanceToSegment(Vector3D p, Vector3D s0, Vector3D s1) throws Exception {
		final Vector3D d = new Vector3D();
		final Vector3D toPoint = new Vector3D();
		Vector3D.subtract(d, s1, s0);
		Vector3D.subtract(toPoint, p, s0);
		final double length2 = d.DotProduct(d);
		// Projects p onto the line of the segment; a zero-length segment uses s0.
		double t = length2 == 0 ? 0 : toPoint.DotProduct(d) / length2;
		// Clamping picks the nearer end when the projection falls outside the segment. Example: s0
		// (0,0,0), s1 (2,0,0) and p (3,1,0) give t 1.5, clamped to 1, so the closest point is
		// (2,0,0) at distance √2.
		t = Math.max(0, Math.min(1, t));
		final double x = s0.X + d.X * t - p.X;
		final double y = s0.Y + d.Y * t - p.Y;
		final double z = s0.Z + d.Z * t - p.Z;
		return Math.sqrt(x * x + y * y + z * z);
	}

	/**
	 * Whether segments p0-p1 and q0-q1 cross, that is their closest points lie inside both and
	 * within tolerance; the midpoint of those closest points goes into crossing. Parallel segments
	 * give false (their overlap ends are found as points on the other feature).
	 */
	private static boolean segmentsCross(Vector3D p0, Vector3D p1, Vector3D q0, Vector3D q1,
			Vector3D crossing, float tolerance) throws Exception
	{
		final Vector3D d1 = new Vector3D();
		final Vector3D d2 = new Vector3D();
		final Vector3D r = new Vector3D();
		Vector3D.subtract(d1, p1, p0);
		Vector3D.subtract(d2, q1, q0);
		Vector3D.subtract(r, p0, q0);

		final double a = d1.DotProduct(d1);
		final double e = d2.DotProduct(d2);
		final double b = d1.DotProduct(d2);
		final double c = d1.DotProduct(r);
		final double f = d2.DotProduct(r);
		// denominator equals the squared length of d1 cross d2, which is zero for parallel lines.
		final double denominator = a * e - b * b;

		// Rejects zero-length segments and segments that are nearly parallel relative to their
		// lengths.
		if (a == 0 || e == 0 || denominator <= 1e-12 * a * e) {
			return false;
		}

		// s and t are the closest-point parameters on the two infinite lines. Example: p from
		// origin to (2,0,0) and q from (1,-1,0) to (1,1,0) give a 4, e 4, b 0, c -2 and f 2, so s
		// = t = 0.5 and both points are (1,0,0).
		final double s = (b * f - c * e) / denominator;
		final double t = (a * f - b * c) / denominator;
		// Closest points beyond either end of a segment are rejected, not clamped.
		if (s < 0 || s > 1 || t < 0 || t > 1) {
			return false;
		}

		final double px = p0.X + d1.X * s, py = p0.Y + d1.Y * s, pz = p0.Z + d1.Z * s;
		final double qx = q0.X + d2.X * t, qy = q0.Y + d2.Y * t, qz = q0.Z + d2.Z * t;
		final double dx = px - qx, dy = py - qy, dz = pz - qz;
		// Skew segments whose closest points are farther apart than tolerance do not count as
		// crossing.
		if (Math.sqrt(dx * dx + dy * dy + dz * dz) > tolerance) {
			return false;
		}

		crossing.setParameters((px + qx) / 2, (py + qy) / 2, (pz + qz) / 2);
		return true;
	}
}
