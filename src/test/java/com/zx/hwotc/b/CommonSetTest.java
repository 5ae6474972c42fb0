/*
 * Tests the common-settings screen reached from the personal center: saved routes, addresses and
 * drivers, each on a page of a ViewPager. setUp logs in and picks up the stub server. open() opens
 * the screen and assigns set, which page() and the tests use afterwards. page() finds a page by
 * its list's adapter class rather than by position. The shared steps come from PublishTest;
 * later() also lets the main looper run work posted a second ahead, after which the lists show the
 * reloaded data.
 */
package com.zx.hwotc.b;

import static com.zx.hwotc.b.PublishTest.deliver;
import static com.zx.hwotc.b.PublishTest.pickAddress;
import static com.zx.hwotc.b.PublishTest.post;
import static com.zx.hwotc.b.PublishTest.settle;
import static com.zx.hwotc.b.PublishTest.tapRow;
import static com.zx.hwotc.b.PublishTest.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.ui.AddRouteActivity;
import com.zx.hwotc.ui.ComomSetActivity;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.SelectDetailAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** Area B: common routes, addresses and drivers on the "常用设置" screen of the personal center. */
@RunWith(RobolectricTestRunner.class)
public class CommonSetTest {
	private IndexActivity index;
	private StubServer server;
	/**
	 * Null until open() runs, so page() and every test step that uses the screen must follow
	 * open().
	 */
	private ComomSetActivity set;

	@Before
	public void setUp() {
		index = TestSupport.startLoggedIn();
		server = TestSupport.server();
	}

	@Test
	public void addsEditsAndDeletesCommonRoute() {
		open();
		View routes = page("RouteListAdapter");
		// No routes were posted in this test, so the empty view shows first.
		assertEquals(View.VISIBLE, routes.findViewById(R.id.pageEmpty).getVisibility());
		routes.findViewById(R.id.submitBT).performClick();
		AddRouteActivity add = TestSupport.next(set, AddRouteActivity.class);
		// Submit validates in order: first the route name, then the remaining information (the
		// second toast), before any address is picked.
		assertEquals("线路名称不能为空!", toastAfter(add, R.id.submitBT));
		((EditText) add.findViewById(R.id.routeNameEdit)).setText("国贸线");
		assertEquals("确保信息正确!", toastAfter(add, R.id.submitBT));
		pickAddress(add, R.id.selectStartAddressRL, "国贸", "张三", "13900000001");
		pickAddress(add, R.id.selectEndAddressRL, "三里屯", "李四", "13900000002");
		assertEquals("增加成功！", toastAfter(add, R.id.submitBT));
		deliver(set, add);
		later();
		ListView list = (ListView) routes.findViewById(R.id.mylistview);
		assertEquals(1, list.getAdapter().getCount());

		// Tapping a row reopens AddRouteActivity for that route. settle lets its prefill load
		// finish before the end address is read.
		tapRow(list, 0);
		AddRouteActivity edit = TestSupport.next(set, AddRouteActivity.class);
		settle();
		assertEquals("三里屯", ((TextView) edit.findViewById(R.id.endAddressTV)).getText().toString());
		((EditText) edit.findViewById(R.id.routeNameEdit)).setText("国贸夜线");
		assertEquals("增加成功！", toastAfter(edit, R.id.submitBT));
		// The edit's request carries orrId, so it updates the route instead of adding one, which
		// is why the count below stays 1. It also keeps the start coordinates from the first pick.
		String sent = server.lastRequest("50010");
		assertTrue(sent, sent.contains("\"orrId\"") && sent.contains("\"srcNand\":39.9087") && sent.contains("\"srcEand\":116.4605"));
		deliver(set, edit);
		later();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("国贸夜线", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.route_item_title_txt)).getText());

		// The delete icon is taken from a freshly built row view. Deleting a route asks for
		// confirmation first.
		list.getAdapter().getView(0, null, list).findViewById(R.id.route_item_del_img).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void routeListPagesOnPullsAndTheHeaderCanBePulledAgain() {
		// Eleven routes are posted directly: one more than the ten the first load shows.
		for (int i = 0; i < 11; i++) {
			Map<String, Object> route = new HashMap<String, Object>();
			route.put("orrName", "线路" + i);
			// An empty array means the route has no intermediate stops.
			route.put("oftenOtherAddress", new Object[0]);
			post("50010", route);
		}
		open();
		View routes = page("RouteListAdapter");
		ListView list = (ListView) routes.findViewById(R.id.mylistview);
		assertEquals(10, list.getAdapter().getCount());
		// The first pull brings in the eleventh route. The second finds nothing more and shows the
		// no-more-data toast, which pull reset beforehand so the toast comes from this reload.
		pull(routes, true);
		assertEquals(11, list.getAdapter().getCount());
		pull(routes, true);
		assertEquals("没有数据了！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addsAndDeletesCommonAddress() {
		open();
		// The tab switches pages. page() finds the address page by adapter, whatever its position.
		set.findViewById(R.id.tv_guid1).performClick();
		View addresses = page("AddressAdapter");
		addresses.findViewById(R.id.submitBT).performClick();
		SelectDetailAddressActivity search = TestSupport.next(set, SelectDetailAddressActivity.class);
		((EditText) search.findViewById(R.id.detailAddressET)).setText("天坛");
		settle();
		tapRow((ListView) search.findViewById(R.id.listView), 0);
		deliver(set, search);
		assertEquals("增加成功！", ShadowToast.getTextOfLatestToast());
		// Checks that the saved address's 20008 request carries the region value the search result
		// had.
		assertTrue(server.lastRequest("20008").contains("\"region\":\"110100\""));
		ListView list = (ListView) addresses.findViewById(R.id.mylistview);
		assertEquals("天坛公园", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.addressItemTV)).getText());
		// Unlike a route, an address is deleted without a confirmation dialog; the toast follows
		// directly.
		list.getAdapter().getView(0, null, list).findViewById(R.id.imageItemRL).performClick();
		settle();
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void addsAndDeletesCommonDriverWithCheckedNameAndPhone() {
		open();
		set.findViewById(R.id.tv_guid2).performClick();
		View drivers = page("DriverListAdapter");
		// Validation order, one rule per call: empty name, name with punctuation, empty phone,
		// malformed phone (5 digits), then success.
		assertEquals("司机姓名不能为空！", add(drivers, "", ""));
		assertEquals("请输入正确的司机姓名！", add(drivers, "老王!", ""));
		assertEquals("司机手机号不能为空！", add(drivers, "老王", ""));
		assertEquals("请输入正确的手机号！", add(drivers, "老王", "12345"));
		assertEquals("增加成功！", add(drivers, "老王", "13911112222"));
		ListView list = (ListView) drivers.findViewById(R.id.mylistview);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("13911112222", ((TextView) row.findViewById(R.id.driverNumberItemTV)).getText());
		row.findViewById(R.id.deletImageItemRL).performClick();
		settle();
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
	}

	// ---- steps ----

	private void open() {
		// The personal center tab must be shown before its common-settings row can be clicked.
		index.findViewById(R.id.personCenterRB).performClick();
		settle();
		index.findViewById(R.id.ll_commonly_used).performClick();
		set = TestSupport.next(index, ComomSetActivity.class);
		settle();
	}

	/** The pager's page whose list is bound to the named adapter. */
	private View page(String adapter) {
		// Runs what is posted on the main looper, so the pager has its pages before its children
		// are scanned.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup pager = (ViewPager) set.findViewById(R.id.viewpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.mylistview);
			// Compares simple class names, so tests can name an adapter without importing it.
			if (list.getAdapter().getClass().getSimpleName().equals(adapter)) return pager.getChildAt(i);
		}
		throw new AssertionError("no page " + adapter);
	}

	private String add(View drivers, String name, String phone) {
		((EditText) drivers.findViewById(R.id.driverNameET)).setText(name);
		((EditText) drivers.findViewById(R.id.driverNumberET)).setText(phone);
		// Resetting before the tap ensures the returned text belongs to this tap and not to the
		// previous case.
		ShadowToast.reset();
		drivers.findViewById(R.id.addBT).performClick();
		settle();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Pulls the page's list down (refresh) or up (load more), then lets the posted reload run. */
	private void pull(View page, boolean down) {
		View view = page.findViewById(R.id.main_pull_refresh_view);
		// Six y positions 200 px apart after the first step: down moves from 100 to 900, up moves
		// the reverse way. The gesture ends where the last move ended.
		int[] ys = down ? new int[] {100, 120, 300, 500, 700, 900} : new int[] {900, 880, 700, 500, 300, 100};
		// Every event shares downTime t, so the six events form one gesture. Moves are stamped t+1
		// to t+5 and the release t+9.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
		for (int i = 1; i < ys.length; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 50, ys[ys.length - 1], 0));
		// Reset after the gesture, so a toast read afterwards comes from the reload that later()
		// lets run.
		ShadowToast.reset();
		later();
	}

	/** Runs what the screens posted for a second later (the list reloads), then waits for the answers. */
	private static void later() {
		// 1100 ms is just past the one-second delay, so the posted reload runs before settle waits
		// for its answers.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		settle();
	}
}
