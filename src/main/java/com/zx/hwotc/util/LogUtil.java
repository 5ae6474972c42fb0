/*
 * Logging entry points with empty bodies, so every logInfo, logDebug and logVerbose call discards
 * its tag and message.
 */
package com.zx.hwotc.util;

public class LogUtil {

	private static int logLevel = 5;
	private static long counter = 0;
	private static final Object lock = new Object();

	/**
	 * 信息提示（日志输出已关闭）
	 */
	public static void logInfo(String tag, String info) {

	}

	/**
	 * 调试信息（日志输出已关闭）
	 */
	public static void logDebug(String tag, String info) {

	}

	/**
	 * 详细信息（日志输出已关闭）
	 */
	public static void logVerbose(String tag, String info) {

	}



}
