/*
 * Robolectric shadow that makes the sandbox check always answer false. Every intent is then
 * treated as a plain activity intent, and LocalActivityManager can host pages without the system
 * context that the real check needs.
 */
package com.example;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host setup, not app code: Robolectric's ActivityThread has no system context, so the SDK 35
 * check whether an activity is an SDK sandbox activity throws when a page is hosted with
 * LocalActivityManager. No page of this app is one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Context and intent are ignored, and no call is made to the real check.
		return false;
	}
}
