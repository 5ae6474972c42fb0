/*
 * Sends a new or edited route to the server with inCode 50010 and reacts to the reply on
 * AddRouteActivity. The constructor only stores the order name, both addresses, both contacts and
 * four coordinate values. doWork puts them with AppState.userId into a content map, wraps that
 * with inCode and tokenId, posts it through HttpManager and parses the body into addRouteResponse.
 * onStart reads that field: status 200 with content info "Y" shows a toast, sets RESULT_OK and
 * finishes the activity, while the handled failures only show a toast and leave the activity open.
 */
package com.zx.hwotc.ui;

import android.app.Activity;
import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.AddRouteBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

class AddRouteTask extends NetworkTask {
    /**
     * Supplies isEditRoute, routeId and addressInfos to doWork, and receives the toast context,
     * the result and the finish call in onStart.
     */
    final AddRouteActivity addRouteActivity;
    /**
     * Null until doWork parses a reply; if posting or parsing throws, it keeps its old value,
     * which is null for a fresh task.
     */
    private AddRouteBean addRouteResponse;
    private final String orderName;
    private final String goodsAddrSrc;
    private final String goodsAddrDes;
    private final String srcUserName;
    private final String srcUserPhone;
    private final String desUserName;
    private final String desUserPhone;
    /**
     * These four doubles go into the request body under their own names as boxed Double values.
     */
    private final double srcNand;
    private final double srcEand;
    private final double desNand;
    private final double desEand;

    /**
     * Makes no request; the context is handed to NetworkTask.
     */
    AddRouteTask(AddRouteActivity addRouteActivity,
                 Context context,
                 String orderName,
                 String goodsAddrSrc,
                 String goodsAddrDes,
                 String srcUserName,
                 String srcUserPhone,
                 String desUserName,
                 String desUserPhone,
                 double srcNand,
                 double srcEand,
                 double desNand,
                 double desEand) {
        super(context);
        this.addRouteActivity = addRouteActivity;
        this.orderName = orderName;
        this.goodsAddrSrc = goodsAddrSrc;
        this.goodsAddrDes = goodsAddrDes;
        this.srcUserName = srcUserName;
        this.srcUserPhone = srcUserPhone;
        this.desUserName = desUserName;
        this.desUserPhone = desUserPhone;
        this.srcNand = srcNand;
        this.srcEand = srcEand;
        this.desNand = desNand;
        this.desEand = desEand;
    }

    @Override
    public void onStart() {
        // A null response shows the generic failure toast.
        if (addRouteResponse != null) {
            // Success needs status 200, non-null content and an info value exactly equal to "Y".
            if (addRouteResponse.getStatus() == 200) {
                if (addRouteResponse.getContent() != null) {
                    // Calling equals on the literal keeps a null info on the failure branch
                    // instead of throwing.
                    if ("Y".equals(addRouteResponse.getContent().getInfo())) {
                        AppUtils.showToast("\u589e\u52a0\u6210\u529f\uff01", AppUtils.getContext());
                        // The result is set before finish so the launching activity receives
                        // RESULT_OK.
                        addRouteActivity.setResult(Activity.RESULT_OK);
                        addRouteActivity.finish();
                    } else {
                        AppUtils.showToast("\u589e\u52a0\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01", AppUtils.getContext());
                    }
                } else {
                    AppUtils.showToast("\u589e\u52a0\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01", AppUtils.getContext());
                }
            } else if (addRouteResponse.getStatus() == 403 ||
                    addRouteResponse.getStatus() == 505) {
                // 403 and 505 show the same text as the null-response case, not a message from the
                // server.
                AppUtils.showToast("\u589e\u52a0\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01", AppUtils.getContext());
            } else if (addRouteResponse.getStatus() == 501) {
                // 501 shows the message text carried in the reply itself.
                AppUtils.showToast(addRouteResponse.getMessage(), addRouteActivity);
            } else if (addRouteResponse.getStatus() == 500) {// 服务器异常
                // Statuses that match no branch, such as 404, show nothing at all.
                AppUtils.showToastById(R.string.server_error, addRouteActivity);
            }
        } else {
            AppUtils.showToast("\u589e\u52a0\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01", AppUtils.getContext());
        }
    }

    @Override
    public void doWork() {
        Map<String, Object> contentMap = new HashMap<String, Object>();
        contentMap.put("userId", AppState.userId);
        // orrId is sent only in edit mode. isEditRoute, routeId and addressInfos are read from the
        // activity when doWork runs, not when the task is built.
        if (addRouteActivity.isEditRoute)
            contentMap.put("orrId", addRouteActivity.routeId);
        contentMap.put("orrName", orderName);
        contentMap.put("goodsAddrSrc", goodsAddrSrc);
        contentMap.put("goodsAddrDes", goodsAddrDes);
        contentMap.put("srcUserName", srcUserName);
        contentMap.put("srcUserPhone", srcUserPhone);
        contentMap.put("desUserName", desUserName);
        contentMap.put("desUserPhone", desUserPhone);
        contentMap.put("srcNand", srcNand);
        contentMap.put("srcEand", srcEand);
        contentMap.put("desNand", desNand);
        contentMap.put("desEand", desEand);
        contentMap.put("oftenOtherAddress", addRouteActivity.toArray(addRouteActivity.addressInfos));
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // tokenId is read from AppState when the request is sent, not when the task is built.
        requestMap.put("inCode", "50010");
        requestMap.put("tokenId", AppState.tokenId);
        requestMap.put("content", contentMap);

        try {
            // Any exception from postJson or parseBean is printed and swallowed, so onStart sees
            // no new reply.
            String jsonBody = HttpManager.postJson(AppUtils.getContext(), requestMap);
            LogUtil.logInfo("AddRouteActivity", "josnBody:" + jsonBody);
            addRouteResponse = HttpManager.parseBean(jsonBody, AddRouteBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
