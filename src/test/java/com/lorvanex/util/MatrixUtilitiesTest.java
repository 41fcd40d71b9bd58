package com.lorvanex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.lorvanex.bones.Bone;
import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.bones.BoneConnector;
import com.lorvanex.flyingfighter.models3d.TrussDrawableHoles5;
import com.lorvanex.polygonintersection.Vector3D;

/**
 * Row-major float[16], points are row vectors on the left (p' = p * M), degrees, counter-clockwise
 * about the axis, translation in elements 12-14. Expected values are worked out by hand.
 */
public class MatrixUtilitiesTest {
	private static final float TOLERANCE = 1e-5f;

	private static float[] times(float[] point, float[] matrix) throws Exception {
		float[] result = new float[4];
		MatrixUtilities.multiplyMatrix(point, 1, 4, matrix, 4, 4, result);
		return result;
	}

	private static float[] product(float[] a, float[] b) throws Exception {
		float[] result = new float[16];
		MatrixUtilities.multiplyMatrix(a, 4, 4, b, 4, 4, result);
		return result;
	}

	private static float[] rotation(float angle, float x, float y, float z) throws Exception {
		float[] m = new float[16];
		MatrixUtilities.getRotationMatrix(angle, x, y, z, m);
		return m;
	}

	@Test
	public void rotationTurnsCounterClockwiseInDegreesAboutAnyAxis() throws Exception {
		float[] x = {1, 0, 0, 1};
		float[] y = {0, 1, 0, 1};
		float[] z = {0, 0, 1, 1};
		assertArrayEquals(y, times(x, rotation(90, 0, 0, 2)), TOLERANCE);
		assertArrayEquals(z, times(y, rotation(90, 1, 0, 0)), TOLERANCE);
		assertArrayEquals(x, times(z, rotation(90, 0, 1, 0)), TOLERANCE);
		// A third of a turn about the diagonal moves each axis onto the next.
		assertArrayEquals(y, times(x, rotation(120, 1, 1, 1)), TOLERANCE);
	}

	@Test
	public void translationSitsInElements12To14AndTheLeftMatrixActsFirst() throws Exception {
		float[] translate = new float[16];
		MatrixUtilities.getTranslateMatrix(translate, 10, 20, 30);
		assertArrayEquals(new float[] {10, 20, 30, 1}, new float[] {translate[12], translate[13], translate[14], translate[15]}, 0);
		assertArrayEquals(new float[] {11, 22, 33, 1}, times(new float[] {1, 2, 3, 1}, translate), TOLERANCE);
		// A direction (w=0) is not moved.
		assertArrayEquals(new float[] {1, 0, 0, 0}, times(new float[] {1, 0, 0, 0}, translate), TOLERANCE);

		MatrixUtilities.getTranslateMatrix(translate, 10, 0, 0);
		float[] turn = rotation(90, 0, 0, 1);
		// Rotate then translate: (1,0,0) -> (0,1,0) -> (10,1,0).
		assertArrayEquals(new float[] {10, 1, 0, 1}, times(new float[] {1, 0, 0, 1}, product(turn, translate)), TOLERANCE);
		// Translate then rotate: (1,0,0) -> (11,0,0) -> (0,11,0).
		assertArrayEquals(new float[] {0, 11, 0, 1}, times(new float[] {1, 0, 0, 1}, product(translate, turn)), TOLERANCE);
	}

	@Test
	public void bindMatrixScalesRotatesThenTranslatesAndItsInverseGivesThePointBack() throws Exception {
		float[] bind = new float[16];
		float[] inverse = new float[16];
		// (1,0,0) scaled by 2 in x -> (2,0,0), turned 90 about z -> (0,2,0), moved by (5,0,0).
		MatrixUtilities.buildBindMatrix(bind, 5, 0, 0, 90, 0, 0, 1, 2, 1, 1);
		MatrixUtilities.buildBindMatrixInverse(inverse, 5, 0, 0, 90, 0, 0, 1, 2, 1, 1);
		assertArrayEquals(new float[] {5, 2, 0, 1}, times(new float[] {1, 0, 0, 1}, bind), TOLERANCE);
		assertArrayEquals(new float[] {1, 0, 0, 1}, times(new float[] {5, 2, 0, 1}, inverse), TOLERANCE);

		// Any pose: bind times its inverse is the identity.
		MatrixUtilities.buildBindMatrix(bind, 4, -1, 2, 30, 1, 2, 2, 2, 3, 0.5f);
		MatrixUtilities.buildBindMatrixInverse(inverse, 4, -1, 2, 30, 1, 2, 2, 2, 3, 0.5f);
		float[] identity = new float[16];
		MatrixUtilities.getIdentityMatrix(identity, 4);
		assertArrayEquals(identity, product(bind, inverse), TOLERANCE);

		// The Euler form turns about X first, then Y: (0,1,0) -> (0,0,1) -> (1,0,0), then moves.
		MatrixUtilities.buildBindMatrix(bind, 1, 2, 3, 90, 90, 0, 1, 1, 1);
		MatrixUtilities.buildBindMatrixInverse(inverse, 1, 2, 3, 90, 90, 0, 1, 1, 1);
		assertArrayEquals(new float[] {2, 2, 3, 1}, times(new float[] {0, 1, 0, 1}, bind), TOLERANCE);
		assertArrayEquals(new float[] {0, 1, 0, 1}, times(new float[] {2, 2, 3, 1}, inverse), TOLERANCE);
	}

	@Test
	public void boneChainMapsLocalPointsToTheWorldAndBack() throws Exception {
		// The Euler pose, turned into the bone's axis-angle, must give the same bind matrix.
		Bone bone = new Bone();
		bone.setBindingPose(1, 2, 3, 90, 90, 0, 1, 1, 1);
		assertArrayEquals(bone.getInitialBindMatrix(), bone.getCurrentBindMatrix(), TOLERANCE);

		// Parent at (10,0,0) turned 90 about z; child at (1,0,0) in the parent's space.
		Bone parent = new Bone();
		parent.setBindingPose(10, 0, 0, 90, 0, 0, 1, 1, 1, 1);
		Bone child = new Bone();
		child.setBindingPose(1, 0, 0, 0, 1, 0, 0, 1, 1, 1);
		parent.addChild2(child);
		// Child's (1,0,0) -> (2,0,0) in the parent -> (0,2,0) turned -> (10,2,0).
		Vector3D point = new Vector3D(1, 0, 0);
		child.localPointToWorld(point);
		assertEquals(10, point.X, TOLERANCE);
		assertEquals(2, point.Y, TOLERANCE);
		assertEquals(0, point.Z, TOLERANCE);
		child.worldPointToLocal(point);
		assertEquals(1, point.X, TOLERANCE);
		assertEquals(0, point.Y, TOLERANCE);
		assertEquals(0, point.Z, TOLERANCE);

		// Moving the child outdates the cached nested inverse: (10,3,0) is now its (1,0,0).
		child.translate(1, 0, 0);
		point.setParameters(10, 3, 0);
		child.worldPointToLocal(point);
		assertEquals(1, point.X, TOLERANCE);
		assertEquals(0, point.Y, TOLERANCE);

		// The child's world x axis follows the parent's turn, also once the parent's matrices are
		// rebuilt by another call.
		assertEquals(1, child.getXAxisWorld().Y, TOLERANCE);
		parent.rotate(90, 0, 0, 1);
		parent.getCurrentBindMatrix();
		parent.getCurrentInvBindMatrix();
		assertEquals(-1, child.getXAxisWorld().X, TOLERANCE);
	}

	@Test
	public void boneWithNoTextureClonesWithItsPose() throws Exception {
		Bone3DObject bone = new Bone3DObject(new TrussDrawableHoles5());
		bone.setPosition(1, 2, 3);
		assertEquals(2, ((Bone3DObject) bone.clone()).getY(), TOLERANCE);
	}

	@Test
	public void connectorRefusesTwoBonesOfOneTreeAndStillConnectsAfterwards() throws Exception {
		// Moving the common root moves both bones, so they can never meet.
		Bone root = new Bone();
		Bone a = new Bone();
		a.setBindingPose(1, 0, 0, 0, 1, 0, 0, 1, 1, 1);
		Bone b = new Bone();
		b.setBindingPose(5, 0, 0, 0, 1, 0, 0, 1, 1, 1);
		root.addChild2(a);
		root.addChild2(b);
		try {
			BoneConnector.connectAToB(a, b);
			fail();
		} catch (Exception expected) {
		}
		// A child of another tree is connected: its root carries it onto b.
		Bone otherRoot = new Bone();
		Bone c = new Bone();
		c.setBindingPose(0, 3, 0, 0, 1, 0, 0, 1, 1, 1);
		otherRoot.addChild2(c);
		BoneConnector.connectAToB(c, b);
		Vector3D point = new Vector3D(0, 0, 0);
		c.localPointToWorld(point);
		assertEquals(9, point.X, TOLERANCE);
		assertEquals(0, point.Y, TOLERANCE);
	}
}
