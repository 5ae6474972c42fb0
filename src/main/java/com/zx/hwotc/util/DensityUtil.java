/*
 * Converts dp to pixels using the screen density.
 */
package com.zx.hwotc.util;

import android.content.Context;

/**
 * dp与像素换算
 */
public class DensityUtil {

	public static int dp2px(Context context, float dp) {
		// Example: 10 dp at density 1.5 gives 15 + 0.5 = 15.5, cast to 15; adding 0.5 rounds to
		// the nearest pixel.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
