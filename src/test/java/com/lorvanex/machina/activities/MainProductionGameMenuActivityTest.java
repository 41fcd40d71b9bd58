/*
 * Calls the menu's static getOrCreateGameProject and getOrCreateGameLevel against a FileDataStore
 * in a temporary folder, for zero, one and several stored entries. data() builds a new IGameData
 * from the store on each call. The tests rebuild it after any change made through another object,
 * so the counts they check reflect what the store now holds. The App's engine is paused after each
 * test.
 */
package com.lorvanex.machina.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lorvanex.android.machinabuilderlite.App;
import com.lorvanex.games.FileDataStore;
import com.lorvanex.games.GameDataFactory;
import com.lorvanex.games.IFileDataStore;
import com.lorvanex.games.IGameData;
import com.lorvanex.games.IGameLevel;
import com.lorvanex.games.IGameProject;
import com.lorvanex.games.activities.OpenGL3DEngine;
import com.lorvanex.j2se.Vector;

/**
 * The store holds exactly one project with exactly one level: none is created, one is reused, and
 * several are all deleted for a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class MainProductionGameMenuActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private IFileDataStore ds;
	private App app;

	@Before
	public void store() throws Exception {
		// The app sets the context and the eye screen that files and levels use.
		app = new App();
		ds = new FileDataStore(folder.getRoot().getPath());
	}

	@After
	public void pause() throws Exception {
		OpenGL3DEngine engine = app.engine;
		engine.onPause(app.gl);
	}

	private IGameData data() throws Exception {
		return GameDataFactory.getGameData(ds, GameDataFactory.INSTANCE_GAME_DATA);
	}

	@Test
	public void noProjectMakesOneOneIsReusedSeveralAreReplacedByANewOne() throws Exception {
		// With no project stored, one named 1 is created and its folder written.
		IGameProject created = MainProductionGameMenuActivity.getOrCreateGameProject(ds, data());
		assertEquals("1", created.getName());
		assertTrue(ds.isDirectory("GAME_INSTANCES_FOLDER/1.project"));

		IGameData data = data();
		IGameProject reused = MainProductionGameMenuActivity.getOrCreateGameProject(ds, data);
		assertEquals("1", reused.getName());
		assertEquals(1, data.getProjects().size());

		// A second project is added without the method, and a new data view sees both.
		data.newProject(ds);
		data = data();
		assertEquals(2, data.getProjects().size());
		// With two stored, the method leaves one: the data passed in then holds just the returned
		// project, and 2.project is gone from disk.
		IGameProject fresh = MainProductionGameMenuActivity.getOrCreateGameProject(ds, data);
		assertEquals(1, data.getProjects().size());
		assertSame(fresh, data.getProjects().get(0));
		assertFalse(ds.fileExists("GAME_INSTANCES_FOLDER/2.project"));
	}

	@Test
	public void noLevelMakesOneWithACameraOneIsReusedSeveralAreReplacedByANewOne() throws Exception {
		IGameProject project = MainProductionGameMenuActivity.getOrCreateGameProject(ds, data());
		// The level is named 1 and is written at once as 1.level.
		IGameLevel created = MainProductionGameMenuActivity.getOrCreateGameLevel(ds, project);
		assertEquals("1", created.getName());
		assertTrue(ds.fileExists("GAME_INSTANCES_FOLDER/1.project/1.level"));

		project = MainProductionGameMenuActivity.getOrCreateGameProject(ds, data());
		// The reused level is loaded again from the store, so it is a new instance, yet it keeps
		// name 1 and holds one asset of type 5.
		IGameLevel reused = MainProductionGameMenuActivity.getOrCreateGameLevel(ds, project);
		assertEquals("1", reused.getName());
		assertNotSame(created, reused);
		Vector cameras = new Vector();
		reused.getAssets(5, cameras);
		assertEquals(1, cameras.size());

		project.newGameLevel(ds);
		project = MainProductionGameMenuActivity.getOrCreateGameProject(ds, data());
		assertEquals(2, project.getGameLevelsListItems().size());
		// With two levels the method leaves one, named 1, and 2.level is gone from disk.
		IGameLevel fresh = MainProductionGameMenuActivity.getOrCreateGameLevel(ds, project);
		assertEquals(1, project.getGameLevelsListItems().size());
		assertEquals("1", fresh.getName());
		assertFalse(ds.fileExists("GAME_INSTANCES_FOLDER/1.project/2.level"));
	}
}
