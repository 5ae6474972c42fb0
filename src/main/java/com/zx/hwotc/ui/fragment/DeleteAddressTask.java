/*
 * Deletes one common address on the server by its id and, on success, removes the matching row
 * from the fragment's list. doWork posts the request with inCode 20007 and stores the parsed
 * reply, which onStart reads afterwards. A null reply, a non-200 status or a missing content block
 * shows nothing.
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

class DeleteAddressTask extends NetworkTask {
	private DeletCommonAddressBean response;

	private final int position;

	private final long addrId;

	final CommonAddressFragment owner;

	DeleteAddressTask(CommonAddressFragment owner, Context context,
			int position, long addrId) {
		super(context);
		this.owner = owner;
		this.position = position;
		this.addrId = addrId;
	}

	@Override
	public void onStart() {
		if (this.response != null) {
			if (this.response.getStatus() == 200) {
				if (this.response.getContent() != null) {
					String result = this.response.getContent()
							.getIsSuccess();
					if ("Y".equals(result)) {
						AppUtils.showToast("删除成功！",
								AppUtils.getContext());
						// The row is removed by the index captured at bind time, not by addrId.
						// When the last row goes, state 4 switches the page to the empty layout.
						this.owner.addressList.remove(this.position);
						if (this.owner.addressList.size() == 0) {
							this.owner.state = 4;
							this.owner.refreshVisibility();
						}
						this.owner.adapter.notifyDataSetChanged();
					} else {
						AppUtils.showToast(
								"删除失败，请稍候重试！", AppUtils.getContext());
					}
				}
			}
		}
	}

	@Override
	public void doWork() {
		Map<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("addrId", Long.valueOf(this.addrId));
		Map<String, Object> requestBody = new HashMap<String, Object>();
		requestBody.put("inCode", "20007");
		requestBody.put("tokenId", AppState.tokenId);
		requestBody.put("content", contentMap);

		try {
			String josnBody = HttpManager.postJson(
					AppUtils.getContext(), requestBody);
			LogUtil.logInfo("CommonAddressFragment", "josnBody:"
					+ josnBody);
			this.response = HttpManager.parseBean(josnBody,
					DeletCommonAddressBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
