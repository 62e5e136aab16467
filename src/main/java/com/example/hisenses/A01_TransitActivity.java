/*
 * Frame page with no content yet; creating it publishes a Handler for other code to post to.
 */
package com.example.hisenses;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * A page of the main screen's frame; its content is not part of this code yet. The main screen
 * sends its handler a message once the page is hosted.
 */
public class A01_TransitActivity extends Activity {

	/**
	 * Stays null until onCreate runs, and each new instance replaces it.
	 */
	public static Handler handler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made inside onCreate, so it is bound to the main looper.
		handler = new Handler();
	}
}
