/*
 * Drives the editor through its own screens to add trusses: each test starts a fresh App and
 * presses Play, then taps New, a truss kind and the first template to reach the drop screen, whose
 * held truss is read by reflection. Drop, Connect, Flip, Switch and Cancel are pressed on that
 * screen. The results are checked both in the editor's live object list and in level 1 as read
 * back from the files. After each test the engine is paused, so the next test starts empty.
 */
package com.lorvanex.android.machinabuilderlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.lorvanex.android.IActivity;
import com.lorvanex.bones.Bone3DObject;
import com.lorvanex.flyingfighter.activities.AssetSelectionActivity;
import com.lorvanex.flyingfighter.activities.LevelEditorDataLoader;
import com.lorvanex.flyingfighter.activities.NewMenuActivity;
import com.lorvanex.games.DataStoreFactory;
import com.lorvanex.games.FileDataStoreFactory;
import com.lorvanex.games.GameDataFactory;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.IGameLevel;
import com.lorvanex.j2se.Vector;
import com.lorvanex.machina.LTruss;
import com.lorvanex.machina.Truss;
import com.lorvanex.machina.activities.Animate3DObjectActivity;
import com.lorvanex.machina.activities.DropTrussActivity;
import com.lorvanex.machina.activities.MachineEditorActivity;
import com.lorvanex.machina.activities.MainProductionGameMenuActivity;
import com.lorvanex.polygonintersection.Vector3D;

/**
 * Adding a truss from "Play". Screen (800x480): editor "New" (100, 24); the new menu
 * Back (400, 34), Truss 171, L-Truss 240, NxN 309, NxM 377 (x 400); the selection's Back (80, 48)
 * and its first template (400, 71); the drop header Drop 80, Connect 240, Flip 400, Switch 560,
 * Cancel 720 (y 24), its zoom pad (133, 112). The selection's list is laid out by the heights of
 * its text labels, which only the native graphics measure.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddTrussJobsTest {

	/**
	 * Both fields are set anew by play before each test; editor is the screen Play opened, to
	 * which the later screens return.
	 */
	private App app;
	private MachineEditorActivity editor;

	@Before
	public void play() throws Exception {
		app = new App();
		editor = app.editor();
	}

	@After
	public void pause() throws Exception {
		// Without this pause the next test's App would find this test's loaders still holding
		// their data.
		app.close();
	}

	/**
	 * Must start on the editor; returns the selection screen once it is current, and fails after
	 * five seconds otherwise.
	 */
	private AssetSelectionActivity list(float kindY) throws Exception {
		app.tap(100, 24);
		app.until(NewMenuActivity.class);
		app.tap(400, kindY);
		return app.until(AssetSelectionActivity.class);
	}

	/** New, the kind, the first template: the truss the drop screen holds. */
	private Truss hold(float kindY) throws Exception {
		list(kindY);
		app.tap(400, 71);
		return held();
	}

	private Truss held() throws Exception {
		// Waits for the drop screen, lets it draw two frames, then reads its private trussToDrop_;
		// because it waits first, it also serves after an animation hands control back.
		DropTrussActivity drop = app.until(DropTrussActivity.class);
		app.frames(2);
		return (Truss) App.field(DropTrussActivity.class, "trussToDrop_").get(drop);
	}

	/** A header button whose move is animated: the animation runs, then the drop screen is back. */
	private void tapAndAnimate(float x) throws Exception {
		// Unlike App.tap, no 100 ms of frames follow the release: the next frames come from until,
		// which waits for Animate3DObjectActivity, and then held waits for the drop screen again.
		app.engine.touchDown(x, 24, 1, 1, 0, 2);
		app.run(150);
		app.engine.touchUp(x, 24, 1, 1, 0, 2);
		app.until(Animate3DObjectActivity.class);
		held();
	}

	/** The objects of 1.level as read back from the files, without its camera. */
	private Vector savedObjects() throws Exception {
		// A fresh read from data store 1, apart from the editor's objects in memory, so the test
		// sees what was written to the files.
		IFileDataStore ds = FileDataStoreFactory.getDataStore(1);
		IGameLevel level = MainProductionGameMenuActivity.getOrCreateGameLevel(ds,
				MainProductionGameMenuActivity.getOrCreateGameProject(ds, GameDataFactory.getGameData(ds, 1)));
		level.loadDrawable(ds);
		Vector objects = new Vector();
		objects.addAll(level.getAll3DObjects());
		// The last object is dropped as the camera, so the level must hold at least that one; a
		// level with no trusses gives an empty list.
		objects.remove(objects.size() - 1);
		return objects;
	}

	private static Vector3D world(Bone3DObject bone) throws Exception {
		// The local origin mapped into world space is the bone's position.
		Vector3D point = new Vector3D(0, 0, 0);
		bone.localPointToWorld(point);
		return point;
	}

	@Test
	public void eachKindListsItsCatalogueTemplatesAndBackAddsNone() throws Exception {
		// kinds and types are parallel arrays: the y of each kind's button on the new menu, and
		// the catalogue type that its list must show.
		float[] kinds = { 171, 240, 309, 377 };
		int[] types = { LevelEditorDataLoader.TRUSS_TYPE, LevelEditorDataLoader.BENT_TRUSS_TYPE,
				LevelEditorDataLoader.SYMMETRIC_BOARD_TRUSS_TYPE, LevelEditorDataLoader.NON_SYMMETRIC_BOARD_TRUSS_TYPE };
		for (int i = 0; i < kinds.length; i++) {
			AssetSelectionActivity selection = list(kinds[i]);
			Vector templates = new Vector();
			LevelEditorDataLoader.getInstance().getAssets2(types[i], templates);
			Vector listed = (Vector) App.field(AssetSelectionActivity.class, "assets_").get(selection);
			assertEquals(templates.size(), listed.size());
			for (int j = 0; j < templates.size(); j++) {
				// The same objects in the same order, not copies: the selection screen lists the
				// catalogue's own templates.
				assertSame(templates.get(j), listed.get(j));
			}
			// The selection's Back, then the new menu's Back, return to the editor before the next
			// kind.
			app.tap(80, 48);
			app.until(NewMenuActivity.class);
			app.tap(400, 34);
			app.until(MachineEditorActivity.class);
		}
		// Browsing four lists and backing out must leave both the editor and the saved level
		// empty.
		assertEquals(0, editor.get3DObjects().size());
		assertEquals(0, savedObjects().size());
	}

	@Test
	public void dropAddsACloneOfTheFirstTemplateAheadOfTheCameraAndSavesIt() throws Exception {
		Vector templates = new Vector();
		LevelEditorDataLoader.getInstance().getAssets2(LevelEditorDataLoader.TRUSS_TYPE, templates);
		Truss template = (Truss) templates.get(0);
		Truss truss = hold(171);
		// The held truss is a separate object from the catalogue template, yet it has the
		// template's X length.
		assertNotSame(template, truss);
		assertEquals(template.getXLength(), truss.getXLength(), 1e-6);
		// Drop returns to the editor with that very held object added as its only object.
		app.tap(80, 24);
		app.until(MachineEditorActivity.class);
		assertEquals(1, editor.get3DObjects().size());
		assertSame(truss, editor.get3DObjects().get(0));
		// The camera is at the origin looking down -z: the truss is straight ahead, facing it.
		Vector3D position = world(truss);
		assertEquals(0, position.getX(), 1e-3);
		assertEquals(0, position.getY(), 1e-3);
		// The centre lies more than one radius down -z from the camera at the origin, so the whole
		// truss is in front of it.
		assertTrue(position.getZ() < -truss.getRadius());
		// Its Z axis points along +z, back toward the camera.
		assertEquals(1, truss.getZAxisWorld().getZ(), 1e-3);
		Vector saved = savedObjects();
		assertEquals(1, saved.size());
		Truss read = (Truss) saved.get(0);
		// The read-back truss sits at the same depth and has the same number of holes, so the save
		// keeps both position and holes.
		assertEquals(position.getZ(), world(read).getZ(), 1e-3);
		assertEquals(truss.getNumHoles(), read.getNumHoles());
		// Back releases the dropped truss, whose holes still hold the drop screen's glass, and
		// "Play" brings it back.
		app.tap(700, 24);
		app.until(MainProductionGameMenuActivity.class);
		assertEquals(1, app.editor().get3DObjects().size());
	}

	@Test
	public void cancelAddsNone() throws Exception {
		hold(171);
		// Cancel at (720, 24) leaves the drop screen with nothing added to the editor or the
		// files.
		app.tap(720, 24);
		app.until(MachineEditorActivity.class);
		assertEquals(0, editor.get3DObjects().size());
		assertEquals(0, savedObjects().size());
	}

	@Test
	public void connectLinesTheHolesUpWithThePlacedTrussItFaces() throws Exception {
		// The first hold and Drop place a truss straight ahead; a second one is then held.
		hold(171);
		app.tap(80, 24);
		app.until(MachineEditorActivity.class);
		Truss placed = (Truss) editor.get3DObjects().get(0);
		Truss truss = hold(171);
		// Zoom out: the new truss then hangs nearer the camera than the placed one.
		app.drag(133, 112, 133, 300, 133, 300);
		// Before Connect the new truss is more than its whole Z length nearer than the placed one,
		// so Connect has to move it.
		assertTrue(world(truss).getZ() > world(placed).getZ() + truss.getZLength());
		app.tap(240, 24);
		app.until(MachineEditorActivity.class);
		assertEquals(2, editor.get3DObjects().size());
		// The centres end half of each length apart: two trusses of Z length 10 end with their
		// centres 10 apart.
		assertEquals("faces touch", (placed.getZLength() + truss.getZLength()) / 2,
				world(truss).getZ() - world(placed).getZ(), 1e-3);
		// Only x and y are compared: each hole of the new truss must line up along z with some
		// hole of the placed truss, whose depth differs by the offset checked above.
		for (int i = 0; i < truss.getNumHoles(); i++) {
			Vector3D hole = world(truss.getHole(i));
			boolean matched = false;
			for (int j = 0; j < placed.getNumHoles(); j++) {
				Vector3D other = world(placed.getHole(j));
				matched |= Math.abs(hole.getX() - other.getX()) < 1e-3 && Math.abs(hole.getY() - other.getY()) < 1e-3;
			}
			assertTrue("hole " + i + " over a hole", matched);
		}
		// Connect saves as Drop does: both trusses are in the files.
		assertEquals(2, savedObjects().size());
	}

	@Test
	public void flipTurnsTheHeldTrussOverWhereItIs() throws Exception {
		Truss truss = hold(171);
		Vector3D position = world(truss);
		Vector3D zAxis = new Vector3D(truss.getZAxisWorld());
		tapAndAnimate(400);
		// A dot product of -1 between the old and the new Z axis means the truss is turned fully
		// over.
		assertEquals(-1, zAxis.DotProduct(truss.getZAxisWorld()), 1e-3);
		// Flip turns it where it is: its position moves by less than 1e-3.
		assertEquals(0, position.DistanceTo(world(truss)), 1e-3);
		app.tap(80, 24);
		app.until(MachineEditorActivity.class);
		// The flipped orientation survives the save.
		assertEquals(-1, zAxis.DotProduct(((Truss) savedObjects().get(0)).getZAxisWorld()), 1e-3);
	}

	@Test
	public void switchHoldsTheOtherArmOfAnLTrussAndDropAddsItsRoot() throws Exception {
		Truss armA = hold(240);
		// An L-Truss template is held by one arm; its root parent is the LTruss, and the held arm
		// is that LTruss's truss A.
		LTruss lTruss = (LTruss) armA.getRootParent();
		assertSame(lTruss.getTrussA(), armA);
		Vector3D position = world(armA);
		// Switch at (560, 24) animates, then returns to the drop screen holding arm B.
		tapAndAnimate(560);
		DropTrussActivity drop = (DropTrussActivity) app.current();
		Truss armB = (Truss) App.field(DropTrussActivity.class, "trussToDrop_").get(drop);
		assertSame(lTruss.getTrussB(), armB);
		// Arm B takes arm A's place within 1e-2 and faces the camera as a fresh truss does.
		assertEquals(0, position.DistanceTo(world(armB)), 1e-2);
		assertEquals(1, armB.getZAxisWorld().getZ(), 1e-3);
		app.tap(80, 24);
		app.until(MachineEditorActivity.class);
		assertEquals(1, editor.get3DObjects().size());
		// Drop adds the LTruss root as the editor's one object, not the held arm, and the files
		// hold an LTruss.
		assertSame(lTruss, editor.get3DObjects().get(0));
		assertTrue(savedObjects().get(0) instanceof LTruss);
	}
}
