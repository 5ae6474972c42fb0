/*
 * Fetches the wallet balance and integralBalance with inCode 30000 and shows one of them in
 * numberText. doWork posts userId and tokenId and parses the reply into bean. onStart stores both
 * values on the activity and picks which one to display by activity.mode, or shows a toast on
 * failure.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MyWalletBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

class WalletTask extends NetworkTask {

	private MyWalletBean bean;
	final BalanceAndIntegralActivity activity;

	WalletTask(BalanceAndIntegralActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		// bean is null when doWork threw, which leads to the server-busy toast.
		if(bean!=null){
			if(bean.getStatus() == 200){
				activity.balanceFen = bean.getContent().getBalance();
				activity.integralBalance = bean.getContent().getIntegraBalance();
				if(activity.mode == 1){
					// Mode 1 shows the balance divided by 100 as a double, so 1234 shows as ￥12.34
					// and 1200 as ￥12.0. Any other mode shows integralBalance.
					activity.numberText.setText("￥"+(activity.balanceFen/100.0));
				}else{
					activity.numberText.setText(""+activity.integralBalance);
				}
			}else{
				Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(activity,R.string.server_busy, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void doWork() {
		Map<String, Object> content = new HashMap<String,Object>();
		content.put("userId",AppState.userId);
		
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("inCode","30000");
		params.put("tokenId", AppState.tokenId);
		params.put("content", content);
		try {
			String jsonBody = HttpManager.postJson(activity, params);	
			bean = HttpManager.parseBean(jsonBody, MyWalletBean.class);
			LogUtil.logVerbose("BalanceAndIntegralActivity", "josnBody:"+jsonBody);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

}
