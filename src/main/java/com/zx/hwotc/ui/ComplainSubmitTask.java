/*
 * Submits the complaint text from ComplainActivity for its order and reports the outcome. doWork
 * posts inCode 50008 with userId, orderId and complainDesc, then parses the reply into an
 * AppraiseBean. onStart cancels the activity's progress dialog and maps the reply to a toast,
 * closing the activity on success.
 */
package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.AppraiseBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

class ComplainSubmitTask extends NetworkTask {
	final ComplainActivity complainActivity;

	ComplainSubmitTask(ComplainActivity complainActivity, Context ctx) {
		super(ctx);
		this.complainActivity = complainActivity;
	}

	private AppraiseBean appraiseBean;

	@Override
	public void onStart() {
		if (complainActivity.progressDialog != null && complainActivity.progressDialog.isShowing()) {
			complainActivity.progressDialog.cancel();
		}
		// Outcomes: status 200 with info "Y" toasts success and finishes the activity. Status 200
		// with any other info, or with no content, does nothing. 403 and 505 are silent. 501 shows
		// the server's own message and 500 shows the generic server-error text. Any other status
		// does nothing, and a null bean shows server busy.
		if (appraiseBean != null) {
			if (appraiseBean.getStatus() == 200 && appraiseBean.getContent() != null) {
				if ("Y".equals(appraiseBean.getContent().getInfo())) {
					AppUtils.showToast("投诉成功！", AppUtils.getContext());
					complainActivity.finish();
				}
			} else if (appraiseBean.getStatus() == 403 || appraiseBean.getStatus() == 505) {// 403、505 不提示
			} else if (appraiseBean.getStatus() == 501) {
				AppUtils.showToast(appraiseBean.getMessage(), AppUtils.getContext());
			} else if (appraiseBean.getStatus() == 500) {// 服务器错误
				AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
			}
		} else {
			AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
		}
	}

	@Override
	public void doWork() {
		Map contentMap = new HashMap();
		contentMap.put("userId", AppState.userId);
		contentMap.put("orderId", complainActivity.orderId);
		// complainText is read when doWork runs, so the activity must have set it before the task
		// starts.
		contentMap.put("complainDesc", complainActivity.complainText);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "50008");
		params.put("tokenId", AppState.tokenId);
		params.put("content", contentMap);
		try {
			String json = HttpManager.postJson(AppUtils.getContext(), params);
			// On an exception appraiseBean keeps its previous value (null on a fresh task), which
			// onStart reports as server busy.
			appraiseBean = HttpManager.parseBean(json, AppraiseBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
