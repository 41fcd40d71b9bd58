/*
 * Plain JUnit checks of small helpers: comparison within a tolerance, stream-to-string conversion,
 * and the key-based lock on Vector3D.
 */
package com.lorvanex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import com.lorvanex.polygonintersection.Vector3D;

public class BaseRulesTest {

	@Test
	public void areDoubleEqualHoldsUpToTheTolerance() {
		// The bound is inclusive: a difference of exactly 0.25 passes.
		assertTrue(ComparisonUtilities.areDoubleEqual(1.0, 1.25, 0.25));
		assertTrue(ComparisonUtilities.areDoubleEqual(-2.0, -2.0, 0.0));
		assertFalse(ComparisonUtilities.areDoubleEqual(1.0, 1.26, 0.25));
		// Argument order does not matter.
		assertFalse(ComparisonUtilities.areDoubleEqual(1.26, 1.0, 0.25));
	}

	@Test
	public void convertStreamToStringKeepsTheTextExactly() throws Exception {
		// A CRLF, a missing final newline, an empty line and a non-ASCII character must all
		// survive the trip through UTF-8 bytes.
		String text = "a,b\r\nlast line without end\n\n\u00e9";
		assertEquals(text, InputStreamUtil.convertStreamToString(new ByteArrayInputStream(text.getBytes("UTF-8"))));
	}

	@Test
	public void lockRefusesAnOldKey() throws Exception {
		Vector3D v = new Vector3D();
		long first = v.lock();
		// A second lock hands out a new key that replaces the first.
		long second = v.lock();
		try {
			v.unlock(first);
			// AssertionError is an Error, not an Exception, so the catch below cannot swallow it.
			throw new AssertionError("an old key unlocked");
		} catch (Exception expected) {
		}
		v.unlock(second);
		assertFalse(v.isLock());
	}
}
