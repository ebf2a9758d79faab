/*
 * Checks that null and whitespace-only strings count as empty and are replaced by the fallback,
 * while text with surrounding spaces is kept.
 */
package com.fenmevia.apps.core;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringUtilHelperTest {
	@Test
	public void blankOrNullIsEmptyAndTakesFallback() {
		assertTrue(StringUtilHelper.isEmpty(null));
		assertTrue(StringUtilHelper.isEmpty(" \t"));
		assertFalse(StringUtilHelper.isEmpty(" a "));
		assertEquals("fallback", StringUtilHelper.isEmptyAndSetValue(null, "fallback"));
		assertEquals("fallback", StringUtilHelper.isEmptyAndSetValue("  ", "fallback"));
		assertEquals("value", StringUtilHelper.isEmptyAndSetValue("value", "fallback"));
	}
}
