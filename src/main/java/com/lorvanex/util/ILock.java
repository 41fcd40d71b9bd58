/*
 * Contract only: lock hands out a key, unlock takes it back, and isLock reports the state; all
 * three may throw.
 */
package com.lorvanex.util;

/**
 * An object whose setters refuse to work while it is locked; only the key of the latest lock
 * call unlocks it.
 */
public interface ILock {

	public long lock() throws Exception;

	public void unlock(long key) throws Exception;

	public boolean isLock() throws Exception;
}
