/*
 * The contract between TimerTaskForGame and the engine. Each call receives the GL object current
 * on the loop's thread, and any of them may throw an exception back to the loop.
 */
package com.lorvanex.android.machinabuilderlite;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * What the GL loop (TimerTaskForGame) asks of the engine: the EGL config attributes; after a new
 * surface, surfaceCreated and then sizeChanged; drawFrame once a pass, returning true when the
 * frame is to be shown; onPause when the app pauses, and exit at cleanup.
 */
interface Renderer {

	int[] getConfigSpec();

	void surfaceCreated(GL10 gl) throws Exception;

	void sizeChanged(GL10 gl, int width, int height) throws Exception;

	boolean drawFrame(GL11 gl) throws Exception;

	void onPause(GL10 gl) throws Exception;

	void exit(GL10 gl) throws Exception;
}
