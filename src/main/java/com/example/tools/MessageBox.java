/*
 * Posts the building of the dialog to the main looper, so the call returns at once and the dialog
 * appears later. Both buttons share one listener, which tells them apart by the button id it is
 * given.
 */
package com.example.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * A two-button dialog that may be asked for from any thread: it is shown on the UI thread.
 */
public class MessageBox {

	public void ShowMessage(final Context context, final String title, final String message, final String yes,
			final String no, final DialogInterface.OnClickListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				new AlertDialog.Builder(context).setTitle(title).setMessage(message)
						.setPositiveButton(yes, listener).setNegativeButton(no, listener).show();
			}
		});
	}
}
