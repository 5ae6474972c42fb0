/*
 * Builds and shows the app's custom dialogs on the common dialog style with no title bar. Most
 * methods inflate a layout, fill its text and wire the caller's click listeners, then show the
 * dialog and return it. The cash-advance dialog adds a PasswordTextWatcher to its password view,
 * so typing six digits posts a CashAdvanceTask, which dismisses that dialog when it finishes. The
 * call and tip dialogs attach this package's own listeners for dialing, dismissing and dismiss
 * handling.
 */
package com.zx.hwotc.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.BoundBankCardContentBean;
import com.zx.hwotc.ui.view.PasswordInputView;
import com.zx.hwotc.ui.view.dialog.ActionDialog;

import org.apache.commons.lang3.StringUtils;

public class PayDialogs {
    /**
     * Empty strings act as switches here. An empty payWay selects the cash-advance message, an
     * empty payMethod shows the lack-of-balance row instead of the first method text, an empty
     * wallet value hides its line, and an empty payMethod2 retitles the dialog as a payment.
     */
    public static Dialog showPaymentSelectDialog(Activity activity, double needMoney, double balanceValue, String payWay, String payMethod, String walletAccountValue1, String walletAccountValue2, String walletAccountValue3, String payMethod2, OnClickListener onPayMethod1Click, OnClickListener onPayMethod2Click) {
        Dialog dialog = new Dialog(activity, R.style.theme_dialog_common);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);        
        dialog.setContentView(R.layout.payment_select_dialog_view);

        String moneyMessage = AppUtils.getString(R.string.money_message);
        if("".equals(payWay)){
            moneyMessage = AppUtils.getString(R.string.cash_advance_money_message);
        }
        // Placeholders NUM and WAY are replaced in the message, with needMoney given two decimals,
        // so 12.5 shows as "12.50".
        moneyMessage = StringUtils.replaceEach(moneyMessage, new String[]{"NUM","WAY"}, new String[]{NumberFormatUtil.formatDouble(needMoney), payWay});
        ((TextView)dialog.findViewById(R.id.moneyMessageTV)).setText(Html.fromHtml(moneyMessage));
        TextView paymentMethod1TV = (TextView)dialog.findViewById(R.id.paymentMethod1TV);
        paymentMethod1TV.setText(payMethod);
        ((TextView)dialog.findViewById(R.id.paymentMethod2TV)).setText(payMethod2);

        LinearLayout lackBalanceLL = (LinearLayout)dialog.findViewById(R.id.lackBalanceLL);
        if("".equals(payMethod)) {
            lackBalanceLL.setVisibility(View.VISIBLE);
            paymentMethod1TV.setVisibility(View.GONE);
        }

        ((TextView)dialog.findViewById(R.id.walletAccountTV1)).setText(Html.fromHtml(walletAccountValue1));
        TextView walletAccountTV2 = (TextView)dialog.findViewById(R.id.walletAccountTV2);
        walletAccountTV2.setText(Html.fromHtml(walletAccountValue2));
        // Tests the text after HTML parsing, so a value that is only markup such as "<b></b>" also
        // hides this line.
        if("".equals(walletAccountTV2.getText().toString().trim())){
            walletAccountTV2.setVisibility(View.GONE);
        }
        TextView walletAccountTV3 = (TextView)dialog.findViewById(R.id.walletAccountTV3);
        if("".equals(walletAccountValue3)){
            walletAccountTV3.setVisibility(View.GONE);
        }
        if("".equals(payMethod2)){
            ((TextView)dialog.findViewById(R.id.dialogTitleTV)).setText(AppUtils.getString(R.string.payment_money));
        }
        // The text is set even when the line was hidden above.
        walletAccountTV3.setText(Html.fromHtml(walletAccountValue3));
        RelativeLayout payMethod1RL = (RelativeLayout)dialog.findViewById(R.id.paymentMethod1RL);
        RelativeLayout payMethod2RL = (RelativeLayout)dialog.findViewById(R.id.paymentMethod2RL);
        // A null first listener leaves that row visible but without a listener.
        if(onPayMethod1Click != null){
            payMethod1RL.setOnClickListener(onPayMethod1Click);
        }
        if(onPayMethod2Click != null){
            payMethod2RL.setOnClickListener(onPayMethod2Click);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when
            // only one method is offered.
            payMethod2RL.setVisibility(View.INVISIBLE);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Simple two-button warning; the caller's listeners decide whether to dismiss.
     */
    public static Dialog showWarnDialog(Activity activity, String wanringContent, OnClickListener onCancelListener, OnClickListener onOkListener) {
        Dialog dialog = new Dialog(activity, R.style.theme_dialog_common);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.warndialogview);
        ((TextView)dialog.findViewById(R.id.tv_warncontent)).setText(wanringContent);
        ((Button)dialog.findViewById(R.id.cancel)).setOnClickListener(onCancelListener);
        ((Button)dialog.findViewById(R.id.ok)).setOnClickListener(onOkListener);
        dialog.show();
        return dialog;
    }

    /**
     * payMoney must be numeric text or empty, because it is passed through formatString. The
     * keyboard is shown for the password view, and the watcher is bound before the dialog is
     * shown.
     */
    public static Dialog showCashAdvanceDialog(Activity activity, String payMoney, BoundBankCardContentBean bankBean, String bankCode) {
        Dialog dialog = new Dialog(activity, R.style.theme_dialog_common);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cash_advance_dialog_view);
        String wetChatPayMoney = AppUtils.getString(R.string.we_chat_pay_money);
        wetChatPayMoney =  StringUtils.replaceEach(wetChatPayMoney, new String[]{"NUM"}, new String[]{NumberFormatUtil.formatString(payMoney)});
        ((TextView)dialog.findViewById(R.id.payMoneyTV)).setText(Html.fromHtml(wetChatPayMoney));
        PasswordInputView passwordInputView = (PasswordInputView)dialog.findViewById(R.id.passwordInputView);
		KeyboardUtil.showKeyboard(passwordInputView, activity);
        bindPasswordInput(activity, passwordInputView, bankBean, payMoney, dialog, bankCode);
        dialog.show();
        return dialog;
    }

    /**
     * The title argument fills the message view, while the title view always shows the warm-tips
     * string.
     */
    public static Dialog showOkCancelDialog(Context c, String title, String ok_btnText, String cancel_btnText, OnClickListener onCancelListener, OnClickListener onOkListener) {
        Dialog dialog = new Dialog(c, R.style.theme_dialog_common);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.r_okcanceldialogview);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(R.string.warm_tips);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(title);
        ((Button) dialog.findViewById(R.id.ok)).setText(ok_btnText);
        ((Button) dialog.findViewById(R.id.cancel)).setText(cancel_btnText);
        ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(onCancelListener);
        ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(onOkListener);
        dialog.show();
        return dialog;
    }

    /**
     * The tip dialog is centered, gets an AlertDismissListener, and is resized to the full display
     * width and height after it is shown.
     */
    public static ActionDialog showTipDialog(Activity activity) {
        ActionDialog alertDialog = new ActionDialog(activity, R.style.theme_dialog_alert, R.layout.tip_tips_dialog);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.setOnDismissListener(new AlertDismissListener(alertDialog));
        alertDialog.show();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = display.getWidth(); //设置宽度
        params.height = display.getHeight(); //设置高度
        alertDialog.getWindow().setAttributes(params);
        return alertDialog;
    }

    /**
     * bankCode becomes the watcher's pay code, which CashAdvanceTask sends as payCode.
     */
    private static void bindPasswordInput(Activity activity, EditText editText, BoundBankCardContentBean bankBean, String payMoney, Dialog dialog, String bankCode){
        editText.addTextChangedListener(new PasswordTextWatcher(activity, payMoney, dialog, bankCode));
    }

    /**
     * An empty linkName falls back to "电话". Cancel only dismisses, ok dials the number and then
     * dismisses, and no dialog is returned.
     */
    public static void showCallPhoneDialog(Activity activity, String linkName, String phone) {
        if("".equals(linkName)){
            linkName = "电话";
        }
        Dialog dialog = new Dialog(activity, R.style.theme_dialog_common);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.callphonedialogview);        
        ((TextView)dialog.findViewById(R.id.tv_linkName)).setText(linkName);
        ((TextView)dialog.findViewById(R.id.tv_linkPhone)).setText(phone);
        ((Button)dialog.findViewById(R.id.cancel)).setOnClickListener(new DialogDismissListener(dialog));
        ((Button)dialog.findViewById(R.id.ok)).setOnClickListener(new DialPhoneListener(phone, dialog));
        dialog.show();
    }

    /**
     * Same layout as showOkCancelDialog, but the button labels are fixed to the confirm and cancel
     * strings.
     */
    public static Dialog showConfirmDialog(Activity activity, String message, OnClickListener onCancelListener, OnClickListener onOkListener) {
        Dialog dialog = new Dialog(activity, R.style.theme_dialog_common);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.r_okcanceldialogview);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(R.string.warm_tips);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        ((Button) dialog.findViewById(R.id.ok)).setText(R.string.confirm);
        ((Button) dialog.findViewById(R.id.cancel)).setText(R.string.cancel);
        ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(onCancelListener);
        ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(onOkListener);
        dialog.show();
        return dialog;
    }
}
