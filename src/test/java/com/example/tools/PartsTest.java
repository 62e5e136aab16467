/*
 * Robolectric tests for small helpers: the service URLs built by LocalUrl, the online and price
 * texts, the city id lookup through the Mapbar region tree, and the rows that StationListAdapter
 * draws from Gson-parsed stations.
 */
package com.example.tools;

import android.view.View;
import android.widget.TextView;

import com.example.info.SimilarStationInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hisense.yqbus.R;
import com.mapbar.mapdal.WorldManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

	/**
	 * The base URL comes from a system property, so the expected URLs follow whatever base the
	 * build passes; if it is unset, BASE is null and the expected strings start with "null".
	 */
	private static final String BASE = System.getProperty("yqbus.base_url");

	@Test
	public void localUrlJoinsTheServiceAndItsValues() {
		// The timestamp is passed in already escaped and appears in the URL unchanged.
		assertEquals(BASE + "BusService/Query_ByNewInfo/?TimeStamp=2012-08-28%2020:13:16", LocalUrl.getNewsUrl("2012-08-28%2020:13:16"));
		assertEquals(BASE + "BusService/GoForecastInfo/?Goouttime=0800&item1=a&item2=b", LocalUrl.getGoForecastInfo("0800", "a", "b"));
		// Called with only the time, no item parameters are appended.
		assertEquals(BASE + "BusService/GoForecastInfo/?Goouttime=0800", LocalUrl.getGoForecastInfo("0800"));
		String plan = LocalUrl.getMapBarRoutePlanUrl("A", "B", "2");
		// Only this fragment of the route plan URL is checked; the city value is sent
		// percent-encoded.
		assertTrue(plan.contains("?&city=%E9%98%B3%E6%B3%89%E5%B8%82&orig=A&dest=B&width=1088&height=584&sort=2&"));
	}

	@Test
	public void onlineTextAndPriceText() {
		assertEquals("在线", Config.getOnlineText(true));
		assertEquals("离线", Config.getOnlineText(false));
		assertEquals("暂无数据", SystemUtil.getPriceText(null));
		assertEquals("暂无数据", SystemUtil.getPriceText(""));
		assertEquals("票价:2元", SystemUtil.getPriceText("2"));
		// Formatting an already formatted price gives the same text, so the prefix and unit are
		// never added twice.
		assertEquals("票价:2元", SystemUtil.getPriceText(SystemUtil.getPriceText("2")));
	}

	@Test
	public void cityIdIsFoundUnderTheProvince() {
		// init() must run first, because the lookup reads the region tree it loads; the expected
		// id 5 depends on that region data.
		WorldManager.getInstance().init();
		assertEquals(5, SystemUtil.getIdByCityName());
	}

	@Test
	public void stationRowsShowIdAndNameWithMemo() {
		StationListAdapter adapter = new StationListAdapter(RuntimeEnvironment.getApplication());
		assertEquals(0, adapter.getCount());
		List<SimilarStationInfo> stations = new Gson().fromJson(
				"[{\"StationID\":\"12\",\"StationName\":\"火车站\",\"StationMemo\":\"东广场\"}]",
				new TypeToken<List<SimilarStationInfo>>() {
				}.getType());
		adapter.setInfoList(stations);
		assertEquals(1, adapter.getCount());
		// A null convertView makes the adapter inflate a new row, which it can do without a
		// parent.
		View row = adapter.getView(0, null, null);
		assertEquals("12", ((TextView) row.findViewById(R.id.number)).getText().toString());
		// The memo is folded into the name in parentheses, so the separate memo view is hidden.
		assertEquals("火车站(东广场)", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.memo).getVisibility());
	}
}
