/*
 * Checks whether the current user has already filed a complaint for the order shown in
 * ComplainActivity, and locks the complaint form if so. doWork posts a request with inCode 50009
 * carrying userId and orderId, then parses the reply into the complainBean field. onStart reads
 * that field, so it relies on doWork having filled it. It cancels the activity's progress dialog
 * and then updates the activity's text box and button, or shows a toast.
 */
package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.SearchComplainBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;
import com.zx.hwotc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

class ComplainQueryTask extends NetworkTask {
	final ComplainActivity complainActivity;

	ComplainQueryTask(ComplainActivity complainActivity, Context ctx) {
		super(ctx);
		this.complainActivity = complainActivity;
	}

	private SearchComplainBean complainBean;

	@Override
	public void onStart() {
		// A null dialog, or one that is not showing, is left alone.
		if (complainActivity.progressDialog != null && complainActivity.progressDialog.isShowing()) {
			complainActivity.progressDialog.cancel();
		}
		// The bean stays null when postJson or parseBean threw, because doWork only prints the
		// exception. That case shows the server-busy message.
		if (complainBean != null) {
			// Only status 200 with a non-blank complainDesc counts as an existing complaint. The
			// description fills the text box and the button is made unclickable and restyled. Any
			// other reply leaves the form editable and shows nothing.
			if (complainBean.getStatus() == 200 && complainBean.getContent() != null
					&& !StringUtil.isBlank(complainBean.getContent().getComplainDesc())) {
				AppUtils.showToast("您已投诉过此订单！", AppUtils.getContext());
				complainActivity.complainContent.setText(complainBean.getContent().getComplainDesc());
				complainActivity.complainButton.setClickable(false);
				complainActivity.complainButton.setBackgroundResource(R.drawable.btn_pressed);
				complainActivity.complainButton.setTextColor(AppUtils.getColor(R.color.base_black));
			}
		} else {
			AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
		}
	}

	@Override
	public void doWork() {
		// inCode and tokenId sit at the top level of the request, while the user and order ids are
		// nested under "content".
		Map contentMap = new HashMap();
		contentMap.put("userId", AppState.userId);
		contentMap.put("orderId", complainActivity.orderId);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "50009");
		params.put("tokenId", AppState.tokenId);
		params.put("content", contentMap);
		try {
			String json = HttpManager.postJson(AppUtils.getContext(), params);
			complainBean = HttpManager.parseBean(json, SearchComplainBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
