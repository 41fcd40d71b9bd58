/*
 * Wraps one packed colour value in an object that cannot change.
 */
package com.lorvanex.j2se;

/**
 * A colour held as one packed ARGB int.
 */
public class Color {

	private final int color_;

	public Color(int color) {
		color_ = color;
	}

	public int getColor() {
		return color_;
	}
}
