/*
 * Network task that fetches a location record for the order's driver and opens
 * OrderLocationMapActivity at that point. doWork posts the driver id and keeps the parsed reply.
 * onStart reads nand as latitude and eand as longitude, and starts the map only when both are
 * positive. Blank or non-positive coordinates show a no-location toast.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;
import android.content.Intent;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.bean.OrderAddressBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.OrderLocationMapActivity;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;
import com.zx.hwotc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 定位指定订单
 */
class LocateOrderTask extends NetworkTask {
	final MyOrderFragment fragment;
	private final MyOrderListItemBean orderItem;
	/**
	 * Null until doWork parses a reply, and stays null if that throws; onStart then shows the
	 * server-busy message.
	 */
	private OrderAddressBean orderAddress;

	LocateOrderTask(MyOrderFragment fragment, Context context, MyOrderListItemBean orderItem) {
		super(context);
		this.fragment = fragment;
		this.orderItem = orderItem;
	}

	@Override
	public void onStart() {
		if (orderAddress != null) {
			if (orderAddress.getStatus() == 200 && orderAddress.getContent() != null) {
				String eand = orderAddress.getContent().getEand();
				String nand = orderAddress.getContent().getNand();
				// Blank strings are rejected here, before parseDouble is called.
				if (StringUtil.isBlank(nand) || StringUtil.isBlank(eand)) {
					AppUtils.showToast("没有获取到定位信息！", AppUtils.getContext());
					return;
				}
				double latitude = Double.parseDouble(nand);
				double longitude = Double.parseDouble(eand);
				// Both values must be strictly positive. A reply of 0,0 counts as no location,
				// while latitude 31.2 and longitude 121.5 would open the map.
				if (latitude > 0 && longitude > 0) {
					Intent intent = new Intent(fragment.getActivity(), OrderLocationMapActivity.class);
					intent.putExtra("latitude", latitude);
					intent.putExtra("longitude", longitude);
					// The map activity also gets the driver's user id, along with the coordinates.
					intent.putExtra("carUserId", orderItem.getCarDriverId());
					fragment.startActivity(intent);
				} else {
					AppUtils.showToast("没有获取到定位信息！", AppUtils.getContext());
				}
			} else if (orderAddress.getStatus() == 403 || orderAddress.getStatus() == 505) {
			} else if (orderAddress.getStatus() == 501) {
				// Status 501 shows the server's message. 403/505 and unlisted statuses show
				// nothing.
				AppUtils.showToast(orderAddress.getMessage(), AppUtils.getContext());
			} else if (orderAddress.getStatus() == 500) {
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
		// The request sends the driver's id, not the order id.
		content.put("carUserId", orderItem.getCarDriverId());
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "40007");
		map.put("tokenId", AppState.tokenId);
		map.put("content", content);
		try {
			orderAddress = HttpManager.parseBean(HttpManager.postJson(fragment.getActivity(), map), OrderAddressBean.class);
		} catch (Exception e) {
			// Errors are only logged, so onStart shows the server-busy message.
			e.printStackTrace();
		}
	}
}
