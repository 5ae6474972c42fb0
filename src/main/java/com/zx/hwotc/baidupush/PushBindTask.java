/*
 * Uploads the push binding to the server. It sends the Baidu app id and channel id together with
 * AppState's user id, bill id and session token, then parses the reply into a PushInfoBindBean.
 * doWork builds and posts the request and stores the parsed result in bindInfo. onStart looks at
 * bindInfo only when it reports status 200 with non-null content.
 */
package com.zx.hwotc.baidupush;

import android.content.Context;
import android.util.Log;

import com.zx.hwotc.bean.PushInfoBindBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

/***
 * 百度推送绑定信息上传到服务器
 */
class PushBindTask extends NetworkTask {
	private final String pushAppId;
	private final String pushChannelId;
	
	private PushInfoBindBean bindInfo;
	/**
	 * Supplies the Context for the HTTP post, which the receiver sets in onBind before creating
	 * this task.
	 */
	final MyPushMessageReceiver receiver;


	PushBindTask(MyPushMessageReceiver receiver,Context context,String pushAppId,String pushChannelId) {
		super(context);
		this.receiver = receiver;
		this.pushAppId = pushAppId;
		this.pushChannelId = pushChannelId;
	}
	@Override
	public void onStart() {
		if(null!=bindInfo&&bindInfo.status==200&&bindInfo.getContent()!=null){
			bindInfo.getContent().getInfo();
			bindInfo.getContent().getPushRelatId();
		}
	}

	@Override
	public void doWork() {
		Map<String,Object> content = new HashMap<String,Object>();
		content.put("billId", AppState.billId);
		content.put("pushAppId",pushAppId);//百度推送分配的推送應用ID
		content.put("pushChannelId", pushChannelId);//百度推送分配的节点ID
		content.put("pushUserId", AppState.userId);
		
		// The envelope carries the interface code and the session token, and the binding fields
		// sit nested under content.
		Map<String,Object> dataMap = new HashMap<String,Object>();
		dataMap.put("inCode", "50004");
		dataMap.put("tokenId", AppState.tokenId);
		dataMap.put("content", content);
		// Any failure in posting or parsing is printed and leaves bindInfo null, a case onStart's
		// null check covers.
		try {
			String josnBody = HttpManager.postJson(receiver.context,
					dataMap);
			Log.e(MyPushMessageReceiver.TAG, "josnBody:"+josnBody);
			bindInfo = HttpManager.parseBean(josnBody, PushInfoBindBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
