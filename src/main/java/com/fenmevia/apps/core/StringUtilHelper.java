/*
 * Null-or-blank checks for strings, where whitespace-only text counts as empty and can be swapped
 * for a fallback value.
 */
package com.fenmevia.apps.core;

public class StringUtilHelper {

	public static boolean isEmpty(String source) {
		if (source == null || source.trim().equals(""))
			return true;
		return false;
	}

	public static String isEmptyAndSetValue(String source, String value) {
		if (isEmpty(source))
			return value;
		return source;
	}

}
