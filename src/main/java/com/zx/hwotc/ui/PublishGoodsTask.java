/*
 * Submits the filled-in goods order from PublishGoodsActivity to the server as request 40000 and
 * handles the reply. doWork gathers addresses, contacts, coordinates, via addresses, price,
 * payment mode and loading time from the activity into one content map and stores the parsed reply
 * in sourceResult. onStart reads it, clears the submitting flag in every branch and, except for
 * 403 and 505, closes the progress dialog; a confirmed publish opens IndexActivity with isSucess
 * set to true and finishes this screen.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.publishGoodsSourceBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布货源任务
 */
class PublishGoodsTask extends NetworkTask {

	final PublishGoodsActivity activity;
	PublishGoodsTask(PublishGoodsActivity activity,
			Context context) {
		super(context);
		this.activity=activity;
	}
	private publishGoodsSourceBean sourceResult;

	@Override
	public void onStart() {
		if (sourceResult != null) {
			if (sourceResult.getStatus() == 200) {
				activity.progressDialog.dismiss();
				activity.submitting=false;
				if (sourceResult.getContent() != null) {
					// Only an info value of "Y" navigates; anything else leaves the screen as it
					// is with no message.
					if("Y".equals(sourceResult.getContent().getInfo())){
                        AppUtils.showToast("发布成功！", activity);
                        PublishGoodsActivity.finishActivity(IndexActivity.class);
                        Intent intent = new Intent(activity, IndexActivity.class);
                        intent.putExtra("isSucess", true);
                        activity.startActivity(intent);
                        activity.finish();
					}
				}
			} else if(sourceResult.getStatus() == 403 || sourceResult.getStatus() == 505){
				activity.submitting=false;
			}else{
				activity.submitting=false;
				// 501 shows the server's message, 500 a generic server error, and other statuses
				// close the dialog silently.
				if (sourceResult.getStatus() == 501) {
					AppUtils.showToast(sourceResult.getMessage(), activity.getApplicationContext());
				}else if(sourceResult.getStatus() == 500){
					AppUtils.showToastById(R.string.server_error, activity.getApplicationContext());	
				}
				activity.progressDialog.dismiss();
			}
		} else {
			activity.submitting=false;
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void doWork() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("carTypeId", activity.carTypeId);
		// Only the first element of distanceParts is sent as the kilometre figure.
		content.put("distance", activity.distanceParts[0]);			//公里数
		content.put("goodsAddrSrc",activity.startAddressText);		  //起始地址
		content.put("goodsAddrDes", activity.endAddressText);	//目的地址
		content.put("goodsDesc", activity.introduceText);		//货物描述
		content.put("pubUserId", AppState.userId);		//用户id
		content.put("srcUserName", activity.startLinkNameText);			//联系人姓名（发货地）
		content.put("srcUserPhone", activity.startPhoneText);			//联系人电话（发货地）
		content.put("desUserName", activity.endLinkNameText);			//联系人姓名（目的地）
		content.put("desUserPhone",activity.endPhoneText);				//联系人电话（目的地）
		// The yuan price text becomes whole cents, rounded rather than truncated, so "19.99" gives
		// 1999; text that does not parse throws from doWork itself, since this line sits before
		// the try block.
		content.put("orderAmount",(int)Math.round(Double.parseDouble(activity.priceText)*100));				//订单总金额（分）
		content.put("otherReq", activity.extraServiceText);		//特殊要求
		content.put("loadTime", activity.publishTimeFormatted);	//期望装货时间
		content.put("region", activity.cityId);//用车城市id
		content.put("srcEand", activity.savedStartLongitude);//起始点经度
		content.put("srcNand", activity.savedStartLatitude);//起始点纬度
		content.put("desEand", activity.savedEndLongitude);//终点经度
		content.put("desNand", activity.savedEndLatitude);//终点纬度
		// The via address list object is placed in the map as is, not as joined coordinate
		// strings.
		content.put("otherDesAddrs", activity.viaAddressList);
		content.put("payWay", activity.paymentMode);		//支付方式

		Map<String, Object> json = new HashMap<String, Object>();
		json.put("inCode", "40000");
		json.put("tokenId", AppState.tokenId);
		json.put("content", content);
		Log.e("PublishGoodsActivity", content.toString());
		try {
			String josnBody = HttpManager.postJson(AppUtils.getContext(), json);
			LogUtil.logInfo("PublishGoodsActivity", "josnBody:"+josnBody);
			sourceResult = (publishGoodsSourceBean) HttpManager.parseBean(josnBody, publishGoodsSourceBean.class);
			Log.e("PublishGoodsActivity", josnBody);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
}
