/*
 * Fetches the user's bound bank card with inCode 30008 and stores it on the activity. doWork posts
 * userId and tokenId and parses the reply into bean. onStart then copies the card into boundCard,
 * sets AppState.defaultFlag and refreshes the activity's adapter. That flag decides which screen
 * BalanceItemClickListener opens for its bank card entry.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.view.View;

import com.zx.hwotc.bean.BoundBankCardBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;
import com.zx.hwotc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

class BoundBankCardTask extends NetworkTask {
	
	final BalanceAndIntegralActivity activity;

	private BoundBankCardBean bean;

	BoundBankCardTask(BalanceAndIntegralActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// bean stays null when doWork's request or parsing threw, so a failed request, a status
		// other than 200 or a missing content changes nothing.
		if(bean != null){
			if(bean.getStatus()==200){
				if(bean.getContent() != null){
					activity.boundCard = bean.getContent();
					// A non-blank account name counts as a bound card. noticeText is hidden in
					// both branches.
					if(!StringUtil.isBlank(activity.boundCard.getAcctName())){
						AppState.defaultFlag = AppState.flagYes;
						activity.noticeText.setVisibility(View.GONE);
					}else{
						AppState.defaultFlag = AppState.flagNo;
						activity.noticeText.setVisibility(View.GONE);
					}
					if(activity.adapter!=null){
						activity.adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	public void doWork() {
		Map<String, Object> content = new HashMap<String,Object>();
		content.put("userId",AppState.userId);
		
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("inCode","30008");
		params.put("tokenId", AppState.tokenId);
		params.put("content", content);
		
		try {
			String jsonBody = HttpManager.postJson(activity, params);
			LogUtil.logInfo("BalanceAndIntegralActivity", "josnBody:"+jsonBody);
			bean = HttpManager.parseBean(jsonBody, BoundBankCardBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
