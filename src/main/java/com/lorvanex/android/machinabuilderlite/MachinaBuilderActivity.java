/*
 * Wires Android to the engine: onCreate publishes this activity as the shared context, builds the
 * view, engine and loop task, and starts the GL thread. Later callbacks forward life-cycle, focus
 * and surface events to the task. Touch input is copied on the main thread and queued as
 * runnables, so the engine sees touches only on the GL thread.
 */
package com.lorvanex.android.machinabuilderlite;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.lorvanex.android.IActivity;
import com.lorvanex.j2seandroid.AndroidUtilities;
import com.lorvanex.openglj2se.GLUtilities;

/**
 * The launcher: a SurfaceView filling the window, the engine, and the GL thread that runs it.
 * Surface, life-cycle and focus changes go to the GL loop's task; touches (view pixels, coordinate
 * type 2) go to the engine on the GL thread.
 */
public class MachinaBuilderActivity extends Activity implements SurfaceHolder.Callback, View.OnTouchListener {

	private MachinaEngine engine_;
	private TimerTaskForGame task_;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the engine and task are created, so they can already reach the context.
		IActivity.setContext(this);
		GLUtilities.mContext = this;
		AndroidUtilities.context_ = this;

		SurfaceView view = new SurfaceView(this);
		view.getHolder().addCallback(this);
		view.setOnTouchListener(this);
		setContentView(view);

		engine_ = new MachinaEngine();
		try {
			// new Handler() binds to this thread's looper, the main one, so whatever the task
			// posts to it, such as ExitApp, runs on the main thread.
			task_ = new TimerTaskForGame(engine_, new Handler(), view.getHolder());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		GLThread thread = new GLThread(task_);
		// The task learns its thread before the thread starts, so the reference is in place when
		// the loop begins.
		task_.setThread(thread);
		thread.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		task_.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		task_.onPause();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		task_.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		task_.surfaceCreated();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		task_.onWindowResize(width, height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		task_.surfaceDestroyed();
	}

	/**
	 * A move reports every pointer; down and up report the pointer that changed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getActionMasked();
		for (int i = 0; i < event.getPointerCount(); i++) {
			// For a second finger landing (pointer-down, action index 1, two pointers) only index
			// 1 is queued; for a move, both are.
			if (action == MotionEvent.ACTION_MOVE || i == event.getActionIndex()) {
				queueTouch(action, event, i);
			}
		}
		return true;
	}

	/**
	 * Down and pointer-down touch down, move moves, anything else (up, pointer-up, cancel) lifts.
	 */
	private void queueTouch(final int action, MotionEvent event, int pointerIndex) {
		// Read now, on the main thread, because the MotionEvent may be recycled once onTouch
		// returns; the runnable captures these copies.
		final float x = event.getX(pointerIndex);
		final float y = event.getY(pointerIndex);
		// getTouchMajor gives a diameter, so half of it is the radius passed on.
		final float radius = event.getTouchMajor(pointerIndex) / 2;
		final float pressure = event.getPressure(pointerIndex);
		final int pointerId = event.getPointerId(pointerIndex);
		task_.queueEvent(new Runnable() {
			@Override
			public void run() {
				try {
					if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
						engine_.touchDown(x, y, radius, pressure, pointerId, 2);
					} else if (action == MotionEvent.ACTION_MOVE) {
						engine_.touchMove(x, y, radius, pressure, pointerId, 2);
					} else {
						engine_.touchUp(x, y, radius, pressure, pointerId, 2);
					}
				} catch (Exception e) {
					// Runnable.run cannot throw checked exceptions, so they are wrapped.
					throw new RuntimeException(e);
				}
			}
		});
	}
}
