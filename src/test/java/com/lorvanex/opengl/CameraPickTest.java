/*
 * pick builds a fixed eye screen, puts the given boxes in a scene list and asks
 * Camera.isTouching3DObject for the object under a pixel of an 800x480 view, which is null when
 * nothing is hit. Each test places boxes at points the traced ray does or does not reach and
 * checks which one comes back. The camera is first at the origin looking down -z, then moved and
 * turned.
 */
package com.lorvanex.opengl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.games.activities.OpenGL3DEngine;
import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.CollisionEngine;

/**
 * The editor's pick: a tap in view pixels (800x480, origin top-left, y down) becomes a ray from
 * the camera through the eye screen, swept as far as zFar. Here the eye screen is 8 x 4.8 at
 * zNear 4, so pixel (x, y) looks along (x/100 - 4, 2.4 - y/100, -4) in the camera's own axes.
 * Targets are boxes of side 7.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPickTest {

	private static Object pick(Camera camera, float x, float y, Bone3DObject... objects) throws Exception {
		OpenGL3DEngine.EyeScreen eyeScreen = new OpenGL3DEngine.EyeScreen();
		eyeScreen.setXLength(8);
		eyeScreen.setYLength(4.8);
		eyeScreen.setZNear(4);
		eyeScreen.setZFar(100);
		Vector scene = new Vector();
		for (Bone3DObject object : objects) {
			scene.add(object);
		}
		// 800 by 480 pixels over an 8 by 4.8 screen is 100 pixels per unit, so pixel (400, 240)
		// lies on the camera's axis.
		return Camera.isTouching3DObject(x, y, 800, 480, scene, camera, eyeScreen, new CollisionEngine());
	}

	private static Bone3DObject box(float x, float y, float z) throws Exception {
		// Centred at (x, y, z) with side 7, so each box reaches 3.5 either way.
		return new Bone3DObject(x, y, z, 7, 7, 7);
	}

	@Test
	public void tapPicksTheNearestBoxAlongItsRayWithinReach() throws Exception {
		Camera camera = new Camera();
		Bone3DObject near = box(0, 0, -20);
		Bone3DObject far = box(0, 0, -40);
		// far is listed first, so the nearer box wins by distance, not by list order.
		assertSame(near, pick(camera, 400, 240, far, near));
		// Beyond zFar (100) nothing is reached.
		assertNull(pick(camera, 400, 240, box(0, 0, -200)));
	}

	@Test
	public void tapRightOfCentreLooksRightAndTapNearTheTopLooksUp() throws Exception {
		Camera camera = new Camera();
		Bone3DObject right = box(10, 0, -20);
		Bone3DObject above = box(0, 10, -20);
		// The centre ray stays on x = y = 0 and passes 10 from either box's centre, beyond their
		// half side of 3.5.
		assertNull(pick(camera, 400, 240, right, above));
		// x=600 looks along (2,0,-4), which passes x=10 at z=-20.
		assertSame(right, pick(camera, 600, 240, right, above));
		// y=40 looks along (0,2,-4), which passes y=10 at z=-20.
		assertSame(above, pick(camera, 400, 40, right, above));
	}

	@Test
	public void rayFollowsTheCamerasPositionAndTurn() throws Exception {
		Camera camera = new Camera();
		camera.setX(5);
		camera.setZ(5);
		// Turned 90 degrees about y the camera looks along -x.
		camera.setOrientation(90, 0, 1, 0);
		Bone3DObject ahead = box(-15, 0, 5);
		// The other box at (5,0,-15) is where an unturned camera's centre ray would land, 20 along
		// -z.
		assertSame(ahead, pick(camera, 400, 240, box(5, 0, -15), ahead));

		// Swivelled at a box down and to the right, then back, the centre ray reaches each.
		Bone3DObject below = box(25, -20, 5);
		// The box is 20 across and 20 down from the camera; after the swivel the centre ray must
		// reach it.
		camera.swivelCameraTo(25, -20, 5);
		assertSame(below, pick(camera, 400, 240, below, ahead));
		camera.swivelCameraTo(-15, 0, 5);
		assertSame(ahead, pick(camera, 400, 240, below, ahead));
	}
}
