/*
 * Runs on the thread of the Handler it is posted to; the cast requires the context stored in
 * IActivity to be an Activity, which MachinaBuilderActivity sets in onCreate.
 */
package com.lorvanex.android.machinabuilderlite;

import android.app.Activity;

import com.lorvanex.android.IActivity;
import com.lorvanex.j2se.Log;

/**
 * Posted to the main thread when the GL loop stops on an error: logs it and finishes the app's
 * activity.
 */
class ExitApp implements Runnable {

	private final Throwable cause_;

	ExitApp(Throwable cause) {
		cause_ = cause;
	}

	@Override
	public void run() {
		Log.printDebugMsg("ExitApp: the GL loop stopped on " + cause_ + ". Finishing the app.");
		((Activity) IActivity.getContext()).finish();
	}
}
