/*
 * Requests the position of the order's driver and opens OrderLocationMapActivity there. doWork
 * posts userId, with the driver's id as carUserId, and keeps the parsed OrderAddressBean. onStart
 * checks the two coordinate strings and passes them as doubles, with the same carUserId, to the
 * map screen.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.content.Intent;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.bean.OrderAddressBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;
import com.zx.hwotc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

//订单司机位置
class FetchLocationTask extends NetworkTask {

	final MyOrderDetailActivity activity;
	/**
	 * Null when posting or parsing throws; onStart then shows the server-busy toast.
	 */
	private OrderAddressBean addressResponse;
	private final MyOrderListItemBean item;

	FetchLocationTask(MyOrderDetailActivity myOrderDetailActivity,
			Context context, MyOrderListItemBean item) {
		super(context);
		this.activity = myOrderDetailActivity;
		this.item = item;
	}

	@Override
	public void doWork() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppState.userId);
		content.put("carUserId", item.getCarDriverId());

		Map<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("inCode", "40007");
		reqMap.put("tokenId", AppState.tokenId);
		reqMap.put("content", content);

		try {
			String josnBody = HttpManager.postJson(activity, reqMap);
			addressResponse = HttpManager.parseBean(josnBody, OrderAddressBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onStart() {
		if (addressResponse == null) {
			AppUtils.showToastById(R.string.server_busy,
					AppUtils.getContext());
			return;
		} else {
			if (addressResponse.getStatus() == 200 && addressResponse.getContent() != null) {

				String eand = addressResponse.getContent().getEand();
				String nand = addressResponse.getContent().getNand();
				// A blank coordinate means there is no position. This check runs before
				// parseDouble, so blank strings are never parsed.
				if (StringUtil.isBlank(nand) || StringUtil.isBlank(eand)) {
					AppUtils.showToast("没有获取到定位信息！", AppUtils.getContext());

					return;
				}
				double latitude = Double.parseDouble(nand);//纬度
				double longitude = Double.parseDouble(eand);//经度

				// Only strictly positive pairs open the map. For example, nand 31.2 with eand
				// 121.5 passes, while a 0 or any negative value in either one shows the
				// no-location toast.
				if (latitude > 0 && longitude > 0) {
					//跳转到地图
					Intent intent = new Intent(activity,
							OrderLocationMapActivity.class);
					intent.putExtra("latitude", latitude);
					intent.putExtra("longitude", longitude);
					intent.putExtra("carUserId", item.getCarDriverId());
					activity.startActivity(intent);
				} else {
					AppUtils.showToast("没有获取到定位信息！", AppUtils.getContext());
				}
			} else if (addressResponse.getStatus() == 403 || addressResponse.getStatus() == 505) {
				// 403 and 505 end without a message. Below, 501 shows the server's message, 500
				// the generic error, and other statuses nothing.
				return;

			} else {

				if (addressResponse.getStatus() == 501) {
					AppUtils.showToast(addressResponse.getMessage(), AppUtils.getContext());

				} else if (addressResponse.getStatus() == 500) {
					AppUtils.showToastById(R.string.server_error, AppUtils.getContext());

				}
			}

		}
	}

}
