/*
 * Drives the wallet screens of a logged-in user under Robolectric against the test server from
 * TestSupport, checking pay-password setup and change, the balance and points summary, paged
 * account records, the bill statistics tabs and the coupon lists. Most tests start from
 * walletUser, which sets pay password 123456 through the two-step set screen and then reopens the
 * wallet. Many tests then add settled recharges with settledRecharges before reading totals.
 * Screens started from background work are picked up with waitIntent and waitNext, and values that
 * arrive later are awaited with waitText and waitCount instead of being read at once. The helpers
 * keep no fields; the tests depend on the login fields in AppState and on the order in which
 * activity starts are queued.
 */
package com.zx.hwotc.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.BalanceAndIntegralActivity;
import com.zx.hwotc.ui.CoupouActivity;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.MyWalletActivity;
import com.zx.hwotc.ui.SetPayPasswordActivity;
import com.zx.hwotc.ui.TotalBillActivity;
import com.zx.hwotc.ui.fragment.ExpenditureFragment;
import com.zx.hwotc.ui.fragment.RevenuesFragment;
import com.zx.hwotc.util.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Wallet, pay password, records, bills and coupons. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	/** Personal tab, "my wallet" row: the screen the 30002 check leads to. */
	static <T extends Activity> T openWallet(IndexActivity index, Class<T> cls) {
		// The personal tab is selected and queued main-thread work is run before the wallet row is
		// tapped. The caller picks cls: SetPayPasswordActivity while no pay password is set,
		// MyWalletActivity after one is.
		index.findViewById(R.id.personCenterRB).performClick();
		ShadowLooper.idleMainLooper();
		index.findViewById(R.id.ll_my_wallet).performClick();
		return waitNext(cls);
	}

	/** The next start of this screen (started by a background task), skipping other starts. */
	static Intent waitIntent(final Class<?> cls) {
		// The application's shadow is used so that starts from any activity or context are seen.
		final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		final Intent[] found = new Intent[1];
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Each poll drains queued starts in order until one for cls turns up; starts of
				// other classes taken off the queue on the way are dropped and cannot be seen by a
				// later wait.
				for (Intent i = app.getNextStartedActivity(); i != null && found[0] == null; i = app.getNextStartedActivity()) {
					if (cls.getName().equals(i.getComponent().getClassName())) {
						found[0] = i;
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	static <T extends Activity> T waitNext(Class<T> cls) {
		// Robolectric only records the start, so the found intent is used to build the activity
		// and set it up (create, start, resume).
		return Robolectric.buildActivity(cls, waitIntent(cls)).setup().get();
	}

	static void waitFinished(final Activity a) {
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// isFinishing turns true once finish() has been called; the activity is not
				// destroyed by this.
				return a.isFinishing();
			}
		});
	}

	static void waitText(final Activity a, final int id, final String text) {
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Compared as exact strings on each poll, so the format the screen prints must be
				// passed, e.g. "200.0" rather than "200".
				return text.equals(text(a, id));
			}
		});
	}

	/** The user is back on this screen: it pauses and resumes as it would. */
	static void back(Activity a) {
		// onPause and then onResume run on the same instance;
		// balanceRecordsPageAndPointsShowTheirOwnNumber relies on this to see the balance after
		// its recharges.
		new Instrumentation().callActivityOnPause(a);
		new Instrumentation().callActivityOnResume(a);
	}

	static String text(Activity a, int id) {
		// The view is cast to TextView, so id must name a TextView or a subclass such as EditText.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Enters the password on a set-password screen in state 0, then again on the confirm step. */
	static void setPassword(SetPayPasswordActivity first, String pwd) {
		((EditText) first.findViewById(R.id.passwordInputView)).setText(pwd);
		// The first tap starts the confirm step as a second SetPayPasswordActivity; the same pwd
		// entered there must finish both screens, which the last assert checks.
		first.findViewById(R.id.nextStepTV).performClick();
		SetPayPasswordActivity confirm = TestSupport.next(first, SetPayPasswordActivity.class);
		((EditText) confirm.findViewById(R.id.passwordInputView)).setText(pwd);
		confirm.findViewById(R.id.nextStepTV).performClick();
		waitFinished(confirm);
		assertTrue(first.isFinishing());
	}

	/** A logged-in user with pay password 123456, on the wallet screen. */
	static MyWalletActivity walletUser() {
		// Right after login no pay password is set, so the wallet row leads to the set screen; the
		// second openWallet from the same index then reaches the wallet.
		IndexActivity index = TestSupport.startLoggedIn();
		setPassword(openWallet(index, SetPayPasswordActivity.class), "123456");
		return openWallet(index, MyWalletActivity.class);
	}

	static BalanceAndIntegralActivity balance(MyWalletActivity wallet) {
		// Waits for 200.0, so this helper only fits while the wallet still shows that balance, for
		// example after recharges are settled but before the wallet is resumed.
		waitText(wallet, R.id.wallet_balance_txt, "200.0");
		wallet.findViewById(R.id.wallet_balance_ll).performClick();
		return TestSupport.next(wallet, BalanceAndIntegralActivity.class);
	}

	/** Picks an entry of the balance screen's menu. */
	static void menu(BalanceAndIntegralActivity b, int position) {
		b.findViewById(R.id.rightRL).performClick();
		// The popup's content view is taken as a ListView; the tests use position 3 (bill
		// statistics) and 2 (a dialog with a call button).
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		list.performItemClick(null, position, 0);
	}

	/** Recharges that the payment network has settled, as account records to page through. */
	static void settledRecharges(Activity ctx, int n) {
		// Amounts run 100, 200 … n*100, so n recharges add 50*n*(n+1) in total: 2100 for n = 6 and
		// 5500 for n = 10.
		for (int i = 1; i <= n; i++) {
			Map<String, Object> content = new HashMap<String, Object>();
			content.put("userId", AppState.userId);
			content.put("phoneNumber", Long.valueOf(AppState.billId));
			content.put("money", 100L * i);
			Map<String, Object> req = new HashMap<String, Object>();
			req.put("inCode", "30010");
			req.put("tokenId", AppState.tokenId);
			req.put("content", content);
			HttpManager.postJson(ctx, req);
			// Each request is settled on the test server by its latest flow id before the next
			// request is posted.
			TestSupport.server().settle(TestSupport.server().lastFlowId());
		}
	}

	static void waitCount(final ListView list, final int n) {
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The adapter can still be null before the first page arrives, so it is checked
				// before getCount.
				return list.getAdapter() != null && list.getAdapter().getCount() == n;
			}
		});
	}

	@Test
	public void walletAsksForPayPasswordFirstThenShowsSummary() {
		IndexActivity index = TestSupport.startLoggedIn();
		SetPayPasswordActivity set = openWallet(index, SetPayPasswordActivity.class);
		setPassword(set, "123456");
		// The set screens confirm success with this toast.
		assertEquals("密码设置成功！", ShadowToast.getTextOfLatestToast());

		MyWalletActivity wallet = openWallet(index, MyWalletActivity.class);
		// With no recharges yet, the summary shows balance 200.0, 3 coupons and 100 points.
		waitText(wallet, R.id.wallet_balance_txt, "200.0");
		assertEquals("3", text(wallet, R.id.wallet_coupou_txt));
		assertEquals("100", text(wallet, R.id.wallet_integral_txt));
	}

	@Test
	public void confirmStepRejectsADifferentPassword() {
		IndexActivity index = TestSupport.startLoggedIn();
		SetPayPasswordActivity set = openWallet(index, SetPayPasswordActivity.class);
		((EditText) set.findViewById(R.id.passwordInputView)).setText("123456");
		set.findViewById(R.id.nextStepTV).performClick();
		SetPayPasswordActivity confirm = TestSupport.next(set, SetPayPasswordActivity.class);
		((EditText) confirm.findViewById(R.id.passwordInputView)).setText("654321");
		confirm.findViewById(R.id.nextStepTV).performClick();
		// A different second entry shows errorTV and keeps the confirm screen open.
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.errorTV).getVisibility());
		assertTrue(!confirm.isFinishing());
	}

	@Test
	public void balanceRecordsPageAndPointsShowTheirOwnNumber() {
		MyWalletActivity wallet = walletUser();
		// Six recharges add 2100. Once back() resumes the wallet it shows 221.0, that is 200.0 +
		// 2100/100.
		settledRecharges(wallet, 6);
		back(wallet);
		waitText(wallet, R.id.wallet_balance_txt, "221.0");
		wallet.findViewById(R.id.wallet_balance_ll).performClick();
		BalanceAndIntegralActivity b = TestSupport.next(wallet, BalanceAndIntegralActivity.class);
		waitText(b, R.id.mywallet_coupleandins_number_txt, "￥221.0");
		ListView list = (ListView) b.findViewById(R.id.listview);
		// The first page holds 5 rows.
		waitCount(list, 5);

		// the link under the last row loads the next page
		View last = list.getAdapter().getView(4, null, list);
		// Row 4 is the last row of the first page, and its link brings the count to 7.
		last.findViewById(R.id.clickLoadMoreTV).performClick();
		waitCount(list, 7);

		// pulling down loads on and ends the header
		b.onRefresh(null);
		// Advancing the main looper by one second runs work that the refresh posted with a delay.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() > 0;
			}
		});
		// The refresh leaves the count at 7.
		assertEquals(7, list.getAdapter().getCount());

		// recharge gets the balance as the wallet screen passed it (fen → yuan)
		b.findViewById(R.id.chargeBT).performClick();
		// Taken from b's own start queue, not the application's.
		Intent charge = shadowOf(b).getNextStartedActivity();
		assertEquals(221.0, charge.getDoubleExtra("walletMoney", 0), 0.001);

		// The points row opens the same BalanceAndIntegralActivity class. It shows "100" without
		// the ￥ sign and hides the charge and cash row.
		wallet.findViewById(R.id.wallet_integral_ll).performClick();
		BalanceAndIntegralActivity points = TestSupport.next(wallet, BalanceAndIntegralActivity.class);
		waitText(points, R.id.mywallet_coupleandins_number_txt, "100");
		assertEquals(View.GONE, points.findViewById(R.id.chargeAndCashFlagLL).getVisibility());
	}

	@Test
	public void billStatisticsListsIncomeAndExpenseByPeriodPaged() {
		MyWalletActivity wallet = walletUser();
		settledRecharges(wallet, 10);
		// balance() still works here because the wallet has not been resumed and still shows
		// 200.0.
		BalanceAndIntegralActivity b = balance(wallet);
		menu(b, 3);
		final TotalBillActivity bill = TestSupport.next(b, TotalBillActivity.class);
		// 5500 is 100 + 200 + … + 1000 from the ten recharges; String.valueOf prints the expected
		// total as "255.0".
		waitText(bill, R.id.bill_account_number, String.valueOf((20000 + 5500) / 100.0));
		// Tab 0 of the pager holds the income fragment.
		RevenuesFragment revenues = (RevenuesFragment) fragment(bill, 0);
		ListView list = (ListView) revenues.getView().findViewById(R.id.bill_revenues_list);
		// The first page holds 10 rows, and loading more brings the count to 11.
		waitCount(list, 10);
		revenues.onLoadMore(null);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		waitCount(list, 11);

		// another period starts again from its first page
		bill.findViewById(R.id.bill_title_date_rl).performClick();
		ListView periods = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		// Item 1 of the period dialog sets the title to "近一周".
		periods.performItemClick(null, 1, 0);
		assertEquals("近一周", text(bill, R.id.bill_title_date));
		// The new period drops the list back to its first page of 10 before paging adds one more
		// row again.
		waitCount(list, 10);
		revenues.onLoadMore(null);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		waitCount(list, 11);

		bill.findViewById(R.id.bill_title_expenditure).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ExpenditureFragment expense = (ExpenditureFragment) fragment(bill, 1);
		// The expense tab shows a total of 0.0 and an empty list.
		waitText(bill, R.id.bill_account_number, "0.0");
		assertEquals(0, ((ListView) expense.getView().findViewById(R.id.bill_revenues_list)).getAdapter().getCount());

		// back on income, the list starts again from its first page rather than adding page 2 twice
		bill.findViewById(R.id.bill_title_revenues).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Returning to income shows the first page of 10 again.
		waitCount(list, 10);
	}

	static Object fragment(TotalBillActivity bill, int i) {
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) bill.findViewById(R.id.viewpager);
		// The pager's adapter is asked for the item at position i, and callers cast it to the
		// fragment they expect at that tab.
		return pager.getAdapter().instantiateItem(pager, i);
	}

	@Test
	public void changePasswordChecksTheOldOneAndForgotOffersTheCall() {
		MyWalletActivity wallet = walletUser();
		// The reset row opens SetPayPasswordActivity as a step that checks the old password.
		wallet.findViewById(R.id.reSetPasswordLL).performClick();
		SetPayPasswordActivity verify = TestSupport.next(wallet, SetPayPasswordActivity.class);
		EditText input = (EditText) verify.findViewById(R.id.passwordInputView);
		input.setText("111111");
		verify.findViewById(R.id.nextStepTV).performClick();
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return RuntimeEnvironment.getApplication().getString(R.string.old_password_error)
						.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// A wrong old password shows old_password_error and clears the input for another try.
		assertEquals("", input.getText().toString());

		input.setText("123456");
		verify.findViewById(R.id.nextStepTV).performClick();
		// After the correct old password, the next set screen is started from background work,
		// hence waitNext. The new password 222222 then goes through the usual two steps.
		setPassword(waitNext(SetPayPasswordActivity.class), "222222");
		assertEquals("密码设置成功！", ShadowToast.getTextOfLatestToast());

		BalanceAndIntegralActivity b = balance(wallet);
		// Menu entry 2 shows a dialog. Its ok button starts ACTION_DIAL with customer_number as a
		// tel: URI and dismisses the dialog.
		menu(b, 2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.ok).performClick();
		// This start is read from the application's queue.
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + b.getString(R.string.customer_number), dial.getDataString());
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void couponsListUsableThenExpired() {
		MyWalletActivity wallet = walletUser();
		wallet.findViewById(R.id.wallet_coupou_ll).performClick();
		CoupouActivity coupons = TestSupport.next(wallet, CoupouActivity.class);
		ListView list = (ListView) coupons.findViewById(R.id.wallet_coupon_list);
		// The wallet summary shows 3 coupons, and the list's count is one more than that.
		waitCount(list, 3 + 1);
		coupons.onLoadMore(null);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Loading more past the last coupon shows the "没有数据了" toast.
		assertEquals("没有数据了", ShadowToast.getTextOfLatestToast());

		// The footer link switches to the expired list (1 + 1 entries). Its first row is "春节特惠券"
		// and the link then reads "查看可用券>>".
		coupons.findViewById(R.id.coupon_foot_findlast).performClick();
		waitCount(list, 1 + 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("春节特惠券", ((TextView) row.findViewById(R.id.coupon_title_txt)).getText().toString());
		assertEquals("查看可用券>>", text(coupons, R.id.coupon_foot_findlast));
	}
}
