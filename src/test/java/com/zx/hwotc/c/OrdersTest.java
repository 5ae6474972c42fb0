/*
 * Robolectric tests drive the My Orders tab of a logged-in home screen against a stub server,
 * covering listing, countdown, cancelling, calling and adding the driver, paying, maps, resending,
 * appraising and complaining. Server-side state is set up by posting JSON through HttpManager
 * (publish, post40003, post) and by the stub server's driver calls (driverTake, driverAdvance),
 * then read back through order and wallet. Screen steps go through tap, which clicks, runs due
 * main-thread work and waits until no NetworkTask or BackgroundTask thread is alive, so assertions
 * see the screen after its requests return. openOrders must run before list, row or page lookups
 * because it sets the shared page field, and openDetail keeps the screen it opened in lastDetail
 * for later intent checks.
 */
package com.zx.hwotc.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.bean.MyOrderListBean;
import com.zx.hwotc.bean.MyWalletBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.CashAdvanceDetailActivity;
import com.zx.hwotc.ui.ComplainActivity;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.MyAppraiseActivity;
import com.zx.hwotc.ui.MyOrderDetailActivity;
import com.zx.hwotc.ui.OrderLocationMapActivity;
import com.zx.hwotc.ui.PublishGoodsActivity;
import com.zx.hwotc.ui.SetPayPasswordActivity;
import com.zx.hwotc.ui.map.NaviLineMapActivity;
import com.zx.hwotc.util.HttpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Area C: the user's orders, from the My Orders tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OrdersTest {
	/**
	 * Home screen started already logged in; taps on the bottom menu go to it, and many tests read
	 * the intents it started.
	 */
	private IndexActivity index;
	private StubServer server;
	/**
	 * The My Orders page view; null until openOrders sets it, and the tabs, list and empty, error
	 * and loading pages are looked up inside it.
	 */
	private View page;

	@Before
	public void setUp() {
		index = TestSupport.startLoggedIn();
		server = TestSupport.server();
	}

	// ---- jobs ----

	@Test
	public void listsOrdersByTabWithPullRefreshLoadMoreRetryAndEmptyPage() {
		openOrders();
		// With no orders yet, the first tab shows its empty page.
		assertEquals(View.VISIBLE, page.findViewById(R.id.pageEmpty).getVisibility());
		publish(1, 3000);
		// tv_guid2 is the second tab: an order that is only published is not listed there, only on
		// the first tab.
		tap(page.findViewById(R.id.tv_guid2));
		assertEquals(View.VISIBLE, page.findViewById(R.id.pageEmpty).getVisibility());
		tap(page.findViewById(R.id.tv_guid1));
		assertEquals(1, list().getAdapter().getCount());
		// The second order is driven to done, so it leaves the first tab; together with ten more
		// orders, the first tab then holds 11.
		finish(publish(1, 3000));
		for (int i = 0; i < 10; i++) publish(1, 3000);
		pull(true);
		// A refresh shows the first 10 of the 11 orders, and a load-more adds the 11th.
		assertEquals(10, list().getAdapter().getCount());
		pull(false);
		assertEquals(11, list().getAdapter().getCount());
		pull(false);
		// A further load-more has nothing to add and says so in a toast.
		assertEquals("没有数据了！", ShadowToast.getTextOfLatestToast());

		tap(page.findViewById(R.id.tv_guid2));
		assertEquals(1, list().getAdapter().getCount());
		// The finished order is the only one on the second tab and reads 已完成.
		assertEquals("已完成", text(row(0), R.id.tv_orderState));

		String url = AppState.serverUrl;
		// Rewriting the path of the shared static server URL makes the next load fail, showing the
		// error page and the server-busy toast; the URL is restored before the retry so later
		// steps and tests reach the server.
		AppState.serverUrl = url.replace("/intf", "/files/none");
		tap(page.findViewById(R.id.tv_guid1));
		waitFor(() -> page.findViewById(R.id.pageError).getVisibility() == View.VISIBLE);
		assertEquals(index.getString(R.string.server_busy), ShadowToast.getTextOfLatestToast());
		AppState.serverUrl = url;
		// Tapping the error page retries and loads the first page again, 10 rows.
		tap(page.findViewById(R.id.pageError));
		assertEquals(10, list().getAdapter().getCount());
	}

	@Test
	public void waitingOrderCountsDownAndClosesWhenTimeRunsOut() {
		long id = publish(1, 3000);
		openOrders();
		// Two seconds into the countdown of a waiting order the minute field reads 09:, and the
		// 600-second idle below runs it out.
		idle(2);
		assertEquals("09:", text(row(0), R.id.tv_minuteTime));
		idle(600);
		waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
		idle(1);
		waitFor(() -> page.findViewById(R.id.pageEmpty).getVisibility() == View.VISIBLE);
		// State 6 is what the cancel tests also read for a cancelled order.
		assertEquals(6, order(id).getOrderState());
	}

	@Test
	public void detailOnTopAloneClosesTheOrderWhenTimeRunsOut() {
		long id = publish(1, 3000);
		MyOrderDetailActivity detail = openDetail();
		// Pausing the home screen leaves the detail screen as the only resumed one, so the order
		// is closed from the detail alone; the toasts show one successful cancel and no failure.
		android.app.ActivityThread.currentActivityThread().getInstrumentation().callActivityOnPause(index);
		idle(600);
		waitFor(() -> detail.isFinishing() && !running());
		assertTrue(ShadowToast.showedToast("订单取消成功！"));
		assertFalse(ShadowToast.showedToast("订单取消失败"));
		assertEquals(6, order(id).getOrderState());
	}

	@Test
	public void opensDetailFromList() {
		long id = publish(1, 12345);
		server.driverTake(id);
		MyOrderDetailActivity detail = openDetail();
		// The order number field holds the id, and the 12345 passed to publish shows as 123.45元.
		assertEquals(String.valueOf(id), text(detail, R.id.tv_orderNum_value));
		assertEquals("已接单", text(detail, R.id.tv_orderState));
		assertEquals("123.45元", text(detail, R.id.tv_tranMoney));
		// The via address that publish sends appears inside the between-address block.
		assertEquals("途经路口", text(((View) detail.findViewById(R.id.ll_betweenAddress)), R.id.tv_currentAdress));
		assertEquals("取消", text(detail, R.id.tv_orderOP1));
		assertEquals("联系司机", text(detail, R.id.tv_orderOP2));
	}

	@Test
	public void cancelsFromListAndFromDetail() {
		long first = publish(1, 3000);
		long second = publish(1, 3000);
		openOrders();
		// On a waiting row tv_orderOP2 cancels; row 0 is the newest order, second, which the state
		// check below confirms.
		tap(row(0).findViewById(R.id.tv_orderOP2));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
		waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
		idle(1);
		// After the cancel toast the list reloads down to the one waiting order.
		waitFor(() -> list().getAdapter().getCount() == 1);
		tap(page.findViewById(R.id.tv_guid2));
		assertEquals("已取消", text(row(0), R.id.tv_orderState));
		assertEquals(6, order(second).getOrderState());

		tap(page.findViewById(R.id.tv_guid1));
		MyOrderDetailActivity detail = openDetail();
		// In the detail the same button cancels the remaining order, and the detail then starts
		// the home screen with isSucess true.
		tap(detail.findViewById(R.id.tv_orderOP2));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
		waitFor(() -> "订单取消成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(startedFrom(detail, IndexActivity.class).getBooleanExtra("isSucess", false));
		assertEquals(6, order(first).getOrderState());
	}

	@Test
	public void callsDriverFromListAndDetail() {
		// The first order gets operation 40003 with opType 4 on the server before the order that
		// the driver takes is published.
		post40003(publish(1, 3000));
		long id = publish(1, 3000);
		server.driverTake(id);
		String phone = order(id).getCarDriverPhone();
		openOrders();
		// the row that showed the cancelled order on the history tab is reused for the taken one
		tap(page.findViewById(R.id.tv_guid2));
		tap(page.findViewById(R.id.tv_guid1));
		// A taken order's row shows the call-driver and add-common-driver controls.
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.ll_callDriver).getVisibility());
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_addCommonDriver).getVisibility());
		// tv_orderOP3 asks to call the driver; assertDialed confirms the dialog and checks the
		// dial intent.
		tap(row(0).findViewById(R.id.tv_orderOP3));
		assertDialed(phone);
		MyOrderDetailActivity detail = openDetail();
		tap(detail.findViewById(R.id.ll_callDriver));
		assertDialed(phone);
	}

	@Test
	public void addsOrderDriverAsCommonDriver() {
		long id = publish(1, 3000);
		server.driverTake(id);
		openOrders();
		tap(row(0).findViewById(R.id.iv_addCommonDriver));
		waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
		// After the add succeeds, the 20005 reply contains the driver's phone; adding the same
		// driver again from the detail gets the failure toast.
		assertTrue(post("20005", new HashMap<String, Object>()).contains(order(id).getCarDriverPhone()));
		MyOrderDetailActivity detail = openDetail();
		tap(detail.findViewById(R.id.iv_addCommonDriver));
		waitFor(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void paysOrderFromWalletWithPayPassword() {
		// payWay 2 on a finished order puts a pay button in tv_orderOP2.
		long id = publish(2, 12345);
		finish(id);
		openOrders();
		tap(row(0).findViewById(R.id.tv_orderOP2));
		// With no pay password yet, the pay button opens SetPayPasswordActivity; 30004 then sets
		// one on the server with both fields equal.
		startedFrom(index, SetPayPasswordActivity.class);
		Map<String, Object> pwd = new HashMap<String, Object>();
		pwd.put("newPwd", "135790");
		pwd.put("secondPwd", "135790");
		post("30004", pwd);

		MyOrderDetailActivity detail = openDetail();
		tap(detail.findViewById(R.id.tv_orderOP2));
		typePassword("000000");
		waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong password still opens the result screen, with payforState false.
		assertEquals(false, startedFrom(detail, CashAdvanceDetailActivity.class).getBooleanExtra("payforState", true));

		tap(row(0).findViewById(R.id.tv_orderOP2));
		typePassword("135790");
		Intent result = startedFrom(index, CashAdvanceDetailActivity.class);
		assertTrue(result.getBooleanExtra("payforState", false));
		assertEquals("123.45", result.getStringExtra("payMoney"));
		// The right password pays 12345 from the wallet, 20000 to 7655, shows 123.45 as the amount
		// and moves the order to state 5.
		assertEquals(20000 - 12345, wallet());
		assertEquals(5, order(id).getOrderState());
	}

	@Test
	public void showsWhereOrderIsAndFinishedRoute() {
		long moving = publish(1, 3000);
		server.driverTake(moving);
		server.driverAdvance(moving, 3);
		server.driverAdvance(moving, 8);
		openOrders();
		tap(row(0).findViewById(R.id.tv_orderOP2));
		Intent map = startedFrom(index, OrderLocationMapActivity.class);
		// Advanced through states 3 and 8 after being taken, the order's second button opens the
		// location map with the driver's id and a position.
		assertEquals(order(moving).getCarDriverId(), map.getLongExtra("carUserId", 0));
		assertTrue(map.getDoubleExtra("latitude", 0) > 0);
		tap(openDetail().findViewById(R.id.tv_orderOP2));
		assertTrue(startedFrom(lastDetail, OrderLocationMapActivity.class).getDoubleExtra("longitude", 0) > 0);

		long done = publish(1, 3000);
		finish(done);
		tap(page.findViewById(R.id.tv_guid2));
		tap(row(0).findViewById(R.id.tv_orderOP2));
		// On the history tab the finished order's second button opens the route map for its id,
		// from the row and from the detail alike.
		assertEquals(done, startedFrom(index, NaviLineMapActivity.class).getLongExtra("orderId", 0));
		tap(openDetail().findViewById(R.id.tv_orderOP2));
		assertEquals(done, startedFrom(lastDetail, NaviLineMapActivity.class).getLongExtra("orderId", 0));
	}

	@Test
	public void resendsFinishedOrCancelledOrderIntoPublishForm() {
		long done = publish(1, 3000);
		finish(done);
		openOrders();
		tap(page.findViewById(R.id.tv_guid2));
		// On the history tab tv_orderOP3 of a finished order resends it into the publish form.
		tap(row(0).findViewById(R.id.tv_orderOP3));
		assertResent(index);

		long cancelled = publish(1, 3000);
		post40003(cancelled);
		// Tapping the first tab and then the second makes the history tab load again, now with the
		// newer order at the top.
		tap(page.findViewById(R.id.tv_guid1));
		tap(page.findViewById(R.id.tv_guid2));
		tap(openDetail().findViewById(R.id.tv_orderOP2));
		assertResent(lastDetail);
	}

	/** A finished order's 评价 button on the history tab. */
	private MyAppraiseActivity openAppraise(long id) {
		finish(id);
		openOrders();
		tap(page.findViewById(R.id.tv_guid2));
		tap(row(0).findViewById(R.id.tv_orderOP1));
		return TestSupport.next(index, MyAppraiseActivity.class);
	}

	@Test
	public void appraisesDriverOfFinishedOrder() {
		long id = publish(1, 3000);
		MyAppraiseActivity appraise = openAppraise(id);
		// The screen is ready once no request runs and the plate number has loaded; the default
		// rating text is 非常满意.
		waitFor(() -> !running() && text(appraise, R.id.tv_plateNum).length() > 0);
		assertEquals(order(id).getPlateNumber(), text(appraise, R.id.tv_plateNum));
		assertEquals("非常满意", text(appraise, R.id.tv_appraise_content));
		tap(appraise.findViewById(R.id.cb_deliver_goods_ontime));
		assertEquals("准时到达", text(appraise, R.id.tv_cb1_content));
		tap(appraise.findViewById(R.id.bt_appraise));
		waitFor(() -> "评价成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(appraise.isFinishing());

		// Opening the appraisal again from the detail shows the saved text, with the rating bar
		// read-only.
		tap(openDetail().findViewById(R.id.tv_orderOP1));
		MyAppraiseActivity again = TestSupport.next(lastDetail, MyAppraiseActivity.class);
		waitFor(() -> "您已评价过此订单！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("准时到达", ((EditText) again.findViewById(R.id.et_experience)).getText().toString());
		assertTrue(((RatingBar) again.findViewById(R.id.rb_appraise_press)).isIndicator());
	}

	@Test
	public void filesComplaintAndShowsItWasFiled() {
		MyAppraiseActivity appraise = openAppraise(publish(1, 3000));
		tap(appraise.findViewById(R.id.btn_right_ll));
		ComplainActivity complain = TestSupport.next(appraise, ComplainActivity.class);
		waitFor(() -> !running());
		tap(complain.findViewById(R.id.bt_complain));
		// An empty complaint is refused with a toast.
		assertEquals("请填写投诉内容！", ShadowToast.getTextOfLatestToast());
		((EditText) complain.findViewById(R.id.et_complain_content)).setText("司机迟到两小时");
		tap(complain.findViewById(R.id.bt_complain));
		waitFor(() -> "投诉成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(complain.isFinishing());

		// A second complaint screen for the same order reports the filed complaint and shows its
		// text.
		tap(appraise.findViewById(R.id.btn_right_ll));
		ComplainActivity again = TestSupport.next(appraise, ComplainActivity.class);
		waitFor(() -> "您已投诉过此订单！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("司机迟到两小时", ((EditText) again.findViewById(R.id.et_complain_content)).getText().toString());
	}

	// ---- steps ----

	private MyOrderDetailActivity lastDetail;

	/** The host pauses and resumes the home screen around the login; then the user opens My Orders. */
	private void openOrders() {
		android.app.Instrumentation in = android.app.ActivityThread.currentActivityThread().getInstrumentation();
		in.callActivityOnPause(index);
		in.callActivityOnResume(index);
		tap(index.findViewById(R.id.myOrderRB));
		// The page is the grandparent of the first tab label; loading is done once the loading
		// page is no longer visible.
		page = (View) index.findViewById(R.id.tv_guid1).getParent().getParent();
		waitFor(() -> page.findViewById(R.id.pageLoading).getVisibility() != View.VISIBLE);
	}

	/** Opens the first row's detail from the list and waits for it to load. */
	private MyOrderDetailActivity openDetail() {
		// Opening the list first when page is unset lets tests that never called openOrders use
		// this directly.
		if (page == null) openOrders();
		list().performItemClick(row(0), 0, 0);
		lastDetail = TestSupport.next(index, MyOrderDetailActivity.class);
		// The order number field fills only once the detail request has returned, so it marks a
		// loaded screen.
		waitFor(() -> text(lastDetail, R.id.tv_orderNum_value).length() > 0);
		return lastDetail;
	}

	private void typePassword(String pwd) {
		// Waits for the pay dialog that has the first payment method, picks it, types the
		// password, then runs due main-thread work and waits for the request to end.
		waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && d.findViewById(R.id.paymentMethod1RL) != null;
		});
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.paymentMethod1RL));
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView)).setText(pwd);
		idle(0);
		waitFor(() -> !running());
	}

	/** Pulls the list down (refresh) or, scrolled to its end, up (load more), then waits for the reply. */
	private void pull(boolean down) {
		View view = page.findViewById(R.id.main_pull_refresh_view);
		ListView list = list();
		if (!down) {
			// Load-more only starts from the end of the list, so the last row is selected and laid
			// out first.
			list.setSelection(list.getAdapter().getCount() - 1);
			idle(0);
		}
		// Y positions of the drag: down goes from 100 to 900, up from 700 to 10; moves are 1 ms
		// apart and the release comes at 9 ms.
		int[] ys = down ? new int[] {100, 120, 300, 500, 700, 900} : new int[] {700, 680, 500, 300, 100, 10};
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
		for (int i = 1; i < ys.length; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 50, ys[ys.length - 1], 0));
		// Toasts are cleared so that the wait ends on this pull's toast, such as 没有数据了！, or on its
		// request finishing.
		ShadowToast.reset();
		idle(1);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null || !running());
	}

	private ListView list() {
		return (ListView) page.findViewById(R.id.mylistview);
	}

	/**
	 * A ListView's children are only the visible rows, so the adapter position is shifted by the
	 * first visible one, e.g. position 0 with first visible 0 is child 0; idle(0) lays the list
	 * out first.
	 */
	private View row(int i) {
		idle(0);
		ListView list = list();
		return list.getChildAt(i - list.getFirstVisiblePosition());
	}

	/**
	 * The parent may be an Activity or a View; the found view must be a TextView.
	 */
	private static String text(Object parent, int id) {
		View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/**
	 * Clicks, runs main-thread work that is due, then waits until no network or background thread
	 * remains, so the caller sees the result of any request the click started.
	 */
	private void tap(View v) {
		v.performClick();
		idle(0);
		waitFor(() -> !running());
	}

	/**
	 * Confirms the call dialog and checks that a dial intent with a tel: URI of the phone was
	 * started.
	 */
	private void assertDialed(String phone) {
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + phone, dial.getDataString());
	}

	/** The publish form opened from this screen shows the order's start, end and via address. */
	private void assertResent(Activity from) {
		// The published orders have car type 1 and one via address, so the form shows one via row.
		PublishGoodsActivity form = TestSupport.next(from, PublishGoodsActivity.class);
		assertEquals(1L, form.getIntent().getLongExtra("carTypeId", 0));
		assertEquals("起点路口", text(form, R.id.startAddressTV));
		assertEquals("终点路口", text(form, R.id.endAddressTV));
		assertEquals(1, ((ListView) form.findViewById(R.id.noSrcollView)).getAdapter().getCount());
		form.finish();
	}

	/**
	 * Consumes the activity's started intents until one targets cls; those before it are dropped,
	 * so a later call sees only later starts.
	 */
	private static Intent startedFrom(Activity from, Class<?> cls) {
		Intent intent;
		while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
			if (cls.getName().equals(intent.getComponent().getClassName())) return intent;
		}
		throw new AssertionError("no " + cls.getSimpleName() + " started");
	}

	// ---- time and tasks ----

	/** True while a task the screens started is still waiting for the server. */
	private static boolean running() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			String n = t.getClass().getName();
			if (t.isAlive() && (n.startsWith("com.zx.hwotc.util.NetworkTask") || n.startsWith("com.zx.hwotc.util.BackgroundTask"))) return true;
		}
		return false;
	}

	/**
	 * Advances the main looper clock by the given seconds plus 50 ms, running tasks due in that
	 * time; idle(0) runs what is due within 50 ms.
	 */
	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds).plusMillis(50));
	}

	private static void waitFor(Callable<Boolean> condition) {
		TestSupport.waitFor(condition);
	}

	// ---- the user's and the drivers' side, outside these screens ----

	/** Publishes an order (what the publish screen sends) and returns its id. */
	private long publish(int payWay, long fen) {
		Map<String, Object> c = new HashMap<String, Object>();
		c.put("carTypeId", 1);
		c.put("distance", "8.5");
		c.put("orderAmount", fen);
		c.put("payWay", payWay);
		c.put("goodsAddrSrc", "起点路口");
		c.put("goodsAddrDes", "终点路口");
		c.put("srcNand", "39.91");
		c.put("srcEand", "116.40");
		c.put("desNand", "39.95");
		c.put("desEand", "116.45");
		c.put("srcUserName", "张三");
		c.put("srcUserPhone", "13900000001");
		c.put("desUserName", "李四");
		c.put("desUserPhone", "13900000002");
		c.put("goodsDesc", "家具");
		c.put("otherReq", "");
		c.put("loadTime", "2024-01-01 10:00");
		Map<String, Object> via = new HashMap<String, Object>();
		via.put("receiveAddr", "途经路口");
		via.put("linkName", "王五");
		via.put("linkPhone", "13900000003");
		via.put("desNandTo", "39.93");
		via.put("desEandTo", "116.42");
		List<Object> vias = new ArrayList<Object>();
		vias.add(via);
		c.put("otherDesAddrs", vias);
		post("40000", c);
		// The new order is taken as the first item of order type 1, the newest, which the cancel
		// test relies on.
		return orders(1).getContent().getItems().get(0).getOrderId();
	}

	/**
	 * Takes the order, then advances it through states 3, 8 and 4 on the stub server, after which
	 * it is listed as 已完成 on the history tab.
	 */
	private void finish(long id) {
		server.driverTake(id);
		server.driverAdvance(id, 3);
		server.driverAdvance(id, 8);
		server.driverAdvance(id, 4);
	}

	private void post40003(long id) {
		Map<String, Object> c = new HashMap<String, Object>();
		c.put("orderId", id);
		c.put("opType", 4);
		post("40003", c);
	}

	/**
	 * Type 1 is read by publish for new orders and type 2 is searched by order; count 100 asks for
	 * up to 100 orders in one reply.
	 */
	private MyOrderListBean orders(int type) {
		Map<String, Object> c = new HashMap<String, Object>();
		c.put("orderType", type);
		c.put("count", 100);
		return HttpManager.parseBean(post("40002", c), MyOrderListBean.class);
	}

	/**
	 * Looks in the type 1 list, then type 2; an id in neither fails the test.
	 */
	private com.zx.hwotc.bean.MyOrderListItemBean order(long id) {
		for (int type = 1; type <= 2; type++)
			for (com.zx.hwotc.bean.MyOrderListItemBean o : orders(type).getContent().getItems())
				if (o.getOrderId() == id) return o;
		throw new AssertionError("no order " + id);
	}

	/**
	 * The balance is in hundredths of a yuan, as the 20000 - 12345 check shows.
	 */
	private long wallet() {
		return HttpManager.parseBean(post("30000", new HashMap<String, Object>()), MyWalletBean.class).getContent().getBalance();
	}

	/**
	 * Adds userId to the caller's map in place, then wraps it with inCode and the logged-in
	 * tokenId; the call returns the reply text to the caller.
	 */
	private String post(String code, Map<String, Object> content) {
		content.put("userId", AppState.userId);
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("inCode", code);
		m.put("tokenId", AppState.tokenId);
		m.put("content", content);
		return HttpManager.postJson(index, m);
	}
}
