/*
 * Hosts the app's main screen: a sliding side menu whose entries, read from a resource array, each
 * start another activity embedded in the content frame, plus a title bar with a pop-up menu, a
 * scrolling news headline and update and feedback checks. onCreate sets up the static handler
 * first, then starts the map engine, builds the sliding layout and menu, and asks the server for
 * version info in the background. The news and version threads report back by posting numbered
 * messages to the static handler, which does the view work on the main thread. The pause counter
 * and isRun flag, changed in onPause and onResume, stop the repeating news loops that onResume
 * starts.
 */
package com.example.hisenses;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.global.AbMenuItem;
import com.ab.util.AbViewUtil;
import com.ab.view.sliding.AbSlidingMenuView;
import com.e2future.widget.MarqueeTextView;
import com.example.hisenses.adapter.ListPopAdapter;
import com.example.hisenses.adapter.MenuAdapter;
import com.example.info.CycleInfo;
import com.example.info.FeedBInfo;
import com.example.info.ICInfo;
import com.example.info.MenuInfo;
import com.example.info.MenuInfo.KeyValue;
import com.example.info.NewsInfo;
import com.example.info.StaInfo;
import com.example.info.UpdateInfo;
import com.example.service.NewsService;
import com.example.tools.FileTool;
import com.example.tools.HttpHelper;
import com.example.tools.LocalUrl;
import com.example.tools.MessageBox;
import com.example.tools.T;
import com.example.tools.TimeJiSuan;
import com.example.tools.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hisense.yqbus.R;
import com.mapbar.map.CustomAnnotation;
import com.mapbar.mapdal.NativeEnv;
import com.mapbar.mapdal.WorldManager;
import com.mapbar.poiquery.PoiFavoriteInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SlidingMenuLeftActivity extends ActivityGroup {

	/**
	 * Serial number handed to NativeEnv in init before WorldManager is initialised.
	 */
	public static final String KEY = "YOUR_MAPBAR_SERIAL_NUMBER";
	public static boolean firstOPEN = true;

	private LayoutInflater mInflater = null;
	private FrameLayout container = null;
	private FrameLayout leftmune = null;
	private AbSlidingMenuView mAbSlidingView;
	private List<MenuInfo> objList = new ArrayList<MenuInfo>();
	private ListView listMenu;
	private MenuInfo selectedInfo;
	private TextView tv_Title;
	private ImageView show_ad;
	public static CustomAnnotation mCustomAnnotation_mPoint;
	public static Point mmPoint;

	private MenuAdapter menuAdapter;
	private M00_BMapApiDemoApp appState;
	private SharedPreferences sharedPreferences_default;

	private int selectIndex;

	private RelativeLayout Menu;
	private PopupWindow popupWindow;

	private ImageView moreBtn;
	private ImageView leftMenu;

	/**
	 * Static so worker threads and other screens can post to it; setCallBack replaces it, so it
	 * points at the handler of the newest instance.
	 */
	public static Handler handler = null;
	public static ArrayList<PoiFavoriteInfo> mItems;
	/**
	 * Start at LocalUrl's default coordinates.
	 */
	public static double mlon = LocalUrl.lon, mlat = LocalUrl.lat;

	public static String SearchAnnotationTitle = "";

	public static LinkedList<CycleInfo> cycs;
	public static LinkedList<ICInfo> ics;
	public static LinkedList<StaInfo> stas;

	/**
	 * Set true once onCreate has built the screen; nothing here sets it back to false.
	 */
	public static boolean isActivityNow = false;
	/**
	 * Raised by message 3 or by a manual check that finds a newer version.
	 */
	public static boolean isHaveNewVersion = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Any exception in setup is only logged, so a failing step leaves the later steps unrun
		// and the screen partly built.
		try {
			super.onCreate(savedInstanceState);
			// Keeps the display on while this window is shown.
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			mInflater = LayoutInflater.from(this);
			// Order matters: the handler must exist before init, which may post a toast to it; the
			// sliding layout must be set before LoadMenu finds the list and LoadContent fills the
			// frame; SetClickEvent finds tv_version before getJstr writes to it.
			setCallBack();
			init();
			LoadSlidingView();
			LoadMenu();
			SetClickEvent();
			myUUID = Utils.getMyUUID(SlidingMenuLeftActivity.this);
			isActivityNow = true;
			// "1" marks the startup check, which stays silent unless a newer version is reported.
			getJstr("1");
		} catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE: " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Builds the two-pane sliding view: the menu layout is added first and the content layout
	 * second, and the content's frame is kept in container for LoadContent.
	 */
	private void LoadSlidingView() {
		// 设置slding菜单属性
		LayoutParams layoutParamsFF = new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);

		// 实例化滑动菜单对象
		mAbSlidingView = new AbSlidingMenuView(this);
		mAbSlidingView.setLayoutParams(layoutParamsFF);
		// 设置左侧视图
		View leftView = mInflater.inflate(R.layout.sliding_menu_menu, null);
		mAbSlidingView.addView(leftView, layoutParamsFF);
		// 设置右侧视图
		View mainView = mInflater.inflate(R.layout.sliding_menu_content, null);
		container = (FrameLayout) mainView.findViewById(R.id.frame);

		mAbSlidingView.addView(mainView, layoutParamsFF);
		// 设置布局内容
		setContentView(mAbSlidingView);

	}

	private void LoadMenu() {
		// Reads the stored zero-based index of the start page, 0 when never saved.
		sharedPreferences_default = getSharedPreferences("defaultFirst", Activity.MODE_PRIVATE);
		selectIndex = sharedPreferences_default.getInt("defaultFirst", 0);
		String[] menuItems = this.getResources().getStringArray(R.array.menu);
		for (int i = 0; i < menuItems.length; i++) {
			// Each resource entry is "icon|selectedIcon|label|code"; entries that don't split into
			// exactly four parts are skipped. Example: an entry with code 3 becomes NAVIGATION and
			// is preselected when the stored index is 2.
			String[] values = menuItems[i].split("\\|");
			if (values.length == 4) {
				MenuInfo info = new MenuInfo();

				// getIdentifier returns 0 when no drawable has that name.
				int iconRes = this.getResources().getIdentifier(values[0], "drawable", getPackageName());
				int selectIconRes = this.getResources().getIdentifier(values[1], "drawable", getPackageName());
				info.setIconRes(iconRes);
				info.setSelectIconRes(selectIconRes);
				info.setName(values[2]);

				// Integer.parseInt throws on a non-numeric code, which ends onCreate's setup;
				// codes outside 1 to 8 leave the key unset.
				switch (Integer.parseInt(values[3])) {
				case 1:
					info.setKey(KeyValue.LINE);
					break;
				case 2:
					info.setKey(KeyValue.STATION);
					break;
				case 3:
					info.setKey(KeyValue.NAVIGATION);
					break;
				case 4:
					info.setKey(KeyValue.AROUND);
					break;
				case 5:
					info.setKey(KeyValue.NEWS);
					break;
				case 6:
					info.setKey(KeyValue.LOST);
					break;
				case 7:
					info.setKey(KeyValue.FEEDBACK);
					break;
				case 8:
					info.setKey(KeyValue.Favorates);
					break;
				}
				// Codes are one-based and the stored index is zero-based.
				if (Integer.parseInt(values[3]) - 1 == selectIndex) {
					info.setSelect(true);
					selectedInfo = info;
				}
				objList.add(info);
			}
		}

		listMenu = (ListView) findViewById(R.id.list_menu);

		menuAdapter = new MenuAdapter(this, objList, R.layout.left);

		listMenu.setAdapter(menuAdapter);

		listMenu.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 菜单处于打开状态时才响应
				if (mAbSlidingView.getScreenState() == 1) {
					for (int i = 0; i < objList.size(); i++) {
						// id is the row id from MenuAdapter; the matching entry is selected and
						// loaded, all others are deselected, then notifyDataSetChanged redraws the
						// icons.
						if (i == id) {
							objList.get(i).setSelect(true);
							LoadContent(objList.get(i));
						} else {
							objList.get(i).setSelect(false);
						}
					}
					menuAdapter.notifyDataSetChanged();
				}
			}
		});
		// Needs selectedInfo, so one entry's code minus one must equal the stored index; otherwise
		// info is null in LoadContent.
		LoadContent(selectedInfo);
	}

	/**
	 * Swaps the embedded page: clears the frame, starts the activity for the entry's key, adds its
	 * window's decor view to the frame and closes the menu.
	 */
	private void LoadContent(MenuInfo info) {
		KeyValue value = info.getKey();
		tv_Title = (TextView) findViewById(R.id.tv_Title);

		tv_Title.setText(info.getName());
		container.removeAllViews();
		Intent intent = new Intent();

		if (value == MenuInfo.KeyValue.LINE) {

			intent.setClass(this, A01_TransitActivity.class);

		} else if (value == MenuInfo.KeyValue.STATION) {
			intent.setClass(this, A09_TransitStationActivity.class);
		} else if (value == MenuInfo.KeyValue.AROUND) {
			intent.setClass(this, C01_StartMapActivity.class);
		} else if (value == MenuInfo.KeyValue.NAVIGATION) {
			intent.setClass(this, B01_RouteActivity.class);
		} else if (value == MenuInfo.KeyValue.FEEDBACK) {
			intent.setClass(this, D09_SuggestActivity.class);
		} else if (value == MenuInfo.KeyValue.LOST) {
			intent.setClass(this, D02_LostActivity.class);
		} else if (value == MenuInfo.KeyValue.NEWS) {
			intent.setClass(this, D03_PushActivity.class);
		} else if (value == MenuInfo.KeyValue.Favorates) {
			intent.setClass(this, D04_FavoritesActivity.class);
		}

		// Every page is started under the same local id "00" in the LocalActivityManager.
		container.addView(getLocalActivityManager().startActivity("00", intent).getDecorView());

		// Messages 11 and 12 go to the started page's static handler right after startActivity
		// returns, so that handler must be set by then.
		if (value == MenuInfo.KeyValue.LINE) {
			A01_TransitActivity.handler.sendEmptyMessage(11);
		} else if (value == MenuInfo.KeyValue.STATION) {
			A09_TransitStationActivity.handler.sendEmptyMessage(12);
		}

		mAbSlidingView.close();
	}

	private void SetClickEvent() {
		iv_close = (ImageView) findViewById(R.id.iv_close);
		tv_version = (TextView) findViewById(R.id.tv_version);
		tv_version.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// "2" marks a manual check, which always answers with a dialog or a toast.
				getJstr("2");
			}
		});
		show_ad = (ImageView) findViewById(R.id.show_ad);
		moreBtn = (ImageView) findViewById(R.id.moreBtn);
		leftMenu = (ImageView) findViewById(R.id.leftMenu);
		show_ad.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				Intent intent = new Intent();
				intent.setClass(SlidingMenuLeftActivity.this, M01_StartActivity.class);
				// Tapping the ad image opens the start screen with the "show" extra set to true
				// and a slide animation.
				intent.putExtra("show", true);
				SlidingMenuLeftActivity.this.startActivity(intent);
				SlidingMenuLeftActivity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		});
		leftMenu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 菜单关闭时打开，否则关闭
				if (mAbSlidingView.getScreenState() == 0) {
					mAbSlidingView.open();
				} else {
					mAbSlidingView.close();
				}
			}
		});
		// 点击关闭新闻
		iv_close.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				LinearLayout llnews = (LinearLayout) findViewById(R.id.llnews);
				if (llnews.getVisibility() == View.VISIBLE) {
					llnews.setVisibility(View.GONE);
					// Turning the flag off also stops later rotation, since cases 0 and 2 check
					// it.
					appState.setShowNews(false);

				}
			}
		});

		moreBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Builds a fresh pop-up on each tap with three fixed entries: exit, settings
					// and about; each choice dismisses the window.
					View popView = mInflater.inflate(R.layout.list_pop, null);
					ListView popListView = (ListView) popView.findViewById(R.id.pop_list);
					List<AbMenuItem> list = new ArrayList<AbMenuItem>();

					list.add(new AbMenuItem("退出"));
					list.add(new AbMenuItem("设置"));
					list.add(new AbMenuItem("关于"));

					list.get(0).setIconId(R.drawable.logout);
					list.get(1).setIconId(R.drawable.set);
					list.get(2).setIconId(R.drawable.about);

					ListPopAdapter mListPopAdapter = new ListPopAdapter(SlidingMenuLeftActivity.this, list, R.layout.list_pop_item);
					popListView.setAdapter(mListPopAdapter);

					showWindow(popView);

					popListView.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							// id comes from ListPopAdapter; 0 is exit, 1 is settings, any other
							// value is about.
							if (id == 0) {
								loadExitsDialog();
								popupWindow.dismiss();
							} else if (id == 1) {
								Intent intent = new Intent();
								intent.setClass(SlidingMenuLeftActivity.this, D06_SettingActivity.class);
								SlidingMenuLeftActivity.this.startActivity(intent);
								popupWindow.dismiss();
							} else {
								Intent intent = new Intent();
								intent.setClass(SlidingMenuLeftActivity.this, D07_InformationActivity.class);
								SlidingMenuLeftActivity.this.startActivity(intent);
								popupWindow.dismiss();
							}
						}
					});

				} catch (Exception e) {
					Log.e("ERROR", "ERROR IN CODE: " + e.toString());
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 显示下拉框.
	 */
	public void showWindow(View view) {
		// Drops the pop-up under the more button, sized to the wider of button and list.
		showWindow(moreBtn, view, true);
	}

	/**
	 * The view is measured first since it is not laid out yet. popMargin centres the drop inside
	 * the title bar: with Menu 96 px tall and parent 60 px, popMargin is 18 and the pop-up shows
	 * 20 px below parent. Width: parent 60 and list 120 give 130; offsetMode false uses the full
	 * width.
	 */
	public void showWindow(View parent, View view, boolean offsetMode) {
		AbViewUtil.measureView(view);

		Menu = (RelativeLayout) findViewById(R.id.Menu);

		int xOffset = 0;

		int popWidth = 0;
		int popMargin = (Menu.getMeasuredHeight() - parent.getMeasuredHeight()) / 2;
		popWidth = parent.getMeasuredWidth();
		if (view.getMeasuredWidth() > parent.getMeasuredWidth()) {
			popWidth = view.getMeasuredWidth();
		}
		if (offsetMode) {
			popupWindow = new PopupWindow(view, popWidth + 10, LayoutParams.WRAP_CONTENT, true);
		} else {
			popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
		}
		// A background drawable is set so that touching outside the pop-up dismisses it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		popupWindow.showAsDropDown(parent, xOffset, popMargin + 2);
	}

	private void init() {

		// The application object holds shared flags such as showNews.
		appState = ((M00_BMapApiDemoApp) getApplicationContext());
		sharedPreferences_default = getSharedPreferences("defaultFirst", Activity.MODE_PRIVATE);
		selectIndex = sharedPreferences_default.getInt("defaultFirst", 0);

		String path = Utils.GetExternalFilePath(this);
		// Without external storage the map engine is not started; a toast is posted and onCreate
		// goes on with the layout.
		if (path.equals("")) {
			Message msg = new Message();
			msg.what = TUSI;
			msg.obj = "未找到存储磁盘";
			handler.sendMessage(msg);
			return;
		}

		path += "/mapbar/mlwdemo";
		String appName = "ANavi";
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int dpi = dm.densityDpi;
		// The map engine needs a data folder under external storage, an app name and the screen
		// density; the serial number and WorldManager init must follow this call.
		NativeEnv.init(this.getApplicationContext(), path, appName, dpi);
		NativeEnv.setSerialNumber(KEY);
		WorldManager.getInstance().init();
	}

	android.content.DialogInterface.OnClickListener listener = new android.content.DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:// "确认"按钮退出程序
				((M00_BMapApiDemoApp) getApplicationContext()).setAllRoute_GOT(true);
				System.exit(0);
				break;
			case AlertDialog.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 监听返回--是否退出程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only Back is acted on; super.onKeyDown is never called and every key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			loadExitsDialog();

		}
		return false;

	}

	private void loadExitsDialog() {
		AlertDialog exitDialog = new AlertDialog.Builder(this).create();
		exitDialog.setTitle("系统提示");
		exitDialog.setMessage("确定要退出吗");
		// setButton and setButton2 map to the positive and negative buttons that listener switches
		// on.
		exitDialog.setButton("确定", listener);
		exitDialog.setButton2("取消", listener);
		exitDialog.show();
	}

	/**
	 * Message code for a toast whose text is msg.obj.
	 */
	private static final int TUSI = 7;

	/**
	 * Position of the next headline in cachedNews, wrapped to 0 when it reaches 5.
	 */
	private int newsIndex = 0;

	private ImageView iv_close;

	private LinkedList<NewsInfo> cachedNews = null; // news内部存储
	private LinkedList<NewsInfo> newNews = null; // 服务器返回的新增新闻

	/**
	 * Message code for the reply to a manual version check.
	 */
	private static final int JSON_GET = 6;
	private UpdateInfo versioninfo;

	private String jStr;
	private String version;
	private TextView tv_version;
	private String versionName;

	private String myUUID;

	/**
	 * Fetches update info on a worker thread. At startup only a newer version, shown by a non-null
	 * explanation, posts message 3; a manual check posts JSON_GET either way. An empty reply,
	 * "error" or any exception posts the failure toast. If the package info lookup fails, no
	 * thread starts.
	 */
	private void getJstr(final String type) {

		try {
			final boolean atStartup = "1".equals(type);
			versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
			tv_version.setText("版本号：" + versionName);
			updateThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						jStr = HttpHelper.getServerGetResult(LocalUrl.getUpdateAndroidUrl(versionName, LocalUrl.youbian));
						Log.v("json", jStr);
						if (!jStr.equals("error") && !jStr.equals("")) {
							Gson gson = new Gson();
							versioninfo = gson.fromJson(jStr, UpdateInfo.class);
							// versioninfo is kept for the handler and dialog(); the raw string is
							// dropped.
							jStr = null;
							if (atStartup) {
								if (versioninfo.getEditionExp() != null) {
									handler.sendEmptyMessage(3);
								}
							} else {
								handler.sendEmptyMessage(JSON_GET);
							}
						} else {
							Message msg = new Message();
							msg.what = TUSI;
							msg.obj = "版本信息获取失败";
							handler.sendMessage(msg);
						}

					} catch (Exception e) {
						Message msg = new Message();
						msg.what = TUSI;
						msg.obj = "版本信息获取失败";
						handler.sendMessage(msg);
					}
				}
			});
			updateThread.start();

		} catch (PackageManager.NameNotFoundException e) {

		}
	}

	private Thread newsThread;
	private Thread updateThread;

	/**
	 * Creates the handler that the worker threads here report to. Codes: 0 rotation tick, 1 news
	 * fetch, 2 next headline, 3 startup update found, 5 feedback check, JSON_GET manual update
	 * reply, TUSI toast.
	 */
	private void setCallBack() {

		handler = new Handler() {

			public void handleMessage(Message msg) {

				// Looked up on every message, so tv_News is set before case 2 and its catch use
				// it.
				tv_News = (MarqueeTextView) findViewById(R.id.tv_News);
				super.handleMessage(msg);
				switch (msg.what) {
				// Rotation loop: sleeps 10 s off the UI thread, then shows the next headline (2)
				// and schedules itself again (0). isRun is checked before the sleep and the pause
				// count after it, so a loop that sleeps through a pause ends there.
				case 0:

					if (appState.isShowNews()) {

						final int started = pauses;
						newsThread = new Thread(new Runnable() {
							public void run() {

								if (isRun) {
									try {

										Thread.sleep(10000);
									} catch (InterruptedException e) {

									}
									if (started == pauses) {
										handler.sendEmptyMessage(2);
										handler.sendEmptyMessage(0);
									}
								}
							}
						});

						newsThread.start();

					}

					break;
				// Starts one news fetch; each fetch asks for the next one itself after its sleep.
				case 1:

					if (isRun&&appState.isShowNews()) {
						new Thread(run).start();
					}

					break;

				case 2:

					try {

						LinearLayout llnews = (LinearLayout) findViewById(R.id.llnews);

						if (!appState.isShowNews()) {

							llnews.setVisibility(View.GONE);
						} else {
							// Only the first five cached items rotate. If the cache is null or
							// shorter than newsIndex, the get throws and the catch resets to 0:
							// with three items, index 3 throws and the next tick shows item 0.
							if (newsIndex == 5) {
								newsIndex = 0;
							}
							if (llnews.getVisibility() == View.GONE) {
								llnews.setVisibility(View.VISIBLE);
							}

							// The click handler opens the item shown here, whatever newsIndex or
							// cachedNews hold by then.
							final NewsInfo item = cachedNews.get(newsIndex++);
							tv_News.setText(item.getTitle());

							tv_News.setClickable(true);
							tv_News.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {

									NewsService service = new NewsService();
									service.setRead(SlidingMenuLeftActivity.this, item.getID());

									Intent intent = new Intent();
									intent.setClass(SlidingMenuLeftActivity.this, D030_NewsConActivity.class);
									intent.putExtra("title", item.getTitle());

									// HTML content is preferred; plain content is sent only when
									// the HTML is empty or null.
									if (!"".equals(item.getContentHtml()) && item.getContentHtml() != null) {
										intent.putExtra("contentHtml", item.getContentHtml());
									} else {
										intent.putExtra("content", item.getContent());
									}
									
									intent.putExtra("time", item.getRealeaseTime());
									intent.putExtra("id", item.getID());
									SlidingMenuLeftActivity.this.startActivity(intent);
								}
							});

						}

					} catch (Exception e) {
						tv_News.setClickable(false);
						newsIndex = 0;
					}
					break;

				case 3:

					isHaveNewVersion = true;
					// At startup the prompt shows only when TimeJiSuan.isNewDay returns true; the
					// flag is set regardless.
					if (TimeJiSuan.isNewDay(getApplicationContext())) {

						dialog();

					}

					break;

				case 5:
					// Runs a single feedback check per resume; it does not repeat.
					if (isRun) {
						new Thread(suggestrun).start();
					}

					break;

				case JSON_GET:

					// A non-null explanation means the server reports a newer version.
					if (versioninfo.getEditionExp() != null) {
						isHaveNewVersion = true;
						dialog();
					} else {
						new AlertDialog.Builder(SlidingMenuLeftActivity.this).setTitle("提示").setMessage("版本号：" + versionName + "，已是最新版本，无需更新").setPositiveButton("确定", null).show();
					}

					break;

				case TUSI:
					T.showLong(getApplicationContext(), msg.obj.toString());
					break;

				}

			}
		};
	}

	/**
	 * Shows the update prompt from versioninfo, so a parsed reply must already be held; accepting
	 * opens its download URL with ACTION_VIEW.
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否更新？\n" + versioninfo.getEditionExp());
		builder.setTitle("(当前版本号:" + versionName + "\n最新版本号:" + versioninfo.getEditionNum());
		builder.setPositiveButton("更新", new android.content.DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
				Uri uri = Uri.parse(versioninfo.getUrlStr());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		builder.setNegativeButton("暂不更新", new android.content.DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();

	}

	/**
	 * One news fetch: loads the cached list from the "News" file, asks the server for items after
	 * the newest cached release time, merges them, saves the list, then sleeps before asking for
	 * another fetch. cachedNews and newsIndex are written here on a worker thread and read by
	 * message 2 on the UI thread.
	 */
	private Runnable run = new Runnable() {

		public void run() {
			int started = pauses;
			String s = FileTool.read(SlidingMenuLeftActivity.this, "News");
			Gson gson1 = new Gson();
			Type listType1 = new TypeToken<LinkedList<NewsInfo>>() {
			}.getType();
			cachedNews = gson1.fromJson(s, listType1);
			
			try {
				String RealeaseTime = null;
				if (cachedNews != null && cachedNews.size() != 0) {

					// The cache is newest first, so item 0 holds the latest time; spaces become
					// %20 for the query string.
					RealeaseTime = cachedNews.get(0).getRealeaseTime().replace(" ", "%20");
				} else {

					RealeaseTime = "2012-08-28%2020:13:16";
				}
				
				String jStr = HttpHelper.getServerGetResult(LocalUrl.getNewsUrl(RealeaseTime));
				Log.v("news", jStr);

				// A null, "error" or "[]" reply leaves the cache as read.
				if (jStr == null || jStr.equals("error") || jStr.equals("[]")) {

				} else {
					Gson gson = new Gson();
					Type listType = new TypeToken<LinkedList<NewsInfo>>() {
					}.getType();
					newNews = gson.fromJson(jStr, listType);
					if (newNews != null && newNews.size() != 0 && cachedNews != null && cachedNews.size() != 0) {
						// Oldest new item first, each put on top, so the cache stays newest first.
						for (int i = newNews.size() - 1; i >= 0; i--) {

							// An item is dropped only when its ID equals that of the last cached
							// item; every other item goes to the front. Example: cache [C, B, A]
							// and reply [E, D, A] give [E, D, C, B, A].
							if (!cachedNews.get(cachedNews.size() - 1).getID().equals(newNews.get(i).getID())) {
								cachedNews.add(0, newNews.get(i));
								// Rotation restarts with the new items.
								newsIndex = 0;
							} else {
								newNews.remove(i);
							}
						}
						SharedPreferences sp = getSharedPreferences("News", Activity.MODE_PRIVATE);
						SharedPreferences.Editor ed = sp.edit();
						// Set whenever both lists were non-empty, even if every new item was
						// dropped.
						ed.putBoolean("hasNew", true);
						ed.commit();

					} else if ((cachedNews == null || cachedNews.size() == 0) && (newNews != null && newNews.size() != 0)) {
						// With no cache, the reply becomes the cache as it is.
						cachedNews = newNews;
					}

					String newsJson = gson.toJson(cachedNews, listType);

					handler.sendEmptyMessage(4);
					try {

						FileTool.save(SlidingMenuLeftActivity.this, "News", newsJson);

					} catch (Exception e) {
						e.printStackTrace();

					}

				}
				SharedPreferences sp = getSharedPreferences("News", Activity.MODE_PRIVATE);
				// A missing key reads as true.
				if (sp.getBoolean("hasNew", true)) {
					handler.sendEmptyMessage(4);
				}

			} catch (Exception e) {

				e.printStackTrace();

			}
			
			try {
				// A refresh time of 0 or less, or a pause during the sleep, ends the fetch loop
				// after this run.
				int SystemRefreshTime = Utils.SystemRefreshTime(SlidingMenuLeftActivity.this);
				if (SystemRefreshTime>0) {
					Thread.sleep(SystemRefreshTime);
					if (started == pauses) {
						handler.sendEmptyMessage(1);
					}
				}
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
			
		}
	};

	/**
	 * Checks for new feedback replies for this device's UUID: a server list longer than the cached
	 * "Suggest" list shows a prompt and saves the server list, so the same replies don't prompt
	 * again. Any failure, a null reply included, is ignored.
	 */
	private Runnable suggestrun = new Runnable() {

		@Override
		public void run() {

			try {
				String s = FileTool.read(SlidingMenuLeftActivity.this, "Suggest");
				Gson gson1 = new Gson();
				Type listType1 = new TypeToken<LinkedList<FeedBInfo>>() {
				}.getType();
				List<FeedBInfo> cachedList = new ArrayList<FeedBInfo>();
				// An empty or missing cache file counts as zero items.
				if (s == null || s.equals("")) {

				} else {
					cachedList = gson1.fromJson(s, listType1);
				}

				Gson gson = new Gson();
				String listStr = HttpHelper.getServerGetResult(LocalUrl.getSuggestInfo(myUUID));

				if (!"[]".equals(listStr)) {
					List<FeedBInfo> infoList = gson.fromJson(listStr, listType1);
					if (infoList.size() > cachedList.size()) {

						MessageBox msgbox = new MessageBox();
						msgbox.ShowMessage(SlidingMenuLeftActivity.this, "询问", "收到新的意见反馈，立即查看？", "是", "否", messageboxlistener);
						FileTool.save(SlidingMenuLeftActivity.this, "Suggest", listStr);

					}
				}

			} catch (Exception e) {

			}

		}
	};

	/**
	 * The positive button opens the feedback screen; the negative one just closes the prompt.
	 */
	android.content.DialogInterface.OnClickListener messageboxlistener = new android.content.DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {

			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:// "确认"按钮查看意见反馈

				Intent intent = new Intent();
				intent.setClass(SlidingMenuLeftActivity.this, D09_SuggestActivity.class);
				startActivity(intent);
				break;
			case AlertDialog.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框
				break;
			default:
				break;
			}
		}
	};

	private MarqueeTextView tv_News;

	@Override
	protected void onPause() {

		// Stops the rotation, fetch and feedback loops at their next check; onResume starts
		// them again.
		isRun = false;
		pauses++;
		super.onPause();
	}

	/**
	 * Gate checked by the news loops and the feedback message; true from construction.
	 */
	private boolean isRun = true;
	// Counts the pauses, so a loop started before one ends even when isRun is true again.
	private volatile int pauses = 0;

	@Override
	protected void onResume() {
		// Runs each time the screen returns, including right after onCreate, so the loops start
		// here and not in onCreate.
		isRun = true;
		LoadNews();
		// The feedback check runs on each resume whether or not news is shown.
		handler.sendEmptyMessage(5);
		Utils.ClientRegister(SlidingMenuLeftActivity.this);
		super.onResume();
	}

	/**
	 * Starts both news loops only when the application's showNews flag is on: message 1 fetches
	 * and message 0 starts the 10-second rotation.
	 */
	private void LoadNews() {

		if (appState.isShowNews()) {

			handler.sendEmptyMessage(1);
			handler.sendEmptyMessage(0);
		}
	}

}
