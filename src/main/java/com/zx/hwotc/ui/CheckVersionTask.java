/*
 * Fetches the APP_VERSION_ANDROID setting and decides whether and how the app must be updated.
 * doWork stores the parsed UpdateVersionBean. onStart compares the server's minimum version code
 * with the installed one. It then either opens one of IndexActivity's update dialogs or records
 * the check time in IndexActivity.preferences.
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

//檢查版本
class CheckVersionTask extends NetworkTask {
	private UpdateVersionBean versionBean;
	final IndexActivity activity;

	CheckVersionTask(IndexActivity indexActivity, Context context) {
		super(context);
		this.activity = indexActivity;
	}

	@Override
	public void doWork() {

		Map<String, Object> content = new HashMap<String, Object>();
		content.put("cfgName", "APP_VERSION_ANDROID");
		Map<String, Object> reqMap = new HashMap<String, Object>();
		reqMap.put("inCode", "10003");
		reqMap.put("tokenId", AppState.tokenId);
		reqMap.put("content", content);

		try {
			String josnBody = HttpManager.postJson(activity, reqMap);
			versionBean = HttpManager.parseBean(josnBody, UpdateVersionBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onStart() {

		if (versionBean == null) {
			AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());

		} else {
			if (versionBean.getStatus() == 200) {
				UpdateVersionContentBean versionContentBean = versionBean.getContent();
				if (versionContentBean!=null) {
					// cfgValue holds the minimum version code as text. For example, cfgValue 12
					// with installed version code 10 takes the update branch, while an installed
					// 12 or higher counts as current.
					activity.minVersion = Integer.valueOf(versionContentBean.getCfgValue());
					LogUtil.logDebug(IndexActivity.TAG, "cfgValue:" + activity.minVersion);
					if(activity.minVersion > AppUtil.getVersionCode(activity.getApplicationContext())){
						//需要升级
						activity.versionStatus = versionContentBean.getCfgSystem();
						// versionStatus comes from cfgSystem: 0 shows the optional update dialog,
						// 1 forces the update, and any other value opens no dialog.
						activity.downloadKey=versionContentBean.getCfgRemark();
						//0:不强制升级; 1:强制升级
						if(activity.versionStatus == 0){//不强制升级
							LogUtil.logDebug(IndexActivity.TAG, "checked version not force");
							activity.showUpdateDialog(activity,versionContentBean);
						}else if (activity.versionStatus == 1) {//强制升级
							String networkString = NetworkUtil.getNetworkType();
							// A forced update starts the download dialog at once only when the
							// network type string equals the wifi resource text; any other network
							// gets the important-update dialog first.
							if (networkString.equals(activity.getString(R.string.wifi))) {//网络是wifi的状态下直接下载
								activity.showDownloadDialog(versionContentBean);
							}else {//网络不是wifi
								activity.showImportantUpdateDialog(activity,versionContentBean);
							}
						}
					}else{
						//无需升级
						LogUtil.logDebug(IndexActivity.TAG, "checked version new");
						//version is new,reset lastCheckVersionTime
						SharedPreferences.Editor editor = IndexActivity.preferences.edit();
						// Records the time of a check that found the version current. In this
						// task, updating is cleared only on this path; DismissDialogListener and
						// CancelUpdateListener clear it from dialogs.
						editor.putLong("lastCheckVersionTime", System.currentTimeMillis());
						editor.commit();
						activity.updating = false;
					}
				}
			}else if (versionBean.getStatus() == 403 || versionBean.getStatus() == 505) {
				// 403 and 505 are ignored without any toast.
				return;
			}else if (versionBean.getStatus() == 501) {
				AppUtils.showToast(versionBean.getMessage(), AppUtils.getContext());
				return;
			}else if (versionBean.getStatus() == 500) {
				AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
				return;
			}

		}
	}

}
