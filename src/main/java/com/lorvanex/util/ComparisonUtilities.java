/*
 * Holds one static helper that compares two doubles within an absolute tolerance.
 */
package com.lorvanex.util;

public class ComparisonUtilities {

	/**
	 * True when a and b differ by no more than the tolerance.
	 */
	public static boolean areDoubleEqual(double a, double b, double tolerance) {
		return Math.abs(a - b) <= tolerance;
	}
}
