/*
 * Pairs writing tokens into a StringBuffer with reading them back from a split array, starting at
 * an offset.
 */
package com.lorvanex.games;

/**
 * An object that writes itself as comma-separated tokens and reads itself back from them.
 */
public interface ISerialisable {

	public int serialize(StringBuffer data) throws Exception;

	public int unserialize(String[] data, int offset) throws Exception;

}
