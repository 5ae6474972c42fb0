/*
 * Keeps one of the four appraisal tag check boxes in step with its preview label on the shared
 * MyAppraiseActivity. Checking a box turns its text white and copies that text into the matching
 * tag label; unchecking turns the text base black and hides the label. Each instance is bound to
 * one box through its index: 1 to 4 map to the deliver-on-time, pay-quickly, communicate-easily
 * and attitude-friendly boxes. The listener reads and writes the activity's fields directly.
 */
package com.zx.hwotc.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.zx.hwotc.R;
import com.zx.hwotc.util.AppUtils;

/**
 * 评价标签选中状态改变时事件监听类
 */
class AppraiseCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MyAppraiseActivity activity;

    /**
     * Selects which box and label pair this listener drives. A value outside 1 to 4 matches no
     * branch, so only the container visibility changes.
     */
    int index;

    public AppraiseCheckListener(MyAppraiseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any check change, including an uncheck, reveals the appraisal container that
        // AppraiseRatingListener hides whenever the rating changes.
        if (activity.appraiseContainer.getVisibility() == View.GONE) {
            activity.appraiseContainer.setVisibility(View.VISIBLE);
        }

        if (index == 1) {
            if (isChecked) {
                activity.deliverOntimeBox.setTextColor(AppUtils.getColor(R.color.white));

                activity.tag1Text.setVisibility(View.VISIBLE);
                // The label takes the box text as it is at the moment of checking. Later changes
                // to the box text do not reach a label that is already shown.
                activity.tag1Text.setText(activity.deliverOntimeBox.getText());
            } else {
                activity.deliverOntimeBox.setTextColor(AppUtils.getColor(R.color.base_black));

                activity.tag1Text.setVisibility(View.GONE);
            }
        }
        if (index == 2) {
            if (isChecked) {
                activity.payQuicklyBox.setTextColor(AppUtils.getColor(R.color.white));

                activity.tag2Text.setVisibility(View.VISIBLE);
                activity.tag2Text.setText(activity.payQuicklyBox.getText());
            } else {
                activity.payQuicklyBox.setTextColor(AppUtils.getColor(R.color.base_black));

                activity.tag2Text.setVisibility(View.GONE);
            }
        }
        if (index == 3) {
            if (isChecked) {
                activity.communicateEasyBox.setTextColor(AppUtils.getColor(R.color.white));

                activity.tag3Text.setVisibility(View.VISIBLE);
                activity.tag3Text.setText(activity.communicateEasyBox.getText());
            } else {
                activity.communicateEasyBox.setTextColor(AppUtils.getColor(R.color.base_black));

                activity.tag3Text.setVisibility(View.GONE);
            }
        }
        if (index == 4) {
            if (isChecked) {
                activity.attitudeFriendlyBox.setTextColor(AppUtils.getColor(R.color.white));

                activity.tag4Text.setVisibility(View.VISIBLE);
                activity.tag4Text.setText(activity.attitudeFriendlyBox.getText());
            } else {
                activity.attitudeFriendlyBox.setTextColor(AppUtils.getColor(R.color.base_black));

                activity.tag4Text.setVisibility(View.GONE);
            }
        }
    }
}
