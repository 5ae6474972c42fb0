/*
 * Runs on its own thread. It starts the static-data version check only when EnterApplication is
 * true and no other check already holds the isInserting claim.
 */
package com.zx.hwotc.service;

import com.zx.hwotc.util.LogUtil;

class EnterAppChecker implements Runnable {
	final SysStaticDataService service;

	EnterAppChecker(SysStaticDataService service) {
		this.service = service;
	}

	@Override
	public void run() {
		boolean enterApplication = service.preferences.getBoolean(
				"EnterApplication", false);
		LogUtil.logDebug("SysStaticDataService","enterApplication insertToCityDataDB:"+enterApplication);
		if (enterApplication) {
			LogUtil.logDebug("SysStaticDataService", "isInserting:" + service.isInserting);
			boolean start = false;
			// Testing and setting isInserting under the service's lock lets one thread start a
			// check until the claim is cleared.
			synchronized (service) {
				if (!service.isInserting) {
					service.isInserting = true;
					start = true;
				}
			}
			if (start) {
				LogUtil.logDebug("SysStaticDataService", "enterApplication");

				service.checkStaticDataVersion();
			}
		}
	}
}
