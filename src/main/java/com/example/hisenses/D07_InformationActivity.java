/*
 * Shows the app label and its installed versionName, centred in one TextView.
 */
package com.example.hisenses;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.hisense.yqbus.R;

/**
 * About: the app's name and version.
 */
public class D07_InformationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(20);
		// This stays "" if the package lookup fails, so the screen still opens with an empty
		// version.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// The result is the label, a line break, the version caption and then the version, for
		// example 1.0.
		text.setText(getString(R.string.app_name) + "\n版本号：" + version);
		setContentView(text);
	}
}
