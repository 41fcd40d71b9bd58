/*
 * STAND-IN, test classpath only, not part of the app: the device. Runs the launcher under
 * Robolectric and does only the host's part; what the app logs is the output.
 */
package com.lorvanex.android.machinabuilderlite;

import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import javax.microedition.khronos.egl.EGLContext;

/**
 * Starts MachinaBuilderActivity, gives it a landscape 800x480 surface and window focus, sends the
 * touches of the system property {@code touches}, then pauses the activity.
 * <p>
 * {@code touches}: strokes separated by {@code ;}, each one or more view-pixel points {@code x,y}
 * (origin top-left, y down) joined by {@code >}. A stroke goes down at its first point, moves to
 * each following point and goes up at its last point, so a single point is a tap; repeating a
 * point holds the touch there. Each event is followed by a wait of WAIT_MS so the GL thread runs
 * frames. Example: {@code -Dtouches="400,240;100,400>100,300>100,300>100,200"} taps the centre, then
 * drags upwards from (100,400). Without the property the app only starts and pauses.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostDevice {

	private static final long WAIT_MS = 300;

	@Test
	public void run() throws Exception {
		ActivityController<MachinaBuilderActivity> controller = Robolectric.buildActivity(MachinaBuilderActivity.class).setup();
		SurfaceView view = (SurfaceView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 800, 480);
		controller.windowFocusChanged(true);
		waitFrames(5 * WAIT_MS);

		for (String stroke : System.getProperty("touches", "").split(";")) {
			if (stroke.trim().isEmpty()) {
				continue;
			}
			String[] points = stroke.split(">");
			for (int i = 0; i < points.length; i++) {
				touch(view, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, points[i]);
			}
			touch(view, MotionEvent.ACTION_UP, points[points.length - 1]);
		}

		waitFrames(3 * WAIT_MS);
		controller.pause();
		waitFrames(3 * WAIT_MS);
		System.out.println("HostDevice: frames shown " + EGLContext.FRAMES);
	}

	private static void touch(SurfaceView view, int action, String point) throws InterruptedException {
		String[] xy = point.trim().split(",");
		long now = SystemClock.uptimeMillis();
		// Each event gets its own time as downTime, while on a device every event of a gesture
		// carries the time of its ACTION_DOWN.
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0);
		// Events go straight to the view and skip the activity's dispatchTouchEvent, which a
		// device's input passes through first.
		view.dispatchTouchEvent(event);
		event.recycle();
		waitFrames(WAIT_MS);
	}

	/**
	 * Lets the GL thread run, then runs what was posted to the main thread.
	 */
	private static void waitFrames(long ms) throws InterruptedException {
		Thread.sleep(ms);
		ShadowLooper.idleMainLooper();
	}
}
