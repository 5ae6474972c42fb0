/*
 * Runs one step of pay-password entry, with each step a separate instance of this activity chosen
 * by the "currentState" extra: 0 enter a new password, 1 confirm it, 2 verify an existing one.
 * Step 0 checks for at least 6 characters and starts a new instance in step 1, carrying the first
 * entry and oldPayPassword. Step 1 compares the entry with firstPayPassword and, when
 * isChangePayPassword is set, starts ModifyPayPasswordTask. Step 2 checks the length and starts
 * IdentifyOldPasswordTask. The title and tips come from extras and fall back to the
 * set_pay_password string when empty.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.config2.SystemConfigDbUtil;
import com.zx.hwotc.ui.view.PasswordInputView;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.KeyboardUtil;
import com.zx.hwotc.util.LogUtil;

public class SetPayPasswordActivity extends
        BaseActivity {

    private TextView tipsText;
    TextView errorText;
    PasswordInputView passwordInput;
    TextView nextStepText;

    /**
     * Read from extras and passed on unchanged to the confirm step and to ModifyPayPasswordTask.
     */
    private String oldPayPassword;
    /**
     * Both counters are read from SystemConfigDbUtil in onCreate before the extras are handled.
     */
    String modifyErrorTimes;
    String modifySuccessTimes;
    private SystemConfigDbUtil prefsStore;
    private boolean isPayforOrder;
    public String logTag = "SetPayPasswordActivity";
    int currentState = 0;//0,1,2：设置密码、确认密码、验证密码
    /**
     * Filled only in step 1 from the "payPassword" extra and stays empty in the other steps.
     */
    private String firstPayPassword = "";
    private String pageTitle = "";
    private String passwordTips = "";
    boolean isChangePayPassword = false;
    int defaultStep = 1;
    int lastErrorCode = -1;
    int pendingResultCode = -1;

    Handler handler = new PayPasswordHandler(this);




    /**
     * Sets tipsText from passwordTips, so onCreate must resolve the extras and fallbacks before
     * calling it.
     */
    private void initViews() {
        tipsText = (TextView) findViewById(R.id.tipsTV);
        nextStepText = (TextView) findViewById(R.id.nextStepTV);
        errorText = (TextView) findViewById(R.id.errorTV);
        passwordInput = (PasswordInputView) findViewById(R.id.passwordInputView);
        nextStepText.setOnClickListener(this);
        tipsText.setText(passwordTips);
        KeyboardUtil.showKeyboard(passwordInput, this);
        addTextWatcher(passwordInput);
    }


    private void addTextWatcher(EditText editText) {
        editText.addTextChangedListener(new DecimalInputWatcher(this, editText));
    }

    /**
     * Both new-password arguments receive equal values from the step-1 check that calls this.
     */
    private void changePayPassword(String oldPayPassword, String firstNewPassword, String secondNewPassword) {
        new ModifyPayPasswordTask(this,
                this, oldPayPassword, firstNewPassword, secondNewPassword).execute();
    }

    /**
     * This instance stays open while a step-1 instance starts. For example, entering 123456 starts
     * it with "payPassword" 123456 and the same isChangePayPassword flag.
     */
    private void openConfirmStep(String firstPassword) {
        KeyboardUtil.showAndHideKeyboard(passwordInput, this);
        Intent payIntent = new Intent(getApplicationContext(), SetPayPasswordActivity.class);
        payIntent.putExtra("payPassword", firstPassword);
        payIntent.putExtra("oldPayPassword", oldPayPassword);
        payIntent.putExtra("pageTitle", AppUtils.getString(R.string.set_pay_password));
        payIntent.putExtra("passwordTips", AppUtils.getString(R.string.set_pay_repassword));
        payIntent.putExtra("currentState", 1);
        payIntent.putExtra("isChangePayPassword", isChangePayPassword);

        startActivity(payIntent);
    }

    /**
     * Sends the entered password to IdentifyOldPasswordTask with this activity.
     */
    private void confirmPayPassword(String oldPassword) {
        new IdentifyOldPasswordTask(this,
                this, oldPassword).execute();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                KeyboardUtil.showAndHideKeyboard(v, this);
                finish();
                break;
            case R.id.nextStepTV:
                // The trimmed entry is used for all three steps.
                String moneyStr = passwordInput.getText().toString().trim();
                if (currentState == 0) {//first step set pay password
                    // An empty entry and one shorter than 6 characters show the same toast, so
                    // "12345" is rejected.
                    if ("".equals(moneyStr)) {
                        AppUtils.showToastById(R.string.input_pay_password, getApplicationContext());
                    } else if (moneyStr.length() < 6) {
                        AppUtils.showToastById(R.string.input_pay_password, getApplicationContext());
                    } else {
                        openConfirmStep(moneyStr);
                    }
                } else if (currentState == 1) {//confirm pay password
                    LogUtil.logDebug(logTag, "moneyStr:::***payPassword：：：：：***");
                    // A mismatch only reveals errorText. It is not hidden again here, and no task
                    // starts.
                    if ("".equals(moneyStr) || !moneyStr.equals(firstPayPassword)) {
                        errorText.setVisibility(View.VISIBLE);
                    } else {
                        KeyboardUtil.showAndHideKeyboard(passwordInput, this);
                        if (isChangePayPassword) {
                            changePayPassword(oldPayPassword, firstPayPassword, moneyStr);
                        }
                    }
                } else if (currentState == 2) {//verify pay password
                    // Uses the same empty and length rules as step 0 before verifying.
                    if ("".equals(moneyStr)) {
                        AppUtils.showToastById(R.string.input_pay_password, getApplicationContext());
                    } else if (moneyStr.length() < 6) {
                        AppUtils.showToastById(R.string.input_pay_password, getApplicationContext());
                    } else {
                        KeyboardUtil.showAndHideKeyboard(passwordInput, this);
                        confirmPayPassword(moneyStr);
                    }

                }
                break;
            default:
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_password);
        prefsStore = SystemConfigDbUtil.getInstance(this);
        modifyErrorTimes = prefsStore.getConfigValue("MODIFY_PASS_ERROR_TIMES");
        modifySuccessTimes = prefsStore.getConfigValue("MODIFY_PASS_SUCCESS_TIMES");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pageTitle = extras.getString("pageTitle","");
            passwordTips = extras.getString("passwordTips","");
            oldPayPassword = extras.getString("oldPayPassword","");
            // Without this key, Bundle.getInt returns 0, so the activity starts in the
            // set-password step.
            currentState = extras.getInt("currentState");
            isChangePayPassword = extras.getBoolean("isChangePayPassword", false);
            isPayforOrder = extras.getBoolean("isPayforOrder", false);
            if (currentState == 1) {
                firstPayPassword = extras.getString("payPassword");
            }
        }
        // Empty or missing title and tips both fall back to the same set_pay_password string.
        if ("".equals(pageTitle)) {
            pageTitle = AppUtils.getString(R.string.set_pay_password);
        }
        if ("".equals(passwordTips)) {
            passwordTips = AppUtils.getString(R.string.set_pay_password);
        }
        setHeaderBar(0, this, pageTitle, null, null);
        initViews();
        if (currentState == 2) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
