/*
 * Handles private text files in UTF-8. read turns any IOException into "", save replaces the whole
 * file, and readAll is shared with HttpHelper for response bodies.
 */
package com.example.tools;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes the app's private text files.
 */
public class FileTool {

	/** The file's text, "" when there is no such file. */
	public static String read(Context context, String fileName) {
		try (InputStream in = context.openFileInput(fileName)) {
			return readAll(in);
		} catch (IOException e) {
			return "";
		}
	}

	public static void save(Context context, String fileName, String content) throws IOException {
		try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
			// Writes the whole content at once, so a failure can leave a partial file, and the
			// IOException reaches the caller.
			out.write(content.getBytes(StandardCharsets.UTF_8));
		}
	}

	static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// Copies in chunks of up to 4096 bytes until read returns -1, then decodes once, so a
		// multi-byte character split across two chunks stays whole.
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}
}
