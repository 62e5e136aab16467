/*
 * Debug lines under the tag yqbus, silent while Config.DEBUG is false.
 */
package com.example.tools;

import android.util.Log;

/**
 * The app's debug log, on while Config.DEBUG is set.
 */
public class L {

	private static final String TAG = "yqbus";

	public static void d(String msg) {
		if (Config.DEBUG) {
			Log.d(TAG, msg);
		}
	}
}
