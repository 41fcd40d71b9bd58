/*
 * Adds only a path constructor to java.io.File and keeps all of its behaviour.
 */
package com.lorvanex.j2se;

/**
 * A file path, with the java.io.File calls that FileUtilities makes.
 */
@SuppressWarnings("serial")
public class File extends java.io.File {

	public File(String path) {
		super(path);
	}
}
