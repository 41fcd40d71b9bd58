/*
 * Lets a called activity end itself, with or without a result, which its caller can then read.
 */
package com.lorvanex.games.activities;

/**
 * An activity that can be called and returns a value to its caller.
 */
public interface ICallableActivity {

	public void returnToCaller() throws Exception;

	public void returnToCaller(Object outputParameter) throws Exception;

	/**
	 * The value given to returnToCaller.
	 */
	public Object getReturnValue() throws Exception;
}
