/*
 * Network task that sends an opType for one order and reacts to the reply. doWork posts the order
 * id and opType, then keeps the parsed reply. onStart cancels the fragment's loadingDialog, toasts
 * the result and, on success, reloads the list through onRefresh. When opType is 5 and the reply
 * falls past the 200 and 403/505 checks, the order is removed from the local list.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.ChangeOrderStateBean;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

class ChangeOrderStateTask extends NetworkTask {
	private ChangeOrderStateBean changeStateResult;
	final MyOrderFragment fragment;
	/**
	 * The operation code sent to the server; the value 5 also selects the local-removal branch in
	 * onStart.
	 */
	private final int opType;
	private final MyOrderListItemBean orderItem;

	ChangeOrderStateTask(MyOrderFragment fragment, Context context, int opType, MyOrderListItemBean orderItem) {
		super(context);
		this.fragment = fragment;
		this.opType = opType;
		this.orderItem = orderItem;
	}

	@Override
	public void onStart() {
		if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.cancel();
		}
		if (changeStateResult != null) {
			if (changeStateResult.getStatus() == 200 && changeStateResult.getContent() != null) {
				// The change counts as done only when the reply's info field is exactly "Y".
				if ("Y".equals(changeStateResult.getContent().getInfo())) {
					AppUtils.showToast("订单已取消", AppUtils.getContext());
					// On success page 1 is reloaded, as on a pull-down.
					fragment.onRefresh(fragment.refreshView);
				} else {
					AppUtils.showToast("订单取消失败", AppUtils.getContext());
				}
			} else if (changeStateResult.getStatus() == 403 || changeStateResult.getStatus() == 505) {
			} else if (opType == 5) {
				// This check comes before the 501 and 500 checks, so with opType 5 those statuses
				// show no toast. The item leaves the fragment's list and the adapter redraws.
				fragment.orders.remove(orderItem);
				fragment.orderAdapter.notifyDataSetChanged();
			} else if (changeStateResult.getStatus() == 501) {
				AppUtils.showToast(changeStateResult.getMessage(), AppUtils.getContext());
			} else if (changeStateResult.getStatus() == 500) {
				AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
			}
		} else {
			// No parsed reply, because the request or parsing threw, is shown as the server-busy
			// message.
			AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
		}
	}

	@Override
	public void doWork() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppState.userId);
		// The payload names the order and the requested opType for the current user.
		content.put("orderId", orderItem.getOrderId());
		content.put("opType", opType);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("inCode", "40003");
		map.put("tokenId", AppState.tokenId);
		map.put("content", content);
		try {
			changeStateResult = HttpManager.parseBean(HttpManager.postJson(fragment.getActivity(), map), ChangeOrderStateBean.class);
		} catch (Exception e) {
			// Errors are only logged, and changeStateResult stays null for a fresh task.
			e.printStackTrace();
		}
	}
}
