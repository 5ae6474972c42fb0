package com.zx.hwotc.ui.view.city;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Turns city names into pinyin for the A-Z index of the city list.
 */
public class PinyinParser {

	private static final PinyinParser instance = new PinyinParser();

	public static PinyinParser getInstance() {
		return instance;
	}

	/**
	 * Each Chinese character becomes its first reading; any other character is kept as it is.
	 */
	public String toPinyin(String chinese) {
		StringBuilder pinyin = new StringBuilder();
		for (char c : chinese.toCharArray()) {
			String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
			pinyin.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
		}
		return pinyin.toString();
	}
}
