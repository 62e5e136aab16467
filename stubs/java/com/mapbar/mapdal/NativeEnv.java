package com.mapbar.mapdal;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Mapbar engine's environment: it makes the engine's data folder; there is no
 * engine behind it.
 */
public class NativeEnv {

	public static void init(Context context, String path, String appName, int dpi) {
		new File(path).mkdirs();
	}

	/** The engine's licence key: no key is made and nothing is checked here. */
	public static void setSerialNumber(String serial) {
	}
}
