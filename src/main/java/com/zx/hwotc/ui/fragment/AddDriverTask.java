/*
 * Adds one driver to the signed-in user's common drivers. doWork posts the name and phone along
 * with AppState's user id and token, and stores the parsed reply in response. onStart then reads
 * that reply to show the outcome. On success it also clears the form and makes the owning
 * CommonDriverFragment reload its list.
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

class AddDriverTask extends NetworkTask {

	final CommonDriverFragment owner;
	private final String driverName;
	private final String driverPhone;

	AddDriverTask(CommonDriverFragment owner, Context context,
			String driverName, String driverPhone) {
		super(context);
		this.owner = owner;
		this.driverName = driverName;
		this.driverPhone = driverPhone;
	}

	/**
	 * Parsed reply set by doWork. It stays null if postJson or parseBean threw, and onStart
	 * reports that as a failure.
	 */
	private DeletCommonAddressBean response;

	@Override
	public void onStart() {
		// Only status 200 with content whose isSuccess is exactly "Y" counts as added. A 200 with
		// any other flag or no content, a 403, a 505 and a null reply all get the same failure
		// toast. A 501 shows the server's message, a 500 shows server_error, and any other status
		// shows nothing.
		if (response != null) {
			if (response.getStatus() == 200) {
				if (response.getContent() != null) {
					if ("Y".equals(response.getContent().getIsSuccess())) {
						AppUtils.showToast("增加成功！", AppUtils.getContext());
						owner.driverNameEdit.setText("");
						owner.driverNumberEdit.setText("");
						// Cleared and put into loading state before the reload, because
						// LoadDriversTask appends to drivers rather than replacing it.
						owner.drivers.clear();
						owner.pageState = 1;
						owner.updateVisibility();
						owner.loadDrivers(0);
					} else {
						AppUtils.showToast("增加失败，请稍候重试！",
								AppUtils.getContext());
					}
				} else {
					AppUtils.showToast("增加失败，请稍候重试！",
							AppUtils.getContext());
				}
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				AppUtils.showToast("增加失败，请稍候重试！", AppUtils.getContext());
			} else {
				if (response.getStatus() == 501) {
					AppUtils.showToast(response.getMessage(),
							owner.getActivity());
				} else if (response.getStatus() == 500) {
					AppUtils.showToastById(R.string.server_error,
							owner.getActivity());
				}
			}
		} else {
			AppUtils.showToast("增加失败，请稍候重试！", AppUtils.getContext());
		}
	}

	@Override
	public void doWork() {
		String inCode = "20006";
		Map<String, Object> requestParams = new HashMap<String, Object>();
		Map<String, Object> contentParams = new HashMap<String, Object>();
		contentParams.put("userId", AppState.userId);
		contentParams.put("driverName", driverName);
		contentParams.put("driverPhone", driverPhone);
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
