/*
 * Asks the server for the route distance and freight price from a start point through any via
 * addresses to the destination, then shows both on PublishGoodsActivity. doWork builds request
 * 40001 and stores the parsed reply in priceResult; onStart reads it and updates distanceTV,
 * basePrice and transportMoneyTV.
 */
package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.bean.AddressInfo;
import com.zx.hwotc.bean.DistanceAndPriceBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 里程和货款计算任务
 */
class DistancePriceTask extends NetworkTask {

	final PublishGoodsActivity activity;
	private final double destEand;
	private final double destNand;
	private final double srcEand;
	private final double srcNand;
	private final String loadTime;
	DistancePriceTask(PublishGoodsActivity activity,
			Context context, double destEand, double destNand, double srcEand, double srcNand, String loadTime) {
		super(context);
		this.activity=activity;
		this.destEand=destEand;
		this.destNand=destNand;
		this.srcEand=srcEand;
		this.srcNand=srcNand;
		this.loadTime=loadTime;
	}
	private DistanceAndPriceBean priceResult;

	@Override
	public void onStart() {
		if (priceResult != null) {
			if (priceResult.getStatus() == 200) {
				if (priceResult.getContent() != null) {
					String distance = priceResult.getContent().getDistance();
					long orderAmount = priceResult.getContent().getOrderAmount();
					activity.distanceTV.setText(distance + "公里");
					// orderAmount arrives in cents and is divided by 100 into yuan; 12345 becomes
					// 123.45 and is shown as "123.45元".
					activity.basePrice =Double.parseDouble(String.valueOf(orderAmount))/100;
					activity.transportMoneyTV.setText(activity.basePrice + "元");
					// priceCalculatedFlag is set only after a 200 response that has content.
					activity.priceCalculatedFlag=true;
					AppUtils.showToast("系统成功计算费用和里程！", activity);
				}
				
			}
		} else {
			// Only a null reply shows the failure toast; a non-200 status or missing content ends
			// without a message.
			AppUtils.showToast("费用计算失败，请稍后重试！", activity);
		}
	}
	@Override
	public void doWork() {		
		String srcEands = "";//途经点及终点经度集合
		String srcNands = "";//途经点及终点纬度集合
		// Via points are joined first and the destination last, each via value followed by a
		// comma; via longitudes 120.1 and 120.2 with destination 121.5 give "120.1,120.2,121.5".
		if(activity.viaAddressList.size()>0){
			for(int i=0;i<activity.viaAddressList.size();i++){
				srcEands +=((AddressInfo) activity.viaAddressList.get(i)).getDesEandTo()+",";
				srcNands +=((AddressInfo) activity.viaAddressList.get(i)).getDesNandTo()+",";
			}
		}
		srcEands = srcEands+destEand;
		srcNands = srcNands+destNand;
		Map<String, Object> content = new HashMap<String, Object>();	
		content.put("carTypeId", activity.carTypeId);//用车类型id
		content.put("region", activity.cityId);//用车城市id
		// The start coordinates are sent as doubles, while the destination fields carry the
		// comma-separated strings built above.
		content.put("srcEand", srcEand);//起始点经度      double
		content.put("srcNand", srcNand);//起始点纬度   double 
		content.put("desEand", srcEands);//终点经度，逗号分隔
		content.put("desNand", srcNands);//终点纬度，逗号分隔
		content.put("loadTime", loadTime);//装车时间

		Map<String, Object> json = new HashMap<String, Object>();	
		json.put("inCode", "40001");
		json.put("tokenId", AppState.tokenId);
		json.put("content", content);

		try {
			String josnBody = HttpManager.postJson(AppUtils.getContext(), json);
			LogUtil.logInfo("PublishGoodsActivity", "josnBody:"+josnBody);
			priceResult = (DistanceAndPriceBean) HttpManager.parseBean(josnBody, DistanceAndPriceBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
}
