/*
 * Checks the footer camera buttons against vector arithmetic on the camera and the selected truss:
 * a truss is cloned from the catalogue, placed 100 ahead, tilted and selected with a tap, and the
 * camera is moved off before any button is pressed. Each press taps the footer and waits for the
 * editor to be current again, after which positions and axes are compared within small tolerances.
 * The same helpers check Flip on the drop screen and that Cancel gives the editor the drop
 * screen's camera. There is no @Before: each test opens its own App, and closeApp pauses it.
 */
package com.lorvanex.android.machinabuilderlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.lorvanex.android.IActivity;
import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.flyingfighter.activities.AssetSelectionActivity;
import com.lorvanex.flyingfighter.activities.LevelEditorDataLoader;
import com.lorvanex.games.DataStoreFactory;
import com.lorvanex.j2se.Vector;
import com.lorvanex.machina.Truss;
import com.lorvanex.machina.activities.DropTrussActivity;
import com.lorvanex.machina.activities.MachineEditorActivity;
import com.lorvanex.opengl.Camera;
import com.lorvanex.polygonintersection.Vector3D;

/**
 * The footer's camera animations (LK, R, RL, RR, Face, Flip) run the AnimateCameraActivity
 * chain to its end and hand the camera back, in the editor and in the drop screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraAnimationJobsTest {

	/**
	 * All footer buttons share this row; their x positions below are 114 pixels apart.
	 */
	private static final float FOOTER_Y = 454;
	private static final float LK = 172, R = 286, RL = 400, RR = 514, FACE = 628, FLIP = 742;

	private App app;
	private MachineEditorActivity editor;
	private Camera cam;
	private Truss truss;

	/** Editor with a tilted truss 100 ahead, selected by a tap on it; the camera then moves off. */
	private void editorWithSelectedTruss() throws Exception {
		openEditor();
		Vector templates = new Vector();
		LevelEditorDataLoader.getInstance().getAssets2(LevelEditorDataLoader.TRUSS_TYPE, templates);
		truss = (Truss) ((Bone3DObject) templates.get(0)).clone();
		truss.setPosition(0, 0, -100);
		truss.rotate(30, 0, 1, 0);
		truss.rotate(15, 1, 0, 0);
		editor.add3DObject(truss);
		// The truss lies 100 straight down -z from the camera, so a tap at the screen centre hits
		// it.
		app.tap(400, 240);
		assertSame(truss, App.field(MachineEditorActivity.class, "selectedObject_").get(editor));
		// Moved and turned only after the selection, so the tap still hits the truss and LK has a
		// new direction to look in.
		cam.setPosition(30, -15, 10);
		cam.rotate(10, 0, 1, 0);
	}

	@After
	public void closeApp() throws Exception {
		app.close();
	}

	private void openEditor() throws Exception {
		app = new App();
		editor = app.editor();
		// The editor's camera_ cast to Camera; the helpers below also treat it as a Bone3DObject.
		cam = (Camera) editor.camera_;
	}

	private void press(float x) throws Exception {
		app.tap(x, FOOTER_Y);
		// Waits for the editor, since a footer animation runs on other screens before it hands
		// control back.
		app.until(MachineEditorActivity.class);
	}

	@Test
	public void lookFaceAndFlipPointAndOrbitTheCameraAtTheSelectedTruss() throws Exception {
		editorWithSelectedTruss();
		Vector3D start = position(cam);
		press(LK);
		Vector3D toTruss = minus(position(truss), start);
		assertParallel(toTruss, look(cam));
		// LK only turns the camera: it points along the line to the truss and stays where it was.
		assertClose(start, position(cam), 0.01);

		// The near face: the camera stays on its side of the truss, at the same distance.
		double radius = toTruss.Magnitude();
		// side is the sign of truss Z against the view line: -1 when the camera looks at the
		// truss's +Z face.
		double side = Math.signum(truss.getZAxisWorld().DotProduct(toTruss));
		press(FACE);
		assertFacing(side, radius);
		// Face also lines up the X axes, either parallel or opposite.
		assertEquals(1, Math.abs(truss.getXAxisWorld().DotProduct(cam.getXAxisWorld())), 1e-5);
		// Each Flip moves the camera to the other face at the same distance; two Flips bring it
		// back.
		press(FLIP);
		assertFacing(-side, radius);
		press(FLIP);
		assertFacing(side, radius);
	}

	@Test
	public void rotateButtonsTurnTheCameraToTheNextStepOnItsZAxis() throws Exception {
		editorWithSelectedTruss();
		press(FACE);
		Vector3D x0 = new Vector3D(cam.getXAxisWorld());
		Vector3D z0 = new Vector3D(cam.getZAxisWorld());
		press(R); // aligned: one full 90 step
		assertEquals(90, roll(x0), 0.05);
		// Turning 20 by hand takes the roll to 110, off the 15-degree steps, so the next press
		// snaps to a step instead of taking a full one.
		cam.rotate(20, cam.getZAxisWorld());
		press(RL); // 110 back to 105
		assertEquals(105, roll(x0), 0.05);
		press(RR); // aligned: one full 15 step
		assertEquals(120, roll(x0), 0.05);
		press(R); // 120 on to 180
		// abs because atan2 may report this half turn as -180.
		assertEquals(180, Math.abs(roll(x0)), 0.05);
		press(RL);
		assertEquals(165, roll(x0), 0.05);
		// All of these only roll the camera: its Z axis is still where Face left it.
		assertParallel(z0, cam.getZAxisWorld());
	}

	@Test
	public void withNothingSelectedTheFooterLeavesTheCamera() throws Exception {
		openEditor();
		cam.setPosition(5, 6, 7);
		cam.rotate(25, 0, 1, 0);
		Vector3D z = new Vector3D(cam.getZAxisWorld());
		for (float x : new float[] { LK, R, RL, RR, FACE, FLIP }) {
			app.tap(x, FOOTER_Y);
			// No screen change after any button: with nothing selected, nothing is animated.
			assertTrue(app.current() instanceof MachineEditorActivity);
		}
		// Tolerance 0: the position and the Z axis must stay exactly unchanged.
		assertClose(new Vector3D(5, 6, 7), position(cam), 0);
		assertClose(z, cam.getZAxisWorld(), 0);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void dropFooterFlipsTheCameraAndCancelHandsItBack() throws Exception {
		editorWithSelectedTruss();
		app.tap(100, 24); // New
		app.tap(400, 172); // Truss
		app.until(AssetSelectionActivity.class);
		app.tap(400, 71);
		DropTrussActivity drop = app.until(DropTrussActivity.class);
		cam = (Camera) drop.camera_;
		// The drop screen's camera is checked against the truss selected in the editor, not
		// against the held truss.
		Vector3D toTruss = minus(position(truss), position(cam));
		double side = Math.signum(truss.getZAxisWorld().DotProduct(toTruss));
		// The drop screen's footer Flip sits at 732, not at 742.
		app.tap(732, FOOTER_Y); // Flip
		app.until(DropTrussActivity.class);
		assertFacing(-side, toTruss.Magnitude());
		app.tap(720, 24); // Cancel
		editor = app.until(MachineEditorActivity.class);
		// After Cancel the editor's camera matches the drop screen's, so the flip carries back.
		assertClose(position(cam), position(editor.camera_), 1e-4);
		assertClose(cam.getZAxisWorld(), ((Camera) editor.camera_).getZAxisWorld(), 1e-4);
	}

	/** The camera looks at the truss along sign * (truss Z), from the given distance. */
	private void assertFacing(double sign, double radius) throws Exception {
		// The expected Z axis is truss Z times -sign, and the expected position is the truss's
		// plus that axis times radius: sign 1, truss Z (0, 0, 1) at (0, 0, -100) and radius 100
		// give Z (0, 0, -1) at (0, 0, -200).
		Vector3D z = new Vector3D(truss.getZAxisWorld());
		z.multiply(-sign);
		assertClose(z, cam.getZAxisWorld(), 1e-3);
		z.multiply(radius);
		z.add(position(truss));
		assertClose(z, position(cam), 0.05);
	}

	/** Signed turn of the camera X axis from x0 about the camera Z axis, in degrees. */
	private double roll(Vector3D x0) throws Exception {
		Vector3D n = new Vector3D();
		Vector3D.crossProduct(x0, cam.getXAxisWorld(), n);
		// atan2 of the sine and cosine of the turn, with the sine signed by the camera Z axis: an
		// X axis turned 90 about Z gives atan2(1, 0) = 90.
		return Math.toDegrees(Math.atan2(n.DotProduct(cam.getZAxisWorld()), x0.DotProduct(cam.getXAxisWorld())));
	}

	private static Vector3D look(Camera c) throws Exception {
		Vector3D v = new Vector3D(c.getZAxisWorld());
		// The camera looks along its -Z axis.
		v.negate();
		return v;
	}

	private static Vector3D position(Object o) throws Exception {
		// Camera positions go through here too, so a Camera is taken as a Bone3DObject; its local
		// origin in world space is its position.
		Vector3D p = new Vector3D(0, 0, 0);
		((Bone3DObject) o).localPointToWorld(p);
		return p;
	}

	private static Vector3D minus(Vector3D a, Vector3D b) throws Exception {
		Vector3D d = new Vector3D();
		// d = a - b, with the destination first.
		Vector3D.subtract(d, a, b);
		return d;
	}

	/** Same direction (not opposite). */
	private static void assertParallel(Vector3D a, Vector3D b) {
		// The cosine must be within 1e-5 of 1: opposite vectors give -1 and fail, and a zero
		// vector gives NaN and fails.
		double cos = a.DotProduct(b) / (a.Magnitude() * b.Magnitude());
		assertEquals(a + " vs " + b, 1, cos, 1e-5);
	}

	private static void assertClose(Vector3D expected, Vector3D actual, double tolerance) {
		assertEquals("x of " + actual, expected.X, actual.X, tolerance);
		assertEquals("y of " + actual, expected.Y, actual.Y, tolerance);
		assertEquals("z of " + actual, expected.Z, actual.Z, tolerance);
	}
}
