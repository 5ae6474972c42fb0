/*
 * Fetches the server's configuration list with request code 10005 and the current session token,
 * then replaces the local configuration table with it. The local table is only touched when the
 * response has status 200 and at least one row, so a failed or empty response keeps the stored
 * values. Clearing happens before inserting, so an insert error leaves the table partly filled.
 * Any exception is printed and swallowed.
 */
package com.zx.hwotc.config2;

import com.zx.hwotc.bean.SystemConfigBean;
import com.zx.hwotc.bean.UpdateVersionConfigBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SystemConfigSyncTask implements Runnable {

	/**
	 * Holds the parsed response of the latest run.
	 */
	private SystemConfigBean systemConfig;

	@Override
	public void run() {
		LogUtil.logDebug("InsertSystemConfigUtil", "InsertSystemConfigUtil");
		Map<String, Object> content = new HashMap<String, Object>();
		Map<String, Object> paras = new HashMap<String, Object>();
		paras.put("inCode", "10005");
		paras.put("tokenId", AppState.tokenId);
		paras.put("content", content);

		try {
			// 获取服务器配置信息
			systemConfig = HttpManager.parseBean(HttpManager.postJson(
					AppUtils.getContext(), paras), SystemConfigBean.class);
			if (systemConfig != null && systemConfig.getStatus() == 200
					&& systemConfig.getContent().getNumRows() > 0) {
				List<UpdateVersionConfigBean> configs = systemConfig.getContent().getItems();
				SystemConfigDbUtil systemConfigDbUtil = SystemConfigDbUtil
						.getInstance(AppUtils.getContext());
				// Clearing first prevents duplicate rows, because insertConfigs always appends.
				systemConfigDbUtil.clearConfigs();
				systemConfigDbUtil.insertConfigs(configs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
