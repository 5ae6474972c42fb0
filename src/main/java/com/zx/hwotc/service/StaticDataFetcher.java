/*
 * Downloads one static-data type on a worker thread and stores it in the local database. It tracks
 * a full refresh batch through the service's insertIndex.
 */
package com.zx.hwotc.service;

import android.content.SharedPreferences;

import com.zx.hwotc.bean.SystemStaticBean;
import com.zx.hwotc.bean.SystemStaticInfo;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class StaticDataFetcher implements Runnable {

	private final boolean countProgress;
	final SysStaticDataService service;
	private final String typeName;
	StaticDataFetcher(SysStaticDataService service, String typeName,
			boolean countProgress) {
		this.service = service;
		this.typeName = typeName;
		this.countProgress = countProgress;
	}

	private SystemStaticBean systemStaticBean;
	@Override
	public void run() {

		Map<String, Object> content = new HashMap<String, Object>();
		content.put("codeType", typeName);

		Map<String, Object> sendMap = new HashMap<String, Object>();
		sendMap.put("inCode", "10002");
		sendMap.put("tokenId", AppState.tokenId);
		sendMap.put("content", content);
		try {
			String josnBody = HttpManager.postJson(service, sendMap);
			LogUtil.logInfo("SysStaticDataService",
					"josnBody:" + josnBody);
			systemStaticBean = HttpManager.parseBean(josnBody,
					SystemStaticBean.class);
			if (systemStaticBean != null && systemStaticBean.getStatus()==200) {
				List<SystemStaticInfo> items = systemStaticBean.getContent()
						.getItems();

				// 防止静态数据重复插入 DB
				if (!service.staticDataDb.isExistByType(typeName)) {
					service.staticDataDb.insertSysStaticInfos(items, typeName);
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			// Only batch fetches from VersionChecker (countProgress false) advance insertIndex;
			// fetches from checkStaticDataPrepared pass true and leave it alone.
			if (!countProgress) {
				// Counted in finally, so a failed request still advances the batch and the batch
				// can complete.
				++service.insertIndex;
			}
			LogUtil.logDebug( "SysStaticDataService",
					"insertIndex:" + service.insertIndex);
			LogUtil.logDebug( "SysStaticDataService",
					"staticTypeList:" + service.staticTypes.size());
			// With five types, the fifth batch fetch to finish makes 5 == 5. This clears
			// EnterApplication and resets insertIndex and isInserting so a later check can start.
			if (service.insertIndex == service.staticTypes.size()) {
				SharedPreferences.Editor edit = service.preferences.edit();
				edit.putBoolean("EnterApplication", false);
				edit.commit();
				service.insertIndex = 0;
				service.isInserting = false;
				LogUtil.logDebug( "SysStaticDataService",
						"isInserting:" + service.isInserting);
				LogUtil.logDebug( "SysStaticDataService",
						"EnterApplication:" + false);
			}
		}
	
	}

}
