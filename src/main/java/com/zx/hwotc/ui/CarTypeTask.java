/*
 * Fetches details for the activity's chosen car type and shows the first returned entry's load,
 * volume, prices and picture on PublishGoodsActivity. doWork posts request 50000 with carTypeId
 * and keeps the parsed reply in indexResult; onStart reads that field, so it only has data once
 * doWork has run.
 */
package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.bean.IndexActivityBean;
import com.zx.hwotc.bean.IndexActivityContentItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用车类型任务
 */
class CarTypeTask extends NetworkTask {

	final PublishGoodsActivity activity;
	CarTypeTask(PublishGoodsActivity activity,
			Context context) {
		super(context);
		this.activity=activity;
	}
	private IndexActivityBean indexResult;
	@Override
	public void onStart() {
		// A null reply, a non-200 status or missing content leaves the screen unchanged and shows
		// no message.
		if (indexResult != null) {
			if (indexResult.getStatus() == 200) {
				if (indexResult.getContent() != null) {
					if(indexResult.getContent().getNumRows()>0){
						List<IndexActivityContentItemBean> items = indexResult.getContent().getItems();
						if (items != null) {
							// All items are appended to routeItems, while only the first item
							// fills the labels; for example a start price of 30 shows as
							// "30元/5km".
							activity.routeItems.addAll(items);
							activity.transportWeightTV.setText(items.get(0).getCarLoad());
							activity.transportVolumeTV.setText(items.get(0).getSquare());
							activity.startPriceTV.setText(items.get(0).getStartPrice()+"元/5km");
							activity.morePriceTV.setText(items.get(0).getKmPrice()+"元/km");
							
							activity.imageLoader.displayImage(items.get(0).getCarTypePicUrlXm(), activity.carIconIV, activity.defaultOptions);
						}
					}else{
						// Only a zero row count raises the retry toast.
						AppUtils.showToast("网络异常请稍后重试！", activity);
					}
					
				}
				
			}
		}
	}
	@Override
	public void doWork() {	
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("carTypeId", activity.carTypeId);
		
		Map<String, Object> json = new HashMap<String, Object>();
		json.put("inCode", "50000");
		json.put("tokenId", AppState.tokenId);
		json.put("content", content);	
		try {
			String josnBody = HttpManager.postJson(AppUtils.getContext(), json);
			LogUtil.logInfo("PublishGoodsActivity", "josnBody:"+josnBody);
			indexResult = (IndexActivityBean) HttpManager.parseBean(josnBody, IndexActivityBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
}
