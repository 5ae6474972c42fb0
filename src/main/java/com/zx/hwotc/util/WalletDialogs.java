/*
 * Builds the payment dialog text for paying a price from a cash balance plus a red-packet amount,
 * and leaves the display to PayDialogs. When the two together can't cover the price, a shortfall
 * dialog with dialogListener is shown. Otherwise the red packet is spent first and cash pays the
 * rest, shown with dialogListener1. dialogListener2 goes to both dialogs.
 */
package com.zx.hwotc.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;

import com.zx.hwotc.R;

import org.apache.commons.lang3.StringUtils;

/**
 * 钱包相关弹窗，为了兼容不同场景使用不同按钮
 * */
public class WalletDialogs {
	/**
	 * 创建支付弹窗：余额不足时使用dialogListener，否则使用dialogListener1
	 * 
	 * @param payBlance
	 *            可用红包额度
	 * @return 弹窗
	 */
    public static Dialog createPayDialog(
			final Activity activity, Dialog useableLayoutDialog,
			final double parameter_price,
			final double parameter_acountBlance, double payBlance,
			String payOrderButtonString, View.OnClickListener dialogListener,
			View.OnClickListener dialogListener1,
			View.OnClickListener dialogListener2) {
		// The total-funds line is the wallet_money text with NUM replaced by cash plus red packet.
		// Html.fromHtml(...).toString() later strips its markup.
		final String blance = StringUtils.replaceEach(
				AppUtils.getString(R.string.wallet_money),
				new String[] { "NUM" },
				new String[] { NumberFormatUtil.formatDouble(parameter_acountBlance + payBlance) });
		String redpack_cash_blance;
		String redpack_blance;
		Dialog wallet_dialog = null;
		// For example, price 80 with cash 50 and red packet 10 gives 80 > 60, so the shortfall
		// dialog is used.
		if (parameter_price > parameter_acountBlance + payBlance) {
			// 不足，余额小于所需支付钱数
			wallet_dialog = PayDialogs.showPaymentSelectDialog(
					activity, parameter_price, parameter_acountBlance,
					AppUtils.getString(R.string.pay_money), "", AppUtils
							.getString(R.string.lack_of_balance), Html
							.fromHtml(blance).toString(), "", payOrderButtonString,
					dialogListener, dialogListener2);
		} else {
			// 余额大于实需支付钱数
			double reTemp = 0;
			// 余额不够支付 ，余额+红包>需支付钱数
			double reTemp1 = 0;
			// The red packet is used up and cash pays the rest. Price 30, red packet 10 and cash
			// 50 give 20 from cash with 30 left, and 10 from the red packet with 0 left.
			if (parameter_price > payBlance) {
				reTemp = parameter_price - payBlance;
				reTemp1 = parameter_acountBlance - reTemp;
				redpack_cash_blance = StringUtils.replaceEach(
						AppUtils.getString(R.string.cash_wallet_money),
						new String[] { "NUM", "BLANCE" },
						new String[] { NumberFormatUtil.formatDouble(reTemp),
								NumberFormatUtil.formatDouble(reTemp1) });
				// With no red packet, its line is empty.
				if (payBlance != 0) {
					redpack_blance = StringUtils.replaceEach(
							AppUtils.getString(R.string.red_packet_wallet_money),
							new String[] { "NUM", "BLANCE" },
							new String[] { NumberFormatUtil.formatDouble(payBlance),
									NumberFormatUtil.formatDouble(0.0) });
				} else {
					redpack_blance = "";
				}
			} else {
				// 红包余额支付足够
				reTemp1 = parameter_acountBlance;
				reTemp = payBlance - parameter_price;
				if (payBlance != 0) {
					redpack_blance = StringUtils.replaceEach(
							AppUtils.getString(R.string.red_packet_wallet_money),
							new String[] { "NUM", "BLANCE" },
							new String[] { NumberFormatUtil.formatDouble(parameter_price),
									NumberFormatUtil.formatDouble(reTemp) });
				} else {
					redpack_blance = "";
				}
				redpack_cash_blance = StringUtils.replaceEach(
						AppUtils.getString(R.string.cash_wallet_money),
						new String[] { "NUM", "BLANCE" },
						new String[] { NumberFormatUtil.formatDouble(0.0),
								NumberFormatUtil.formatDouble(reTemp1) });
			}

			// 红包优先支付情况
			wallet_dialog = PayDialogs.showPaymentSelectDialog(activity,
					parameter_price, parameter_acountBlance, AppUtils
							.getString(R.string.pay_money), "", Html
							.fromHtml(blance).toString(), Html.fromHtml(redpack_blance)
							.toString(), Html.fromHtml(redpack_cash_blance).toString(),
					payOrderButtonString, dialogListener1, dialogListener2);
		}
		return wallet_dialog;
	}
}
