/*
 * Runs a GL render loop on whatever thread calls run(). On its first pass it starts EGL with the
 * renderer's config spec and prepares a Looper and Handler for that thread. It then loops until
 * mDone, draining queued Runnables, shutting EGL down while paused, blocking while paused,
 * unfocused or without a surface, and recreating the surface on a size change before the renderer
 * draws. UI-side callbacks write shared flags under this object's monitor and notify the waiting
 * loop. Normal exit and failure both end in cleanup; failure also posts an ExitApp to the main
 * application handler.
 */
package com.lorvanex.android.machinabuilderlite;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.lorvanex.j2se.Log;
import com.lorvanex.opengl.DrawableLoader;
import com.lorvanex.opengl.TextureLoader;

import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Timer task that runs the GL rendering loop.
 */

class TimerTaskForGame extends TimerTask implements Runnable {

	/**
	 * Read only to log isAlive() in onResume and onWindowFocusChanged, so setThread must be called
	 * before those or they throw NullPointerException.
	 */
	private GLThread thread_;

	public void setThread(GLThread thread) { thread_ = thread; }
	
	/**
	 * Handler of the Android application's main thread.
	 */
	private Handler mainAppHandler_;	
	
	/**
	 * Float copies of the last onWindowResize size, readable without locking.
	 */
	public float width_;
	public float height_;
	public boolean firstRun_ = false;

	/**
	 * This handler is to be used to add runnable jobs to the GL thread.
	 */
	public Handler handler_;

	/**
	 * A null renderer or main handler is rejected with a checked Exception; the holder is not
	 * checked here but is later passed to createSurface.
	 */
	public TimerTaskForGame(Renderer renderer, Handler pMainAppHandler, SurfaceHolder holder) throws Exception {

		if (pMainAppHandler == null) { throw new Exception("mainAppHandler cannot be null"); }

		if (renderer == null) {
			throw new Exception("renderer cannot be null");
		}
	 
		mDone = false;
		mWidth = 0;
		mHeight = 0;
		mRenderer = renderer;
		
		mainAppHandler_ = pMainAppHandler;
		this.mHolder = holder;
	}

	/**
	 * Re-entry guard: a second run() while one is active throws Error, and the finally block
	 * resets it so the task can run again after returning.
	 */
	public boolean run_called_ = false;

	@Override
	public void run() {
		Log.printDebugMsg("TimerTaskForGame.run()");
		
		firstRun_ = true;

		if (this.run_called_) {
			throw new Error("TimerTaskForGame.run()");
		}

		run_called_ = true;
		// Throwables from guardedRun are logged and swallowed, so the calling thread never sees
		// them.
		try {
			guardedRun();
		} catch (Throwable e) {
			Log.printCaughtExceptionMsg(e);
		} finally {
			run_called_ = false;			
		}
	}
	
	/**
	 * Unlike firstRun_, this stays false after the first pass, so EGL start and Looper.prepare
	 * happen once per instance; Looper.prepare throws if repeated on one thread.
	 */
	boolean firstRun = true;
	GL11 gl = null;
	boolean tellRendererSurfaceCreated = true;
	boolean tellRendererSurfaceChanged = true;
	int[] configSpec = null;
	// Set once cleanup has completed.
	public boolean cleaned_ = false;

	private boolean mContextLost;

	private void guardedRun() throws Exception {

		try {
			Log.printDebugMsg("TimerTaskForGame.guardedRun 565644");

			if (firstRun) {
				firstRun = false;
				mEglHelper = new EglHelper(null);
				
				// Kept so EGL can be restarted with the same spec after a pause.
				configSpec = mRenderer.getConfigSpec();
				mEglHelper.start(configSpec);
				tellRendererSurfaceCreated = true;
				tellRendererSurfaceChanged = true;

				// Called here instead of in the constructor to be guaranteed that we are
				// running in the thread that will use them.
				Looper.prepare();
				handler_ = new Handler();
			}

			/*
			 * Update the asynchronous state (window size)
			 */
			int width = 0, height = 0;
			boolean sizeChanged = false;
			Runnable event;

			while (!mDone) {
				boolean needStart = false;
				// Events run while the monitor is held; the monitor is reentrant, so an event may
				// call queueEvent and its new event is run in the same drain.
				synchronized (this) {
					while (true) {
						event = getEvent();
						if (event == null) {
							break;
						}
						event.run();
					}

					// mPaused stays true, so the wait below holds until onResume clears it;
					// needStart then restarts EGL and forces the created and changed callbacks.
					if (mPaused) {
						mRenderer.onPause(gl);
						mEglHelper.finish();
						needStart = true;
					}

					if (needToWait()) {
						// The condition is rechecked after every wake because one notify can clear
						// just one reason, for example focus regained while still without a
						// surface.
						while (needToWait()) {
							Log.printDebugMsg("TimerTaskForGame.guardedRun(): Waiting");
							Log.printDebugMsg("TimerTaskForGame=" + this);
							this.wait();
						}
					}
					// The size is copied and the flag cleared under the lock, so a resize arriving
					// during drawing is picked up on the next pass.
					sizeChanged = mSizeChanged;
					width = mWidth;
					height = mHeight;
					mSizeChanged = false;
				}

				if (needStart) {
					mEglHelper.start(configSpec);
					tellRendererSurfaceCreated = true;
					sizeChanged = true;
				}
				if (sizeChanged) {
					// gl is replaced only here; mSizeChanged starts true, so the first pass always
					// creates a surface.
					gl = (GL11) mEglHelper.createSurface(mHolder);
					tellRendererSurfaceChanged = true;
				}
				if (tellRendererSurfaceCreated) {
					mRenderer.surfaceCreated(gl);
					tellRendererSurfaceCreated = false;
				}
				if (tellRendererSurfaceChanged) {
					mRenderer.sizeChanged(gl, width, height);
					tellRendererSurfaceChanged = false;
				}
				// With no resize yet, width and height are 0, so the loop keeps iterating without
				// drawing.
				if ((width > 0) && (height > 0)) {
					// The renderer's return value decides whether the frame is swapped.
					boolean swapGLBuffers = mRenderer.drawFrame(gl);

					if (swapGLBuffers) {
						mEglHelper.swap();
					}
				}
			}
			// Reached when another thread sets the public mDone flag.
			cleanup(gl);

		} catch (Throwable t) {
			Log.printDebugMsg(">>>>>UNRECOVERABLE EXCEPTION in TimerTaskForGame.guardedRun() Cleaning up and exiting");
			Log.printCaughtExceptionMsg(t);

			// If cleanup throws here, it propagates to run(), which logs it.
			mDone = true;
			exitApplication(t);
			cleanup(gl);
		}
	}

	private void exitApplication(final Throwable t) {
		mainAppHandler_.post(new ExitApp(t));
	}


	/**
	 * Uses the last GL context, which is null if no surface was ever created.
	 */
	public void cleanup() throws Exception {
		this.cleanup(this.gl);
	}

	/**
	 * Renderer exit runs first, leftover loader entries are only logged, both loaders are
	 * released, then EGL is finished; cleaned_ is set only if every step returns.
	 */
	public void cleanup(GL10 gl10) throws Exception {

		Log.printDebugMsg("In TimerTaskForGame.cleanup()");

		mRenderer.exit(gl10);

		if (DrawableLoader.getInstance().size() > 0) {
			Log.printDebugMsg("DrawableLoader should be empty");
		}

		if (TextureLoader.getInstance().size() > 0) {
			Log.printDebugMsg("TextureLoader should be empty");
		}

		TextureLoader.getInstance().releaseTextures(gl10);
		DrawableLoader.getInstance().releaseAll();

		mEglHelper.finish();

		// If we have made it to here then cleanup has completed.
		cleaned_ = true;
	}

	/*
	 * Do we need to wait?
	 */
	private boolean needToWait() {
		return (mPaused	|| (!mHasFocus) || (!mHasSurface) || mContextLost);
	}

	/**
	 * A new surface also clears mContextLost, removing that reason to wait.
	 */
	public void surfaceCreated() {
		synchronized (this) {
			mHasSurface = true;
			mContextLost = false;
			this.notify();
		}
	}

	public void surfaceDestroyed() {
		synchronized (this) {
			mHasSurface = false;
			this.notify();
		}
	}

	/**
	 * No notify: the loop sees the flag at its next pass.
	 */
	public void onPause() {
		synchronized (this) {
			mPaused = true;
		}
	}

	public void onResume() {
		synchronized (this) {
			mPaused = false;
			Log.printDebugMsg("TimerTaskForGame.onResume(): " + this);
			Log.printMsg("thread_.isAlive()=" + thread_.isAlive());

			this.notify();
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		synchronized (this) {
			Log.printDebugMsg("hasFocus=" + hasFocus);
			mHasFocus = hasFocus;
			Log.printDebugMsg("TimerTaskForGame.onWindowFocusChanged(): " + this);			
			Log.printMsg("thread_.isAlive()=" + thread_.isAlive());
			// Only gaining focus is notified, since losing it just adds a reason to wait.
			if (mHasFocus) {
				this.notify();
			}
		}
	}

	public void onWindowResize(int w, int h) {
		synchronized (this) {
			mWidth = w;
			mHeight = h;
			width_ = w;
			height_ = h;
			// No notify here either; the next pass snapshots the new size.
			mSizeChanged = true;
		}
	}

	/**
	 * Inserts an event at the end of the event queue.
	 * @param r the action to run on the GL thread
	 */
	public void queueEvent(Runnable r) {
		// Events run on the render thread in FIFO order at the start of each loop pass.
		synchronized(this) {
			mEventQueue.add(r);
		}
	}

	/**
	 * Returns the next event.
	 * @return the next event. Can be null.
	 */
	private Runnable getEvent() {
		synchronized(this) {
			if (mEventQueue.size() > 0) {
				return mEventQueue.remove(0);
			}

		}
		return null;
	}

   private EglHelper mEglHelper;

   SurfaceHolder mHolder;

   private Renderer mRenderer;
   public boolean mDone = false;
   private boolean mPaused;
   private boolean mHasFocus;
   private boolean mHasSurface;
   private boolean mSizeChanged = true;
   private int mWidth;
   private int mHeight;
   private ArrayList<Runnable> mEventQueue = new ArrayList<Runnable>();
   private static final Semaphore sEglSemaphore = new Semaphore(1);

	@Override
	public String toString() {
		return "[TimerTaskForGame mDone=" + mDone + "\nmPaused="
				+ mPaused + "\nmHasFocus=" + mHasFocus + "\nmHasSurface="
				+ mHasSurface + "\nmContextLost=" + mContextLost
				+ "\nmWidth=" + mWidth + "\nmHeight=" + mHeight + "\n]";
	}
}
