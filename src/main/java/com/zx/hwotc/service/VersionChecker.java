/*
 * Asks the server for the STATIC_DATA_VERSION setting on a worker thread. It then decides whether
 * to rebuild every static-data table or just repair missing ones through checkStaticDataPrepared.
 */
package com.zx.hwotc.service;

import android.content.SharedPreferences;

import com.zx.hwotc.bean.UpdateVersionBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

class VersionChecker implements Runnable {
	final SysStaticDataService service;

	VersionChecker(SysStaticDataService service) {
		this.service = service;
	}

	private UpdateVersionBean updateBean;

	@Override
	public void run() {
		Map<String, Object> content = new HashMap<String, Object>();
		content.put("cfgName", "STATIC_DATA_VERSION");

		Map<String, Object> sendMap = new HashMap<String, Object>();
		sendMap.put("inCode", "10003");
		sendMap.put("tokenId", AppState.tokenId);
		sendMap.put("content", content);
		try {
			String result = HttpManager.postJson(service, sendMap);
			updateBean = HttpManager.parseBean(result, UpdateVersionBean.class);
			if (updateBean != null && updateBean.getStatus()==200) {
				String cfgValue = updateBean.getContent().getCfgValue();
				if (!StringUtil.isBlank(cfgValue)) {
					// A non-numeric value throws here and is caught below, so neither rebuild nor
					// repair runs.
					int serverVersion = Integer.valueOf(cfgValue);
					int localVersion = service.preferences.getInt(
							"LocalStaticDataVersion", -1);
					if (serverVersion > localVersion) { // 本地版本小于服务器更新版本，更新表数据
						LogUtil.logDebug("SysStaticDataService",
								"checked StaticData");
						// The new version and the cleared dataPrepared flags are committed before
						// the database is cleared and the five batch fetches start, which together
						// complete the batch in StaticDataFetcher.
						SharedPreferences.Editor editor = service.preferences.edit();
						editor.putInt("LocalStaticDataVersion", serverVersion);
						for (String staticType : service.staticTypes) {
							editor.putBoolean(staticType + "dataPrepared",
									false);
						}
						editor.commit();
						service.staticDataDb.clearAll();

						for (String staticType : service.staticTypes) {
							service.fetchStaticData(staticType, false);
						}
					} else { // 版本相同
						service.checkStaticDataPrepared();
					}
				} else {
					service.checkStaticDataPrepared();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
