/*
 * Gives the system wall clock in milliseconds, widened to a double.
 */
package com.lorvanex.j2se.util;

/**
 * Wall clock for timing touches and frames.
 */
public class SystemClock {

	/**
	 * Milliseconds since the epoch.
	 */
	public static double getTime() {
		return System.currentTimeMillis();
	}
}
