/*
 * Blocking GET with 10 s limits for connecting and for reading. Callers detect failure by the text
 * "error", so a body that is exactly that text also counts as a failure.
 */
package com.example.tools;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests to the bus service.
 */
public class HttpHelper {

	/** GETs the URL and answers the body as text, or "error" on any failure. */
	public static String getServerGetResult(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "error";
			}
			try (InputStream in = conn.getInputStream()) {
				return FileTool.readAll(in);
			}
		} catch (Exception e) {
			return "error";
		} finally {
			// Disconnects on every path, including the early returns.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
