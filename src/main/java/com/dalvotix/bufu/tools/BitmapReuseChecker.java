package com.dalvotix.bufu.tools;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory.Options;
import android.os.Build;

/**
 * Bitmap 复用检查器 在4.4版本以上 如果向 inBitmap 设置一个Bitmap 则解码器会查找这个Bitmap
 * 如果当前Bitmap不能被重用，则会抛出异常：java.lang.IllegalArgumentException: Problem
 * decoding into existing bitmap 这个异常很不友好，错误信息基本没有提供有用的信息
 */
public class BitmapReuseChecker {

	/**
	 * 判断是否Bitmap是否可以被复用
	 */
	public static boolean canReuseBitmap(final Bitmap candidate,
			final Options options) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			final int width = options.outWidth;
			final int height = options.outHeight;

			if (options.inSampleSize > 0) {
				// 降低采样率以后
				final int samplewidth = width / options.inSampleSize;
				final int sampleheight = height / options.inSampleSize;
				return (sampleheight * samplewidth
						* getBytesPerPixel(candidate.getConfig()) <= candidate
						.getAllocationByteCount());
			} else {
				return (height * width * getBytesPerPixel(candidate.getConfig()) <= candidate
						.getAllocationByteCount());
			}
		} else {
			return (candidate.getWidth() == options.outWidth
					&& candidate.getHeight() == options.outHeight && options.inSampleSize == 1);
		}
	}

	/**
	 * A helper function to return the byte usage per pixel of a bitmap based on
	 * its configuration.
	 */
	private static int getBytesPerPixel(Config config) {
		if (config == Config.ARGB_8888) {
			return 4;
		} else if (config == Config.RGB_565) {
			return 2;
		} else if (config == Config.ARGB_4444) {
			return 2;
		} else if (config == Config.ALPHA_8) {
			return 1;
		}
		return 1;
	}

}
