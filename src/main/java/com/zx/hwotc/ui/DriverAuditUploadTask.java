/*
 * Uploads a driver audit picture and reports the outcome on DriverAuditActivity. doWork builds a
 * request with code "20001", the session token and a content map holding the user id, picture name
 * and picture URL, posts it as JSON and parses the reply into info. onStart then reads info to
 * pick a toast and, on success, hands the vehicle image URL back to the caller and closes the
 * activity.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MotifyInfoBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

class DriverAuditUploadTask extends NetworkTask {
	final DriverAuditActivity activity;
	private MotifyInfoBean info;
	private final String pic;
	private final String picUrl;

	DriverAuditUploadTask(DriverAuditActivity activity, Context context, String pic, String picUrl) {
		super(context);
		this.activity = activity;
		this.pic = pic;
		this.picUrl = picUrl;
	}

	@Override
	public void onStart() {
		// info stays null when posting or parsing threw in doWork, so that case falls through to
		// the server-busy toast.
		if (this.info != null) {
			if (this.info.getStatus() == 200) {
				activity.uploadFlag = this.info.getContent().getIsSuccess();
				// Only an isSuccess of "Y" counts as success; any other value, including null,
				// shows the failure toast and leaves the activity open.
				if ("Y".equals(activity.uploadFlag)) {
					Toast.makeText(activity, "资料上传成功!", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.putExtra("result", activity.vehicleImageUrl);
					activity.setResult(activity.requestCodeBase, intent);
					activity.finish();
				} else {
					Toast.makeText(activity, "资料上传失败!", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, this.info.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, R.string.server_busy, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void doWork() {
		Map<String, Object> body = new HashMap<String, Object>();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", AppState.userId);
		params.put("userPic", this.pic);
		params.put("userPicUrl", this.picUrl);
		body.put("inCode", "20001");
		body.put("tokenId", AppState.tokenId);
		body.put("content", params);
		try {
			String json = HttpManager.postJson(activity, body);
			this.info = HttpManager.parseBean(json, MotifyInfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
