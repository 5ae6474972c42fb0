/*
 * Fetches one page of coupons for a CoupouActivity and merges the result into that activity's list
 * and page state. doWork posts a request with the user, the activity's coupon type and its page
 * number, then stores the parsed reply in response. onStart reads that field, so it must run after
 * doWork, and writes back into the activity's coupons, pageState, hasNextPage and adapter.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CoupouBean;
import com.zx.hwotc.bean.CoupouContentBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券加载
 * 
 * */
class CoupouLoader extends NetworkTask {

	final CoupouActivity activity;

	private CoupouBean response;

	CoupouLoader(CoupouActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// A null response means the request or parsing in doWork threw. The list then shows state
		// 3 only while it is still empty; otherwise it stays at 5 and a busy toast is shown.
		if (response != null) {
			if (response.getStatus() == 200) {
				List<CoupouContentBean.CoupouContentItemBean> list = response.getContent()
						.getItems();
				if (list != null) {
					activity.coupons.addAll(list);
				} else {
					activity.pageState = 4;
					activity.updateStateViews();
				}
				// This is decided after appending, so an empty page added to earlier pages still
				// gives 5. It also overrides the state 4 set by the null-items branch above.
				if (activity.coupons.size() == 0) {
					activity.pageState = 4;
				} else {
					activity.pageState = 5;
				}
				activity.hasNextPage = response.getContent().isHasNext();
				activity.updateStateViews();
				activity.couponAdapter.notifyDataSetChanged();
			} else if (response.getStatus() != 403
					&& response.getStatus() != 505) {
				// Statuses 403 and 505 fall through with no view update and no toast. Any other
				// non-200 status shows the server's message.
				if(activity.coupons.size()==0){
				activity.pageState = 4;
				}else{
					activity.pageState = 5;
				}
				activity.updateStateViews();
				Toast.makeText(activity, response.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			if(activity.coupons.size()==0){
			activity.pageState = 3;
			}else{
				activity.pageState = 5;
			}
			activity.updateStateViews();
			Toast.makeText(activity, R.string.server_busy, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void doWork() {
		Map<String, Object> contentParams = new HashMap<String, Object>();
		contentParams.put("userId", AppState.userId);
		contentParams.put("type", activity.couponType);
		contentParams.put("page", activity.pageNo);
		// Page size is fixed at 10 items per request.
		contentParams.put("count", 10);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("inCode", "30001");
		params.put("tokenId", AppState.tokenId);
		params.put("content", contentParams);

		try {
			String josnBody = HttpManager.postJson(activity, params);
			response = HttpManager.parseBean(josnBody,
					CoupouBean.class);
			LogUtil.logVerbose("CoupouActivity", "josnBody:" + josnBody);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
