/*
 * Starts the launcher activity under Robolectric, then runs its engine by hand from the test
 * thread: frames draws frames, run keeps drawing for a span of time, tap and drag send touches
 * between frames, and until draws until a given screen is current. The constructor must run first,
 * since it sets the store root and gives the engine its surface and size. After that, editor
 * presses Play and waits for the catalogue, and close pauses the engine. Private fields are
 * reached through field by reflection.
 */
package com.lorvanex.android.machinabuilderlite;

import java.lang.reflect.Field;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL11;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.lorvanex.flyingfighter.activities.LevelEditorDataLoader;
import com.lorvanex.games.DataStoreFactory;
import com.lorvanex.games.activities.IActivity;
import com.lorvanex.games.activities.OpenGL3DEngine;
import com.lorvanex.machina.activities.MachineEditorActivity;
import com.lorvanex.machina.activities.MainProductionGameMenuActivity;

/**
 * Test helper: the launcher is created (it sets the contexts and builds the engine) but gets no
 * surface, so its GL thread waits; the test's own thread then drives the engine frame by frame on
 * the stand-in GL, on an 800x480 screen, with touches in view pixels (coordinate type 2).
 */
public class App {

	/**
	 * The screen size given to the engine in sizeChanged; every tap coordinate in the tests
	 * assumes it.
	 */
	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;

	public final MachinaEngine engine;
	/**
	 * Every call on the engine is given this same GL object.
	 */
	public final GL11 gl = (GL11) EGLContext.getEGL();

	public App() throws Exception {
		// The store's root is read once per process, and this JVM runs many apps: point it at this
		// test's files folder, as a fresh process would (the first read needs the context).
		com.lorvanex.android.IActivity.setContext(RuntimeEnvironment.getApplication());
		DataStoreFactory.ROOT_FULL_FOLDER_PATH = RuntimeEnvironment.getApplication().getFilesDir() + "/"
				+ DataStoreFactory.FLYING_FIGHTER_ROOT_FOLDER;
		// Only create() runs, so the activity is never resumed; the engine is taken from its
		// private engine_ field and driven from here.
		MachinaBuilderActivity launcher = Robolectric.buildActivity(MachinaBuilderActivity.class).create().get();
		engine = (MachinaEngine) field(MachinaBuilderActivity.class, "engine_").get(launcher);
		// Surface first, then the 800x480 size, then three frames are drawn before any test code
		// runs.
		engine.surfaceCreated(gl);
		engine.sizeChanged(gl, WIDTH, HEIGHT);
		frames(3);
	}

	/** "Play" on the menu; returns the editor once its truss catalogue is loaded. */
	public MachineEditorActivity editor() throws Exception {
		until(MainProductionGameMenuActivity.class);
		// The screen centre is the menu's Play button.
		tap(WIDTH / 2, HEIGHT / 2);
		MachineEditorActivity editor = until(MachineEditorActivity.class);
		// The editor calls AssetLoaderActivity at its start; the catalogue is ready on its return.
		long end = System.currentTimeMillis() + 5000;
		// Both must hold: the editor is current again after its loader screen returns, and the
		// catalogue reports everything loaded; one frame is drawn per check, failing after five
		// seconds.
		while (current() != editor || !LevelEditorDataLoader.getInstance().isAllDataLoaded()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the editor's catalogue did not load");
			}
			frames(1);
		}
		return editor;
	}

	/** Pauses the engine, which saves and releases the loaders, so that the next app starts empty. */
	public void close() throws Exception {
		engine.onPause(gl);
	}

	public void frames(int count) throws Exception {
		for (int i = 0; i < count; i++) {
			engine.drawFrame(gl);
		}
	}

	/** Runs frames for the given time, so that time-based animations and holds go on. */
	public void run(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		// do-while, so at least one frame is drawn even for a zero span; the 2 ms sleep lets
		// wall-clock time pass between frames.
		do {
			frames(1);
			Thread.sleep(2);
		} while (System.currentTimeMillis() < end);
	}

	/** Down, held for 150 ms (buttons fire on a still hold), then up. */
	public void tap(float x, float y) throws Exception {
		engine.touchDown(x, y, 1, 1, 0, 2);
		run(150);
		engine.touchUp(x, y, 1, 1, 0, 2);
		// 100 ms more of frames after the release let the release be handled before the caller
		// looks at the screen.
		run(100);
	}

	/** Down at the first point, moves through the others, up at the last, with frames between. */
	public void drag(float... xy) throws Exception {
		// xy holds x, y pairs and needs at least one: drag(133, 112, 133, 300, 133, 300) goes down
		// at (133, 112), moves to (133, 300) twice and lifts there.
		engine.touchDown(xy[0], xy[1], 1, 1, 0, 2);
		run(50);
		for (int i = 2; i < xy.length; i += 2) {
			engine.touchMove(xy[i], xy[i + 1], 1, 1, 0, 2);
			run(50);
		}
		engine.touchUp(xy[xy.length - 2], xy[xy.length - 1], 1, 1, 0, 2);
		run(50);
	}

	public IActivity current() throws Exception {
		// The current screen is OpenGL3DEngine's private currentActivity_, read afresh on each
		// call.
		return (IActivity) field(OpenGL3DEngine.class, "currentActivity_").get(engine);
	}

	/** Runs frames until the current activity is of the given class; fails after five seconds. */
	@SuppressWarnings("unchecked")
	public <T> T until(Class<T> type) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		// Checked before drawing, so a screen that is already current returns at once without a
		// frame.
		while (!type.isInstance(current())) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("expected " + type.getSimpleName() + " but the screen is " + current());
			}
			frames(1);
		}
		return (T) current();
	}

	public static Field field(Class<?> type, String name) throws Exception {
		// getDeclaredField finds only fields declared by type itself, so an inherited field must
		// be looked up on its declaring class, as current does with OpenGL3DEngine.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
