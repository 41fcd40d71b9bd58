/*
 * Drains an InputStream into memory in 4096-byte chunks and decodes the whole as UTF-8 text.
 */
package com.lorvanex.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class InputStreamUtil {

	/**
	 * Reads the stream to its end and returns its bytes as UTF-8 text, unchanged: line ends stay as
	 * they are. The stream is closed.
	 */
	public static String convertStreamToString(InputStream is) throws Exception {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			// read returns -1 only at end of stream and may fill the buffer partly, so only the
			// first read bytes of each chunk are kept.
			while ((read = is.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			// Decoding runs once on the whole byte array, so a multi-byte character split across
			// two chunks still decodes correctly.
			return out.toString("UTF-8");
		} finally {
			// In finally, so the stream is closed both on success and when reading or decoding
			// throws.
			is.close();
		}
	}
}
