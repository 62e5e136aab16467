/*
 * Shared plumbing for the tests. startBusService binds the service to the port in the
 * yqbus.base_url property, and idleUntil keeps running the main looper so results that worker
 * threads post there get handled.
 */
package com.example;

import android.os.Looper;

import java.net.URI;
import java.util.function.BooleanSupplier;

import busservice.BusService;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the start and the tests share: the bus-service stand-in where LocalUrl looks for it, and
 * running the main looper while worker threads answer.
 */
public class Host {

	public static BusService startBusService(java.nio.file.Path data) throws Exception {
		// The property must be set: URI.create throws on null, and a URL without a port gives -1.
		return BusService.start(URI.create(System.getProperty("yqbus.base_url")).getPort(), data);
	}

	/** Runs the main looper until the condition holds or the time is up; answers the condition. */
	public static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			// The condition is read again for the return value, so a success that arrives just
			// after the deadline still answers true.
			if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
				return condition.getAsBoolean();
			}
			// The 20 ms sleep gives worker threads time between idles.
			Thread.sleep(20);
		}
	}
}
