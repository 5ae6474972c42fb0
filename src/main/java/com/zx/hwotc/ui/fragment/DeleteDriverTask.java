/*
 * Deletes one common driver by id on the server and, on success, removes that row from the owner's
 * list.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;

import com.zx.hwotc.bean.DeletCommonAddressBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

class DeleteDriverTask extends NetworkTask {

	final CommonDriverFragment owner;
	private final int position;
	private final long driverId;

	DeleteDriverTask(CommonDriverFragment owner, Context context,
			int position, long driverId) {
		super(context);
		this.owner = owner;
		this.position = position;
		this.driverId = driverId;
	}

	/**
	 * Set by doWork; it stays null if the request or parsing threw.
	 */
	private DeletCommonAddressBean response;

	@Override
	public void onStart() {
		// Only status 200 with content whose isSuccess is "Y" removes the row. A 200 with another
		// flag toasts a failure, and every other case shows nothing.
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					if ("Y".equals(response.getContent().getIsSuccess())) {
						AppUtils.showToast("删除成功！", AppUtils.getContext());
						// Removal is by index, so later rows shift down. The notify below rebinds
						// them so their delete listeners get the new positions.
						owner.drivers.remove(position);
						// Removing the last row switches to the empty page.
						if (owner.drivers.size() == 0) {
							owner.pageState = 4;
							owner.updateVisibility();
						}
						owner.driverAdapter.notifyDataSetChanged();
					} else {
						AppUtils.showToast("删除失败，请稍候重试！",
								AppUtils.getContext());
					}
				}
			}
		}
	}

	@Override
	public void doWork() {
		String inCode = "20004";
		Map<String, Object> requestParams = new HashMap<String, Object>();
		Map<String, Object> contentParams = new HashMap<String, Object>();
		contentParams.put("driverId", driverId);
		requestParams.put("inCode", inCode);
		requestParams.put("tokenId", AppState.tokenId);

		requestParams.put("content", contentParams);
		try {
			String jsonBody = HttpManager.postJson(AppUtils.getContext(),
					requestParams);
			LogUtil.logInfo("CommonDriverFragment", "josnBody:" + jsonBody);
			response = HttpManager.parseBean(jsonBody,
					DeletCommonAddressBean.class);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
}
