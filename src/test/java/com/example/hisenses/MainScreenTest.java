/*
 * Robolectric tests that drive the main screen, SlidingMenuLeftActivity, the way a user would.
 * They check which page it hosts and the title it shows after menu taps, the "more" popup, the
 * back key and the settings choice. They also check the start picture. Each test builds its own
 * activities. The helpers read state back: the title view, the class of the page the
 * LocalActivityManager currently shows, and the latest popup or started intent the Robolectric
 * shadows recorded. Tapping a row goes through the list adapter, as a real click would.
 */
package com.example.hisenses;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.view.sliding.AbSlidingMenuView;
import com.ab.global.AbMenuItem;
import com.example.info.MenuInfo;
import com.hisense.yqbus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private static SlidingMenuLeftActivity startMain() {
		// setup() runs the whole create, start and resume sequence, so the menu, title and hosted
		// page exist before a test reads them.
		return Robolectric.buildActivity(SlidingMenuLeftActivity.class).setup().get();
	}

	private static String title(SlidingMenuLeftActivity main) {
		return ((TextView) main.findViewById(R.id.tv_Title)).getText().toString();
	}

	private static Class<?> page(SlidingMenuLeftActivity main) {
		// Pages are child activities hosted through the LocalActivityManager, so the current page
		// is told apart by its class rather than by a view.
		return main.getLocalActivityManager().getCurrentActivity().getClass();
	}

	private static void tap(ListView list, int position) {
		// performItemClick needs a row view; asking the adapter for a fresh one (null convertView)
		// gives the listener the same view and id that position would have on screen.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}

	private static ListView openPopup(SlidingMenuLeftActivity main) {
		main.findViewById(R.id.moreBtn).performClick();
		// The shadow keeps only the latest popup of the application, so this call must follow the
		// click it belongs to.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView().findViewById(R.id.pop_list);
	}

	@Test
	public void startShowsTheMenuAndHostsTheLinePage() {
		SlidingMenuLeftActivity main = startMain();
		ListView menu = main.findViewById(R.id.list_menu);
		// Eight menu rows, the last being a MenuInfo whose name the test pins.
		assertEquals(8, menu.getAdapter().getCount());
		assertEquals("我的收藏", ((MenuInfo) menu.getAdapter().getItem(7)).getName());
		assertEquals("线路查询", title(main));
		assertEquals(A01_TransitActivity.class, page(main));
		// The hosted line page has set its static handler by the time setup() returns.
		assertNotNull(A01_TransitActivity.handler);
		ImageView selected = menu.getAdapter().getView(0, null, menu).findViewById(R.id.icon);
		ImageView other = menu.getAdapter().getView(1, null, menu).findViewById(R.id.icon);
		// getCreatedFromResId tells which resource a drawable came from: row 0, the selected page,
		// shows the "_s" variant of its icon and row 1 its plain icon.
		assertEquals(R.drawable.menu_line_s, shadowOf(selected.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.menu_station, shadowOf(other.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void menuTapsHostAPageOnlyWhileTheMenuIsOpen() {
		SlidingMenuLeftActivity main = startMain();
		AbSlidingMenuView sliding = (AbSlidingMenuView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		ListView menu = main.findViewById(R.id.list_menu);
		// The menu is closed here, so the tap is ignored and the title stays on the line page.
		tap(menu, 1);
		assertEquals("线路查询", title(main));

		// leftMenu toggles the sliding menu: screen state 1 after one click, 0 after the next.
		main.findViewById(R.id.leftMenu).performClick();
		assertEquals(1, sliding.getScreenState());
		main.findViewById(R.id.leftMenu).performClick();
		assertEquals(0, sliding.getScreenState());

		main.findViewById(R.id.leftMenu).performClick();
		// With the menu open, a tap switches the hosted page and title and also closes the menu,
		// which is why state is 0 again and the menu must be reopened before the next tap.
		tap(menu, 1);
		assertEquals("站点查询", title(main));
		assertEquals(A09_TransitStationActivity.class, page(main));
		assertEquals(0, sliding.getScreenState());
		main.findViewById(R.id.leftMenu).performClick();
		tap(menu, 6);
		assertEquals("意见反馈", title(main));
		assertEquals(D09_SuggestActivity.class, page(main));
	}

	@Test
	public void morePopupExitsOrOpensSettingsOrAbout() {
		SlidingMenuLeftActivity main = startMain();
		ListView pop = openPopup(main);
		assertEquals(3, pop.getAdapter().getCount());
		assertEquals("退出", ((AbMenuItem) pop.getAdapter().getItem(0)).getText());
		// The exit row does not exit at once; it asks for confirmation with the same dialog as the
		// back key.
		tap(pop, 0);
		assertEquals("确定要退出吗", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		tap(openPopup(main), 1);
		// getNextStartedActivity removes the intent it returns, so the following call sees only
		// the start made by the next tap.
		assertEquals(D06_SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		tap(openPopup(main), 2);
		Intent about = shadowOf(main).getNextStartedActivity();
		assertEquals(D07_InformationActivity.class.getName(), about.getComponent().getClassName());
		// The about page's content root is a single TextView holding the app name and version.
		TextView text = (TextView) ((ViewGroup) Robolectric.buildActivity(D07_InformationActivity.class, about).setup().get()
				.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("阳泉公交\n版本号：1.0", text.getText().toString());
	}

	@Test
	public void backAsksFirstThenCancelKeepsTheAppAndOkExits() {
		SlidingMenuLeftActivity main = startMain();
		// Back does not finish the activity; onKeyDown returns false and shows the confirm dialog
		// instead.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the work the button click posted, so the dismissal has taken
		// effect before it is checked.
		shadowOf(main.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The OK button calls System.exit, which would end the test JVM. The security manager
		// turns the exit into a SecurityException carrying the status, while the empty
		// checkPermission lets every other check, including removing the manager again, go
		// through.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// The exit happens only when the looper runs the work posted by the OK click, so the
			// exception is expected here and not at performClick.
			shadowOf(main.getMainLooper()).idle();
			fail("确定 should exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in finally so the manager does not outlive this test, whether or not the
			// exit came.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void settingsPagePicksTheNextStartPage() {
		D06_SettingActivity settings = Robolectric.buildActivity(D06_SettingActivity.class).setup().get();
		ListView list = (ListView) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
		// With no choice stored yet, row 0, the line page, is checked.
		assertEquals(0, list.getCheckedItemPosition());
		// Tapping row 4 stores the choice, so a main screen built afterwards opens on the news
		// page with its title.
		tap(list, 4);

		SlidingMenuLeftActivity main = startMain();
		assertEquals("新闻资讯", title(main));
		assertEquals(D03_PushActivity.class, page(main));
	}

	@Test
	public void startPictureLeadsToTheMainScreenOrBackToIt() {
		M01_StartActivity launch = Robolectric.buildActivity(M01_StartActivity.class).setup().get();
		// Advancing the looper clock by three seconds lets the start picture's delayed step run,
		// which starts the main screen and finishes the picture.
		shadowOf(launch.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(SlidingMenuLeftActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
		assertTrue(launch.isFinishing());

		SlidingMenuLeftActivity main = startMain();
		main.findViewById(R.id.show_ad).performClick();
		Intent ad = shadowOf(main).getNextStartedActivity();
		// The ad button reopens the start picture with "show" set to true.
		assertTrue(ad.getBooleanExtra("show", false));
		M01_StartActivity picture = Robolectric.buildActivity(M01_StartActivity.class, ad).setup().get();
		shadowOf(picture.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(picture.isFinishing());
		// With "show" set, the picture only finishes after its delay and starts nothing, so the
		// user lands back on the main screen that opened it.
		assertNull(shadowOf(picture).getNextStartedActivity());
	}
}
