/*
 * Drives the machine editor with screen taps and drags through an App harness, then checks the
 * camera, the scene list, the selection textures and the saved level files. Each test gets a fresh
 * App in start, closes it in pause, and reaches the editor through play. Scene objects are placed
 * with add, which clones a catalogue template. Objects are compared across a save and reload
 * through pose, the text each one serializes to. Each screen change is followed by app.until with
 * the activity class expected next, and the view test inspects the instance it returns.
 */
package com.lorvanex.android.machinabuilderlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lorvanex.android.IActivity;
import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.flyingfighter.activities.LevelEditorDataLoader;
import com.lorvanex.games.DataStoreFactory;
import com.lorvanex.games.activities.ConfirmationActivity;
import com.lorvanex.games.activities.OpenGL3DEngine;
import com.lorvanex.j2se.Vector;
import com.lorvanex.machina.activities.MachineEditorActivity;
import com.lorvanex.machina.activities.MainProductionGameMenuActivity;
import com.lorvanex.machina.activities.ViewActivity;
import com.lorvanex.opengl.Camera;
import com.lorvanex.opengl.I3DObject;

/**
 * The editor's jobs from "Play". Screen (800x480): header New 100, Reset 300, Delete 500, Back 700
 * at y 24; footer "V" at (57, 456); pads (128x128) zoom (133, 112), pan (133, 368), roll (667, 112),
 * yaw/pitch (667, 368); the centre band between them picks. Confirmation: OK (160, 240), Cancel
 * (640, 240); the view's Back fills its header.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

	private App app;

	@Before
	public void start() throws Exception {
		app = new App();
	}

	@After
	public void pause() throws Exception {
		app.close();
	}

	private MachineEditorActivity play() throws Exception {
		// Called again after Back to get the editor as loaded from the saved level, so the reload
		// tests compare against that new instance and not the one they edited.
		return app.editor();
	}

	/** A clone of a catalogue template (type of LevelEditorDataLoader, index) added to the scene. */
	private Bone3DObject add(MachineEditorActivity editor, int type, float x, float y, float z) throws Exception {
		Vector templates = new Vector();
		LevelEditorDataLoader.getInstance().getAssets2(type, templates);
		// Index 1 of the template list is cloned, so the catalogue must hold at least two entries
		// of the type; the truss catalogue holds four, as the first test checks. The clone, not
		// the catalogue entry, is positioned and added.
		Bone3DObject truss = (Bone3DObject) ((Bone3DObject) templates.get(1)).clone();
		truss.setPosition(x, y, z);
		editor.add3DObject(truss);
		return truss;
	}

	/** The pixel at which a point straight ahead of the camera at the origin is seen. */
	private static float[] pixel(float x, float y, float z) {
		OpenGL3DEngine.EyeScreen eye = OpenGL3DEngine.EYE_SCREEN;
		// Perspective divide: a point at depth -z lands on the eye screen scaled by zNear/-z, so
		// at z = -80 every coordinate shrinks by zNear/80.
		double near = eye.getZNear() / -z;
		// The eye-screen coordinate becomes a fraction of the screen length, shifted by 0.5 so the
		// axis hits the centre; y is subtracted because pixel rows grow downward. With an eye
		// screen 8 wide at zNear 4, x 10 at z -20 gives (10 * 0.2 / 8 + 0.5) * 800 = 600.
		return new float[] { (float) ((x * near / eye.getXLength() + 0.5) * App.WIDTH),
				(float) ((0.5 - y * near / eye.getYLength()) * App.HEIGHT) };
	}

	private static String texture(I3DObject object) throws Exception {
		return object.getTextureId().getName();
	}

	private static String pose(I3DObject object) throws Exception {
		// The object's own serialized record, so two objects compare equal here exactly when they
		// would be written out the same.
		StringBuffer data = new StringBuffer();
		object.serialize(data);
		return data.toString();
	}

	@Test
	public void playCreatesTheFilesAndOpensTheEditorWithItsCatalogue() throws Exception {
		MachineEditorActivity editor = play();
		// Opening the editor is what must leave the version file, the project's main file and its
		// single level under the app's files folder.
		File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "FLYING_FIGHTER_ROOT_FOLDER/GAME_INSTANCES_FOLDER");
		assertTrue(new File(folder, "VERSION.appversion").isFile());
		assertTrue(new File(folder, "1.project/MAIN_FILE.csv").isFile());
		assertTrue(new File(folder, "1.project/1.level").isFile());
		Vector trusses = new Vector();
		LevelEditorDataLoader.getInstance().getAssets2(LevelEditorDataLoader.TRUSS_TYPE, trusses);
		assertEquals(4, trusses.size());
		assertEquals(5, editor.camera_.getType());
		// The camera is held apart in camera_ with type 5, so a new level's object list is empty
		// even though it has a camera.
		assertEquals(0, editor.get3DObjects().size());
	}

	@Test
	public void eachPadMovesTheCameraWhileDragged() throws Exception {
		MachineEditorActivity editor = play();
		Camera camera = (Camera) editor.camera_;
		// Each drag starts at a pad's centre and moves 20 to 40 pixels; 20 pixels up on the zoom
		// pad must carry the camera past z = -1.
		app.drag(133, 112, 133, 92);
		assertTrue("zoom goes forward", camera.getZ() < -1);
		double z = camera.getZ();
		app.drag(133, 368, 153, 368);
		assertTrue("pan goes right", camera.getX() > 1);
		// Pan moves sideways only: z must stay within 1e-3 of its value after the zoom.
		assertEquals(z, camera.getZ(), 1e-3);
		app.drag(667, 112, 707, 112);
		// Roll turns about the viewing axis, so the x axis gains a y part while the view direction
		// keeps no x part.
		assertNotEquals("roll turns the x axis", 0, camera.getXAxisWorld().Y, 1e-3);
		assertEquals("roll keeps the view", 0, camera.getZAxisWorld().X, 1e-4);
		app.drag(667, 368, 707, 368);
		// A horizontal drag on the yaw/pitch pad swings the view direction sideways, giving it an
		// x part.
		assertNotEquals("yaw turns the view", 0, camera.getZAxisWorld().X, 1e-3);
	}

	@Test
	public void aTapPicksTheTrussUnderItAndHighlightsOnlyThatOne() throws Exception {
		MachineEditorActivity editor = play();
		Bone3DObject a = add(editor, LevelEditorDataLoader.TRUSS_TYPE, 0, 0, -80);
		// Truss a sits straight ahead at the screen centre; b is 25 units higher at the same
		// depth, so its pixel lies above the centre.
		Bone3DObject b = add(editor, LevelEditorDataLoader.TRUSS_TYPE, 0, 25, -80);
		float[] bPixel = pixel(0, 25, -80);
		app.tap(400, 240);
		// The picked truss wears red2.png and every other one gun_shot.png; picking b must also
		// put a back to gun_shot.png.
		assertEquals("red2.png", texture(a));
		assertEquals("gun_shot.png", texture(b));
		app.tap(bPixel[0], bPixel[1]);
		assertEquals("gun_shot.png", texture(a));
		assertEquals("red2.png", texture(b));
	}

	@Test
	public void deleteRemovesTheSelectedTrussUntilTheNextSave() throws Exception {
		MachineEditorActivity editor = play();
		add(editor, LevelEditorDataLoader.TRUSS_TYPE, 0, 0, -80);
		Bone3DObject kept = add(editor, LevelEditorDataLoader.BENT_TRUSS_TYPE, 60, 0, -80);
		String keptPose = pose(kept);
		app.tap(400, 240);
		// The centre tap selects the truss at the origin, and Delete removes that selection,
		// leaving the bent truss alone in the list.
		app.tap(500, 24);
		assertEquals(1, editor.get3DObjects().size());
		assertSame(kept, editor.get3DObjects().get(0));
		// Back saves the level; the fresh editor from play must load only the bent truss, with its
		// record unchanged.
		app.tap(700, 24);
		editor = play();
		assertEquals(1, editor.get3DObjects().size());
		assertEquals(keptPose, pose((I3DObject) editor.get3DObjects().get(0)));
	}

	@Test
	public void resetAsksThenCancelKeepsAndOkClearsSavesAndResetsTheCamera() throws Exception {
		MachineEditorActivity editor = play();
		add(editor, LevelEditorDataLoader.TRUSS_TYPE, 0, 0, -80);
		// The zoom drag moves the camera off z 0, so the reset's effect on the camera can be seen.
		app.drag(133, 112, 133, 92);
		app.tap(300, 24);
		app.until(ConfirmationActivity.class);
		// Cancel returns to the same editor instance with its truss kept.
		app.tap(640, 240);
		app.until(MachineEditorActivity.class);
		assertEquals(1, editor.get3DObjects().size());
		app.tap(300, 24);
		app.until(ConfirmationActivity.class);
		// OK clears the scene, puts the camera back at z 0 and saves, so the level file no longer
		// mentions Truss.
		app.tap(160, 240);
		app.until(MachineEditorActivity.class);
		assertEquals(0, editor.get3DObjects().size());
		assertEquals(0, editor.camera_.getZ(), 0);
		String level = new String(java.nio.file.Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(),
				"FLYING_FIGHTER_ROOT_FOLDER/GAME_INSTANCES_FOLDER/1.project/1.level").toPath()));
		assertFalse(level.contains("Truss"));
	}

	@Test
	public void viewShowsTheSceneAndBackReturns() throws Exception {
		MachineEditorActivity editor = play();
		add(editor, LevelEditorDataLoader.TRUSS_TYPE, 0, 0, -80);
		app.drag(133, 112, 133, 92);
		app.tap(57, 456);
		ViewActivity view = app.until(ViewActivity.class);
		// The view shows the editor's own scene and camera: the object lists are equal and the
		// zoomed camera z carries over.
		assertEquals(editor.get3DObjects(), view.get3DObjects());
		assertEquals(editor.camera_.getZ(), view.camera_.getZ(), 0);
		app.tap(400, 24);
		app.until(MachineEditorActivity.class);
		assertEquals(1, editor.get3DObjects().size());
	}

	@Test
	public void backSavesAndPlayReloadsTheSameTrussesAndCamera() throws Exception {
		MachineEditorActivity editor = play();
		Bone3DObject truss = add(editor, LevelEditorDataLoader.TRUSS_TYPE, 0, 0, -80);
		// The 30-degree turn about y makes the reload check cover orientation as well as position.
		truss.rotate(30, 0, 1, 0);
		Bone3DObject lTruss = add(editor, LevelEditorDataLoader.BENT_TRUSS_TYPE, 60, 0, -80);
		String[] before = { pose(truss), pose(lTruss) };
		app.tap(400, 240);
		// The yaw/pitch drag of 20 right and 10 up turns the camera; its record is taken after the
		// drag, so the reload must restore the turned camera.
		app.drag(667, 368, 687, 358);
		String camera = pose(editor.camera_);
		app.tap(700, 24);
		editor = play();
		Vector objects = editor.get3DObjects();
		assertEquals(2, objects.size());
		// Reload keeps the order of adding: index 0 is the straight truss, index 1 the bent one.
		assertEquals(before[0], pose((I3DObject) objects.get(0)));
		assertEquals(before[1], pose((I3DObject) objects.get(1)));
		assertEquals(camera, pose(editor.camera_));
	}
}
