/*
 * Fetches the user's bound bank card with request code 30008 and then updates the card list, the
 * page state and the toasts. doWork posts the request and keeps the parsed reply in boundCard.
 * onStart reads that field, and a null value takes the server-busy branch. Every branch ends by
 * refreshing page visibility and the adapter.
 */
package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.BoundBankCardBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;
import com.zx.hwotc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

class BankCardListTask extends NetworkTask{
	private BoundBankCardBean boundCard;
	final BankCardActivity activity;

	BankCardListTask(BankCardActivity bankCardActivity, Context context){
		super(context);
		activity = bankCardActivity;
	}

	@Override
	public void onStart(){
		if (boundCard != null) {
			if(boundCard.getStatus() == 200){
				LogUtil.logDebug("MyCarSourceActivity", "initData:"+activity.bankCards.size());
				LogUtil.logDebug("MyCarSourceActivity", "getAcctName:"+boundCard.getContent().getAcctName());
				// A reply with a blank account name counts as no card, so nothing is added. With
				// one card already listed, the state becomes 4 here and then 5 below, because the
				// size check runs last.
				if(!StringUtil.isBlank(boundCard.getContent().getAcctName())){
					activity.bankCards.add(boundCard.getContent());
				}else {
					activity.pageState = 4;
				}
				LogUtil.logDebug("MyCarSourceActivity", "initData carSourceItemsAll.size():"+activity.bankCards.size());
				// 4：列表无数据，5：列表有数据
				if (activity.bankCards.size() == 0) {
					activity.pageState = 4;
				} else {
					activity.pageState = 5;
				}
			}else{
				// 3：请求失败且列表无数据
				if (activity.bankCards.size() == 0) {
					activity.pageState = 3;
				} else {
					activity.pageState = 5;
				}
				// Status 501 shows the server's own message; any other non-200 status shows the
				// generic server error text.
				if( boundCard.getStatus() ==501 ){
					AppUtils.showToast(boundCard.getMessage(), activity.getApplicationContext());
				}else{
					AppUtils.showToastById(R.string.server_error, activity.getApplicationContext());
				}
			}
			activity.updatePageVisibility();
			activity.cardAdapter.notifyDataSetChanged();
		} else {
			if (activity.bankCards.size() == 0) {
				activity.pageState = 3;
			} else {
				activity.pageState = 5;
			}
			AppUtils.showToastById(R.string.server_busy, activity.getApplicationContext());
			activity.updatePageVisibility();
			activity.cardAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void doWork(){
		Map<String,Object> content = new HashMap<String,Object>();
		content.put("userId", AppState.userId);
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("inCode", "30008");
		params.put("tokenId", AppState.tokenId);
		params.put("content", content);
		try{
			String jsonBody = HttpManager.postJson(activity, params);
			LogUtil.logInfo("MyCarSourceActivity", "josnBody:"+jsonBody);
			boundCard = HttpManager.parseBean(jsonBody, BoundBankCardBean.class);
		}catch (Exception e){
			// Any exception leaves boundCard unassigned, which onStart treats as a busy server.
			e.printStackTrace();
		}
	}
}
