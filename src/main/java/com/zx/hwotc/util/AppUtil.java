/*
 * Reads version data of this app or any named package through PackageManager, and opens the system
 * installer for an APK file. getPackageInfo turns a missing package into null, which the callers
 * map to 0, "" or false.
 */
package com.zx.hwotc.util;

import java.io.File;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 应用版本与安装
 */
public class AppUtil {

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context.getPackageManager(), context.getPackageName());
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context.getPackageManager(), context.getPackageName());
		// Returns an empty string, not null, when the package is not found.
		return info == null ? "" : info.versionName;
	}

	/** 打开安装界面 */
	public static void installApk(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer be started from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppUtils.getContext().startActivity(intent);
	}

	/** 已安装的版本不低于minVersion */
	public static boolean isVersionLatest(PackageManager pm, String packageName, int minVersion) {
		// Same check as isInstalled.
		return isInstalled(pm, packageName, minVersion);
	}

	/** 已安装且版本不低于versionCode */
	public static boolean isInstalled(PackageManager pm, String packageName, int versionCode) {
		PackageInfo info = getPackageInfo(pm, packageName);
		// Example: installed version 12 with versionCode 10 gives true; a package that is not
		// installed gives false.
		return info != null && info.versionCode >= versionCode;
	}

	private static PackageInfo getPackageInfo(PackageManager pm, String packageName) {
		try {
			// Flags 0 asks for the basic package info, which includes versionCode and versionName.
			return pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
