/*
 * Shows the wallet summary: balance, coupon count and integral points. The summary is reloaded
 * through WalletInfoTask on every resume, and that task is given this activity so it can fill the
 * count fields and text views. Each of the four rows sends its click to onClick, which either logs
 * a statistics event and opens the matching screen or starts the pay-password reset flow.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.util.AppUtils;

public class MyWalletActivity extends BaseActivity {
    private LinearLayout resetPasswordLayout;
    private final String logTag = "MyWalletActivity";
    private LinearLayout balanceLayout;
    private LinearLayout couponLayout;
    private LinearLayout integralLayout;
    TextView balanceText;
    TextView couponText;
    TextView integralText;
    /**
     * The three counters start at zero, so the detail screens get 0 until WalletInfoTask has set a
     * value.
     */
    long balanceAmount = 0L;
    long integralBalance = 0L;
    int couponCount = 0;

    private void initViews() {

        resetPasswordLayout = (LinearLayout) findViewById(R.id.reSetPasswordLL);
        balanceLayout = (LinearLayout) findViewById(R.id.wallet_balance_ll);
        couponLayout = (LinearLayout) findViewById(R.id.wallet_coupou_ll);
        integralLayout = (LinearLayout) findViewById(R.id.wallet_integral_ll);
        balanceText = (TextView) findViewById(R.id.wallet_balance_txt);
        couponText = (TextView) findViewById(R.id.wallet_coupou_txt);
        integralText = (TextView) findViewById(R.id.wallet_integral_txt);
        // All four rows use this activity as their click listener, so onClick decides what each
        // row does.
        balanceLayout.setOnClickListener(this);
        resetPasswordLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
    }

    private void loadWalletInfo() {
        // The activity is passed both as context and as owner, so the task can write the balance
        // fields and views.
        new WalletInfoTask(this, this).startTask();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_left:
            case R.id.btn_left_ll:
                finish();
                break;
            // The reset flow opens SetPayPasswordActivity with empty current and old passwords,
            // state 2 and the change flag set.
            case R.id.reSetPasswordLL:
                // 重置钱包支付密码
                intent = new Intent(getApplicationContext(), SetPayPasswordActivity.class);
                intent.putExtra("payPassword", "");
                intent.putExtra("oldPayPassword", "");
                intent.putExtra("pageTitle", AppUtils.getString(R.string.verify_pay_password
                ));
                intent.putExtra("passwordTips", AppUtils.getString(R.string.verify_pay_password1
                ));
                intent.putExtra("currentState", 2);
                intent.putExtra("isChangePayPassword", true);
                startActivity(intent);
                break;
            case R.id.wallet_balance_ll:
                // 余额
                StatService.onEvent(this, "WalletBalance", "余额", 1);
                intent = new Intent(MyWalletActivity.this, BalanceAndIntegralActivity.class);
                // Flag 1 tells BalanceAndIntegralActivity to show the balance; flag 2 below is for
                // integral points.
                intent.putExtra("flag", 1);
                // The long is cast to int, so a value above Integer.MAX_VALUE would wrap around.
                intent.putExtra("number", (int) balanceAmount);
                startActivity(intent);
                break;
            case R.id.wallet_coupou_ll:
                // 优惠劵
                StatService.onEvent(this, "WalletCoupou", "优惠劵", 1);
                startActivity(new Intent(MyWalletActivity.this, CoupouActivity.class));
                break;
            case R.id.wallet_integral_ll:
                // 积分
                StatService.onEvent(this, "WalletIntegral", "积分", 1);
                intent = new Intent(MyWalletActivity.this, BalanceAndIntegralActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("number", (int) integralBalance);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        setHeaderBar(0, this, getString(R.string.my_wallet), null, null);
        initViews();
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the figures after the user returns from a detail or
        // password screen.
        loadWalletInfo();
        super.onResume();
    }

}
