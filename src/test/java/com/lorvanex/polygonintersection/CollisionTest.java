package com.lorvanex.polygonintersection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.polygonintersection.fastcollision.FastCollision;
import com.lorvanex.polygonintersection.fastcollision.ICollisionBox;

/**
 * Boxes of side 2 unless said otherwise; times are fractions of the step. Expected values are
 * worked out by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class CollisionTest {

	private static CollisionBox box(double x, double y, double z) {
		return new CollisionBox(x, y, z, 2, 2, 2);
	}

	/** The general sweep of a moving box against a list of stationary shapes. */
	private static CollisionEngineResult sweep(CollisionBox player, double dx, IShape... others) throws Exception {
		Vector shapes = new Vector();
		for (IShape other : others) {
			shapes.add(other);
		}
		CollisionEngineResult result = new CollisionEngineResult();
		result.reset();
		return new CollisionEngine().collide(player, new Vector3D(dx, 0, 0), shapes, shapes.size(), result)
				? result : null;
	}

	@Test
	public void squareCollisionCountsTouchingEdgesButNotAGap() {
		// Centres 2 apart, half lengths 1.5 and 0.5: the edges meet at x=1.5.
		assertTrue(FastCollision.squareCollision(0, 0, 3, 2, 2, 0, 1, 2));
		// Corners meeting count too.
		assertTrue(FastCollision.squareCollision(0, 0, 2, 2, 2, 2, 2, 2));
		assertFalse(FastCollision.squareCollision(0, 0, 3, 2, 2.001, 0, 1, 2));
		// Overlapping in x but just apart in y.
		assertFalse(FastCollision.squareCollision(0, 0, 2, 2, 0.5, -2.001, 2, 2));
	}

	@Test
	public void movingBoxHitsAStationaryOneAtTheTimeTheGapCloses() throws Exception {
		// Faces at x=1 and x=5: the gap of 4 closes after 4 of the 10 units.
		CollisionBox target = box(6, 0, 0);
		CollisionEngineResult result = sweep(box(0, 0, 0), 10, target);
		assertSame(target, result.shapeB);
		assertEquals(0.4, result.getCollisionTime(), 1e-6);
		// A copy keeps its contact entries when the original is reset.
		CollisionEngineResult copy = new CollisionEngineResult();
		copy.setParameters(result);
		result.reset();
		assertTrue(((PolyhedronCollisionResult) copy.collisionResult_.get(0)).collision());

		// The nearer of two boxes on the path wins, whatever their order.
		CollisionBox near = box(4, 0, 0);
		assertSame(near, sweep(box(0, 0, 0), 10, target, near).shapeB);
	}

	@Test
	public void movingBoxMissesWhenTooShortOrBesideTheTarget() throws Exception {
		assertEquals(null, sweep(box(0, 0, 0), 3.9, box(6, 0, 0)));
		// Beside: y ranges [-1,1] and [1.5,3.5] never meet.
		assertEquals(null, sweep(box(0, 0, 0), 10, box(6, 2.5, 0)));
	}

	@Test
	public void touchingBoxesCollideOnlyWhenMovingIntoEachOther() throws Exception {
		CollisionEngineResult result = sweep(box(0, 0, 0), 1, box(2, 0, 0));
		assertEquals(0, result.getCollisionTime(), 1e-6);
		assertEquals(null, sweep(box(0, 0, 0), -1, box(2, 0, 0)));
	}

	@Test
	public void boxSweepReportsTheContactCentreAndAxis() throws Exception {
		// Player [-1,1] moving 10 toward [5,7]: contact at 0.4 with the player's centre at 4; the
		// player's leading face is inside the target from x=5 until it leaves at 7.
		double[] result = new double[12];
		assertTrue(new CollisionEngine().collide(box(0, 0, 0), new Vector3D(10, 0, 0), box(6, 0, 0), result));
		assertArrayEquals(new double[] {5, 7, 4, -1, 1, 0, -1, 1, 0, 1, 0, 0}, result, 1e-6);

		// Against a list the earliest box is reported: the one at 4 is reached at 0.2.
		CollisionBox player = box(0, 0, 0);
		CollisionBox near = box(4, 0, 0);
		CollisionBox inactive = box(3, 0, 0);
		inactive.setIsActive(false);
		Vector boxes = new Vector();
		boxes.add(box(6, 0, 0));
		boxes.add(player);
		boxes.add(inactive);
		boxes.add(near);
		ICollisionBox[] hit = new ICollisionBox[1];
		assertTrue(new CollisionEngine().collide(player, new Vector3D(10, 0, 0), boxes, result, hit));
		assertSame(near, hit[0]);
		assertEquals(2, result[2], 1e-6);
	}
}
