// Stand-in for the maker's logger (com.fenmevia.idcs.commons), which no registry serves:
// only the members that this library calls, writing to the Android log.
package com.fenmevia.idcs.commons;

import android.util.Log;

public class HandyLogger {
	private static final String TAG = "HandyLogger";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void error(Exception e) {
		Log.e(TAG, String.valueOf(e.getMessage()), e);
	}
}
