/*
 * Fetches the profile of the user being appraised for the activity's order and fills the header of
 * MyAppraiseActivity with it. doWork builds and posts the request, then parses the reply into
 * userInfoBean; any exception is only printed, so the bean stays null. onStart closes the
 * activity's loading dialog and then either shows the picture, name, rating, trade count and plate
 * number, or shows a toast chosen by status. onStart relies on doWork having stored a reply first;
 * with no parsed reply it shows the server-busy toast.
 */
package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.AppraisedUserInfoBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;
import com.zx.hwotc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取订单被评价用户的信息
 */
class AppraisedUserInfoTask extends NetworkTask {
    private AppraisedUserInfoBean userInfoBean;

    final MyAppraiseActivity activity;

    AppraisedUserInfoTask(MyAppraiseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The loading dialog is closed on every outcome, before any status is examined.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }

        if (userInfoBean != null) {
            // Statuses other than 200, 403, 500, 501 and 505 fall through every branch and leave
            // the screen untouched.
            if (userInfoBean.getStatus() == 200) {
                if (userInfoBean.getContent() != null) {
                    activity.imageLoader.displayImage(userInfoBean.getContent().getUserPicUrl(), activity.ownerIconView,
                            activity.roundedOptions);
                    activity.ownerNameText.setText(userInfoBean.getContent().getUserName());

                    // A blank level leaves the rating bar as it was. A non-numeric level makes
                    // Float.parseFloat throw NumberFormatException.
                    String cmtLevel = userInfoBean.getContent().getCommentLevel();
                    if (!StringUtil.isBlank(cmtLevel)) {
                        float ratingCount = Float.parseFloat(cmtLevel);
                        // 设置评分
                        activity.ownerRatingBar.setRating(ratingCount);
                    }

                    // Shows the trade count between a fixed Chinese prefix and suffix, e.g. a
                    // count of 12 appears as the number 12 inside that phrase.
                    activity.ownerTradeNumText.setText("近期交易" + userInfoBean.getContent().getTradNum() + "笔");
                    activity.plateNumText.setText(userInfoBean.getContent().getPlateNumber());
                }
            } else if (userInfoBean.getStatus() == 403 || userInfoBean.getStatus() == 505) {
                // 这两种状态不提示
            } else if (userInfoBean.getStatus() == 501) {
                AppUtils.showToast(userInfoBean.getMessage(), AppUtils.getContext());
            } else if (userInfoBean.getStatus() == 500) {
                AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
            }
        } else {
            AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
        }
    }

    @Override
    public void doWork() {
        Map<String, Object> content = new HashMap<String, Object>();
        // The request wraps the user and order ids as its content, alongside the fixed inCode and
        // the session token from AppState.
        content.put("userId", AppState.userId);

        content.put("orderId", activity.orderId);

        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("inCode", "20010");
        requestParams.put("tokenId", AppState.tokenId);
        requestParams.put("content", content);

        try {
            String josnBody = HttpManager.postJson(activity, requestParams);
            userInfoBean = HttpManager.parseBean(josnBody, AppraisedUserInfoBean.class);
        } catch (Exception e) {
            // On any failure the bean stays null, which onStart reports as server busy.
            e.printStackTrace();
        }
    }
}
