// Stand-in for the UnionPay SDK's pay screen: it answers at once, with "pay_result" "fail" when
// there is no trade number and "cancel" otherwise, unless a test has called setAnswerPaid(true),
// which makes it "success".
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PayActivity extends Activity {
    private static boolean answerPaid;

    /** Test hook: whether payments made from now on succeed. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = TextUtils.isEmpty(getIntent().getStringExtra("tn")) ? "fail" : answerPaid ? "success" : "cancel";
        setResult("success".equals(result) ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("pay_result", result));
        finish();
    }
}
