/*
 * Checks the server for a newer Android app version for SystemSettingsActivity and reacts with a
 * toast or an update dialog. doWork posts request 10003 for the APP_VERSION_ANDROID setting and
 * stores the parsed reply in versionResult; onStart compares the server's cfgValue with the
 * installed version code. Results are written back into the activity's lastVersionCode,
 * versionStatus, downloadTaskKey and isChecking fields and, for versionStatus 0 or an up-to-date
 * app, into the lastCheckVersionTime preference.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.UpdateVersionBean;
import com.zx.hwotc.bean.UpdateVersionContentBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtil;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;
import com.zx.hwotc.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 检测版本更新任务2，设置中心用到
 */
class CheckVersionTask2 extends NetworkTask {

	final SystemSettingsActivity activity;
	CheckVersionTask2(SystemSettingsActivity activity, Context context) {
		super(context);
		this.activity=activity;
	}
	private UpdateVersionBean versionResult;

	/**
	 * 检测版本的结果处理
	 */
	@Override
	public void onStart() {
		if (versionResult != null) {
			if (versionResult.getStatus() == 200) {
				if (versionResult.getContent() != null) {
					UpdateVersionContentBean content = versionResult.getContent();
					if (content != null) {
						// cfgValue is parsed as an integer version code; for example "12" against
						// an installed code of 11 takes the update branch, while 11 or lower
						// counts as current.
						activity.lastVersionCode = Integer.valueOf(content.getCfgValue());
						if (activity.lastVersionCode > AppUtil.getVersionCode(activity.getApplicationContext())) {
							activity.versionStatus=content.getCfgSystem();
							activity.downloadTaskKey=content.getCfgRemark();
							// versionStatus 0 (logged as not forced) records the check time and
							// offers the update, 1 picks a dialog by network type, and any other
							// value shows nothing.
							if(activity.versionStatus==0){
								LogUtil.logDebug("SystemSettingsActivity", "checked version not force");
								SharedPreferences.Editor editor = SystemSettingsActivity.preferences.edit();
								editor.putLong("lastCheckVersionTime", System.currentTimeMillis());
								editor.commit();
								activity.showUpdateDialog(activity, content);
							}else if(activity.versionStatus==1){
								// On Wi-Fi the download dialog opens directly; on any other
								// network type the important-update dialog is shown instead.
								if (NetworkUtil.getNetworkType().equals(activity.getString(R.string.wifi))) {
									//wifi情况下
									activity.showDownloadDialog(content);	
								}else{
									activity.showImportantUpdateDialog(activity, content);	
								}
							}
							
						} else {
							LogUtil.logDebug("SystemSettingsActivity", "checked version new");
							SharedPreferences.Editor editor = SystemSettingsActivity.preferences.edit();
							editor.putLong("lastCheckVersionTime", System.currentTimeMillis());
							editor.commit();

							AppUtils.showToast(AppUtils.getString(R.string.version_number_v)
									+ AppUtil.getVersionName(activity.getApplicationContext())
									+ AppUtils.getString(R.string.new_verson),activity);
							activity.isChecking = false;
						}
					}
				}
			}else if(versionResult.getStatus() == 403 || versionResult.getStatus() == 505){
				// 403 和 505 不提示
			}else if(versionResult.getStatus() == 501){
				AppUtils.showToast(versionResult.getMessage(), AppUtils.getContext());
			}else if(versionResult.getStatus() == 500){
				AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
			}
		} else {
			// A null reply, from a failed request or parse, shows the server-busy text and is the
			// only error path that clears isChecking.
			AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
			activity.isChecking = false;
		}
	}

	
	/**
	 * 检测版本
	 */
	@Override
	public void doWork() {
		
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("cfgName", "APP_VERSION_ANDROID");
		
		Map<String, Object> json = new HashMap<String, Object>();

		json.put("inCode", "10003");
		json.put("tokenId", AppState.tokenId);
		json.put("content", content);

		try {
			String resultJson = HttpManager.postJson(activity, json);
			versionResult = (UpdateVersionBean) HttpManager.parseBean(resultJson, UpdateVersionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
