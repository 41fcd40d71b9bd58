/*
 * Wraps one StringBuilder. clear sets its length to 0 so the same buffer is refilled, and size and
 * charAt read it in place.
 */
package com.lorvanex.util;

/**
 * Growable text that TextView fills without making Strings each frame.
 */
public class CharBuffer {

	private final StringBuilder chars_ = new StringBuilder();

	public void append(String text) {
		chars_.append(text);
	}

	public void append(char c) {
		chars_.append(c);
	}

	public void append(int value) {
		chars_.append(value);
	}

	public void clear() {
		chars_.setLength(0);
	}

	public int size() {
		return chars_.length();
	}

	public char charAt(int index) {
		return chars_.charAt(index);
	}
}
