/*
 * Robolectric tests for binding and unbinding a bank card, recharging by WeChat and UnionPay, cash
 * advance, and the payment choice of the publish form, reusing screen helpers from WalletTest. The
 * WeChat and UnionPay entry points have a static setAnswerPaid switch; unpaid clears both after
 * every test so a paid answer never carries into the next. In the paid flows the stub server's
 * last flow is settled before the pay answer is delivered. Balances are checked by waiting for the
 * balance screen's text to reach the expected amount, e.g. ￥200.0 plus 19.99 gives ￥219.99.
 */
package com.zx.hwotc.d;

import static com.zx.hwotc.d.WalletTest.back;
import static com.zx.hwotc.d.WalletTest.balance;
import static com.zx.hwotc.d.WalletTest.menu;
import static com.zx.hwotc.d.WalletTest.text;
import static com.zx.hwotc.d.WalletTest.waitCount;
import static com.zx.hwotc.d.WalletTest.waitFinished;
import static com.zx.hwotc.d.WalletTest.waitIntent;
import static com.zx.hwotc.d.WalletTest.waitNext;
import static com.zx.hwotc.d.WalletTest.waitText;
import static com.zx.hwotc.d.WalletTest.walletUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.uppay.PayActivity;
import com.zx.hwotc.R;
import com.zx.hwotc.TestSupport;
import com.zx.hwotc.bean.CityAddressCommonBean;
import com.zx.hwotc.ui.BalanceAndIntegralActivity;
import com.zx.hwotc.ui.BankCardActivity;
import com.zx.hwotc.ui.BoundBankCardActivity;
import com.zx.hwotc.ui.CashAdvanceDetailActivity;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.MyWalletActivity;
import com.zx.hwotc.ui.PaymentActivity;
import com.zx.hwotc.ui.PublishGoodsActivity;
import com.zx.hwotc.ui.RechargeActivity;
import com.zx.hwotc.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Bank card, recharge, cash advance and the publish form's payment mode. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	@After
	public void unpaid() {
		WXAPIFactory.setAnswerPaid(false);
		PayActivity.setAnswerPaid(false);
	}

	/**
	 * Waits until the latest toast equals the text.
	 */
	static void waitToast(final String text) {
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Fills the bind form on the balance screen's card entry and submits it. */
	static BoundBankCardActivity bindCard(BalanceAndIntegralActivity b, String cardNo) {
		menu(b, 0);
		BoundBankCardActivity bind = TestSupport.next(b, BoundBankCardActivity.class);
		((EditText) bind.findViewById(R.id.cardHolderET)).setText("张三");
		((EditText) bind.findViewById(R.id.bankCardNumberET)).setText(cardNo);
		((EditText) bind.findViewById(R.id.phoneNumberET)).setText("13912345678");
		((EditText) bind.findViewById(R.id.idcardnumberET)).setText("11010119900307123X");
		bind.findViewById(R.id.cardTypeRL).performClick();
		Dialog types = ShadowDialog.getLatestDialog();
		ListView list = (ListView) types.findViewById(R.id.listView);
		list.getAdapter().getView(0, null, list).findViewById(R.id.itemRL).performClick();
		types.findViewById(R.id.okBT).performClick();
		bind.findViewById(R.id.bankAttributionRL).performClick();
		// The picker's result is fed back by receiveResult, with the address text and bean it
		// would return.
		Intent pick = shadowOf(bind).getNextStartedActivityForResult().intent;
		CityAddressCommonBean city = new CityAddressCommonBean();
		city.setProvinceText("北京市");
		city.setCityText("北京市");
		shadowOf(bind).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra("resultAddressText", "北京市 北京市").putExtra("resultAddressBean", city));
		bind.findViewById(R.id.nextStepTV).performClick();
		return bind;
	}

	@Test
	public void bindListAndUnbindTheBankCard() {
		BalanceAndIntegralActivity b = balance(walletUser());
		BoundBankCardActivity bad = bindCard(b, "1234");
		// A 4-digit card number gets the data-incomplete toast and the form stays open.
		assertEquals(bad.getString(R.string.data_incomplete_or_error), ShadowToast.getTextOfLatestToast());
		assertTrue(!bad.isFinishing());

		// A card number with spaces is accepted.
		BoundBankCardActivity bind = bindCard(b, "6222 0212 3456 7890");
		waitFinished(bind);
		assertEquals("银行卡绑定成功！", ShadowToast.getTextOfLatestToast());

		back(b);
		menu(b, 0);
		BankCardActivity cards = TestSupport.next(b, BankCardActivity.class);
		ListView list = (ListView) cards.findViewById(R.id.listview);
		waitCount(list, 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("中国工商银行", ((android.widget.TextView) row.findViewById(R.id.bankCardNameTV)).getText().toString());
		row.findViewById(R.id.bankCardItemRL).performClick();
		BoundBankCardActivity shown = TestSupport.next(cards, BoundBankCardActivity.class);
		assertEquals(View.VISIBLE, shown.findViewById(R.id.unBoundTV).getVisibility());
		shown.findViewById(R.id.unBoundTV).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		waitFinished(shown);
		assertEquals("成功解除绑定！", ShadowToast.getTextOfLatestToast());

		back(cards);
		// After unbinding, the card list, back in front, reloads to its empty page.
		final View empty = cards.findViewById(R.id.pageEmpty);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return empty.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(0, list.getAdapter().getCount());
	}

	/** Balance screen → recharge → amount → chosen way: the payment screen. */
	static PaymentActivity recharge(BalanceAndIntegralActivity b, String yuan, int way) {
		b.findViewById(R.id.chargeBT).performClick();
		RechargeActivity charge = TestSupport.next(b, RechargeActivity.class);
		((EditText) charge.findViewById(R.id.moneyET)).setText(yuan);
		charge.findViewById(R.id.nextStepTV).performClick();
		ShadowDialog.getLatestDialog().findViewById(way).performClick();
		return TestSupport.next(charge, PaymentActivity.class);
	}

	/**
	 * Builds the WeChat result screen from the intent the app started, as WeChat would open it.
	 */
	static WXPayEntryActivity open(Intent answer) {
		return Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
	}

	@Test
	public void weChatRechargeUnpaidThenPaid() {
		MyWalletActivity wallet = walletUser();
		BalanceAndIntegralActivity b = balance(wallet);
		recharge(b, "50", R.id.paymentMethod1RL);
		WXPayEntryActivity failed = open(waitIntent(WXPayEntryActivity.class));
		// Unpaid, the result screen shows the recharge error and the balance stays ￥200.0.
		assertEquals(failed.getString(R.string.recharge_error), text(failed, R.id.payTipsTV));
		back(b);
		waitText(b, R.id.mywallet_coupleandins_number_txt, "￥200.0");

		WXAPIFactory.setAnswerPaid(true);
		PaymentActivity pay = recharge(b, "19.99", R.id.paymentMethod1RL);
		Intent answer = waitIntent(WXPayEntryActivity.class);
		// The flow is settled on the server before the answer screen opens.
		TestSupport.server().settle(TestSupport.server().lastFlowId());
		WXPayEntryActivity done = open(answer);
		waitFinished(pay);
		assertEquals(View.GONE, done.findViewById(R.id.progressBarRL).getVisibility());
		assertEquals(View.GONE, done.findViewById(R.id.payMoneyErrorTipsTV).getVisibility());
		back(b);
		// 200 plus 19.99 gives ￥219.99.
		waitText(b, R.id.mywallet_coupleandins_number_txt, "￥219.99");
	}

	/** UnionPay's pay screen answers; its result goes back to the payment screen. */
	static void unionAnswer(PaymentActivity pay) {
		// Runs UnionPay's screen with the intent the app started and returns its result code and
		// data to the payment screen.
		waitUnion(pay);
		Intent start = shadowOf(pay).getNextStartedActivityForResult().intent;
		PayActivity union = Robolectric.buildActivity(PayActivity.class, start).setup().get();
		shadowOf(pay).receiveResult(start, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
	}

	/** Robolectric lists every start there (plain ones with request code -1): waits for UnionPay's, the last one. */
	static void waitUnion(final PaymentActivity pay) {
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the entry in place, so unionAnswer can still take it.
				IntentForResult next = shadowOf(pay).peekNextStartedActivityForResult();
				return next != null && PayActivity.class.getName().equals(next.intent.getComponent().getClassName());
			}
		});
	}

	@Test
	public void unionPayRechargeUnpaidThenPaid() {
		BalanceAndIntegralActivity b = balance(walletUser());
		final PaymentActivity unpaid = recharge(b, "30", R.id.paymentMethod2RL);
		unionAnswer(unpaid);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return unpaid.findViewById(R.id.payMoneyErrorTipsTV).getVisibility() == View.VISIBLE;
			}
		});
		back(b);
		waitText(b, R.id.mywallet_coupleandins_number_txt, "￥200.0");

		PayActivity.setAnswerPaid(true);
		final PaymentActivity paid = recharge(b, "0.29", R.id.paymentMethod2RL);
		waitUnion(paid);
		// The flow is settled after UnionPay's start and before its answer is delivered.
		TestSupport.server().settle(TestSupport.server().lastFlowId());
		unionAnswer(paid);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return paid.findViewById(R.id.progressBarRL).getVisibility() == View.GONE;
			}
		});
		assertEquals(paid.getString(R.string.recharge_detail), text(paid, R.id.title));
		assertEquals(View.GONE, paid.findViewById(R.id.payMoneyErrorTipsTV).getVisibility());
		back(b);
		// 200 plus 0.29 gives ￥200.29.
		waitText(b, R.id.mywallet_coupleandins_number_txt, "￥200.29");
	}

	/** Balance screen → cash advance → amount → the pay-password dialog, typed in. */
	static RechargeActivity cash(BalanceAndIntegralActivity b, String yuan, String pwd) {
		b.findViewById(R.id.cashBT).performClick();
		RechargeActivity cash = TestSupport.next(b, RechargeActivity.class);
		((EditText) cash.findViewById(R.id.moneyET)).setText(yuan);
		cash.findViewById(R.id.nextStepTV).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView)).setText(pwd);
		return cash;
	}

	@Test
	public void cashAdvanceToTheBoundCard() {
		BalanceAndIntegralActivity b = balance(walletUser());
		b.findViewById(R.id.cashBT).performClick();
		// Without a bound card, cash advance is refused with a toast.
		assertEquals("请先绑定银行卡！", ShadowToast.getTextOfLatestToast());
		waitFinished(bindCard(b, "6222021234567890"));

		cash(b, "20", "999999");
		waitToast("支付密码错误");

		RechargeActivity cash = cash(b, "19.99", "123456");
		CashAdvanceDetailActivity detail = waitNext(CashAdvanceDetailActivity.class);
		assertTrue(cash.isFinishing());
		assertTrue(text(detail, R.id.payMoneyTV).contains("19.99"));
		back(b);
		// 200 minus 19.99 leaves ￥180.01.
		waitText(b, R.id.mywallet_coupleandins_number_txt, "￥180.01");
	}

	@Test
	public void publishFormPaymentModeOnlineOrOffline() {
		IndexActivity index = TestSupport.startLoggedIn();
		index.findViewById(R.id.useCarRB).performClick();
		final ListView trucks = (ListView) index.findViewById(R.id.listView);
		// The truck list shows four types once loaded; the first opens the publish form.
		waitCount(trucks, 4);
		trucks.getAdapter().getView(0, null, trucks).findViewById(R.id.itemAll).performClick();
		PublishGoodsActivity form = TestSupport.next(index, PublishGoodsActivity.class);
		assertEquals("线下支付", text(form, R.id.payMentTV));
		form.findViewById(R.id.payMentRL).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.itemzxRL).performClick();
		dialog.findViewById(R.id.okBT).performClick();
		assertEquals("在线支付", text(form, R.id.payMentTV));
		// Choosing itemzxRL switches the mode to 在线支付 and stores it under againPayMent in
		// goodsShareperference.
		assertEquals("在线支付", form.getSharedPreferences("goodsShareperference", 0).getString("againPayMent", ""));
	}
}
