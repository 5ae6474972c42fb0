/*
 * Takes an amount for either a recharge or a cash withdrawal, as chosen by the isRecharge extra,
 * and opens the matching dialog. onCreate loads the withdrawal limits from the system config,
 * reads the title, balance and bound bank card from the intent and builds the tip text; initViews
 * then shows the keyboard and attaches PriceInputWatcher. On the next-step tap the trimmed input
 * is checked against the limits and the wallet balance before a payment-choice dialog or a
 * cash-advance dialog appears.
 */
package com.zx.hwotc.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.BoundBankCardContentBean;
import com.zx.hwotc.config2.SystemConfigDbUtil;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.PayDialogs;
import com.zx.hwotc.util.KeyboardUtil;
import com.zx.hwotc.util.LogUtil;

import org.apache.commons.lang3.StringUtils;

public class RechargeActivity extends BaseActivity {
  private TextView nextStepText;
  private TextView titleTips;
  private EditText moneyEdit;
  private double walletMoney;
  private boolean isRecharge;
  String inputMoney;
  private BoundBankCardContentBean bankCard;
  private String pageTitle = "";
  private String rechargeTips = "";
  public String tag = "RechargeActivity";
  private SystemConfigDbUtil configManager;
  private int minRechargeMoney;
  private double maxCashMoney;
  private double minCashMoney;

  private void initViews() {
    nextStepText = (TextView) findViewById(R.id.nextStepTV);
    titleTips = (TextView) findViewById(R.id.titleTipsTV);
    moneyEdit = (EditText) findViewById(R.id.moneyET);
    // The tip replaces the layout text only when onCreate built one, which happens only for a
    // non-empty page title.
    if (!"".equals(rechargeTips)) {
      titleTips.setText(rechargeTips);
    }

    nextStepText.setOnClickListener(this);

    KeyboardUtil.showKeyboard(moneyEdit, this);
    this.addMoneyWatcher(moneyEdit);
  }

  private void addMoneyWatcher(EditText moneyEditor) {
    PriceInputWatcher inputWatcher = new PriceInputWatcher(this, moneyEditor);
    moneyEditor.addTextChangedListener(inputWatcher);
  }

  /**
   * Keeps the payment-choice dialog returned for a recharge; the cash-advance dialog is not
   * stored.
   */
  Dialog payDialog;

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_left:
      case R.id.btn_left_ll:
        KeyboardUtil.showAndHideKeyboard(v, this);
        finish();
        break;
      case R.id.nextStepTV:
        inputMoney = moneyEdit.getText().toString().trim();
        // Empty input only shows a toast and leaves the keyboard as it is.
        if ("".equals(inputMoney)) {
          AppUtils.showToast("请输入金额！", getApplicationContext());
        } else {
          double price = Double.parseDouble(inputMoney);
          KeyboardUtil.showAndHideKeyboard(moneyEdit, this);
          if (isRecharge) {
            // A recharge is checked only against the minimum; the amount and balance then go to a
            // dialog with WeChat and bank options, each with its own listener.
            if (price < minRechargeMoney) {
              AppUtils.showToast("充值金额不能小于" + minRechargeMoney + "元", getApplicationContext());
              return;
            }
            payDialog = PayDialogs.showPaymentSelectDialog(RechargeActivity.this, price, walletMoney, AppUtils.getString(R.string.recharge),
                AppUtils.getString(R.string.wechat_payment), "", "", "", AppUtils.getString(R.string.bank_payment),
                new NormalPaymentClickListener(RechargeActivity.this), new UnionPaymentClickListener(RechargeActivity.this));
          } else {
            // Withdrawal checks run in the order max, min, balance; e.g. with limits of 10 to 5000
            // yuan and a balance of 30, an input of 50 passes both limits but fails the balance
            // check.
            if (price > maxCashMoney) {
              AppUtils.showToast("提现金额不能超过" + maxCashMoney + getString(R.string.yuan), getApplicationContext());
              return;
            }
            if (price < minCashMoney) {
              AppUtils.showToast("提现金额不能小于" + minCashMoney + getString(R.string.yuan), getApplicationContext());
              return;
            }
            LogUtil.logDebug(tag, "money:" + price);
            LogUtil.logDebug(tag, "walletMoney:" + walletMoney);
            LogUtil.logDebug(tag, "money>walletMoney:" + (price > walletMoney));
            if (price > walletMoney) {
              AppUtils.showToastById(R.string.can_not_cash_advance, getApplicationContext());
              return;
            }
            // The raw input string, not the parsed number, is passed on with the bound card.
            PayDialogs.showCashAdvanceDialog(RechargeActivity.this, inputMoney, bankCard, "");
          }
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recharge);

    configManager = SystemConfigDbUtil.getInstance(this);
    // Config values are in cents and divided by 100 to give yuan, e.g. "500000" becomes 5000.0; a
    // missing or non-numeric value makes parseDouble throw, and onCreate fails.
    maxCashMoney = Double.parseDouble(configManager.getConfigValue("WOTC_TI_XIAN_MAX_MONEY")) / 100.0;
    minCashMoney = Double.parseDouble(configManager.getConfigValue("WOTC_TI_XIAN_MIN_MONEY")) / 100.0;

    Bundle extras = this.getIntent().getExtras();
    if (extras != null) {
      pageTitle = extras.getString("pageTitle", "");
      // The balance defaults to 0.0 and isRecharge to false, so without these extras the screen is
      // a withdrawal form where every positive amount exceeds the balance.
      walletMoney = extras.getDouble("walletMoney", 0.0d);
      isRecharge = extras.getBoolean("isRecharge", false);
      bankCard = (BoundBankCardContentBean) extras.getSerializable("boundBankCardContentBean");
    }
    // An empty title falls back to the recharge string, and no tip is built.
    if ("".equals(pageTitle)) {
      pageTitle = AppUtils.getString(R.string.recharge);
    } else {
      String srcText = AppUtils.getString(R.string.recharge_money_tips);
      String srcPattern = AppUtils.getString(R.string.recharge);
      String targetStr = pageTitle;
      // replaceChars maps characters one for one rather than as a substring: each character of the
      // recharge word becomes the title character at the same index, and pattern characters past
      // the title's length are deleted.
      rechargeTips = StringUtils.replaceChars(srcText, srcPattern, targetStr);
    }

    setHeaderBar(0, this, pageTitle, null, null);
    initViews();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }
}
