/*
 * Sends the order's driver name and phone, with the current userId, as an inCode 20006 request and
 * reports the outcome by toast. doWork builds and posts the request and keeps the parsed
 * AddLinkedDriverBean in response. onStart then closes the activity's waitDialog and turns that
 * bean into one message.
 */
package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.AddLinkedDriverBean;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

//添加联系人
class AddLinkedDriverTask extends NetworkTask {

	final MyOrderDetailActivity activity;
	/**
	 * Stays null if postJson or parseBean throws, and onStart treats null as the server-busy case.
	 */
	private AddLinkedDriverBean response;
	private final MyOrderListItemBean item;

	AddLinkedDriverTask(MyOrderDetailActivity myOrderDetailActivity,
			Context context, MyOrderListItemBean item) {
		super(context);
		this.activity = myOrderDetailActivity;
		this.item = item;
	}

	@Override
	public void doWork() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppState.userId);
		content.put("driverName", item.getCarDriverName());
		content.put("driverPhone", item.getCarDriverPhone());

		Map<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("inCode", "20006");
		reqMap.put("tokenId", AppState.tokenId);
		reqMap.put("content", content);

		try {
			String josnBody = HttpManager.postJson(activity, reqMap);
			this.response = HttpManager.parseBean(josnBody, AddLinkedDriverBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onStart() {
		// The wait dialog is cancelled before anything else, so it closes on every outcome,
		// failures included.
		if ((activity.waitDialog != null) && activity.waitDialog.isShowing())
			activity.waitDialog.cancel();
		if (response == null) {
			AppUtils.showToastById(R.string.server_busy,
					AppUtils.getContext());
			return;
		} else {
			if (response.getStatus() == 200 && response.getContent() != null) {

				// Only the exact string Y counts as success; a null or any other isSuccess value
				// gives the failure toast.
				if ("Y".equals(response.getContent().getIsSuccess())) {
					AppUtils.showToast("添加成功", AppUtils.getContext());
				} else {
					AppUtils.showToast("添加失败", AppUtils.getContext());
				}
				return;
			} else {
				// Only 501 (the server's message) and 500 (the generic server error) produce a
				// toast here. Any other status, or status 200 with null content, ends silently.
				if (response.getStatus() == 501) {
					AppUtils.showToast(response.getMessage(), AppUtils.getContext());
				} else if (response.getStatus() == 500) {
					AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
				}

			}

		}
	}

}
