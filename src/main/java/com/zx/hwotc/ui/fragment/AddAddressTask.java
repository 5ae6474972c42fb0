/*
 * Posts a new common address for the current user, made of the fragment's region id, the
 * coordinates and the address text, then reports the outcome with toasts. doWork builds the
 * request, sends it with inCode 20008 and stores the parsed reply in response. onStart reads that
 * field, so it relies on doWork having run first. On a "Y" result it clears the owning fragment's
 * list, sets its state to 1 so the loading layout shows, and reloads through loadPage.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.DeletCommonAddressBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

class AddAddressTask extends NetworkTask {
	/**
	 * Stays null when posting or parsing throws, and onStart treats that as a failure.
	 */
	private DeletCommonAddressBean response;

	private final double latitude;

	private final double longitude;

	private final String addrInfo;

	final CommonAddressFragment owner;

	AddAddressTask(CommonAddressFragment owner, Context context,
			double latitude, double longitude, String addrInfo) {
		super(context);
		this.owner = owner;
		this.latitude = latitude;
		this.longitude = longitude;
		this.addrInfo = addrInfo;
	}

	@Override
	public void onStart() {
		// A null response shows a failure toast. A status outside 200, 403, 500, 501 and 505 is
		// silent.
		if (this.response == null)
			AppUtils.showToast("增加失败，请稍候重试！",
					AppUtils.getContext());
		if (this.response != null)
			if (this.response.getStatus() == 200) {
				if (this.response.getContent() != null) {
					String result = this.response.getContent()
							.getIsSuccess();
					if ("Y".equals(result)) {
						AppUtils.showToast("增加成功！",
								AppUtils.getContext());
						// The list is cleared first because the reload appends its rows; without
						// this the old rows would appear twice.
						this.owner.addressList.clear();
						this.owner.state = 1;
						this.owner.refreshVisibility();
						this.owner.loadPage(0);
					} else {
						// Any isSuccess value other than "Y" is itself shown as the toast text.
						AppUtils.showToast(result,
								AppUtils.getContext());
					}
				} else {
					AppUtils.showToast("增加失败，请稍候重试！",
							AppUtils.getContext());
				}
			} else {
				if ((this.response.getStatus() == 403)
						|| (this.response.getStatus() == 505)) {
					AppUtils.showToast("增加失败，请稍候重试！",
							AppUtils.getContext());
				} else {
					if (this.response.getStatus() == 501) {
						AppUtils.showToast(this.response.getMessage(), this.owner
								.getActivity());
					} else if (this.response.getStatus() == 500) {
						AppUtils.showToastById(
								R.string.server_error, this.owner.getActivity());
					}
				}
			}
	}

	@Override
	public void doWork() {
		Map<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("userId", AppState.userId);
		contentMap.put("region", this.owner.regionName);
		// Latitude is sent under "nand" and longitude under "eand". The region is whatever
		// loadRegion found for the current city.
		contentMap.put("nand", Double.valueOf(this.latitude));

		contentMap.put("eand", Double.valueOf(this.longitude));
		contentMap.put("addrInfo", this.addrInfo);
		Map<String, Object> requestBody = new HashMap<String, Object>();
		requestBody.put("inCode", "20008");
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
