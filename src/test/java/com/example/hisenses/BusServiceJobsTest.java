/*
 * Tests the main screen against one local bus service shared by all tests. Each test writes the
 * service's JSON data with serve and starts SlidingMenuLeftActivity. It then runs the looper with
 * Host.idleUntil until a worker thread's result appears as a dialog, toast, cached file or
 * preference. Static state is reset before each test, and each started screen is paused
 * afterwards.
 */
package com.example.hisenses;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.Host;
import com.example.tools.FileTool;
import com.example.tools.Utils;
import com.hisense.yqbus.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import busservice.BusService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's jobs against the bus-service stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class BusServiceJobsTest {

	/**
	 * An update answer with a higher version than the app's 1.0, so an update offer is expected.
	 */
	private static final String NEWER = "{\"EditionNum\":\"1.1\",\"EditionExp\":\"新增到站提醒\",\"UrlStr\":\"http://127.0.0.1/yqbus.apk\"}";
	/**
	 * An answer with the same version as the app. Its EditionExp is set, yet the label click still
	 * expects the newest-version message, so the version number decides.
	 */
	private static final String SAME = "{\"EditionNum\":\"1.0\",\"EditionExp\":\"首个版本\",\"UrlStr\":\"http://127.0.0.1/yqbus.apk\"}";

	/**
	 * The file the service answers from. Tests rewrite it mid-run and expect new answers, so it is
	 * read on each request.
	 */
	private static Path data;
	private static BusService service;
	/**
	 * The last started screen, which pause() pauses after each test.
	 */
	private ActivityController<SlidingMenuLeftActivity> controller;

	@BeforeClass
	public static void startService() throws Exception {
		data = Files.createTempFile("busservice", ".json");
		service = Host.startBusService(data);
	}

	@AfterClass
	public static void stopService() {
		service.stop();
	}

	@Before
	public void reset() {
		// registered collects every registration the service received; clearing it lets each test
		// see only its own.
		service.registered.clear();
		// This static flag outlives each test in the same JVM, so it is cleared before every test.
		SlidingMenuLeftActivity.isHaveNewVersion = false;
	}

	@After
	public void pause() {
		if (controller != null) {
			// Moves the last screen out of the resumed state before the next test starts another.
			controller.pause();
		}
	}

	/**
	 * Writes the whole answer set as raw JSON: serve(SAME, "", "") gives
	 * {"update":{...},"news":[],"feedback":[]}, so empty strings mean empty arrays.
	 */
	private static void serve(String update, String news, String feedback) throws Exception {
		Files.writeString(data, "{\"update\":" + update + ",\"news\":[" + news + "],\"feedback\":[" + feedback + "]}");
	}

	private static String news(String id, String time) {
		// Gives a news item with empty Content and ContentHtml "<p>id</p>", so an opened item's
		// html can be matched to its id; news("2", t) has ID 2 and a title ending in 2.
		return "{\"ID\":\"" + id + "\",\"Title\":\"标题" + id + "\",\"Content\":\"\",\"ContentHtml\":\"<p>" + id
				+ "</p>\",\"RealeaseTime\":\"" + time + "\"}";
	}

	private SlidingMenuLeftActivity startMain() {
		// setup runs create, start and resume, so the screen's start jobs begin at once; the
		// default intent carries no extras.
		controller = Robolectric.buildActivity(SlidingMenuLeftActivity.class).setup();
		return controller.get();
	}

	private static String file(String name) {
		// Goes through FileTool, so a missing file reads as "".
		return FileTool.read(RuntimeEnvironment.getApplication(), name);
	}

	private static boolean dialogShows(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// True only for a dialog that is still showing and whose message contains the text.
		return dialog != null && dialog.isShowing() && shadowOf(dialog).getMessage().toString().contains(text);
	}

	@Test
	public void updateCheckAtStartOffersTheNewerVersionOnceADay() throws Exception {
		serve(NEWER, "", "");
		startMain();
		// The update dialog's message is the new version's EditionExp.
		assertTrue(Host.idleUntil(() -> dialogShows("新增到站提醒"), 5000));
		// The title names the current and the latest version on two lines.
		assertEquals("(当前版本号:1.0\n最新版本号:1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		first.dismiss();
		// Cleared by hand so the second start can be watched setting it again.
		SlidingMenuLeftActivity.isHaveNewVersion = false;
		startMain();
		// On the second start that day the check still runs and sets the flag, yet the latest
		// dialog is still the first one, so no second offer was made.
		assertTrue(Host.idleUntil(() -> SlidingMenuLeftActivity.isHaveNewVersion, 5000));
		assertEquals(first, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void versionLabelOffersTheUpdateOrSaysItIsTheNewest() throws Exception {
		serve(SAME, "", "");
		SlidingMenuLeftActivity main = startMain();
		TextView label = main.findViewById(R.id.tv_version);
		// The label shows the installed versionName, 1.0.
		assertEquals("版本号：1.0", label.getText().toString());
		// A click runs the check again, and with SAME it shows the newest-version message while
		// the flag stays false.
		label.performClick();
		assertTrue(Host.idleUntil(() -> dialogShows("已是最新版本"), 5000));
		assertFalse(SlidingMenuLeftActivity.isHaveNewVersion);

		// The answer switches to NEWER without a restart, so the next click must see the new data.
		serve(NEWER, "", "");
		label.performClick();
		assertTrue(Host.idleUntil(() -> dialogShows("新增到站提醒"), 5000));
		// The positive button must start ACTION_VIEW on UrlStr; the idle runs whatever the click
		// posted.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1/yqbus.apk", view.getDataString());
	}

	@Test
	public void newsBarMergesRotatesOpensAndCloses() throws Exception {
		// A 300 ms refresh makes the news loop repeat many times within the waits below.
		RuntimeEnvironment.getApplication().getSharedPreferences("Setting", 0).edit().putInt("SystemRefreshTime", 300).commit();
		// The cache already holds item 1 and the answer has 3, 2 and 1, so the merged file must
		// list 3, 2, 1 once each, newest first.
		FileTool.save(RuntimeEnvironment.getApplication(), "News", "[" + news("1", "2026-12-01 08:00:00") + "]");
		serve(SAME, news("3", "2026-12-03 08:00:00") + "," + news("2", "2026-12-02 08:00:00") + "," + news("1", "2026-12-01 08:00:00"), "");
		SlidingMenuLeftActivity main = startMain();
		assertTrue(Host.idleUntil(() -> file("News").matches(".*\"ID\":\"3\".*\"ID\":\"2\".*\"ID\":\"1\".*"), 5000));
		// Splitting on "ID" gives one more piece than there are matches, so 3 keys give 4 pieces
		// and 3 items, which means item 1 was not doubled.
		assertEquals(3, file("News").split("\"ID\"").length - 1);

		// Now only item 4 is served, so the next refresh must put it in front of the cached items
		// rather than replace the file.
		serve(SAME, news("4", "2026-12-04 08:00:00"), "");
		assertTrue(Host.idleUntil(() -> file("News").matches("\\[\\{\"ID\":\"4\".*\"ID\":\"3\".*"), 5000));

		final TextView headline = main.findViewById(R.id.tv_News);
		// The headline appears within 15 s as the bar rotates through the cached items.
		assertTrue(Host.idleUntil(() -> headline.getText().length() > 0, 15000));
		assertEquals(View.VISIBLE, main.findViewById(R.id.llnews).getVisibility());
		// The shown headline is captured before item 5 changes the file, so the click must open
		// the item that was on screen.
		String shown = headline.getText().toString();
		serve(SAME, news("5", "2026-12-05 08:00:00"), "");
		assertTrue(Host.idleUntil(() -> file("News").startsWith("[{\"ID\":\"5\""), 5000));
		// The click opens an intent whose title, id and html belong to the shown item, and marks
		// that id as read in NewsRead.
		headline.performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(shown, open.getStringExtra("title"));
		String id = open.getStringExtra("id");
		assertEquals("<p>" + id + "</p>", open.getStringExtra("contentHtml"));
		assertTrue(main.getSharedPreferences("NewsRead", 0).getBoolean(id, false));
		// The opened page shows the same title in info_con_textView1.
		D030_NewsConActivity page = Robolectric.buildActivity(D030_NewsConActivity.class, open).setup().get();
		assertEquals(shown, ((TextView) page.findViewById(R.id.info_con_textView1)).getText().toString());

		// Closing the bar hides llnews and clears showNews in the Application, so the choice
		// outlasts this screen.
		main.findViewById(R.id.iv_close).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.llnews).getVisibility());
		assertFalse(((M00_BMapApiDemoApp) main.getApplication()).isShowNews());
	}

	@Test
	public void pauseAndResumeKeepOneNewsLoop() throws Exception {
		// A 2000 ms refresh; each fetch logs once under the tag news.
		RuntimeEnvironment.getApplication().getSharedPreferences("Setting", 0).edit().putInt("SystemRefreshTime", 2000).commit();
		serve(SAME, "", "");
		startMain();
		// The first log comes from the fetch at start.
		assertTrue(Host.idleUntil(() -> ShadowLog.getLogsForTag("news").size() == 1, 5000));
		controller.pause().resume();
		// The condition is never true, so this just runs the looper for the full 3 s.
		Host.idleUntil(() -> false, 3000);
		// Exactly 3 logs holds only if pause and resume leave one loop; two loops would log
		// faster.
		assertEquals(3, ShadowLog.getLogsForTag("news").size());
	}

	@Test
	public void newFeedbackIsOfferedCachedAndShown() throws Exception {
		// Feedback is matched to this device by UniqueCode, so the id comes from the same
		// preferences the app reads.
		String me = Utils.getMyUUID(RuntimeEnvironment.getApplication());
		// The cache holds one older item, and the service has that item, a new one for this device
		// and one for another device.
		FileTool.save(RuntimeEnvironment.getApplication(), "Suggest", "[{\"Content\":\"站牌不清\"}]");
		serve(SAME, "", "{\"UniqueCode\":\"" + me + "\",\"Content\":\"站牌不清\",\"Reply\":\"已更换\"},"
				+ "{\"UniqueCode\":\"" + me + "\",\"Content\":\"5路太挤\",\"Reply\":\"已加车\"},"
				+ "{\"UniqueCode\":\"another\",\"Content\":\"别人的\",\"Reply\":\"\"}");
		SlidingMenuLeftActivity main = startMain();
		assertTrue(Host.idleUntil(() -> dialogShows("收到新的意见反馈，立即查看？"), 5000));
		// The cache is rewritten with this device's 2 items only: 2 UniqueCode keys give 3 pieces,
		// and the other device's item is dropped.
		assertEquals(2, file("Suggest").split("UniqueCode").length - 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent open = shadowOf(main).getNextStartedActivity();
		// The page's ListView is the only child of the content frame, since D09_SuggestActivity
		// sets it as the content view.
		ListView list = (ListView) ((ViewGroup) Robolectric.buildActivity(D09_SuggestActivity.class, open).setup().get()
				.findViewById(android.R.id.content)).getChildAt(0);
		// Row 1 is the second item: its content, a line break, the reply label and the reply.
		assertEquals("5路太挤\n回复：已加车", list.getAdapter().getItem(1));

		AlertDialog offered = ShadowAlertDialog.getLatestAlertDialog();
		// A second start finds nothing new: after 1 s and an idle the latest dialog is still the
		// first, so no new offer was made.
		startMain();
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(offered, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void registrationSendsThisDevice() throws Exception {
		serve(SAME, "", "");
		startMain();
		// Registration runs on a worker thread, so the test waits until the service has recorded
		// it.
		assertTrue(Host.idleUntil(() -> !service.registered.isEmpty(), 5000));
		Map<String, String> device = service.registered.get(0);
		// Each value arrives equal to the raw device value, so the URL encoding comes back
		// unchanged.
		assertEquals(Utils.getMyUUID(RuntimeEnvironment.getApplication()), device.get("UUID"));
		assertEquals(Build.BRAND, device.get("Brand"));
		assertEquals(Build.MODEL, device.get("Model"));
		assertEquals(String.valueOf(Build.VERSION.SDK_INT), device.get("SDK"));
		// AppName is the app label and AppVersion its versionName.
		assertEquals("阳泉公交", device.get("AppName"));
		assertEquals("1.0", device.get("AppVersion"));
	}

	@Test
	public void storageIsLookedForAtStart() throws Exception {
		serve(SAME, "", "");
		startMain();
		// Checked right after setup, without idling, so the no-storage toast is shown while the
		// screen starts.
		assertTrue(ShadowToast.showedToast("未找到存储磁盘"));

		// Once storage is mounted, a start creates the expected folder under the external storage
		// root.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		startMain();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "mapbar/mlwdemo").isDirectory());
	}

	@Test
	public void serviceDownGivesTheVersionToast() throws Exception {
		// With the service stopped every request fails, so the version-failure toast is expected
		// and no News file is written.
		service.stop();
		try {
			startMain();
			assertTrue(Host.idleUntil(() -> ShadowToast.showedToast("版本信息获取失败"), 5000));
			assertEquals("", file("News"));
		} finally {
			// Restarted in finally on the same port and data, so the tests that follow still reach
			// a service.
			service = Host.startBusService(data);
		}
	}

	@Test
	public void serviceErrorGivesTheVersionToast() throws Exception {
		// A body that is not JSON must end in the same toast as getting no answer at all.
		Files.writeString(data, "not json");
		startMain();
		assertTrue(Host.idleUntil(() -> ShadowToast.showedToast("版本信息获取失败"), 5000));
	}

	@Test
	public void emptyAnswersChangeNothing() throws Exception {
		// The cache and the answer hold the same single item and feedback is empty, so News must
		// stay exactly the same, no Suggest file may appear and no dialog may be made.
		String cached = "[" + news("1", "2026-12-01 08:00:00") + "]";
		FileTool.save(RuntimeEnvironment.getApplication(), "News", cached);
		serve(SAME, news("1", "2026-12-01 08:00:00"), "");
		startMain();
		// A recorded registration shows the start jobs ran; the extra second and the idle give the
		// other jobs time to finish.
		assertTrue(Host.idleUntil(() -> !service.registered.isEmpty(), 5000));
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(cached, file("News"));
		assertEquals("", file("Suggest"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
