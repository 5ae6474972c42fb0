/*
 * Tests publishing goods from the home screen's first truck type and holds static steps that
 * CommonSetTest and PlacesTest import. pickAddress drives the address screen and the POI-search
 * screen, then hands each finished screen's result back with deliver. post sends a request
 * straight through HttpManager with the logged-in user's id and token. settle waits until no live
 * thread has a class in the com.zx.hwotc package. setUp logs in before each test, and the tests
 * read the stub server's last requests to check what was sent.
 */
package com.zx.hwotc.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.PublishGoodsActivity;
import com.zx.hwotc.ui.SelectAddressActivity;
import com.zx.hwotc.ui.SelectDetailAddressActivity;
import com.zx.hwotc.ui.SelectRouteActivity;
import com.zx.hwotc.util.HttpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** Area B: publishing goods and entering its addresses, from a truck type on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
	private IndexActivity index;
	private StubServer server;

	@Before
	public void setUp() {
		index = TestSupport.startLoggedIn();
		server = TestSupport.server();
	}

	@Test
	public void publishesOrderWithAddressesServicesNoteAndPayment() {
		PublishGoodsActivity pub = openPublish();
		// The start price comes from the chosen truck type and shows before any address is picked.
		assertEquals("30元/5km", text(pub, R.id.startPriceTV));
		// Submit checks the start address first, then the destination, each with its own toast.
		assertEquals("请选择起始地址！", toastAfter(pub, R.id.submitBT));
		pickAddress(pub, R.id.selectStartAddressRL, "国贸", "张三", "13900000001");
		assertEquals("请选择目的地址！", toastAfter(pub, R.id.submitBT));
		pickAddress(pub, R.id.selectEndAddressRL, "三里屯", "李四", "13900000002");
		// Picking the destination alone triggers pricing; no submit is needed for this toast.
		assertEquals("系统成功计算费用和里程！", ShadowToast.getTextOfLatestToast());
		assertTrue(text(pub, R.id.distanceTV).endsWith("公里"));
		pickAddress(pub, R.id.selectCenterAddressRL, "王府井", "王五", "13900000003");
		assertEquals(1, ((ListView) pub.findViewById(R.id.noSrcollView)).getAdapter().getCount());

		pub.findViewById(R.id.extraServiceRL).performClick();
		AlertDialog services = ShadowAlertDialog.getLatestAlertDialog();
		ListView serviceList = (ListView) services.findViewById(R.id.listView);
		// Row 1 of the list is the second service. Its itemRL toggles it, and okBT writes the
		// selection into the form.
		serviceList.getAdapter().getView(1, null, serviceList).findViewById(R.id.itemRL).performClick();
		services.findViewById(R.id.okBT).performClick();
		assertEquals("需要回单", text(pub, R.id.extraServiceTV));

		pub.findViewById(R.id.introduceRL).performClick();
		Dialog note = ShadowDialog.getLatestDialog();
		((EditText) note.findViewById(R.id.dialog_message)).setText(" 家具 ");
		note.findViewById(R.id.ok).performClick();
		assertEquals("家具", text(pub, R.id.introduceTV));

		pub.findViewById(R.id.payMentRL).performClick();
		AlertDialog payment = ShadowAlertDialog.getLatestAlertDialog();
		// itemzxRL selects online payment, which the request below carries as payWay 2.
		payment.findViewById(R.id.itemzxRL).performClick();
		payment.findViewById(R.id.okBT).performClick();
		assertEquals("在线支付", text(pub, R.id.payMentTV));

		assertEquals("发布成功！", toastAfter(pub, R.id.submitBT));
		// On success the next started screen is IndexActivity, with isSucess set to true.
		assertTrue(TestSupport.next(pub, IndexActivity.class).getIntent().getBooleanExtra("isSucess", false));
		String sent = server.lastRequest("40000");
		assertTrue(sent, sent.contains("\"payWay\":2") && sent.contains("需要回单") && sent.contains("王府井"));
		// Reading the order list back shows the order was stored with its start address and its
		// stop's contact.
		String orders = post("40002", new HashMap<String, Object>());
		assertTrue(orders, orders.contains("\"goodsAddrSrc\":\"国贸\"") && orders.contains("王五"));
	}

	@Test
	public void backKeepsFormForNextVisitWhichIsPricedAgain() {
		PublishGoodsActivity pub = openPublish();
		pickAddress(pub, R.id.selectStartAddressRL, "国贸", "张三", "13900000001");
		pickAddress(pub, R.id.selectEndAddressRL, "三里屯", "李四", "13900000002");
		pickAddress(pub, R.id.selectCenterAddressRL, "王府井", "王五", "13900000003");
		// Going back finishes the screen, yet the next visit finds the form filled in. The toast
		// is reset so the pricing toast checked next comes from the new screen.
		pub.findViewById(R.id.btn_left).performClick();
		assertTrue(pub.isFinishing());
		ShadowToast.reset();
		PublishGoodsActivity again = openPublish();
		assertEquals("国贸", text(again, R.id.startAddressTV));
		assertEquals("李四", text(again, R.id.endLinkNameTV));
		assertEquals(1, ((ListView) again.findViewById(R.id.noSrcollView)).getAdapter().getCount());
		assertEquals("系统成功计算费用和里程！", ShadowToast.getTextOfLatestToast());
		// The reopened form is priced again to the same amount as before.
		assertEquals(text(pub, R.id.transportMoneyTV), text(again, R.id.transportMoneyTV));
	}

	@Test
	public void eachStopPastTheFreeOnesAddsItsSurchargeToThePrice() {
		PublishGoodsActivity pub = openPublish();
		pickAddress(pub, R.id.selectStartAddressRL, "国贸", "张三", "13900000001");
		pickAddress(pub, R.id.selectEndAddressRL, "三里屯", "李四", "13900000002");
		// each stop's row carries the same id as the add-stop button, so the button is held from the start
		View addStop = pub.findViewById(R.id.selectCenterAddressRL);
		pickAddress(pub, addStop, "王府井", "王五", "13900000003");
		pickAddress(pub, addStop, "王府井", "王五", "13900000003");
		// The price is parsed by stripping the 元 suffix, e.g. "30.0元" gives 30.0.
		double twoStops = Double.parseDouble(text(pub, R.id.transportMoneyTV).replace("元", ""));
		pickAddress(pub, addStop, "王府井", "王五", "13900000003");
		// The third stop adds 10. The expected text concatenates a double the same way, so 30.0
		// gives "40.0元".
		assertEquals((twoStops + 10) + "元", text(pub, R.id.transportMoneyTV));
		ListView stops = (ListView) pub.findViewById(R.id.noSrcollView);
		// Deleting the third stop (row 2) brings the price back to the two-stop amount.
		stops.getAdapter().getView(2, null, stops).findViewById(R.id.deleteIV).performClick();
		settle();
		assertEquals(twoStops + "元", text(pub, R.id.transportMoneyTV));
	}

	@Test
	public void addressScreenPrefillsClearsPhoneAndTakesNewCommonAddress() {
		PublishGoodsActivity pub = openPublish();
		pub.findViewById(R.id.selectCenterAddressRL).performClick();
		// Confirming with no detail address is refused with a toast.
		assertEquals("请选择详细地址！", toastAfter(TestSupport.next(pub, SelectAddressActivity.class), R.id.confirmBT));
		pickAddress(pub, R.id.selectStartAddressRL, "国贸", "张三", "13900000001");
		pub.findViewById(R.id.selectStartAddressRL).performClick();
		SelectAddressActivity address = TestSupport.next(pub, SelectAddressActivity.class);
		// Reopening the start row prefills the address and contact from the earlier pick.
		assertEquals("国贸", text(address, R.id.detailAddressTV));
		assertEquals("张三", text(address, R.id.linknameET));
		// Clearing the phone turns its title red and shows the contact-picker link.
		address.findViewById(R.id.deletePhoneIV).performClick();
		assertEquals(Color.RED, ((TextView) address.findViewById(R.id.phoneTitleTV)).getCurrentTextColor());
		assertEquals(View.VISIBLE, address.findViewById(R.id.contactPickTV).getVisibility());

		address.findViewById(R.id.detailAddressLL).performClick();
		SelectDetailAddressActivity common = TestSupport.next(address, SelectDetailAddressActivity.class);
		settle();
		// No common addresses exist yet, so the empty view shows.
		assertEquals(View.VISIBLE, common.findViewById(R.id.pageEmpty).getVisibility());
		common.findViewById(R.id.submitBT).performClick();
		SelectDetailAddressActivity search = TestSupport.next(common, SelectDetailAddressActivity.class);
		((EditText) search.findViewById(R.id.detailAddressET)).setText("天坛");
		settle();
		tapRow((ListView) search.findViewById(R.id.listView), 0);
		// The search result goes back to the common-address list, which saves it with a 20008
		// request.
		deliver(common, search);
		assertEquals("增加成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(server.lastRequest("20008").contains("110100"));
		tapRow((ListView) common.findViewById(R.id.mylistview), 0);
		// Passes request code 100 explicitly, since the shadow can't match this result by intent
		// (see that overload).
		deliver(address, common, 100);
		address.findViewById(R.id.confirmBT).performClick();
		deliver(pub, address);
		assertEquals("天坛公园", text(pub, R.id.startAddressTV));
		// The phone field stays empty after the new address is taken, and the start latitude is
		// stored as a string in the goodsShareperference preferences.
		assertEquals("", text(pub, R.id.phoneNumberTV));
		assertEquals("39.8822", pub.getSharedPreferences("goodsShareperference", 0).getString("startLantitude", ""));
	}

	@Test
	public void commonRouteFillsPublishFormAndIsPriced() {
		Map<String, Object> route = new HashMap<String, Object>();
		route.put("orrName", "常跑线");
		route.put("goodsAddrSrc", "外滩");
		route.put("goodsAddrDes", "陆家嘴");
		route.put("srcUserName", "赵六");
		route.put("srcUserPhone", "13900000006");
		route.put("desUserName", "钱七");
		route.put("desUserPhone", "13900000007");
		route.put("srcNand", 31.24);
		route.put("srcEand", 121.49);
		route.put("desNand", 31.2397);
		route.put("desEand", 121.4998);
		route.put("oftenOtherAddress", new Object[0]);
		post("50010", route);
		PublishGoodsActivity pub = openPublish();
		pub.findViewById(R.id.selectDirectAddressRL).performClick();
		SelectRouteActivity routes = TestSupport.next(pub, SelectRouteActivity.class);
		settle();
		tapRow((ListView) routes.findViewById(R.id.mylistview), 0);
		deliver(pub, routes);
		assertEquals("外滩", text(pub, R.id.startAddressTV));
		assertEquals("钱七", text(pub, R.id.endLinkNameTV));
		assertEquals("系统成功计算费用和里程！", ShadowToast.getTextOfLatestToast());
		// The 0.9 km route is priced at the 30 start price shown for up to 5 km.
		assertEquals("0.9公里", text(pub, R.id.distanceTV));
		assertEquals("30.0元", text(pub, R.id.transportMoneyTV));
	}

	// ---- steps ----

	private PublishGoodsActivity openPublish() {
		final ListView list = (ListView) index.findViewById(R.id.listView);
		// The truck types load asynchronously, so the list can be empty just after login.
		TestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
		list.getAdapter().getView(0, null, list).findViewById(R.id.itemAll).performClick();
		PublishGoodsActivity pub = TestSupport.next(index, PublishGoodsActivity.class);
		settle();
		return pub;
	}

	/** Opens the address screen from the given row and enters a place found by POI search plus a contact. */
	static void pickAddress(Activity from, int row, String keyword, String name, String phone) {
		pickAddress(from, from.findViewById(row), keyword, name, phone);
	}

	/**
	 * This overload exists for rows that share an id, where looking the row up again could find
	 * the wrong view.
	 */
	static void pickAddress(Activity from, View row, String keyword, String name, String phone) {
		row.performClick();
		SelectAddressActivity address = TestSupport.next(from, SelectAddressActivity.class);
		address.findViewById(R.id.detailAddressLL).performClick();
		SelectDetailAddressActivity detail = TestSupport.next(address, SelectDetailAddressActivity.class);
		settle();
		((EditText) detail.findViewById(R.id.detailAddressET)).setText(keyword);
		settle();
		ListView pois = (ListView) detail.findViewById(R.id.listView);
		tapRow(pois, 0);
		deliver(address, detail);
		((EditText) address.findViewById(R.id.linknameET)).setText(name);
		((EditText) address.findViewById(R.id.phoneET)).setText(phone);
		address.findViewById(R.id.confirmBT).performClick();
		// The address screen's result goes back to the screen the row was clicked on.
		deliver(from, address);
	}

	/** What another screen of the user's app sent earlier, posted directly. */
	static String post(String code, Map<String, Object> content) {
		// Adds userId to the caller's own map, so a reused map carries it.
		content.put("userId", AppState.userId);
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("inCode", code);
		m.put("tokenId", AppState.tokenId);
		m.put("content", content);
		// Returns the response text that postJson gives back.
		return HttpManager.postJson(RuntimeEnvironment.getApplication(), m);
	}

	static void tapRow(ListView list, int position) {
		// Clicks a freshly built view of that row, with id 0.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	static String toastAfter(Activity a, int id) {
		// After reset, the returned text is null if the tap shows no toast.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		settle();
		return ShadowToast.getTextOfLatestToast();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Waits until the tasks the screens started, and those their answers started, have answered. */
	static void settle() {
		// Rechecks after each wait and waits again if an answer has started a new app thread in
		// the meantime.
		do {
			TestSupport.waitFor(() -> !busy());
		} while (busy());
	}

	private static boolean busy() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Only threads whose own class is in com.zx.hwotc count. A plain java.lang.Thread
			// running app code is not seen.
			if (t.isAlive() && t.getClass().getName().startsWith("com.zx.hwotc")) return true;
		}
		return false;
	}

	/** As deliver, when the child's intent was reused since by another screen (the shadow keys requests by intent). */
	static void deliver(Activity parent, Activity child, int requestCode) {
		// The child must have called finish before its result can be handed back.
		assertTrue(child.isFinishing());
		try {
			// onActivityResult is protected, so it is called through reflection. Method.invoke
			// still dispatches to the parent's override.
			java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, android.content.Intent.class);
			result.setAccessible(true);
			result.invoke(parent, requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		} catch (ReflectiveOperationException e) {
			// Turns a reflection failure into a test failure.
			throw new AssertionError(e);
		}
		settle();
	}

	/** Hands the finished child's result to the screen that started it. */
	static void deliver(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		// receiveResult finds the original request by the child's intent, then calls the parent's
		// onActivityResult.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		settle();
	}
}
