/*
 * Network task that asks the server to add the order's driver for the current user, then reports
 * the outcome by toast. doWork builds the request and keeps the parsed reply in addDriverResult.
 * onStart reads that field, so it only has a result to show after doWork has run. It first cancels
 * the fragment's submitDialog.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.AddLinkedDriverBean;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;
import com.zx.hwotc.config.AppState;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加常用司机
 */
class AddLinkedDriverTask extends NetworkTask {
	/**
	 * Stays null if the request or parsing throws in doWork; onStart then shows the server-busy
	 * message.
	 */
	private AddLinkedDriverBean addDriverResult;
	final MyOrderFragment fragment;
	private final MyOrderListItemBean orderItem;

	AddLinkedDriverTask(MyOrderFragment fragment, Context context, MyOrderListItemBean orderItem) {
		super(context);
		this.fragment = fragment;
		this.orderItem = orderItem;
	}

	@Override
	public void onStart() {
		// Closes the progress dialog that AddDriverListener opened, before any toast appears.
		if (fragment.submitDialog != null && fragment.submitDialog.isShowing()) {
			fragment.submitDialog.cancel();
		}
		if (addDriverResult != null) {
			// A usable reply needs status 200 and a content body, and the add itself counts as
			// done only when isSuccess is exactly "Y".
			if (addDriverResult.getStatus() == 200 && addDriverResult.getContent() != null) {
				if ("Y".equals(addDriverResult.getContent().getIsSuccess())) {
					AppUtils.showToast("添加成功", AppUtils.getContext());
				} else {
					AppUtils.showToast("添加失败", AppUtils.getContext());
				}
			} else if (addDriverResult.getStatus() == 403 || addDriverResult.getStatus() == 505) {
			} else if (addDriverResult.getStatus() == 501) {
				// Status 501 shows the server's own message. 403 and 505 show nothing, and so do
				// other statuses, including 200 with no content.
				AppUtils.showToast(addDriverResult.getMessage(), AppUtils.getContext());
			} else if (addDriverResult.getStatus() == 500) {
				AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
			}
		} else {
			AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
		}
	}

	@Override
	public void doWork() {
		// The payload carries the current user id plus the driver's name and phone, taken from the
		// order item.
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppState.userId);
		content.put("driverName", orderItem.getCarDriverName());
		content.put("driverPhone", orderItem.getCarDriverPhone());
		Map<String, Object> map = new HashMap<String, Object>();
		// The envelope holds a fixed inCode, the session tokenId and the payload under "content".
		map.put("inCode", "20006");
		map.put("tokenId", AppState.tokenId);
		map.put("content", content);
		try {
			addDriverResult = HttpManager.parseBean(HttpManager.postJson(fragment.getActivity(), map), AddLinkedDriverBean.class);
		} catch (Exception e) {
			// Errors are only logged, so addDriverResult keeps its current value, which is null
			// for a fresh task.
			e.printStackTrace();
		}
	}
}
