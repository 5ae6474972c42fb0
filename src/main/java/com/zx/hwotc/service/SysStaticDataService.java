/*
 * Long-running started service that keeps location and address current, listens for connectivity
 * and ENTER_APPLICATION broadcasts, and refreshes static data tables. A broadcast goes through
 * NetworkChangeReceiver to checkEnterApplication; its EnterAppChecker thread calls
 * checkStaticDataVersion. The VersionChecker thread then either clears the database and launches
 * one StaticDataFetcher per type, or runs checkStaticDataPrepared. The helpers share
 * package-private state here: preferences, isInserting, insertIndex, staticTypes, staticDataDb and
 * geoCoder.
 */
package com.zx.hwotc.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.zx.hwotc.baidupush.PushUtils;
import com.zx.hwotc.config2.SysStaticDataDbUtil;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.AssetCopier;
import com.zx.hwotc.util.LocationUtil;
import com.zx.hwotc.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取系统静态数据表
 * 
 */
public class SysStaticDataService extends Service {

	private long pollInterval = 1000 * 30;
	SharedPreferences preferences;
	/**
	 * Claimed under this object's lock by EnterAppChecker; cleared when a fetch batch completes or
	 * by checkStaticDataPrepared.
	 */
	boolean isInserting = false;
	public static String address = "";
	public static String province = "";
	public static String city = "";
	public static String displayCity;
	public static String district = "";

	// location
	LocationClient locationClient;
	public LocationReceiver locationListener;
	BDLocation lastLocation;

	private LocationClientOption locationOption;
	private BroadcastReceiver networkReceiver;
	List<String> staticTypes;
	SysStaticDataDbUtil staticDataDb;
	public static int counter = 0;
	/**
	 * Counts finished batch fetches; a batch is complete when this reaches staticTypes.size().
	 */
	int insertIndex = 0;
	GeoCoder geoCoder = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		locationListener = new LocationReceiver(this);
		preferences = AppUtils.getContext().getSharedPreferences(
				"hwotcShareperference",
				Context.MODE_MULTI_PROCESS);
		staticTypes = new ArrayList<String>();
		staticDataDb = SysStaticDataDbUtil.getInstance(this);
		initStaticTypes();
		// When copyAssetIfMissing returns true, each type's <type>dataPrepared flag records
		// whether the database already holds it, for checkStaticDataPrepared to read; staticTypes
		// has to be filled first.
		if (AssetCopier.copyAssetIfMissing("SysStaticData.db")) {
			SharedPreferences.Editor prefersEditor = preferences.edit();
			for (String staticType : staticTypes) {
				prefersEditor.putBoolean(staticType + "dataPrepared",
						staticDataDb.isExistByType(staticType));
			}
			prefersEditor.commit();
		}
		startLocation();
		registerNetworkReceiver();
		startPushService();
	}

	private void startPushService() {
		PushManager.startWork(AppUtils.getContext(),
				0,
				PushUtils.getMetaData(AppUtils.getContext(), "api_key"));
	}

	/**
	 * The list size is the number of batch fetches StaticDataFetcher waits for, so adding a type
	 * here changes when a refresh counts as done.
	 */
	private void initStaticTypes() {
		staticTypes.add("OTHER_REQ");
		staticTypes.add("ANDROID_LOAD_PICTURE_WO");
		staticTypes.add("COMMENT_LEVEL");
		staticTypes.add("BANK_TYPE");
		staticTypes.add("QUERY_ACCOUNT");
	}

	private void initGeoCoder() {
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new GeoResultListener(this));
	}

	/**
	 * ENTER_APPLICATION is sent when the splash animation starts; the one BaseApplication.onCreate
	 * sends comes before this receiver is registered. A connectivity change with a usable network
	 * triggers the same check.
	 */
	private void registerNetworkReceiver() {
		networkReceiver = new NetworkChangeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zx.hwotc.ENTER_APPLICATION");
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(networkReceiver, filter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (null != intent && null != intent.getAction()) {
			LogUtil.logDebug(
					"SysStaticDataService",
					"onStartCommand" + intent.getAction());
		}
		// START_STICKY has the system recreate the service after it is killed and call this with a
		// null intent, hence the null check above.
		return START_STICKY;
	}

	/**
	 * This and the other two thread launchers return at once; results land in shared fields,
	 * preferences and the database.
	 */
	final void checkEnterApplication() {
		new Thread(new EnterAppChecker(this)).start();
	}

	final void checkStaticDataVersion() {
		new Thread(new VersionChecker(this)).start();
	}

	public void startLocation() {
		initGeoCoder();
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		locationOption = new LocationClientOption();
		locationOption.setOpenGps(true);
		locationOption.setCoorType("bd09ll");
		// 2 * 60 * 1000 = 120,000 ms, a fix every two minutes.
		locationOption.setScanSpan(2 * 60 * 1000);
		locationClient.setLocOption(locationOption);
		locationClient.start();
	}

	/**
	 * Repairs tables without a version change: a missing type is fetched, and a present type whose
	 * dataPrepared flag is false is deleted and fetched again. These fetches pass countProgress
	 * true, so insertIndex is untouched.
	 */
	protected void checkStaticDataPrepared() {
		for (String staticType : staticTypes) {
			if (!staticDataDb.isExistByType(staticType)) {
				Log.d("SysStaticDataService", "checkStaticDataPrepared dbUtil");
				fetchStaticData(staticType, true);
			} else {
				boolean dataPrepared = this.preferences.getBoolean(
						staticType + "dataPrepared", false);
				LogUtil.logDebug("SysStaticDataService", staticType + "：dataPrepared："+dataPrepared);
				if (!dataPrepared) {
					LogUtil.logDebug("SysStaticDataService", "if (!dataPrepared)："
							+ dataPrepared);
					this.staticDataDb.deleteByType(staticType);
					fetchStaticData(staticType, true);
				}
			}
		}
		// isInserting and EnterApplication are cleared as soon as the fetch threads are started,
		// without waiting for them to finish.
		isInserting = false;
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean("EnterApplication", false);
		edit.commit();
		LogUtil.logDebug("SysStaticDataService", "isInserting:"+isInserting);
	}
	
	@Override
	public void onDestroy() {
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			LocationClientOption locationOption = new LocationClientOption();
			if (LocationUtil.isLocationEnabled(this.getApplicationContext())) {
				locationOption.setOpenGps(false);
			}
			locationClient.stop();
			locationClient = null;
		}
		if (this.networkReceiver != null) {
			unregisterReceiver(this.networkReceiver);
			this.networkReceiver = null;
		}
		geoCoder.destroy();
		LogUtil.logDebug("SysStaticDataService", "onDestroy");
		// Starting itself again while being destroyed brings the service straight back up.
		Intent intent = new Intent(this, SysStaticDataService.class);
		startService(intent);
		super.onDestroy();
	}

	final void fetchStaticData(String typeName, boolean countProgress) {
		new Thread(new StaticDataFetcher(this, typeName, countProgress))
				.start();
	}

}
