/*
 * Resets the appraisal form each time the rating bar changes, then loads the wording and box texts
 * for the new star level. The reset unchecks all four tag boxes, recolours them base black, hides
 * their tag labels and the appraisal container, and makes the boxes clickable again. Because the
 * reset runs before the level is applied, tags picked under an earlier rating never carry over to
 * a new one.
 */
package com.zx.hwotc.ui;

import android.view.View;
import android.widget.RatingBar;

import com.zx.hwotc.R;
import com.zx.hwotc.util.AppUtils;

/**
 * 评分发生改变时事件监听类
 */
class AppraiseRatingListener implements RatingBar.OnRatingBarChangeListener {
    final MyAppraiseActivity activity;

    AppraiseRatingListener(MyAppraiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // If a box carries an AppraiseCheckListener and was checked, this call fires it, and that
        // listener shows the container. The container is hidden only after all four resets, which
        // is what keeps it hidden.
        activity.deliverOntimeBox.setChecked(false);
        activity.deliverOntimeBox.setTextColor(AppUtils.getColor(R.color.base_black));
        activity.tag1Text.setVisibility(View.GONE);
        activity.payQuicklyBox.setChecked(false);
        activity.payQuicklyBox.setTextColor(AppUtils.getColor(R.color.base_black));
        activity.tag2Text.setVisibility(View.GONE);
        activity.communicateEasyBox.setChecked(false);
        activity.communicateEasyBox.setTextColor(AppUtils.getColor(R.color.base_black));
        activity.tag3Text.setVisibility(View.GONE);
        activity.attitudeFriendlyBox.setChecked(false);
        activity.attitudeFriendlyBox.setTextColor(AppUtils.getColor(R.color.base_black));
        activity.tag4Text.setVisibility(View.GONE);

        activity.appraiseContainer.setVisibility(View.GONE);

        // Clickability is restored because SearchAppraiseTask disables the boxes for an order that
        // was already appraised.
        activity.deliverOntimeBox.setClickable(true);
        activity.payQuicklyBox.setClickable(true);
        activity.communicateEasyBox.setClickable(true);
        activity.attitudeFriendlyBox.setClickable(true);

        // Only whole ratings from 1 to 5 match. Any other value, such as 0 or a half star like
        // 2.5, leaves the wording and box texts unchanged after the reset. The level's digit is
        // used as a string key into commentLevelMap, e.g. 3f looks up "3".
        if (rating == 1f) {
            activity.appraiseContentView.setText(activity.commentLevelMap.get("1"));
            activity.fillCheckboxTexts(1);
        } else if (rating == 2f) {
            activity.appraiseContentView.setText(activity.commentLevelMap.get("2"));
            activity.fillCheckboxTexts(2);
        } else if (rating == 3f) {
            activity.appraiseContentView.setText(activity.commentLevelMap.get("3"));
            activity.fillCheckboxTexts(3);
        } else if (rating == 4f) {
            activity.appraiseContentView.setText(activity.commentLevelMap.get("4"));
            activity.fillCheckboxTexts(4);
        } else if (rating == 5f) {
            activity.appraiseContentView.setText(activity.commentLevelMap.get("5"));
            activity.fillCheckboxTexts(5);
        }

    }
}
