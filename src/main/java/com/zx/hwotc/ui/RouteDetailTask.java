/*
 * Loads a saved route and fills AddRouteActivity with it. doWork posts the lookup and keeps the
 * parsed reply. onStart reads it, so it shows data only after doWork has run. A 200 reply replaces
 * the via-point list, copies addresses, phones, contact names and coordinates into the activity,
 * reveals the route sections and refreshes the adapter. Other statuses toast the server's message,
 * and a missing reply toasts server busy.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.RouteDetailBean;
import com.zx.hwotc.bean.RouteDetailBean.RouteDetailContentBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询 我的路线详情
 */
class RouteDetailTask extends NetworkTask {
    final AddRouteActivity activity;
    private final long orderId;
    /**
     * Null until doWork parses a reply, and left null when the request or parsing throws.
     */
    private RouteDetailBean routeDetail;

    RouteDetailTask(AddRouteActivity activity, Context context, long orderId) {
        super(context);
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onStart() {
        if (routeDetail != null) {

            if (routeDetail.getStatus() == 200) {

                RouteDetailContentBean routeDetailContent = routeDetail.getContent();
                // Clearing before addAll makes each load replace the via points rather than append
                // to them, unlike the paged address list.
                activity.addressInfos.clear();
                activity.addressInfos.addAll(routeDetailContent.getOftenOtherAddressOut());
                LogUtil.logVerbose("AddRouteActivity", "infoList:" + activity.addressInfos.size());
                activity.startAddress = routeDetailContent.getGoodsAddrSrc();
                activity.endAddress = routeDetailContent.getGoodsAddrDes();
                activity.startPhone = routeDetailContent.getSrcUserPhone();
                activity.endPhone = routeDetailContent.getDesUserPhone();
                // Nand values go to the latitude fields and Eand values to longitude, the same
                // pairing AddressItemClickListener uses.
                activity.startLatitude = routeDetailContent.getSrcNand();
                activity.startLongitude = routeDetailContent.getSrcEand();
                activity.endLatitude = routeDetailContent.getDesNand();
                activity.endLongitude = routeDetailContent.getDesEand();
                activity.startLinkName = routeDetailContent.getSrcUserName();
                activity.endLinkName = routeDetailContent.getDesUserName();
                // The four sections become visible only on success, so a failed load leaves them
                // as they were.
                activity.scrollLine.setVisibility(View.VISIBLE);
                activity.addressList.setVisibility(View.VISIBLE);
                activity.startLinkNameLayout.setVisibility(View.VISIBLE);
                activity.endLinkNameLayout.setVisibility(View.VISIBLE);
                activity.startLinkNameText.setText(routeDetailContent.getSrcUserName());
                activity.startPhoneText.setText(routeDetailContent.getSrcUserPhone());
                activity.startAddressText.setText(routeDetailContent.getGoodsAddrSrc());
                activity.endAddressText.setText(routeDetailContent.getGoodsAddrDes());
                activity.endLinkNameText.setText(routeDetailContent.getDesUserName());
                activity.endPhoneText.setText(routeDetailContent.getDesUserPhone());
                activity.addressAdapter.notifyDataSetChanged();

            } else {

                // Any non-200 status, including 500, shows the server's message rather than a
                // local error string.
                Toast.makeText(activity, routeDetail.getMessage(), Toast.LENGTH_SHORT)
                     .show();
            }
        } else {
            Toast.makeText(activity, R.string.server_busy, Toast.LENGTH_SHORT)
                 .show();
        }
    }

    @Override
    public void doWork() {
        // The route id goes under the key "orrId" with inCode "50013"; an exception is printed and
        // leaves routeDetail null, which onStart reports as server busy.
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppState.userId);
        content.put("orrId", orderId);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("inCode", "50013");
        map.put("tokenId", AppState.tokenId);
        map.put("content", content);
        try {
            String josnBody = HttpManager.postJson(AppUtils.getContext(), map);
            LogUtil.logInfo("AddRouteActivity", "josnBody:" + josnBody);
            routeDetail = HttpManager.parseObject(josnBody, RouteDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
