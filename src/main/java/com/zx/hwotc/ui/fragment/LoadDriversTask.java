/*
 * Fetches one page of the user's common drivers, ten per request, and appends it to the owner's
 * list.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CommonDriverBean;
import com.zx.hwotc.bean.CommonDriverContentItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LoadDriversTask extends NetworkTask {

	final CommonDriverFragment owner;

	LoadDriversTask(CommonDriverFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	/**
	 * Filled by doWork. A null value means the request or parsing failed, and onStart shows the
	 * error page.
	 */
	private CommonDriverBean response;

	@Override
	public void onStart() {
		if (response != null) {
			// For status 200, hasMore follows the reply, and rows are appended with state 5 only
			// when totalNum > 0 and items is non-null; otherwise state 4. For example, 200 with
			// totalNum 0 gives the empty page. Statuses 403, 505 and all others give state 3, with
			// a toast only for 501 (the server message) and 500.
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					owner.hasMore = response.getContent().isHasNext();
					if (response.getContent().getTotalNum() > 0) {
						List<CommonDriverContentItemBean> items = response
								.getContent().getItems();
						if (items != null) {
							owner.drivers.addAll(items);
							owner.pageState = 5;
						} else {
							owner.pageState = 4;
						}
					} else {
						owner.pageState = 4;
					}
				} else {
					owner.pageState = 4;
				}
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				owner.pageState = 3;
			} else {
				owner.pageState = 3;
				if (response.getStatus() == 501) {
					AppUtils.showToast(response.getMessage(),
							owner.getActivity());
				} else if (response.getStatus() == 500) {
					AppUtils.showToastById(R.string.server_error,
							owner.getActivity());
				}
			}
		} else {
			owner.pageState = 3;
		}
		// Runs on every path, so the shown page always matches pageState after a load.
		owner.updateVisibility();
		owner.driverAdapter.notifyDataSetChanged();
	}

	@Override
	public void doWork() {
		String inCode = "20005";
		Map<String, Object> requestParams = new HashMap<String, Object>();
		Map<String, Object> contentParams = new HashMap<String, Object>();
		contentParams.put("userId", AppState.userId);
		// Asks for the page currently in owner.pageIndex.
		contentParams.put("page", owner.pageIndex);
		contentParams.put("count", 10);
		requestParams.put("inCode", inCode);
		requestParams.put("tokenId", AppState.tokenId);

		requestParams.put("content", contentParams);
		try {
			String jsonBody = HttpManager.postJson(AppUtils.getContext(),
					requestParams);
			LogUtil.logInfo("CommonDriverFragment", "josnBody:" + jsonBody);
			response = HttpManager.parseBean(jsonBody, CommonDriverBean.class);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
}
