/*
 * Each test builds a bone, fills a function's argument object with it and a target, and hands both
 * to run, which drives the function through an ActivityRunner until it is done. The assertions
 * then read the bone's world pose through localPointToWorld and its world axes. assertVector
 * checks them component by component within 1e-3.
 */
package com.lorvanex.machina.activityfunctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.games.activities.ActivityRunner;
import com.lorvanex.games.activities.CallableActivity;
import com.lorvanex.polygonintersection.AxisAngle;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.worldbuilder.WorldBuilder;

/**
 * The functions that Flip and Switch animate a held truss with, run frame by frame by an
 * ActivityRunner as Animate3DObjectActivity does: where each leaves the bone when it returns.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityFunctionsTest {

	/** Starts the function as the root of a runner and runs frames until it has returned. */
	private static int run(CallableActivity function, Object arg) throws Exception {
		// The caller and the trailing arguments are null; only arg carries the bone and the
		// target.
		function.startActivity(null, 1, 1, arg, null, null);
		ActivityRunner runner = new ActivityRunner();
		runner.setActivity(function);
		int frames = 0;
		while (!runner.isDone()) {
			// The 1000-frame cap turns a function that never returns into a failure instead of a
			// hung test.
			assertTrue("returns", frames++ < 1000);
			// Each frame advances 16 ms.
			runner.calcAnim(null, null, 16);
		}
		// The number of frames run before isDone, which the translate test bounds.
		return frames;
	}

	private static Vector3D world(Bone3DObject bone, double x, double y, double z) throws Exception {
		Vector3D point = new Vector3D(x, y, z);
		// Converts in place: the point is overwritten with its world coordinates, hence a new one
		// per call.
		bone.localPointToWorld(point);
		return point;
	}

	private static void assertVector(String what, double x, double y, double z, Vector3D v) {
		assertEquals(what + " x", x, v.getX(), 1e-3);
		assertEquals(what + " y", y, v.getY(), 1e-3);
		assertEquals(what + " z", z, v.getZ(), 1e-3);
	}

	private static AnimateTranslateFunction.AnimateTranslateFunctionArg translate(Bone3DObject bone, double x, double y, double z) {
		AnimateTranslateFunction.AnimateTranslateFunctionArg arg = new AnimateTranslateFunction.AnimateTranslateFunctionArg();
		arg.setObject3D(bone);
		arg.setTranslate(new Vector3D(x, y, z));
		return arg;
	}

	@Test
	public void translateMovesByTheWholeOffsetInStepsAndAZeroOffsetLeavesTheBone() throws Exception {
		Bone3DObject bone = new Bone3DObject();
		bone.setPosition(1, 2, 3);
		float foot = WorldBuilder.FOOT;
		// The offset (0, 3, 4) feet is 5 feet long; at a quarter foot per frame that is 20 steps,
		// and the bound of 19 allows one frame less.
		int frames = run(new AnimateTranslateFunction(), translate(bone, 0, 3 * foot, 4 * foot));
		assertVector("moved", 1, 2 + 3 * foot, 3 + 4 * foot, world(bone, 0, 0, 0));
		assertTrue("in quarter-foot steps", frames >= 19);
		// Flip turns the truss where it is, so the move it asks for is zero.
		run(new AnimateTranslateFunction(), translate(bone, 0, 0, 0));
		// A zero offset must still return and leave the bone where the first move put it.
		assertVector("kept", 1, 2 + 3 * foot, 3 + 4 * foot, world(bone, 0, 0, 0));
	}

	@Test
	public void rotateTurnsByTheWholeAngleEitherWay() throws Exception {
		Bone3DObject bone = new Bone3DObject();
		bone.setPosition(5, 0, 0);
		// Runs once with sign 1 and once with -1, resetting to angle 0 before each so the two
		// turns don't add up.
		for (int sign = 1; sign >= -1; sign -= 2) {
			bone.setOrientation(0, 1, 0, 0);
			AnimateRotateFunction.AnimateRotateFunctionArg arg = new AnimateRotateFunction.AnimateRotateFunctionArg();
			arg.setObject3D(bone);
			arg.setAxisAngle(new AxisAngle(sign * 91, 0, 1, 0));
			run(new AnimateRotateFunction(), arg);
			Vector3D x = bone.getXAxisWorld();
			// Counter-clockwise about y takes x toward -z: after +91 degrees x is (cos 91, 0, -sin
			// 91), about (-0.017, 0, -1.000), and -91 flips the z part.
			assertVector("x axis", Math.cos(Math.toRadians(91)), 0, -sign * Math.sin(Math.toRadians(91)), x);
			// The origin stays at (5,0,0), so the turn is about the bone itself, not the world
			// origin.
			assertVector("about its own origin", 5, 0, 0, world(bone, 0, 0, 0));
		}
	}

	@Test
	public void orientBringsAChildOfATurnedParentToTheWorldPoseAsked() throws Exception {
		// Like the arm of an L-truss that Switch brings in front of the camera.
		Bone3DObject root = new Bone3DObject();
		root.setPosition(5, 0, 0);
		root.setOrientation(90, 0, 0, 1);
		Bone3DObject arm = new Bone3DObject();
		// The arm is bound 2 along the root's x and turned 30 about x, so its start pose mixes its
		// own turn with the root's 90 about z.
		arm.setBindingPose(2, 0, 0, 30, 1, 0, 0, 1, 1, 1);
		root.addChild2(arm);
		AnimateOrientFunction.AnimateOrientFunctionArg arg = new AnimateOrientFunction.AnimateOrientFunctionArg();
		arg.setObject3D(arm);
		arg.setFinalPosition(new Vector3D(0, 0, -10));
		arg.setFinalOrientation(new AxisAngle(180, 0, 1, 0));
		// A target of 180 about y in world terms sends x to (-1,0,0) and z to (0,0,-1).
		run(new AnimateOrientFunction(), arg);
		assertVector("position", 0, 0, -10, world(arm, 0, 0, 0));
		assertVector("x axis", -1, 0, 0, arm.getXAxisWorld());
		assertVector("z axis", 0, 0, -1, arm.getZAxisWorld());
	}
}
