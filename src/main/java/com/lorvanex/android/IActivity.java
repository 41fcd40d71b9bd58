/*
 * Keeps one Android Context in a static field of a nested holder, reachable from any code through
 * getContext; before setContext runs, getContext returns null.
 */
package com.lorvanex.android;

import android.content.Context;

/**
 * Gives the engine the Android context of the running app. The launcher sets it with setContext
 * before the engine starts.
 */
public interface IActivity {

	public static Context getContext() {
		return ContextHolder.context_;
	}

	public static void setContext(Context context) {
		ContextHolder.context_ = context;
	}

	/**
	 * Holds the context, since an interface cannot have a field that changes.
	 */
	class ContextHolder {
		private static Context context_;
	}
}
