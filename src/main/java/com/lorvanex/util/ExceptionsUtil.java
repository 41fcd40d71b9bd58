/*
 * Two static helpers that never return: each always throws a plain checked Exception, one naming
 * the repeated method and one carrying the given message, so every caller must declare throws
 * Exception.
 */
package com.lorvanex.util;

public class ExceptionsUtil {

	/**
	 * Thrown by a method that may be called only once, or only once a frame, when it is called again.
	 */
	public static void methodAreadyCalledException(String methodName) throws Exception {
		throw new Exception("Method already called: " + methodName);
	}

	/**
	 * Thrown where the code finds a state that must not happen.
	 */
	public static void throwDebugException(String message) throws Exception {
		throw new Exception(message);
	}
}
