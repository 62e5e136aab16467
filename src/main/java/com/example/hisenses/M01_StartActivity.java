/*
 * A single Runnable, posted to the main looper with a delay, handles both cases, and finish always
 * runs when it fires.
 */
package com.example.hisenses;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.hisense.yqbus.R;

/**
 * The start picture. Opened by the launcher it goes on to the main screen after a short delay;
 * opened with the extra show=true it only shows the picture and goes back.
 */
public class M01_StartActivity extends Activity {

	/**
	 * How long the picture stays, in ms: 2000 is 2 s.
	 */
	private static final int DELAY = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView picture = new ImageView(this);
		picture.setScaleType(ImageView.ScaleType.FIT_XY);
		picture.setImageResource(R.drawable.start);
		setContentView(picture);
		// Read before posting and captured as final for the Runnable. An absent extra means false,
		// so a launcher start goes on to the main screen.
		final boolean show = getIntent().getBooleanExtra("show", false);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (!show) {
					startActivity(new Intent(M01_StartActivity.this, SlidingMenuLeftActivity.class));
				}
				finish();
			}
		}, DELAY);
	}
}
