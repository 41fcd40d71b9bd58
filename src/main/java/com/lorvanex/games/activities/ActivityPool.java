/*
 * Keeps one lazily built shared pool over a raw list. getAndRemove hands out the first activity of
 * an exact class and removes it from the pool, and removeAll empties the pool.
 */
package com.lorvanex.games.activities;

import com.lorvanex.j2se.Vector;

/**
 * Keeps activity instances for reuse, so an activity can be taken out by its type instead of
 * being built again.
 */
public class ActivityPool {
	private static ActivityPool instance_;
	private final Vector activities_ = new Vector();

	private ActivityPool() {
	}

	public static final ActivityPool getInstance() throws Exception {
		if (instance_ == null) {
			instance_ = new ActivityPool();
		}
		return instance_;
	}

	/**
	 * Takes out the first pooled activity of exactly this class.
	 * @return the activity, or null when none of that class is pooled.
	 */
	public IActivity getAndRemove(Class activityType) throws Exception {
		int size = activities_.size();
		for (int i = 0; i < size; i++) {
			IActivity activity = (IActivity) activities_.get(i);
			// Compares exact classes, so a subclass of activityType does not match.
			if (activity.getClass() == activityType) {
				// Returning right after the removal means the shifted indices never matter.
				activities_.remove(i);
				return activity;
			}
		}
		return null;
	}

	public void removeAll() throws Exception {
		activities_.removeAllElements();
	}
}
