/*
 * Logs the user out through request 10006 and, when the server confirms, resets the app's login
 * state and returns to IndexActivity. doWork sends userId and tokenId and keeps the parsed reply
 * in cancelOutResult; onStart reads it and updates SystemSettingsActivity.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CancelOutBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 退出登录任务
 */
class LogoutTask extends NetworkTask {
    
    private CancelOutBean cancelOutResult;
    final SystemSettingsActivity activity;
    /**
     * The editor is taken from SystemSettingsActivity.preferences when the task object is created,
     * so that preference object must exist before construction.
     */
    SharedPreferences.Editor prefsEditor = SystemSettingsActivity.preferences.edit();
    
    
	LogoutTask(SystemSettingsActivity activity, Context context) {
		super(context);
		this.activity=activity;
	}

	/**
	 * 登出之后，更新整个应用的状态
	 */
	@Override
	public void onStart() {
		if (cancelOutResult!=null) {
			if (cancelOutResult.getStatus() == 200) {
				activity.logoutFlag = cancelOutResult.getContent().getInfo();
				// Only an info value of "Y" counts as success; any other value shows the
				// logout-failed toast without changing state.
				if ("Y".equals(activity.logoutFlag)) {
                    AppState.isLoggedIn = false;
					AppState.tokenId = "";
					AppState.billId = "";
					prefsEditor.putBoolean("isWalletValid", false);
                    prefsEditor.commit();
					AppState.userId = -1;
					PersonalInformationActivity.modifiedName = "";
					PersonalInformationActivity.modifiedPhoto = "";
					activity.clearLoginInfo();
					Toast.makeText(activity, "注销成功", Toast.LENGTH_SHORT).show();

					// finishActivity is called with IndexActivity.class before a new IndexActivity
					// is started and the settings screen finishes.
					SystemSettingsActivity.finishActivity(IndexActivity.class);

					Intent intent = new Intent(activity, IndexActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}else{
					Toast.makeText(activity, "注销失败", Toast.LENGTH_SHORT).show();
				}
			}else{
				// Non-200 replies show the server's message; a null reply shows the server-busy
				// text.
				Toast.makeText(activity, cancelOutResult.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(activity, R.string.server_busy, Toast.LENGTH_SHORT).show();	
		}
	}
	/**
	 * 构造登出接口
	 */
	@Override
	public void doWork() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("userId", AppState.userId);
		content.put("tokenId", AppState.tokenId);

		Map<String, Object> json = new HashMap<String, Object>();	
		json.put("inCode", "10006");
		json.put("tokenId", AppState.tokenId);
		json.put("content", content);	
		try {
			String resultJson = HttpManager.postJson(activity, json);	
			cancelOutResult = (CancelOutBean) HttpManager.parseBean(resultJson, CancelOutBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
}
