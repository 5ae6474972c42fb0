/*
 * Uploads a compressed photo for PersonalInformationActivity with request 10004 and, for photo
 * type 0, makes it the profile picture. doWork posts an empty content map together with the image
 * and stores the parsed reply in photoResult; onStart reads it, saves the returned URLs on the
 * activity and through saveProfile, and displays the picture.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.widget.Toast;

import com.zx.hwotc.bean.PhotoBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.BitmapUtil;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传图片任务
 */
class UploadPhotoTask extends NetworkTask {
	final PersonalInformationActivity activity;

	private final int photoType;
	private final File photoFile;
	private PhotoBean photoResult = null;
	
	UploadPhotoTask(PersonalInformationActivity activity,
			Context context, int photoType, File photoFile) {
		super(context);
		this.activity=activity;
		this.photoType = photoType;
		this.photoFile = photoFile;	
	}

	@Override
	public void onStart() {
		if (photoResult != null) {
			if (photoResult.getStatus() == 200) {
				if (photoResult.getContent() != null) {
					// Any photoType other than 0 gets no handling on success, and a non-200 reply
					// shows no message.
					if (photoType == 0) {
						// 更新服务器用户信息
						activity.picFullUrl = photoResult.getContent().getPicFullUrl();// 拼接好的url路径
						activity.flowId = photoResult.getContent().getFlowId();// 服务器生成路径，修改用户信息用到
						activity.picUrl = photoResult.getContent().getPicUrl();// 服务器原始路径，修改用户信息用到
						// modifiedPhoto receives the full picture URL here.
						PersonalInformationActivity.modifiedPhoto = activity.picFullUrl;
						// saveProfile receives the server's original path and flow id, not the
						// full URL stored in modifiedPhoto.
						PersonalInformationActivity.saveProfile(activity, activity.picUrl, activity.flowId);
						// The picture is loaded with roundedOptions only when a full URL came
						// back.
						if (activity.picFullUrl != null) {
							activity.imageLoader.displayImage(activity.picFullUrl, activity.photoView, activity.roundedOptions);
						}
					}
				}
			}
		} else {
			Toast.makeText(activity, "上传图片失败", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void doWork() {
		HashMap<String, Object> content = new HashMap<String, Object>();		
		Map<String, Object> json = new HashMap<String, Object>();		
		json.put("inCode", "10004");
		json.put("tokenId", AppState.tokenId);
		json.put("content", content);
		try {
			// The photo is compressed from its path before posting; any exception leaves
			// photoResult null, and onStart then shows an upload failure message.
			String josnBody = HttpManager.postJsonWithFile(activity.getApplicationContext(), json, BitmapUtil.compressImage(photoFile.getAbsolutePath()));		
			photoResult = (PhotoBean) HttpManager.parseBean(josnBody, PhotoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
}
