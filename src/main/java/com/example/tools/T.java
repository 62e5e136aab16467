/*
 * Shows a long toast with the given text as soon as it is called.
 */
package com.example.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts.
 */
public class T {

	public static void showLong(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
