/*
 * Runs the launcher activity under Robolectric and feeds its SurfaceView the surface callbacks, so
 * the engine's GL thread starts drawing. Work on that thread is watched only from outside: a frame
 * counter on EGLContext, private fields read through App.field, and log lines under the app's tag,
 * each polled against a deadline. touch sends a press at the screen centre, and logged scans the
 * captured log.
 */
package com.lorvanex.android.machinabuilderlite;

import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import javax.microedition.khronos.egl.EGLContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;

import com.lorvanex.flyingfighter.activities.LevelEditorDataLoader;
import com.lorvanex.games.activities.OpenGL3DEngine;
import com.lorvanex.machina.activities.MachineEditorActivity;

/**
 * The start through the launcher and its GL thread: the surface makes the engine draw the main
 * menu, a tap on "Play" reaches the loader and then the editor, and a pause ends them cleanly.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void startDrawsTheMenuAndPlayOpensTheEditor() throws Exception {
		// setup takes the activity through create to visible; the engine's view is then the first
		// child of the content frame.
		ActivityController<MachinaBuilderActivity> controller = Robolectric.buildActivity(MachinaBuilderActivity.class).setup();
		SurfaceView view = (SurfaceView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(view).getFakeSurfaceHolder();
		// Every registered callback is told the surface exists before the size is set, the order a
		// device uses.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, App.WIDTH, App.HEIGHT);
		controller.windowFocusChanged(true);
		// More than 10 swaps in one second show the GL thread is drawing in a loop, not just once.
		int frames = EGLContext.FRAMES;
		Thread.sleep(1000);
		assertTrue("menu frames are swapped", EGLContext.FRAMES > frames + 10);

		// Press and release at the centre, where the menu's Play is, 200 ms apart.
		touch(view, MotionEvent.ACTION_DOWN);
		Thread.sleep(200);
		touch(view, MotionEvent.ACTION_UP);
		// engine_ is private, so it is read by reflection; the loop below waits up to 5 s, polling
		// every 20 ms.
		OpenGL3DEngine engine = (OpenGL3DEngine) App.field(MachinaBuilderActivity.class, "engine_").get(controller.get());
		long end = System.currentTimeMillis() + 5000;
		// The editor calls AssetLoaderActivity at its start; the catalogue is ready on its return.
		while (!(App.field(OpenGL3DEngine.class, "currentActivity_").get(engine) instanceof MachineEditorActivity
				&& LevelEditorDataLoader.getInstance().isAllDataLoaded()) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertTrue(App.field(OpenGL3DEngine.class, "currentActivity_").get(engine) instanceof MachineEditorActivity);
		// The log confirms that the tap went through the menu command with button id 1.
		assertTrue(logged("executeCommand() buttonId=1"));

		// The pause ends the engine's activities on the GL thread and saves the level.
		controller.pause();
		// The texture loader's log line is taken as the sign that the pause work on the GL thread
		// has run; the save is checked after it.
		end = System.currentTimeMillis() + 5000;
		while (!logged("TextureLoader size=") && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertTrue(logged("END LevelEditorActivity.saveLevel()"));
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(com.lorvanex.j2se.Log.NOA_TECHNOLOGIES_TAG)) {
			// Levels below ERROR pass, so warnings are allowed, but any error or assert entry
			// fails the test.
			assertTrue("logged an error: " + item.msg, item.type < Log.ERROR);
		}
	}

	/**
	 * Substring match over every captured message under the tag, so a prefix such as TextureLoader
	 * size= matches any size.
	 */
	private static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(com.lorvanex.j2se.Log.NOA_TECHNOLOGIES_TAG)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	private static void touch(SurfaceView view, int action) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, App.WIDTH / 2f, App.HEIGHT / 2f, 0);
		view.dispatchTouchEvent(event);
		// The event is recycled after dispatch because instances from MotionEvent.obtain are
		// pooled.
		event.recycle();
	}
}
