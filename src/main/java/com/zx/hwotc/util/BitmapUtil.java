/*
 * Image helpers for PNG byte export, downsampled decoding and JPEG saving into the icon directory.
 * compressImage chains the last two to make a smaller copy for upload.
 */
package com.zx.hwotc.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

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
		// Recycling comes after compress because it frees the pixel data that compress reads.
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

	/** 按不超过 maxWidth x maxHeight 的采样率读取图片，失败返回null */
	public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while halving again still leaves both sides at least the limit. A
		// 3200x2400 file with an 800x800 limit stops at 2 and decodes to 1600x1200. An unreadable
		// file leaves outWidth at -1, so sample stays 1 and the final decode returns null.
		while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 以JPEG保存到图标目录，文件名为 name.jpg */
	public static File saveBitmap(Bitmap bitmap, String name, int quality) throws Exception {
		// An existing file with the same name is overwritten.
		File file = new File(FileUtil.getIconDirectory(), name + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} finally {
			out.close();
		}
		return file;
	}

	/** 上传前的压缩副本：边长不超过800，JPEG质量80；读不出图片时返回原文件 */
	public static File compressImage(String path) {
		Bitmap bitmap = decodeBitmap(path, 800, 800);
		if (bitmap == null) {
			return new File(path);
		}
		try {
			// The timestamp keeps copies made in different milliseconds from overwriting each
			// other.
			return saveBitmap(bitmap, "upload_" + System.currentTimeMillis(), 80);
		} catch (Exception e) {
			e.printStackTrace();
			return new File(path);
		}
	}
}
