/*
 * Drives one full start in Robolectric. It starts the local bus service from a data file, marks
 * storage as mounted, launches the package's launcher activity and lets its delay pass. It then
 * builds the main screen from the intent it started, waits for a news headline, and prints the
 * title, hosted page, menu entries, version label, headline, any showing dialog or toast, and the
 * registrations the service received.
 */
package com.example;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hisenses.SlidingMenuLeftActivity;
import com.example.info.MenuInfo;
import com.hisense.yqbus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;

import busservice.BusService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in its host, Robolectric, against the bus-service stand-in on 127.0.0.1,
 * from the launcher's activity to the main screen, and prints what the main screen shows. It
 * asserts nothing. Run: mvn -q test -Dtest=AppStart [-Dbusservice.data=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The data file comes from the busservice.data property, or the bundled JSON when it is
		// not set; the finally block stops the service even if a step throws.
		BusService service = Host.startBusService(Paths.get(System.getProperty("busservice.data", "stubs/server/busservice.json")));
		try {
			// Set before the app starts so the main screen takes its storage-present path, not the
			// no-storage toast.
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			Application app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			System.out.println("launcher: " + launch.getComponent().getClassName());
			// Built by class name, so whichever activity the manifest marks as launcher is the one
			// that runs.
			android.app.Activity start = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup().get();
			// Three seconds of looper time passes M01_StartActivity's 2000 ms delay, so by now it
			// has started the next activity and called finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			Intent next = shadowOf(start).getNextStartedActivity();
			System.out.println("it opens: " + next.getComponent().getClassName() + ", start picture finished: " + start.isFinishing());
			// Built from the very intent the start picture sent, so the main screen sees the same
			// extras as in a real start.
			SlidingMenuLeftActivity main = Robolectric.buildActivity(SlidingMenuLeftActivity.class, next).setup().get();
			final TextView news = main.findViewById(R.id.tv_News);
			// Runs the looper for up to 15 s while the news fetch fills the headline; if time runs
			// out it goes on anyway, since nothing is asserted.
			Host.idleUntil(() -> news.getText().length() > 0, 15000);

			System.out.println("title: " + ((TextView) main.findViewById(R.id.tv_Title)).getText());
			// getCurrentActivity is the page the main screen's LocalActivityManager hosts at this
			// moment.
			System.out.println("page in the frame: " + main.getLocalActivityManager().getCurrentActivity().getClass().getSimpleName());
			ListView menu = main.findViewById(R.id.list_menu);
			for (int i = 0; i < menu.getAdapter().getCount(); i++) {
				System.out.println("menu entry " + (i + 1) + ": " + ((MenuInfo) menu.getAdapter().getItem(i)).getName());
			}
			System.out.println("version label: " + ((TextView) main.findViewById(R.id.tv_version)).getText());
			System.out.println("news headline: " + news.getText());
			// This can be null when no dialog was ever made, and isShowing skips one that was
			// already dismissed.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				ShadowAlertDialog shown = shadowOf(dialog);
				System.out.println("dialog: " + shown.getTitle() + " / " + shown.getMessage());
			}
			if (ShadowToast.getLatestToast() != null) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			System.out.println("registered with the service: " + service.registered);
		} finally {
			service.stop();
		}
	}
}
