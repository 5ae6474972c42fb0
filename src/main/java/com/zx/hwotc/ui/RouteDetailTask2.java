/*
 * Loads a past order's route by order id with request 50013 and fills PublishGoodsActivity's via
 * addresses, start and end contacts, addresses and coordinates from it. doWork stores the parsed
 * reply in routeResult and onStart applies it; the start and end fields are set before
 * saveStartAddress, saveEndAddress, refreshPublishTime and the adapter refresh run.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.RouteDetailBean;
import com.zx.hwotc.bean.RouteDetailBean.RouteDetailContentBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 线路详情任务，根据历史订单id查询
 */
class RouteDetailTask2 extends NetworkTask {

	final PublishGoodsActivity activity;
	private final long orderId;
	RouteDetailTask2(PublishGoodsActivity activity,
			Context context, long orderId) {
		super(context);
		this.activity=activity;
		this.orderId=orderId;
	}
	private RouteDetailBean routeResult;
	/**
	 * 显示
	 */
	@Override
	public void onStart() {
		if (routeResult != null) {
			if (routeResult.getStatus() == 200) {
				RouteDetailContentBean content = routeResult.getContent();
				 // The via list is cleared and refilled rather than appended to, so loading twice
				 // does not duplicate stops.
				 activity.viaAddressList.clear();
				 activity.viaAddressList.addAll(content.getOftenOtherAddressOut());
				LogUtil.logVerbose("PublishGoodsActivity", "infoList:"+ activity.viaAddressList.size());	
				// These rows are made visible unconditionally, even when the loaded via list is
				// empty.
				activity.itemView.setVisibility(View.VISIBLE);
				activity.viaDivider.setVisibility(View.VISIBLE);
				activity.viaListView.setVisibility(View.VISIBLE);
				activity.startLinkNameLL.setVisibility(View.VISIBLE);
				activity.endLinkNameLL.setVisibility(View.VISIBLE);
				activity.startLinkNameTV.setText(content.getSrcUserName());
				activity.startPhoneNumberTV.setText(content.getSrcUserPhone());
				activity.startAddressTV.setText(content.getGoodsAddrSrc());
				activity.endAddressTV.setText(content.getGoodsAddrDes());
				activity.endLinkNameTV.setText(content.getDesUserName());
				activity.endPhoneNumberTV.setText(content.getDesUserPhone());
				// Latitude comes from the Nand getters and longitude from the Eand getters, for
				// both start and end.
				activity.startLatitude=content.getSrcNand();
				activity.startLongitude=content.getSrcEand();
				activity.startAddress=content.getGoodsAddrSrc();
				activity.startLinkName=content.getSrcUserName();
				activity.startPhone=content.getSrcUserPhone();
				activity.endLatitude=content.getDesNand();
				activity.endLongitude=content.getDesEand();
				activity.endAddress=content.getGoodsAddrDes();
				activity.endLinkName=content.getDesUserName();
				activity.endPhone=content.getDesUserPhone();
				activity.saveStartAddress();
				activity.saveEndAddress();
				activity.refreshPublishTime();
			// notifyDataSetChanged makes viaAdapter refresh its views after viaAddressList was
			// replaced.
			activity.viaAdapter.notifyDataSetChanged();	
			}else{
				// A non-200 reply shows the server's message and a null reply the server-busy
				// text; neither changes the form.
				Toast.makeText(activity, routeResult.getMessage(), Toast.LENGTH_SHORT).show();	
			}
		}else{
			Toast.makeText(activity, R.string.server_busy, Toast.LENGTH_SHORT).show();	
		}
	}
	@Override
	public void doWork() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppState.userId);
		// The order id goes under the key orrId alongside the current userId.
		content.put("orrId", orderId);
		
		Map<String, Object> json = new HashMap<String, Object>();
		json.put("inCode", "50013");	
		json.put("tokenId", AppState.tokenId);
		json.put("content", content);

		try {
			String josnBody = HttpManager.postJson(AppUtils.getContext(), json);
			LogUtil.logInfo("PublishGoodsActivity", "josnBody:"+josnBody);
			routeResult = (RouteDetailBean) HttpManager.parseBean(josnBody, RouteDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

}
