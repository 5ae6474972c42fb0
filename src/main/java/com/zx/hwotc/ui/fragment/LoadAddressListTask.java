/*
 * Fetches one page of the user's common addresses for the fragment's region and merges the reply
 * into the fragment's shared state. doWork posts the page number and a count of 10 with inCode
 * 20009, then keeps the parsed reply. onStart then appends the items, sets hasMore and state, and
 * refreshes the layouts and the adapter.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CommonAddressBean;
import com.zx.hwotc.bean.CommonAddressContentItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LoadAddressListTask extends NetworkTask {
	private CommonAddressBean response;

	LoadAddressListTask(CommonAddressFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	final CommonAddressFragment owner;

	@Override
	public void onStart() {
		if (this.response != null) {
			if (this.response.getStatus() == 200) {
				if (this.response.getContent() != null) {
					// hasMore is taken from the reply before the items are checked, so the
					// runnables see it even when this page is empty.
					this.owner.hasMore = this.response.getContent()
							.isHasNext();
					// Example: totalNum 3 with three items appends them and sets state 5. totalNum
					// 0, or a null item list, sets state 4.
					if (this.response.getContent().getTotalNum() > 0) {
						List<CommonAddressContentItemBean> itemList = this.response
								.getContent().getItems();
						if (itemList != null) {
							this.owner.addressList.addAll(itemList);
							this.owner.state = 5;
						} else {
							this.owner.state = 4;
						}
					} else {
						this.owner.state = 4;
					}
				} else {
					this.owner.state = 4;
				}
			} else {
				// Every non-200 reply ends in state 3, the error layout, as does a null reply.
				// Only 501 and 500 add a toast: 501 shows the server's message and 500 a fixed
				// server-error string.
				if ((this.response.getStatus() == 403)
						|| (this.response.getStatus() == 505)) {
					this.owner.state = 3;
				} else {
					this.owner.state = 3;
					if (this.response.getStatus() == 501) {
						AppUtils.showToast(this.response.getMessage(), this.owner
								.getActivity());
					} else if (this.response.getStatus() == 500) {
						AppUtils.showToastById(
								R.string.server_error, this.owner.getActivity());
					}
				}
			}
		} else {
			this.owner.state = 3;
		}
		// Both calls run on every outcome, so the layouts and rows always match the final state.
		this.owner.refreshVisibility();
		this.owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void doWork() {
		Map<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("userId", AppState.userId);
		contentMap.put("region", this.owner.regionName);
		contentMap.put("page", Integer.valueOf(this.owner.page));
		contentMap.put("count", Integer.valueOf(10));
		Map<String, Object> requestBody = new HashMap<String, Object>();
		requestBody.put("inCode", "20009");
		requestBody.put("tokenId", AppState.tokenId);
		requestBody.put("content", contentMap);

		try {
			String josnBody = HttpManager.postJson(
					AppUtils.getContext(), requestBody);
			LogUtil.logInfo("CommonAddressFragment", "josnBody:"
					+ josnBody);
			this.response = HttpManager.parseBean(josnBody,
					CommonAddressBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
