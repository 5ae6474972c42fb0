/*
 * Posts an order state change made of userId, orderId and opType, and handles the reply on the
 * order detail screen. doWork fills response. onStart first cancels the activity's progressDialog.
 * On success it toasts, calls MyOrderDetailActivity.finishActivity for IndexActivity, starts
 * IndexActivity with an isSucess extra and finishes the detail screen.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.content.Intent;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.ChangeOrderStateBean;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

//订单
class CancelOrderTask extends NetworkTask {

	final MyOrderDetailActivity activity;
	private ChangeOrderStateBean response;
	/**
	 * OrderCountdownTimer passes 5 to performOrderOperation when a countdown expires; with that
	 * value, 501 and 500 replies produce no toast.
	 */
	private final int opType;
	private final MyOrderListItemBean item;

	CancelOrderTask(MyOrderDetailActivity myOrderDetailActivity,
			Context context, int opType, MyOrderListItemBean item) {
		super(context);
		this.activity = myOrderDetailActivity;
		this.opType = opType;
		this.item = item;
	}

	@Override
	public void doWork() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppState.userId);
		content.put("orderId", item.getOrderId());
		content.put("opType", opType);

		Map<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("inCode", "40003");
		reqMap.put("tokenId", AppState.tokenId);
		reqMap.put("content", content);

		try {
			String josnBody = HttpManager.postJson(activity, reqMap);
			this.response = HttpManager.parseBean(josnBody, ChangeOrderStateBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onStart() {
		// This is the dialog ConfirmCancelClickListener shows. It is closed before any result is
		// handled, so it also disappears on failure.
		if ((activity.progressDialog != null) && activity.progressDialog.isShowing())
			activity.progressDialog.cancel();
		if (this.response == null) {
			AppUtils.showToastById(R.string.server_busy,
					AppUtils.getContext());
			return;
		} else {
			if (this.response.getStatus() == 200 && this.response.getContent() != null) {

				// Success is read from getInfo, and only an exact Y counts.
				if ("Y".equals(this.response.getContent().getInfo())) {
					AppUtils.showToast("订单取消成功！", AppUtils.getContext());
					MyOrderDetailActivity.finishActivity(IndexActivity.class);
					Intent intent = new Intent(activity,IndexActivity.class);
					// The extra key is spelled isSucess, and any reader in IndexActivity must use
					// the same spelling.
					intent.putExtra("isSucess", true);
					activity.startActivity(intent);
					activity.finish();

				} else {
					AppUtils.showToast("订单取消失败！", AppUtils.getContext());
				}
				return;
			} else {

				if (opType != 5) {
					if (this.response.getStatus() == 501) {
						AppUtils.showToast(response.getMessage(), AppUtils.getContext());
					} else if (response.getStatus() == 500) {
						AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
					}
				}
				return;
			}
		}
	}

}
