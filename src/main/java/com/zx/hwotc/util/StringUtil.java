/*
 * Static string predicates built on whole-string regular expressions, plus masking and extraction
 * helpers. Every predicate returns false for null, and the maskers return null, blank or too-short
 * input unchanged.
 */
package com.zx.hwotc.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

	/** null、空串或只有空白时为true */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** 2到16个汉字(可含间隔号) */
	public static boolean isChineseName(String str) {
		return str != null && str.matches("[\\u4e00-\\u9fa5·]{2,16}");
	}

	/** 15位或18位身份证号 */
	public static boolean isIdCardNumber(String str) {
		return str != null && str.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	/** 11位手机号 */
	public static boolean isMobileNumber(String str) {
		return str != null && str.matches("1\\d{10}");
	}

	/** 手机号或带区号的固定电话 */
	public static boolean isTelecomPhone(String str) {
		// Landline form: a 0, two or three more area digits, an optional dash, then 7 or 8 digits,
		// for example 021-12345678.
		return isMobileNumber(str) || (str != null && str.matches("0\\d{2,3}-?\\d{7,8}"));
	}

	/** 银行卡号只显示后四位 */
	public static String maskBankNumber(String str) {
		if (isBlank(str) || str.length() <= 4) {
			return str;
		}
		// The mask is always three starred groups, whatever the length: 6222020012345678 gives
		// **** **** **** 5678.
		return "**** **** **** " + str.substring(str.length() - 4);
	}

	/** 姓名只显示最后一个字 */
	public static String maskName(String str) {
		if (isBlank(str) || str.length() < 2) {
			return str;
		}
		StringBuilder sb = new StringBuilder();
		// One star for every char but the last: 张三丰 gives **丰.
		for (int i = 1; i < str.length(); i++) {
			sb.append('*');
		}
		return sb.append(str.charAt(str.length() - 1)).toString();
	}

	/** 取出文本中的第一个电话号码，没有时返回"" */
	public static String extractPhoneNumber(String str) {
		// The dashed form is the first alternative, so 010-1234-5678 is taken whole rather than as
		// 010. find returns the leftmost match.
		Matcher m = Pattern.compile("\\d{3,4}-\\d{3,4}-\\d{4}|\\d{7,12}").matcher(str == null ? "" : str);
		return m.find() ? m.group() : "";
	}

	/** 在url的扩展名前插入后缀，如 a.jpg -> a_big.jpg */
	public static String insertSuffix(String suffix, String url) {
		int dot = url.lastIndexOf('.');
		// A dot that is absent (-1 <= -1) or inside a directory name means there is no extension,
		// so the suffix goes at the end: a.b/c gives a.b/c_big.
		if (dot <= url.lastIndexOf('/')) {
			return url + suffix;
		}
		return url.substring(0, dot) + suffix + url.substring(dot);
	}
}
