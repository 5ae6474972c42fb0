/*
 * Tests place-related screens: the city picker with its letter side bar and located city, the
 * province and city grids used for a bank's attribution, the order-location and route maps, and
 * the balance screen's drop-down menu. Orders are set up by posting requests directly through
 * PublishTest.post, and the stub server's driverTake and driverAdvance move them on. The steps
 * touch, tapCell, openOrders and publish feed the tests. The located position is changed for one
 * test and set back in a finally block.
 */
package com.zx.hwotc.b;

import static com.zx.hwotc.b.PublishTest.deliver;
import static com.zx.hwotc.b.PublishTest.post;
import static com.zx.hwotc.b.PublishTest.settle;
import static com.zx.hwotc.b.PublishTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.AddressActivity;
import com.zx.hwotc.ui.BalanceAndIntegralActivity;
import com.zx.hwotc.ui.BoundBankCardActivity;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.OrderLocationMapActivity;
import com.zx.hwotc.ui.PublishGoodsActivity;
import com.zx.hwotc.ui.map.NaviLineMapActivity;
import com.zx.hwotc.ui.view.city.SelectCitys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** Area B: the city picker, the province/city grids, the two maps and the drop-down popup. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

	@Test
	public void locatedCityFromSideBarListIsUsedForPublishing() {
		IndexActivity index = TestSupport.startLoggedIn();
		LocationClient.setLocation(30.2587, 120.1524); // 杭州 断桥
		try {
			// no fix has reached the home screen yet: the label asks for a city
			TextView label = (TextView) index.findViewById(R.id.leftText);
			label.setText(R.string.select_city);
			label.performClick();
			SelectCitys cities = TestSupport.next(index, SelectCitys.class);
			View sideBar = cities.findViewById(R.id.sidebar);
			// 18.5/27 of the bar's height is the middle of the nineteenth of 27 equal bands, so
			// the touch lands away from a band edge. The assertion expects that band to be S.
			touch(sideBar, MotionEvent.ACTION_DOWN, sideBar.getHeight() * 18.5f / 27);
			assertEquals("S", text(cities, R.id.curAlphaTV));
			// Lifting the finger hides the letter overlay; the y value does not matter for
			// ACTION_UP.
			touch(sideBar, MotionEvent.ACTION_UP, 0);
			assertEquals(View.GONE, cities.findViewById(R.id.curAlphaTV).getVisibility());
			// settle lets the work started by the tap finish before the located city's label is
			// read.
			cities.findViewById(R.id.location_select_ll).performClick();
			settle();
			assertEquals("杭州市", text(cities, R.id.location_select_text));
			// Confirming copies the chosen city into AppState.currentCity.
			cities.findViewById(R.id.btn_right).performClick();
			assertEquals("杭州市", AppState.currentCity);
		} finally {
			// Set back in finally so later tests see these fixed coordinates even if an assertion
			// fails.
			LocationClient.setLocation(39.9147, 116.4108);
		}
		ListView list = (ListView) index.findViewById(R.id.listView);
		// Publishing from the first truck type on the home list; the 40001 request sent during the
		// picks must carry region 330100.
		list.getAdapter().getView(0, null, list).findViewById(R.id.itemAll).performClick();
		PublishGoodsActivity pub = TestSupport.next(index, PublishGoodsActivity.class);
		PublishTest.pickAddress(pub, R.id.selectStartAddressRL, "断桥", "张三", "13900000001");
		PublishTest.pickAddress(pub, R.id.selectEndAddressRL, "河坊街", "李四", "13900000002");
		assertTrue(TestSupport.server().lastRequest("40001").contains("\"region\":330100"));
	}

	@Test
	public void bankAttributionIsPickedOnProvinceAndCityGrids() {
		// Called only for its effect; the returned server is not used here.
		TestSupport.server();
		// Built directly, without starting the app or logging in.
		BoundBankCardActivity bind = Robolectric.buildActivity(BoundBankCardActivity.class).setup().get();
		bind.findViewById(R.id.bankAttributionRL).performClick();
		AddressActivity pick = TestSupport.next(bind, AddressActivity.class);
		assertEquals(View.GONE, pick.findViewById(R.id.rl_guid1).getVisibility());
		// The province tap refills the grid with its cities. tapCell settles before scanning, so
		// the second call sees the city page.
		tapCell(pick, "广东省");
		tapCell(pick, "深圳市");
		pick.findViewById(R.id.confirmIV).performClick();
		deliver(bind, pick);
		assertEquals("广东省 深圳市", text(bind, R.id.bankAttributionTV));
	}

	@Test
	public void mapsShowWhereDriverIsAndTheFinishedRoute() {
		IndexActivity index = TestSupport.startLoggedIn();
		StubServer server = TestSupport.server();
		long done = publish();
		// The stub's driver takes the order and advances it to step 3 and then step 8 before the
		// orders list is opened.
		server.driverTake(done);
		server.driverAdvance(done, 3);
		server.driverAdvance(done, 8);
		View orders = openOrders(index);
		ListView list = (ListView) orders.findViewById(R.id.mylistview);
		// The second action button on the first order row opens the map showing where the driver
		// is.
		list.getAdapter().getView(0, null, list).findViewById(R.id.tv_orderOP2).performClick();
		settle();
		OrderLocationMapActivity where = TestSupport.next(index, OrderLocationMapActivity.class);
		BaiduMap map = ((MapView) where.findViewById(R.id.mapView)).getMap();
		// Exactly one overlay, a marker placed at the latitude the screen was started with
		// (tolerance 1e-6), at zoom 18.
		assertEquals(1, map.getOverlays().size());
		double latitude = where.getIntent().getDoubleExtra("latitude", 0);
		assertEquals(latitude, ((Marker) map.getOverlays().get(0)).getPosition().latitude, 1e-6);
		assertEquals(18f, map.getMapStatus().zoom, 0);
		where.findViewById(R.id.mapRefreshIV).performClick();
		settle();
		// Still one overlay after refresh, so the refresh replaces the marker rather than adding
		// another.
		assertEquals(1, map.getOverlays().size());

		// After one more step the order moves to the second tab, where the same button opens the
		// route map.
		server.driverAdvance(done, 4);
		orders.findViewById(R.id.tv_guid2).performClick();
		settle();
		list.getAdapter().getView(0, null, list).findViewById(R.id.tv_orderOP2).performClick();
		NaviLineMapActivity route = TestSupport.next(index, NaviLineMapActivity.class);
		settle();
		map = ((MapView) route.findViewById(R.id.mapView)).getMap();
		// Three overlays, the third a polyline of at least two points; the start zoom is 13.
		assertEquals(3, map.getOverlays().size());
		assertTrue(((Polyline) map.getOverlays().get(2)).getPoints().size() >= 2);
		assertEquals(13f, map.getMapStatus().zoom, 0);
		// Each button press changes the zoom by 1: 13 to 14, then two presses out to 12.
		route.findViewById(R.id.mapZoomInIV).performClick();
		assertEquals(14f, map.getMapStatus().zoom, 0);
		route.findViewById(R.id.mapZoomOutIV).performClick();
		route.findViewById(R.id.mapZoomOutIV).performClick();
		assertEquals(12f, map.getMapStatus().zoom, 0);
	}

	@Test
	public void balanceMenuDropsDownBelowItsButton() {
		TestSupport.startLoggedIn();
		BalanceAndIntegralActivity balance = Robolectric.buildActivity(BalanceAndIntegralActivity.class).setup().get();
		settle();
		balance.findViewById(R.id.rightRL).performClick();
		// The popup is read from the application's shadow, which records the last popup shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView menu = (ListView) popup.getContentView();
		assertEquals(4, menu.getAdapter().getCount());
		View row = menu.getAdapter().getView(0, null, menu);
		assertEquals("绑定银行卡", ((TextView) row.findViewById(R.id.tv_spinner_item)).getText().toString());
	}

	// ---- steps ----

	private static void touch(View view, int action, float y) {
		// One event whose downTime and eventTime are equal, at x = 5 near the bar's left edge.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, y, 0));
	}

	/** Taps the grid cell with this name on the picker's current page. */
	private static void tapCell(AddressActivity pick, String name) {
		settle();
		GridView grid = (GridView) pick.findViewById(R.id.gridView);
		// Builds each cell through the adapter and clicks the first whose label matches, passing
		// the position as the id.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			if (name.equals(((TextView) cell.findViewById(R.id.addressTV)).getText().toString())) {
				grid.performItemClick(cell, i, i);
				settle();
				return;
			}
		}
		throw new AssertionError("no cell " + name);
	}

	/** The host pauses and resumes the home screen around the login; then the user opens My Orders. */
	private static View openOrders(IndexActivity index) {
		// Going through Instrumentation runs the activity's pause and resume callbacks as the
		// framework would.
		android.app.Instrumentation in = android.app.ActivityThread.currentActivityThread().getInstrumentation();
		in.callActivityOnPause(index);
		in.callActivityOnResume(index);
		index.findViewById(R.id.myOrderRB).performClick();
		settle();
		// The page is the grandparent of its first tab, so this relies on the tabs sitting one
		// container deep in the page.
		return (View) index.findViewById(R.id.tv_guid1).getParent().getParent();
	}

	/** An order the user published earlier (what the publish screen sends). */
	private static long publish() {
		// The fields are what publishing an order sends. Coordinates and distance are strings
		// here, as this request carries them.
		Map<String, Object> c = new HashMap<String, Object>();
		c.put("carTypeId", 1);
		c.put("distance", "0.9");
		c.put("orderAmount", 3000);
		c.put("payWay", 1);
		c.put("goodsAddrSrc", "外滩");
		c.put("goodsAddrDes", "陆家嘴");
		c.put("srcNand", "31.24");
		c.put("srcEand", "121.49");
		c.put("desNand", "31.2397");
		c.put("desEand", "121.4998");
		post("40000", c);
		String list = post("40002", new HashMap<String, Object>());
		// The lazy .*? stops at the first "orderId":digits, and the trailing .* swallows the rest,
		// so only the digits remain. Example: {"list":[{"orderId":17,...}]} becomes "17". With no
		// orderId the text stays unchanged and parseLong throws.
		return Long.parseLong(list.replaceAll(".*?\"orderId\":(\\d+).*", "$1"));
	}
}
