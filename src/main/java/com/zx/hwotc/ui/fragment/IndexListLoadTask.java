/*
 * Network task that requests the index list for the fragment's cityId and applies the reply to the
 * fragment. doWork posts the request and parses the reply into indexResult. onStart maps that
 * result to the fragment's items and pageState, then refreshes the state views and notifies the
 * adapter.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.IndexActivityBean;
import com.zx.hwotc.bean.IndexActivityContentItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class IndexListLoadTask extends NetworkTask {
	/**
	 * Only doWork assigns this; it stays null when the request or the parsing throws.
	 */
	private IndexActivityBean indexResult;
	final IndexFragment fragment;

	IndexListLoadTask(IndexFragment indexfragment, Context context) {
		super(context);
		fragment = indexfragment;
	}

	@Override
	public void onStart() {
		// Status 200 with items fills the list (state 5). Status 200 with no content, no rows or
		// null items clears the list and shows empty (state 4). Any other status, or a null
		// result, shows the error page (state 3) and keeps the old items.
		if (indexResult != null) {
			if (indexResult.getStatus() == 200) {

				if (indexResult.getContent() != null) {
					fragment.items.clear();
					if (indexResult.getContent().getNumRows() > 0) {
						List<IndexActivityContentItemBean> itemList = indexResult.getContent().getItems();
						if (itemList != null) {
							fragment.items.addAll(itemList);
							fragment.pageState = 5;
						} else {
							fragment.pageState = 4;
						}
					} else {
						fragment.pageState = 4;
					}
				} else {
					fragment.items.clear();
					fragment.pageState = 4;
				}
			} else if (indexResult.getStatus() == 403
					|| indexResult.getStatus() == 505) {
				fragment.pageState = 3;
			} else {
				fragment.pageState = 3;
				// Only 501 and 500 add a toast: 501 shows the server message and 500 a
				// server-error string. 403, 505 and other codes show just the error page.
				if (indexResult.getStatus() == 501) {
					AppUtils.showToast(this.indexResult.getMessage(), fragment.getActivity());
				} else if (indexResult.getStatus() == 500) {
					AppUtils.showToastById(R.string.server_error, fragment.getActivity());
				}
			}
		} else {
			fragment.pageState = 3;
		}
		// Runs on every path, so the visible view always matches the new pageState.
		fragment.updateStateViews();
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void doWork() {
		String inCode = "50000";
		Map<String, Object> content = new HashMap<String, Object>();
		// carTypeId is sent empty, and region carries cityId, which is 0 when the city was not
		// found.
		content.put("carTypeId", "");
		content.put("region", fragment.cityId);
		Map<String, Object> mapPram = new HashMap<String, Object>();
		mapPram.put("inCode", inCode);
		mapPram.put("tokenId",  AppState.tokenId);
		mapPram.put("content", content);
		try {
			String josnBody = HttpManager.postJson(
					AppUtils.getContext(), mapPram);
			LogUtil.logInfo("useCarFragment", "josnBody:" + josnBody);
			this.indexResult = HttpManager
					.parseBean(josnBody, IndexActivityBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
