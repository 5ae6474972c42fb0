/*
 * Yes/no checks on user input by whole-string regular expressions. Each check returns false for
 * null, and the identity card check goes to StringUtil.
 */
package com.zx.hwotc.util;

/**
 * 输入校验
 */
public class InputValidator {

	/** 15位或18位身份证号(末位可为X) */
	public static boolean isIdCard(String str) {
		return StringUtil.isIdCardNumber(str);
	}

	/** 12到19位数字的银行卡号 */
	public static boolean isBankCard(String str) {
		return str != null && str.matches("\\d{12,19}");
	}

	/** 含有汉字、字母、数字和间隔号以外的字符时为true */
	public static boolean containsIllegalChar(String str) {
		// The star lets an empty string count as having no illegal character.
		return str != null && !str.matches("[\\u4e00-\\u9fa5A-Za-z0-9·]*");
	}
}
