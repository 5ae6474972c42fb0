/*
 * Keeps IndexActivity's radio buttons in step with the ViewPager. When AppState reports a
 * logged-in user, selecting a page loads that fragment's data and checks the radio for positions 0
 * to 3. Otherwise the listener opens RegisterActivity and leaves the radios alone. The scroll
 * callbacks do nothing.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.zx.hwotc.config.AppState;

public class IndexPageChangeListener implements OnPageChangeListener {
    final IndexActivity activity;

    public IndexPageChangeListener(IndexActivity context) {
        activity = context;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
        if (AppState.isLoggedIn) {
            // 加载Fragment数据
            activity.getFragment(position).loadData();
            // Positions outside 0 to 3 keep the previous checkedRadio, which is then checked again
            // below.
            switch (position) {
                case 0:
                    activity.checkedRadio = activity.useCarRadio;
                    break;
                case 1:
                    activity.checkedRadio = activity.myOrderRadio;
                    break;
                case 2:
                    activity.checkedRadio = activity.messageCenterRadio;
                    break;
                case 3:
                    activity.checkedRadio = activity.personCenterRadio;
                    break;
                default:
                    break;
            }
            // checkedRadio stays on the activity, so it holds the last radio matched by this
            // switch.
            activity.checkedRadio.setChecked(true);
        } else {
            // 提示用户注册并且完成认证
            Intent intent = new Intent(activity, RegisterActivity.class);
            activity.startActivity(intent);
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
