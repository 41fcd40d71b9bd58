/*
 * Writes a level holding a Truss, an LTruss and the level's camera to a FileDataStore in a
 * temporary folder. It then reads the level back through a fresh project lookup and compares each
 * object's serialized record and a few working properties. The App from start supplies the GL
 * handle and the engine; pause calls the engine's onPause with that handle after each test.
 */
package com.lorvanex.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lorvanex.android.machinabuilderlite.App;
import com.lorvanex.games.activities.OpenGL3DEngine;
import com.lorvanex.j2se.Vector;
import com.lorvanex.machina.LTruss;
import com.lorvanex.machina.Truss;
import com.lorvanex.opengl.Camera;
import com.lorvanex.opengl.DrawableLoader;
import com.lorvanex.opengl.I3DObject;
import com.lorvanex.opengl.TextureLoader;

/**
 * A level written by saveFile and read back by its project holds the same objects: each one is
 * rebuilt from its own record (Truss, LTruss, TrussHole, Bone3DObject, Camera).
 */
@RunWith(RobolectricTestRunner.class)
public class GameLevelTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private App app;

	@Before
	public void start() throws Exception {
		// The app sets the contexts and the eye screen that files, levels and textures use.
		app = new App();
	}

	@After
	public void pause() throws Exception {
		OpenGL3DEngine engine = app.engine;
		engine.onPause(app.gl);
	}

	private static String record(Object object) throws Exception {
		StringBuffer data = new StringBuffer();
		((I3DObject) object).serialize(data);
		return data.toString();
	}

	@Test
	public void aSavedTrussLTrussAndCameraReloadAsTheSameWorkingObjects() throws Exception {
		GL10 gl = app.gl;
		// A new store on the rule's temporary folder, so nothing carries over between runs.
		IFileDataStore ds = new FileDataStore(folder.getRoot().getPath());
		IGameProject project = GameDataFactory.getGameData(ds, GameDataFactory.INSTANCE_GAME_DATA).newProject(ds);
		GameLevel level = (GameLevel) project.newGameLevel(ds);

		// A 4 by 3 board, which must come back with 4 * 3 = 12 holes.
		Truss board = new Truss(DrawableLoader.getInstance().loadDrawable("com.lorvanex.flyingfighter.models3d.TrussDrawableHoles4Xx3Y"), 4, 3);
		board.setPosition(10, -5, -80);
		board.rotate(30, 0, 1, 0);
		// Both arms of the bent truss use the same single-hole drawable.
		LTruss bent = new LTruss(45, DrawableLoader.getInstance().loadDrawable("com.lorvanex.flyingfighter.models3d.TrussDrawableHoles1"), 1,
				DrawableLoader.getInstance().loadDrawable("com.lorvanex.flyingfighter.models3d.TrussDrawableHoles1"), 1);
		bent.setPosition(60, 0, -80);
		bent.setTextureId(TextureLoader.getInstance().loadTexture("gun_shot.png", gl));
		board.setTextureId(TextureLoader.getInstance().loadTexture("gun_shot.png", gl));
		// A new level already holds its camera at index 0, which is why three objects come back
		// and the camera is first.
		Camera camera = (Camera) level.getAll3DObjects().get(0);
		camera.setPosition(1, 2, 3);
		camera.rotate(20, 1, 0, 0);
		level.add3DObject(board);
		level.add3DObject(bent);
		level.testSaveFile();
		level.saveFile(ds);

		// The store is asked again for its projects rather than reusing project, so the level is
		// read back from what was written.
		IGameProject reloaded = (IGameProject) GameDataFactory.getGameData(ds, GameDataFactory.INSTANCE_GAME_DATA).getProjects().get(0);
		Vector objects = reloaded.getGameLevel("1").getAll3DObjects();
		assertEquals(3, objects.size());
		// Reload keeps the order of adding: camera, board, bent truss.
		assertEquals(record(camera), record(objects.get(0)));
		assertEquals(record(board), record(objects.get(1)));
		assertEquals(record(bent), record(objects.get(2)));

		Truss board2 = (Truss) objects.get(1);
		// A distinct instance with an equal record shows the board was rebuilt; the hole count and
		// one hole's x show it works beyond its record.
		assertNotSame(board, board2);
		assertEquals(12, board2.getNumHoles());
		assertEquals(board.getHole(3, 2).getX(), board2.getHole(3, 2).getX(), 0);
		// Arm B's world x axis depends on how the LTruss joins its arms, so equal strings show the
		// join was restored.
		Truss leg = ((LTruss) objects.get(2)).getTrussB();
		assertEquals(bent.getTrussB().getXAxisWorld().toString(), leg.getXAxisWorld().toString());
	}
}
