/*
 * Static helpers around preferences, storage and device registration. The install id lives in the
 * preferences file UUID, the refresh interval in Setting, and ClientRegister sends the id together
 * with device and app facts to the service on its own thread.
 */
package com.example.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.net.URLEncoder;
import java.util.UUID;

/**
 * Device and settings helpers.
 */
public class Utils {

	/** One id for this install, made on the first call and kept. */
	public static String getMyUUID(Context context) {
		SharedPreferences sp = context.getSharedPreferences("UUID", Context.MODE_PRIVATE);
		String uuid = sp.getString("uuid", null);
		if (uuid == null) {
			// A random UUID, made only when none is stored yet; after that every call returns the
			// same value.
			uuid = UUID.randomUUID().toString();
			sp.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}

	/** The external storage's folder, "" when there is none mounted. */
	public static String GetExternalFilePath(Context context) {
		// Any state other than mounted, including read-only, gives "".
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return "";
		}
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** How often the news are fetched again, in ms. */
	public static int SystemRefreshTime(Context context) {
		// When nothing is saved the default is 300000 ms, which is 5 minutes.
		return context.getSharedPreferences("Setting", Context.MODE_PRIVATE).getInt("SystemRefreshTime", 300000);
	}

	/** Registers this device with the bus service, off the UI thread. */
	public static void ClientRegister(final Context context) {
		// Starts a new thread on every call, keeping the network request off the main thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
					String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
					// Free text is URL-encoded in UTF-8, while the SDK level is a plain number and
					// goes as it is.
					String url = LocalUrl.ClientRegister(encode(getMyUUID(context)), encode(Build.BRAND), encode(Build.MODEL),
							String.valueOf(Build.VERSION.SDK_INT), encode(appName), encode(info.versionName));
					// The answer is only logged under the tag register; failures print a stack
					// trace and are otherwise dropped.
					Log.v("register", HttpHelper.getServerGetResult(url));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private static String encode(String value) throws Exception {
		// Null becomes "", so a missing Build value still yields an empty parameter.
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}
}
