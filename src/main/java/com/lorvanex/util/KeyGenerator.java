/*
 * One shared instance counts up from zero under a lock to hand out keys.
 */
package com.lorvanex.util;

/**
 * Hands out keys that are never repeated while the program runs.
 */
public class KeyGenerator {

	private static final KeyGenerator instance_ = new KeyGenerator();

	private long lastKey_ = 0;

	public static KeyGenerator getInstance() {
		return instance_;
	}

	/**
	 * synchronized makes the increment and read atomic, so two threads never get the same key; the
	 * first key is 1.
	 */
	public synchronized long newKey() {
		return ++lastKey_;
	}
}
