/*
 * A Thread named "GLThread" whose run method runs the given task.
 */
package com.lorvanex.android.machinabuilderlite;

/**
 * The thread that runs the GL loop of a TimerTaskForGame.
 */
class GLThread extends Thread {

	GLThread(TimerTaskForGame task) {
		super(task, "GLThread");
	}
}
