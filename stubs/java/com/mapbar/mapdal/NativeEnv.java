package com.mapbar.mapdal;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Mapbar engine's environment. It keeps what the app hands it and makes the
 * engine's data folder; there is no engine behind it.
 */
public class NativeEnv {

	private static String dataPath;
	private static String serialNumber;

	public static void init(Context context, String path, String appName, int dpi) {
		dataPath = path;
		new File(path).mkdirs();
	}

	/** The engine's licence key: kept as given, no key is made and nothing is checked here. */
	public static void setSerialNumber(String serial) {
		serialNumber = serial;
	}
}
