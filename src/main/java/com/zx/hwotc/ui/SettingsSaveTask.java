/*
 * Saves one setting for the logged-in user, given as a business type and an operation type. doWork
 * sends userId and both values with the AppState token, logs the raw reply and parses it into
 * result. onStart then reports the outcome on the settings screen.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.bean.RecMessBean;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

class SettingsSaveTask extends NetworkTask {
	/**
	 * Stays null if posting or parsing throws, which onStart reports as a server error.
	 */
	private RecMessBean result;
	private final int businessType;
	private final int opType;
	final SystemSettingsActivity activity;
	SettingsSaveTask(final SystemSettingsActivity activity,Context context, int businessType,int opType) {
		super(context);
		this.activity = activity;
		this.businessType = businessType;
		this.opType = opType;
	}

	@Override
	public void onStart() {
		// Dismissed before any branch, so the progress dialog closes on every outcome.
		activity.progressDialog.dismiss();
		// Status 200 shows the success toast only when the content's info is Y. Statuses 403 and
		// 505 show nothing, and 501 shows the server message. Status 500 and a null result show
		// the server-error text; any other status shows nothing.
		if (result != null) {
			if (result.getStatus() == 200) {
				if(result.getContent() != null && "Y".equals(result.getContent().getInfo())){
					Toast.makeText(this.activity.getApplicationContext(), "\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
				}
			} else if (result.getStatus() == 403
			|| result.getStatus() == 505) {
				
			} else if (result.getStatus() == 501) {
				AppUtils.showToast(
						result.getMessage(), AppUtils.getContext());
			} else if (result.getStatus() == 500) {
				AppUtils.showToastById(R.string.server_error,
						AppUtils.getContext());
			}

		} else {
			AppUtils.showToastById(R.string.server_error,
					AppUtils.getContext());
		}

	}

	@Override
	public void doWork() {
		Map<String, Object> requestData = new HashMap<String, Object>();
		requestData.put("userId", AppState.userId);
		requestData.put("businessType", this.businessType);
		requestData.put("opType", this.opType);
		Map<String, Object> serviceContext = new HashMap<String, Object>();
		serviceContext.put("inCode", "20012");
		serviceContext.put("tokenId", AppState.tokenId);
		serviceContext.put("content", requestData);
		try {
			String response = HttpManager.postJson(this.activity, serviceContext);
			result = HttpManager.parseBean(response,
					RecMessBean.class);
			Log.e("SystemSettingsActivity", response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
