/*
 * Fetches one page of the user's saved addresses for the current city and merges it into
 * SelectDetailAddressActivity. doWork posts the request and keeps the parsed reply in response.
 * onStart reads that reply, so it sees data only when it runs after doWork. It appends items, sets
 * hasSearched for the pull runnables and picks a pageState, then always refreshes the page state
 * and the adapter.
 */
package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CommonAddressBean;
import com.zx.hwotc.bean.CommonAddressContentItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获得常用地址 任务
 */
class CommonAddressTask extends NetworkTask {
    final SelectDetailAddressActivity activity;
    /**
     * Null until doWork parses a reply; it stays null when the request or parsing throws, which
     * onStart treats like a failed status.
     */
    private CommonAddressBean response;

    CommonAddressTask(SelectDetailAddressActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (response != null) {
            if (response.getStatus() == 200) {
                if (response.getContent() != null) {
                    activity.hasSearched = response.getContent()
                                                   .isHasNext();
                    // pageState becomes 5 only when items arrive; a 200 reply with no content, a
                    // zero total or a null item list all give 4.
                    if (response.getContent()
                                .getTotalNum() > 0) {
                        List<CommonAddressContentItemBean> lists = response.getContent()
                                                                           .getItems();
                        if (lists != null) {
                            // Items are appended, not replaced, so each loaded page adds to the
                            // rows already shown.
                            activity.addressList.addAll(lists);
                            activity.pageState = 5;
                        } else {
                            activity.pageState = 4;
                        }
                    } else {
                        activity.pageState = 4;
                    }
                } else {
                    activity.pageState = 4;
                }
            } else if ((response.getStatus() == 403)
                       || (response.getStatus() == 505)) {
                activity.pageState = 3;

            } else {
                // Every non-200 status gives 3; only 501 shows the server's message and 500 a
                // generic server error, while 403, 505 and any other code stay silent.
                activity.pageState = 3;
                if (response.getStatus() == 501) {
                    AppUtils.showToast(response.getMessage(), activity);
                } else if (response.getStatus() == 500) {
                    AppUtils.showToastById(R.string.server_error, activity);
                }
            }
        } else {
            activity.pageState = 3;
        }
        activity.updatePageState();
        activity.addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void doWork() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppState.userId);
        content.put("region", activity.cityCode);
        // The page number comes from defaultPageState, which the pull runnables increment before
        // each reload; the page size is fixed at 10.
        content.put("page", activity.defaultPageState);
        content.put("count", 10);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "20009");
        map.put("tokenId", AppState.tokenId);
        map.put("content", content);
        try {
            String josnBody = HttpManager.postJson(AppUtils.getContext(), map);
            LogUtil.logInfo("SelectDetailAddressActivity", "josnBody:" + josnBody);
            response = HttpManager.parseObject(josnBody, CommonAddressBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
