/*
 * Checks whether the activity's order has already been appraised and sets up MyAppraiseActivity to
 * match. doWork posts the order and user ids and parses the reply into searchBean, leaving it null
 * on failure. onStart handles two cases. For an existing appraisal, it replays the text, star
 * level and tag texts with the boxes, rating bar and submit button locked. For every other
 * outcome, it presets a five-star rating with its wording and tags. Only a null reply also shows
 * the server-busy toast.
 */
package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.SearchAppraiseBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 检索订单是否评价异步任务类
 */
class SearchAppraiseTask extends NetworkTask {
    private SearchAppraiseBean searchBean;

    final MyAppraiseActivity activity;

    SearchAppraiseTask(MyAppraiseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (searchBean != null) {
            if (searchBean.getStatus() == 200) {
                if (searchBean.getContent() != null) {
                    int cmtLevel = searchBean.getContent().getCmtDevel();
                    // A level above zero marks the order as already appraised. Zero or a negative
                    // value is treated as not yet appraised and gets the five-star default.
                    if (cmtLevel > 0) {
                        AppUtils.showToast("您已评价过此订单！", AppUtils.getContext());

                        activity.experienceEdit.setText(searchBean.getContent().getCmtDesc());

                        // If AppraiseRatingListener is attached to this bar, setRating triggers
                        // its reset, which makes the boxes clickable again. For that reason the
                        // boxes are disabled only after this call. setIsIndicator(true) then makes
                        // the bar display-only.
                        activity.ratingBar.setRating(cmtLevel);
                        activity.ratingBar.setIsIndicator(true);

                        activity.fillCheckboxTexts(cmtLevel);

                        activity.deliverOntimeBox.setClickable(false);
                        activity.payQuicklyBox.setClickable(false);
                        activity.communicateEasyBox.setClickable(false);
                        activity.attitudeFriendlyBox.setClickable(false);

                        // The submit button is made unclickable and restyled with base black text
                        // and the pressed background, so no second appraisal can be sent.
                        activity.submitButton.setClickable(false);
                        activity.submitButton.setTextColor(AppUtils.getColor(R.color.base_black));
                        activity.submitButton.setBackgroundResource(R.drawable.btn_pressed);
                    } else {
                        // The same five-star default appears here, in the two branches below, and
                        // after a null reply. Changing the default level means editing all four
                        // places and keeping the rating, the commentLevelMap key and the
                        // fillCheckboxTexts argument equal.
                        activity.ratingBar.setRating(5f);
                        activity.appraiseContentView.setText(activity.commentLevelMap.get("5"));
                        activity.fillCheckboxTexts(5);
                    }
                } else {
                    activity.ratingBar.setRating(5f);
                    activity.appraiseContentView.setText(activity.commentLevelMap.get("5"));
                    activity.fillCheckboxTexts(5);
                }
            } else {
                activity.ratingBar.setRating(5f);
                activity.appraiseContentView.setText(activity.commentLevelMap.get("5"));
                activity.fillCheckboxTexts(5);
            }
        } else {
            AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());

            activity.ratingBar.setRating(5f);
            activity.appraiseContentView.setText(activity.commentLevelMap.get("5"));
            activity.fillCheckboxTexts(5);
        }
    }

    @Override
    public void doWork() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppState.userId);

        content.put("orderId", activity.orderId);

        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("inCode", "50007");
        requestParams.put("tokenId", AppState.tokenId);
        requestParams.put("content", content);

        try {
            String josnBody = HttpManager.postJson(activity, requestParams);
            searchBean = HttpManager.parseBean(josnBody, SearchAppraiseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
