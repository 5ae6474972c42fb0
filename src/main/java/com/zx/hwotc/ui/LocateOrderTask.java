/*
 * Asks the server, with inCode 40007, for a car user's location and moves the map to it. doWork
 * posts AppState.userId and the carUserId given to the constructor, then parses the reply into
 * addressBean. onStart checks the status and both coordinates, then calls refreshLocation with a
 * null first argument or shows a toast.
 */
package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.OrderAddressBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;
import com.zx.hwotc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

class LocateOrderTask extends NetworkTask {
    /**
     * Stays null if posting or parsing throws; onStart then shows server_busy.
     */
    private OrderAddressBean addressBean;
    private final long carUserId;
    final OrderLocationMapActivity mapActivity;

    LocateOrderTask(OrderLocationMapActivity orderLocationMapActivity, Context context, long carUserId) {
        super(context);
        this.mapActivity = orderLocationMapActivity;
        this.carUserId = carUserId;
    }

    @Override
    public void onStart() {
        if (addressBean != null) {
            if (addressBean.getStatus() == 200 && addressBean.getContent() != null) {
                // The coordinates arrive as strings, with nand used as latitude and eand as
                // longitude below.
                String eand = addressBean.getContent().getEand();
                String nand = addressBean.getContent().getNand();
                if (StringUtil.isBlank(nand) || StringUtil.isBlank(eand)) {
                    AppUtils.showToast("\u6ca1\u6709\u83b7\u53d6\u5230\u5b9a\u4f4d\u4fe1\u606f\uff01", AppUtils.getContext());
                } else {
                    // Non-blank text must be numeric here, since parseDouble throws on anything
                    // else.
                    double lat = Double.parseDouble(nand);
                    double lng = Double.parseDouble(eand);
                    // Both values must be strictly positive. For example, 0.0 or a longitude of
                    // -74.0 shows the same toast as the blank case instead of moving the map.
                    if (lat > 0 && lng > 0) {
                        mapActivity.refreshLocation(null, lat, lng);
                    } else {
                        AppUtils.showToast("\u6ca1\u6709\u83b7\u53d6\u5230\u5b9a\u4f4d\u4fe1\u606f\uff01", AppUtils.getContext());
                    }
                }
            } else if (addressBean.getStatus() == 403 ||
                    addressBean.getStatus() == 505) {
                // no message for these statuses
            } else if (addressBean.getStatus() == 501) {
                // 501 shows the server's own message.
                AppUtils.showToast(addressBean.getMessage(), AppUtils.getContext());
            } else if (addressBean.getStatus() == 500) {// 服务器异常
                AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
            }
        } else {
            AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
        }
    }

    @Override
    public void doWork() {
        Map<String, Object> contentMap = new HashMap<String, Object>();
        contentMap.put("userId", AppState.userId);
        contentMap.put("carUserId", carUserId);
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("inCode", "40007");
        requestMap.put("tokenId", AppState.tokenId);
        requestMap.put("content", contentMap);

        try {
            // The map activity is the request context here, while the toasts use
            // AppUtils.getContext().
            String jsonBody = HttpManager.postJson(mapActivity, requestMap);
            addressBean = HttpManager.parseBean(jsonBody, OrderAddressBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
