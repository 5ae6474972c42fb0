/*
 * Computes the lowercase hex MD5 of a string's UTF-8 bytes. Any exception, a null input included,
 * is rethrown as IllegalStateException.
 */
package com.zx.hwotc.util;

import java.security.MessageDigest;

/**
 * 请求签名用的摘要
 */
public class DigestUtil {
	private static DigestUtil instance;

	public static synchronized DigestUtil getInstance() {
		if (instance == null) {
			instance = new DigestUtil();
		}
		return instance;
	}

	/** MD5，十六进制小写 */
	public static String hash(String str) {
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Masking to 0..255 stops sign extension, so byte -1 prints as ff: two digits per
				// byte, 32 in all.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
