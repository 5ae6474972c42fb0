/*
 * Checks the city on the home screen. A fixed location must end up as 上海市 in the title, in
 * AppState and in the static data service. Choosing 杭州市 in the city picker must update those, show
 * the loading view and send the list request again with the chosen region. The picker is driven by
 * hand: its intent comes from the home screen's start-for-result record, and its result is fed
 * back through callOnActivityResult.
 */
package com.zx.hwotc.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.service.SysStaticDataService;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.view.city.CityBean;
import com.zx.hwotc.ui.view.city.SelectCitys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The located city on the home screen, and changing it from there. */
@RunWith(RobolectricTestRunner.class)
public class LocationCityTest {

	@Test
	public void locatedCityIsShownOnHomeScreen() {
		// The position is set before startApp so that the first location result already carries
		// it.
		LocationClient.setLocation(31.2330, 121.4760); // 上海 人民广场
		IndexActivity index = TestSupport.startApp();
		final TextView city = (TextView) index.findViewById(R.id.leftText);
		TestSupport.waitFor(() -> "上海市".equals(city.getText().toString()));
		assertEquals("上海市", AppState.currentCity);
		assertEquals("上海市", SysStaticDataService.displayCity);
		assertNotNull(IndexActivity.currentLocation);
	}

	@Test
	public void chosenCityComesBackToHomeAndReloadsList() {
		IndexActivity index = TestSupport.startApp();
		final ListView list = (ListView) index.findViewById(R.id.listView);
		// The first list load must finish before the city is changed, so the later loading view
		// belongs to the reload.
		TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
		index.findViewById(R.id.leftText).performClick();
		ShadowActivity.IntentForResult request = shadowOf(index).getNextStartedActivityForResult();
		SelectCitys select = Robolectric.buildActivity(SelectCitys.class, request.intent).setup().get();
		ListView cities = (ListView) select.findViewById(R.id.select_city_listview);
		int at = 0;
		// Scans the picker's adapter rows for 杭州市. The test relies on the list containing that
		// name.
		while (!"杭州市".equals(((CityBean) cities.getAdapter().getItem(at)).getName())) {
			at++;
		}
		// With a null view the row is chosen by position alone. The right button then confirms the
		// choice and sets the result.
		cities.performItemClick(null, at, at);
		select.findViewById(R.id.btn_right).performClick();
		shadowOf(index).callOnActivityResult(request.requestCode, shadowOf(select).getResultCode(),
				shadowOf(select).getResultIntent());
		assertEquals("杭州市", ((TextView) index.findViewById(R.id.leftText)).getText().toString());
		assertEquals("杭州市", AppState.currentCity);
		// Checked right after the result and before waiting, while the reload is still in flight.
		assertEquals(View.VISIBLE, index.findViewById(R.id.pageLoading).getVisibility());
		TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
		// The regex keeps only the digits after "region": in the last 50000 request. For example,
		// …"region":330100,… becomes 330100.
		assertEquals("330100", TestSupport.server().lastRequest("50000").replaceAll(".*\"region\":(\\d+).*", "$1"));
	}
}
