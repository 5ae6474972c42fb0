/*
 * Starts the app process. Static main-thread handles are recorded in every process of the app.
 * Only in the process named after the package does it go further: it copies bundled databases,
 * starts SysStaticDataService, sets the EnterApplication and isLoadLocation flags, broadcasts
 * ENTER_APPLICATION, configures the image loader, creates the shared preference wrapper and
 * restores login state into AppState.
 */
package com.zx.hwotc.manager;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.baidu.mapapi.SDKInitializer;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.config2.MessageDao;
import com.zx.hwotc.service.SysStaticDataService;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.AssetCopier;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.SharedPreferencesWrapper;
import com.zx.hwotc.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class BaseApplication extends Application {
	private static BaseApplication instance;

	public static BaseApplication getInstance() {
		return instance;
	}
	
	/**
	 * Set in onCreate before the process check, so they hold in every process of the app; -1 means
	 * onCreate has not run yet.
	 */
	private static int mainThreadId = -1;
	private static Thread mainThread;
	private static Handler mainHandler;
	private static Looper mainLooper;
	
	//图片缓存地址
	public static final String externalStorage = Environment.getExternalStorageDirectory().toString();
	/**
	 * Disk cache root for the image loader, built once at class load as <external
	 * storage>/com.zx.hwotc/ImageLoader/.
	 */
	public static final String imageCacheDir = externalStorage+File.separator+"com.zx.hwotc"+File.separator+"ImageLoader"+ File.separator;
	
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
		builder.threadPriority(3);
		builder.denyCacheImageMultipleSizesInMemory();
		try {
			// 50 * 1024 * 1024 = 52,428,800 bytes; the LruDiskCache constructor can throw
			// IOException, and then the builder is left without this custom disk cache.
			builder.diskCache(new LruDiskCache(new File(imageCacheDir), new HashCodeFileNameGenerator(), 50 * 1024 * 1024)); // 硬盘缓存
		} catch (IOException e) {
			LogUtil.logDebug("BaseApplication", "disk cache init failed, using default");
		}
		builder.diskCacheSize(50 * 1024 * 1024);//50 Mb
		// LIFO runs the most recently queued image requests first, so images for what is on screen
		// now load before older queued ones.
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		builder.writeDebugLogs();
		ImageLoader.getInstance().init(builder.build());
	}
	
	private SharedPreferences sharedPreferences;
	  public static SharedPreferencesWrapper preferenceHelper;
	
	
	//获得主线程Id
	public static int getMainThreadId() {
		return mainThreadId;
	}
	//获得主线程的UI looper
	public static Looper getUiLooper() {
		return mainLooper;
	}
	private MessageDao cacheCleaner = null;

	/**
	 * Matches running-process entries against mainThreadId, which works because onCreate records
	 * it on the main thread, whose thread id equals the process id. Returns null when the list is
	 * null or nothing matches.
	 */
	private String getCurrentProcessName() {
		String processName = null;

		// ActivityManager
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));

		// get all running app process information
		List<ActivityManager.RunningAppProcessInfo> list = am
				.getRunningAppProcesses();
		if (list == null)
			return processName;

		for (ActivityManager.RunningAppProcessInfo progressInfo : list) {
			// get current application pid in the android system
			if (progressInfo.pid == mainThreadId) {
				processName = progressInfo.processName;
				LogUtil.logDebug("BaseApplication","processName:"+processName);
				return processName;
			}
		}
		return processName;
	}
	/**
	 * Restores login state from the "register" preferences. Token and phone are each copied only
	 * when non-empty. isLoggedIn, userId and userName are set only when both are non-empty, and
	 * userId falls back to 0.
	 */
	private void loadRegisterInfo() {
		SharedPreferences preferences = getSharedPreferences("register",
				MODE_PRIVATE);
		String tk = preferences.getString("tokenId", "");
		String phone = preferences.getString("phoneNumber", "");
		if (tk != null && !"".equals(tk)) {
			AppState.tokenId = tk;
		}
		if(phone!=null&&!"".equals(phone)){
			AppState.billId=phone;
		}
		LogUtil.logVerbose("BaseApplication", "phoneNumber:"+phone);
		if ((tk != null && phone != null) && (!"".equals(tk)&&!"".equals(phone))) {
			AppState.isLoggedIn = true;
			AppState.userId = preferences.getLong("userId", 0);
			AppState.userName = preferences.getString("userName", "");
			LogUtil.logVerbose("BaseApplication", "userId:"+AppState.userId);
		}
	}
	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.logDebug("BaseApplication","onCreate");
		SDKInitializer.initialize(getApplicationContext());
		// 获得主线程id
		mainThreadId = android.os.Process.myTid();
		mainThread = Thread.currentThread();
		mainHandler = new Handler();
		mainLooper = getMainLooper();
		instance = this;
		
		String currentProcessName = getCurrentProcessName();
		// one process
		if (StringUtil.isBlank(currentProcessName)) {
			return;
		}

		// Other processes of the app run this onCreate too; only the process named after the
		// package does the setup.
		if (currentProcessName.equals(getPackageName())) {
			// 拷贝静态数据文件到 DB 目录
			AssetCopier.copyAssetIfMissing("SysStaticData.db");
			AssetCopier.copyAssetIfMissing("CityData.db");
			AssetCopier.copyAssetIfMissing("CityAddress.db");
			AssetCopier.copyAssetIfMissing("SystemConfigData.db");
			final Intent intent = new Intent(AppUtils.getContext(),
					SysStaticDataService.class);
			this.startService(intent);
			sharedPreferences = getSharedPreferences("hwotcShareperference",
					Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor edit = sharedPreferences.edit();
			// 是否已经启动过程序
			edit.putBoolean("EnterApplication", true);
			edit.putBoolean("isLoadLocation", true);
			// commit() writes synchronously, so EnterApplication is stored as true before the
			// broadcast below goes out.
			edit.commit();
			Intent intent2 = new Intent();
			intent2.setAction("com.zx.hwotc.ENTER_APPLICATION");
			this.sendBroadcast(intent2);
			// 图片缓存配置
			initImageLoader(this);
			// 全局sharedpreference 对象
			preferenceHelper = SharedPreferencesWrapper
					.create(this, "hwotcShareperference");
			loadRegisterInfo();
		}

	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Creates a MessageDao only to call close() on it.
		cacheCleaner = new MessageDao(getApplicationContext());
		cacheCleaner.close();
	}

}
