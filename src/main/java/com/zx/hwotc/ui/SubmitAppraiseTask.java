/*
 * Posts the user's appraisal of the activity's order and closes MyAppraiseActivity when the server
 * confirms it. doWork sends the comment text, the star level and a fixed comment type of 1, then
 * parses the reply into appraiseBean, leaving it null on failure. onStart closes the loading
 * dialog. It shows the success toast and finishes only when the status is 200 and the content info
 * is "Y".
 */
package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.AppraiseBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交评论异步任务类
 */
class SubmitAppraiseTask extends NetworkTask {
    private AppraiseBean appraiseBean;

    final MyAppraiseActivity activity;

    SubmitAppraiseTask(MyAppraiseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
        if (appraiseBean != null) {
            // Statuses other than 200, 403, 500, 501 and 505 show no message.
            if (appraiseBean.getStatus() == 200) {
                if (appraiseBean.getContent() != null) {
                    String result = appraiseBean.getContent().getInfo();
                    // Any other info value, or missing content, shows nothing and keeps the screen
                    // open.
                    if ("Y".equals(result)) {
                        AppUtils.showToast("评价成功！", AppUtils.getContext());
                        activity.finish();
                    }
                }
            } else if (appraiseBean.getStatus() == 403 || appraiseBean.getStatus() == 505) {
                // 这两种状态不提示
            } else if (appraiseBean.getStatus() == 501) {
                AppUtils.showToast(appraiseBean.getMessage(), AppUtils.getContext());
            } else if (appraiseBean.getStatus() == 500) {
                AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
            }
        } else {
            AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
        }
    }

    @Override
    public void doWork() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppState.userId);

        content.put("orderId", activity.orderId);
        // commentText and ratingScore are read from the activity as they stand. This method does
        // not check them, so they must be set before the task starts.
        content.put("cmtDesc", activity.commentText);
        content.put("cmtType", 1);
        content.put("cmtDevel", activity.ratingScore);

        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("inCode", "50005");
        requestParams.put("tokenId", AppState.tokenId);
        requestParams.put("content", content);

        try {
            String josnBody = HttpManager.postJson(activity, requestParams);
            appraiseBean = HttpManager.parseBean(josnBody, AppraiseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
