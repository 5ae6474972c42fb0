/*
 * Shows a static about page with a header titled 关于我们, and closes itself when either of the two
 * left header controls is tapped.
 */
package com.zx.hwotc.ui;

import android.os.Bundle;
import android.view.View;

import com.zx.hwotc.R;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);

        setHeaderBar(0, this, "关于我们", null, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids belong to the header's back control, so tapping either one ends the
            // activity.
            case R.id.btn_left_ll:
            case R.id.btn_left:
                finish();
                break;
        }
    }
}
