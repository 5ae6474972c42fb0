/*
 * Fetches the user's profile for PersonalCenterFragment: doWork posts a request carrying the token
 * and user id and parses the reply into response, and onStart copies the photo URL, name and phone
 * from a status 200 reply into the fragment's fields and views.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;

import com.zx.hwotc.bean.PersonalCenterBean;
import com.zx.hwotc.bean.PersonalCenterContentBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;
import com.zx.hwotc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/***
 * 获取个人信息的网络
 */
class PersonalCenterTask extends NetworkTask {
	private final PersonalCenterFragment owner;
	private PersonalCenterBean response;

	PersonalCenterTask(PersonalCenterFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void doWork() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppState.userId);
		Map<String, Object> inobj = new HashMap<String, Object>();
		inobj.put("inCode", "20000");
		inobj.put("tokenId", AppState.tokenId);
		inobj.put("content", content);
		try {
			String json = HttpManager.postJson(owner.getActivity(), inobj);
			response = HttpManager.parseBean(json,
					PersonalCenterBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		if (response != null) {
			if (response.getStatus() == 200) {
				PersonalCenterContentBean result = response.getContent();
				owner.photoUrl = result.getUserPicUrl();
				
			// Both branches call the loader, so the photo view is set even when no URL comes back.
			if(!StringUtil.isBlank(owner.photoUrl)){
				owner.imageLoader.displayImage(owner.photoUrl, owner.photoView,owner.roundDisplayOptions);
			}else{
				owner.imageLoader.displayImage("", owner.photoView,owner.roundDisplayOptions);
			}
			
			owner.userName = result.getUserName();
			// A blank name keeps the current text and leaves AppState.userName unchanged; the
			// phone is written as it comes.
			if(!StringUtil.isBlank(owner.userName)){
				owner.nameText.setText(owner.userName);
				AppState.userName=owner.userName;
			}
			owner.userPhone = result.getUserPhone();
			owner.phoneText.setText(owner.userPhone);
			
		}
}
	}
}
