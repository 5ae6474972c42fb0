package com.zx.hwotc.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理类
 */
public class BitmapUtil {

	/**
	 * 将图片转为PNG格式的字节数组
	 */
	public static byte[] toPngBytes(Bitmap bitmap, boolean isRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(CompressFormat.PNG, 100, out);
		if (isRecycle) {
			bitmap.recycle();
		}
		byte[] result = out.toByteArray();
		try {
			out.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
}
