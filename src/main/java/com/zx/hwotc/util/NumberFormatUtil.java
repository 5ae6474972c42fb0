/*
 * Formats money as text with exactly two decimals, for example 3 becomes "3.00" and 2.5 becomes
 * "2.50".
 */
package com.zx.hwotc.util;

import java.text.DecimalFormat;

public class NumberFormatUtil {
	
	public static String formatDouble(Double money) {
		DecimalFormat format = createFormat();
	    return format.format(money);
	}
	
	public static String formatString(String money) {
		String value = "";
		// An empty string is returned as empty instead of being parsed; other non-numeric text
		// throws NumberFormatException.
		if(!"".equals(money)){
			DecimalFormat format = createFormat();
		    value = format.format(Double.valueOf(money));
		}
		return value;
	}
	
	private static DecimalFormat createFormat(){
		DecimalFormat format =new   DecimalFormat("#0.##");
		// applyPattern replaces the constructor's pattern, so the fixed two-decimal form is the
		// one used.
		format.applyPattern("#0.00");
		return format;
	}
}
