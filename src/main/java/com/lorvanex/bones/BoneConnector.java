package com.lorvanex.bones;

import com.lorvanex.j2se.Log;
import com.lorvanex.polygonintersection.AxisAngle;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.util.ExceptionsUtil;

/**
 * Static helpers that move bone A, or A's root parent, onto bone B. They share static scratch
 * vectors, so they are not reentrant.
 */
public class BoneConnector {
	// Temporary variables
	private final static Vector3D temp = new Vector3D();
	private final static Vector3D a_pos_world = new Vector3D();
	private final static Vector3D b_pos_world = new Vector3D();
	private final static Vector3D delta_world = new Vector3D();
	private final static AxisAngle a_AxisAngle_world = new AxisAngle();
	private final static AxisAngle b_AxisAngle_world = new AxisAngle();
	/**
	 * Set on entry and cleared on normal exit. A nested call sees the flag set and is rejected
	 * before it can overwrite the shared scratch vectors.
	 */
	private static boolean connectAToB_called_ = false;
	private static boolean orientAToB_called_ = false;

	/**
	 * This connects A's Position and Orientation to that of B, with the Z
	 * axes of A and B looking at each other.
	 * 
	 * @param A
	 * @param B
	 * @throws Exception
	 */
	public static void connectAToB(Bone A, Bone B) throws Exception {
		connectAToB(A, B, true);
	}

	/**
	 * This connects A's Position and Orientation to that of B.
	 * 
	 * If A has no parent, A itself is moved. Otherwise the parent
	 * A.getRootParent() is moved so that A ends up at B's world position.
	 * 
	 * @param A
	 * @param B
	 * @param zLookingAtEachOther
	 *            Z axis of A and B must be looking at each other
	 * @throws Exception
	 */
	public static void connectAToB(Bone A, Bone B, boolean zLookingAtEachOther)
			throws Exception {
		if (connectAToB_called_) {
			ExceptionsUtil.methodAreadyCalledException("connectAToB");
		}
		connectAToB_called_ = true;

		// With no root parent, A itself is moved. Otherwise the root is moved, and it carries A
		// along.
		Bone parent = A.getRootParent();

		// A is free so force A and B to be at same position and orientation
		if (parent == null) {
			A.setPosition(B.getX(), B.getY(), B.getZ());
			A.setOrientation(B.getAngle(), B.getI(), B.getJ(), B.getK());
			if (zLookingAtEachOther) {
				// Flip 180 around A's Y axis
				temp.setParameters(0, 1, 0);
				// The axis is A's own Y axis in world coordinates. Turning 180 degrees about it
				// reverses A's Z (and X), so A's Z points back along B's Z.
				A.localVectorToWorld(temp, temp);
				A.rotate(180.0f, temp);
			}
		}
		// A has a parent
		else {
			boolean debug = false;
			// Step 1-Make them the same position
			a_pos_world.setParameters(0, 0, 0);
			// A's and B's local origins in world coordinates. Translating the root by b - a puts
			// A's origin on B's.
			A.localPointToWorld(a_pos_world);
			b_pos_world.setParameters(0, 0, 0);
			B.localPointToWorld(b_pos_world);
			Vector3D.subtract(delta_world, b_pos_world, a_pos_world);
			parent.translate(delta_world);

			// Verify
			Vector3D aPosWorld = new Vector3D(0.0, 0.0, 0.0);
			Vector3D bPosWorld = new Vector3D(0.0, 0.0, 0.0);
			A.localPointToWorld(aPosWorld);
			B.localPointToWorld(bPosWorld);
			float tolerance = 0.0001f;
			// Confirms the translation put A within 0.0001 of B before the orientation step.
			if (aPosWorld.equals(bPosWorld, tolerance) == false) {
				connectAToB_called_ = false;
				throw new Exception("Should be equal");
			}

			// Step 2-Make them the same orientation
			try {
				orientAToB(A, B);
			} catch (Exception e) {
				connectAToB_called_ = false;
				throw e;
			}

			// Step 3-Flip 180 around the Y axis of A
			if (zLookingAtEachOther) {
				temp.setParameters(0, 1, 0);
				A.localVectorToWorld(temp, temp);
				// b_pos_world still holds B's origin, now shared with A, so the flip turns A in
				// place.
				parent.rotate(b_pos_world, 180.0f, temp);
			}
		}
		connectAToB_called_ = false;

	}

	/**
	 * Kept separate from a_pos_world and b_pos_world because this runs inside connectAToB, which
	 * still reads b_pos_world afterwards.
	 */
	static private Vector3D orientAToB_a_pos_world = new Vector3D();

	/**
	 * This gives A the orientation of B. If A has a parent, the parent
	 * A.getRootParent() is rotated around A's world position.
	 * 
	 * @param A
	 * @param B
	 * @throws Exception
	 */
	public static void orientAToB(Bone A, Bone B) throws Exception {
		if (orientAToB_called_) {
			ExceptionsUtil.methodAreadyCalledException("orientAToB");
		}
		orientAToB_called_ = true;

		boolean debug = false;
		Bone parent = A.getRootParent();
		if (parent == null) {
			A.setOrientation(B.getAngle(), B.getI(), B.getJ(), B.getK());

		} else {// Step 2-Make them the same orientation
			// A zero-angle rotation converted to world gives each bone's accumulated world
			// rotation.
			a_AxisAngle_world.setParameters(0, 1, 0, 0);
			b_AxisAngle_world.setParameters(0, 1, 0, 0);
			A.localAxisAngleToWorld(a_AxisAngle_world);
			B.localAxisAngleToWorld(b_AxisAngle_world);

			// Undo A's world rotation around A's world position
			orientAToB_a_pos_world.setParameters(0, 0, 0);
			A.localPointToWorld(orientAToB_a_pos_world);
			// Undoing A's world rotation about A's origin leaves A unrotated in place. Applying
			// B's rotation next gives A B's orientation without moving A's origin.
			parent.rotate(orientAToB_a_pos_world,
					(float) (-a_AxisAngle_world.getAngle()),
					(float) a_AxisAngle_world.getX(),
					(float) a_AxisAngle_world.getY(),
					(float) a_AxisAngle_world.getZ());
			// Apply B's world rotation
			parent.rotate(orientAToB_a_pos_world, b_AxisAngle_world);
			// All three world axes must match within 0.01.
			if (checkXYZAreParallel(A, B) == false) {
				orientAToB_called_ = false;
				throw new Exception("Axes must match");
			}
		}
		orientAToB_called_ = false;

	}

	/**
	 * Return true if Z of A and B are looking at each other. It does not care
	 * about X and Y.
	 * 
	 * @param A
	 * @param B
	 * @return
	 * @throws Exception
	 */
	public static boolean checkZAreLookingAtEachOther(Bone A, Bone B)
			throws Exception {
		boolean passed = true;
		float tolerance = 0.01f;
		Vector3D aZ = new Vector3D(0.0, 0.0, 1.0);
		Vector3D bZ = new Vector3D(0.0, 0.0, 1.0);
		A.localVectorToWorld(aZ);
		B.localVectorToWorld(bZ);
		// Negating bZ makes the test pass when A's Z points opposite to B's Z.
		bZ.negate();

		if (aZ.equals(bZ, tolerance) == false) {
			Log.printDebugMsg("Z should be looking at each other");
			passed = false;
		}

		return passed;
	}

	/**
	 * Return true if X,Y,Z, of A and B are parallel, false otherwise.
	 * 
	 * @param A
	 * @param B
	 * @return
	 * @throws Exception
	 */
	public static boolean checkXYZAreParallel(Bone A, Bone B) throws Exception {
		boolean passed = true;
		float tolerance = 0.01f;
		A.getXYZAxesWorld();
		Vector3D[] AxyzWorld = A.getXYZAxesWorld();
		Vector3D[] BxyzWorld = B.getXYZAxesWorld();
		// Stops at the first mismatching axis, so at most one message is logged.
		if (AxyzWorld[0].equals(BxyzWorld[0], tolerance) == false) {
			Log.printDebugMsg("X should match");
			passed = false;
		} else if (AxyzWorld[1].equals(BxyzWorld[1], tolerance) == false) {
			Log.printDebugMsg("Y should match");
			passed = false;
		} else if (AxyzWorld[2].equals(BxyzWorld[2], tolerance) == false) {
			Log.printDebugMsg("Z should match");
			passed = false;
		}
		return passed;
	}

	public static void printMatrix(Vector3D[] matrix) {
		int size = matrix.length;
		for (int i = 0; i < size; i++) {
			Log.printDebugMsg(matrix[i].toString());
		}
	}

}
