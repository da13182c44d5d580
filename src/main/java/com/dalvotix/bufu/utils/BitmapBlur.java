/*
 * Blurs bitmaps with a stack blur, optionally after shrinking them by a factor of eight.
 * blurDownscaled draws the source at one eighth size with bitmap filtering, blurs that small copy
 * with the radius scaled by the same factor, and recycles the source, so callers must not use
 * their bitmap afterwards. stackBlur works on an int pixel array in two passes, rows then columns,
 * each keeping running weighted sums so every pixel costs the same work whatever the radius; alpha
 * is kept and only RGB is blurred.
 */
package com.dalvotix.bufu.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BitmapBlur {
	/**
	 * 先缩小到八分之一再模糊，并回收原图
	 * 
	 * @param bitmap 原图，为空或已回收时返回null
	 * @param radius 原图尺寸下的模糊半径
	 * @return 模糊后的缩小图
	 */
	public static Bitmap blurDownscaled(Bitmap bitmap, int radius) {
		if (bitmap == null || bitmap.isRecycled())
			return null;
		// Both sides are truncated to whole pixels, e.g. a 1080x1920 source gives a 135x240
		// overlay.
		Bitmap overlay = Bitmap.createBitmap(
				(int) (bitmap.getWidth() / 8.0F),
				(int) (bitmap.getHeight() / 8.0F),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(overlay);
		canvas.scale(1 / 8.0F, 1 / 8.0F);
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		// The radius shrinks with the image: radius 20 becomes 2; anything below 8 truncates to 0,
		// and the shrunk image is then returned unblurred, because stackBlur would return null for
		// it.
		if ((int) (radius / 8.0F) >= 1)
			overlay = stackBlur(overlay, (int) (radius / 8.0F), true);
		bitmap.recycle();
		return overlay;
	}

	/**
	 * 堆栈模糊，先水平后垂直各处理一遍，结果直接写回像素数组
	 * 
	 * @param radius 模糊半径，小于1时返回null
	 * @param canReuse 为true时直接修改传入的位图，否则（RGB_565除外）先复制一份
	 */
	public static Bitmap stackBlur(Bitmap scaledBitmap, int radius, boolean canReuse) {
		if (radius < 1) {
			return null;
		}
		Bitmap bitmap;
		// RGB_565 bitmaps are always modified in place, even when canReuse is false.
		if (canReuse || scaledBitmap.getConfig() == Bitmap.Config.RGB_565) {
			bitmap = scaledBitmap;
		} else {
			bitmap = scaledBitmap.copy(scaledBitmap.getConfig(), true);
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] currentPixelArr = new int[w * h];
		bitmap.getPixels(currentPixelArr, 0, w, 0, 0, w, h);
		int wm = w - 1;
		int hm = h - 1;
		// div is the window width in pixels: radius 2 gives 5 taps.
		int div = radius + radius + 1;
		int[] vMinArr = new int[Math.max(w, h)];
		// divSum is the total weight of the triangular kernel, ((div+1)/2)^2; radius 2 gives 3*3 =
		// 9 from weights 1+2+3+2+1. divArr turns a weighted sum into its average by lookup instead
		// of division, and its 256*divSum entries cover the largest possible sum, 255*divSum.
		int divSum = (div + 1) >> 1;
		divSum *= divSum;
		int[] divArr = new int[256 * divSum];
		for (int i = 0; i < 256 * divSum; i++) {
			divArr[i] = (i / divSum);
		}
		// matrixArr is a circular stack holding the RGB of the div pixels currently in the window;
		// stackPointer marks its centre.
		int[][] matrixArr = new int[div][3];
		int r1 = radius + 1;
		int rSum, gSum, bSum;
		int rInSum, gInSum, bInSum;
		int rOutSum, gOutSum, bOutSum;
		int stackPointer;
		int[] rbs;
		int strength;
		int pixel;
		int yw = 0;
		int yi = 0;
		for (int y = 0; y < h; y++) {
			rSum = 0;
			gSum = 0;
			bSum = 0;
			rInSum = 0;
			gInSum = 0;
			bInSum = 0;
			rOutSum = 0;
			gOutSum = 0;
			bOutSum = 0;
			// Prime the window for the row's first pixel: offsets outside the row repeat the edge
			// pixel, and weights rise from 1 at -radius to radius+1 at 0. Out-sums collect the
			// left half including the centre, in-sums the right half.
			for (int i = -radius; i <= radius; i++) {
				pixel = currentPixelArr[yi + Math.min(wm, Math.max(i, 0))];
				rbs = matrixArr[i + radius];
				rbs[0] = (pixel & 16711680) >> 16;
				rbs[1] = (pixel & 65280) >> 8;
				rbs[2] = pixel & 255;
				strength = r1 - Math.abs(i);
				rSum += rbs[0] * strength;
				gSum += rbs[1] * strength;
				bSum += rbs[2] * strength;
				if (i > 0) {
					rInSum += rbs[0];
					gInSum += rbs[1];
					bInSum += rbs[2];
				} else {
					rOutSum += rbs[0];
					gOutSum += rbs[1];
					bOutSum += rbs[2];
				}
			}
			stackPointer = radius;
			for (int x = 0; x < w; x++) {
				// Write the average while keeping the pixel's original alpha bits.
				currentPixelArr[yi] = (currentPixelArr[yi] & 0xff000000) | (divArr[rSum] << 16) | (divArr[gSum] << 8) | divArr[bSum];
				// Slide one pixel: subtracting the out-sum lowers every left-side weight by one,
				// then the oldest stack entry leaves the out-sum and its slot is refilled with the
				// pixel entering on the right.
				rSum -= rOutSum;
				gSum -= gOutSum;
				bSum -= bOutSum;
				rbs = matrixArr[(stackPointer - radius + div) % div];
				rOutSum -= rbs[0];
				gOutSum -= rbs[1];
				bOutSum -= rbs[2];
				// During the first row, vMinArr caches the entering pixel's column for each x,
				// clamped to the last column so the edge pixel repeats.
				if (y == 0) {
					vMinArr[x] = Math.min(x + r1, wm);
				}
				pixel = currentPixelArr[yw + vMinArr[x]];
				rbs[0] = (pixel & 16711680) >> 16;
				rbs[1] = (pixel & 65280) >> 8;
				rbs[2] = pixel & 255;
				rInSum += rbs[0];
				gInSum += rbs[1];
				bInSum += rbs[2];
				// Adding the in-sum raises every right-side weight by one; advancing stackPointer
				// then moves the new centre pixel from the in-sum to the out-sum.
				rSum += rInSum;
				gSum += gInSum;
				bSum += bInSum;
				stackPointer = (stackPointer + 1) % div;
				rbs = matrixArr[stackPointer % div];
				rOutSum += rbs[0];
				gOutSum += rbs[1];
				bOutSum += rbs[2];
				rInSum -= rbs[0];
				gInSum -= rbs[1];
				bInSum -= rbs[2];
				yi++;
			}
			yw += w;
		}
		// Vertical pass over the row-blurred pixels, using the same running sums with row offsets
		// in place of column indexes.
		for (int x = 0; x < w; x++) {
			rSum = 0;
			gSum = 0;
			bSum = 0;
			rInSum = 0;
			gInSum = 0;
			bInSum = 0;
			rOutSum = 0;
			gOutSum = 0;
			bOutSum = 0;
			int i = -radius;
			int yp = i * w;
			while (i <= radius) {
				yi = Math.max(0, yp) + x;
				rbs = matrixArr[i + radius];
				pixel = currentPixelArr[yi];
				rbs[0] = (pixel & 16711680) >> 16;
				rbs[1] = (pixel & 65280) >> 8;
				rbs[2] = pixel & 255;
				strength = r1 - Math.abs(i);
				rSum += rbs[0] * strength;
				gSum += rbs[1] * strength;
				bSum += rbs[2] * strength;
				if (i > 0) {
					rInSum += rbs[0];
					gInSum += rbs[1];
					bInSum += rbs[2];
				} else {
					rOutSum += rbs[0];
					gOutSum += rbs[1];
					bOutSum += rbs[2];
				}
				if (i < hm) {
					yp += w;
				}
				i++;
			}
			stackPointer = radius;
			yi = x;
			for (int y = 0; y < h; y++) {
				currentPixelArr[yi] = (currentPixelArr[yi] & 0xff000000) | (divArr[rSum] << 16) | (divArr[gSum] << 8) | divArr[bSum];
				rSum -= rOutSum;
				gSum -= gOutSum;
				bSum -= bOutSum;
				rbs = matrixArr[((stackPointer - radius) + div) % div];
				rOutSum -= rbs[0];
				gOutSum -= rbs[1];
				bOutSum -= rbs[2];
				if (x == 0) {
					// vMinArr is reused here to cache the entering row's start offset, filled
					// while x is 0 and clamped to the last row.
					vMinArr[y] = Math.min(y + r1, hm) * w;
				}
				pixel = currentPixelArr[vMinArr[y] + x];
				rbs[0] = (pixel & 16711680) >> 16;
				rbs[1] = (pixel & 65280) >> 8;
				rbs[2] = pixel & 255;
				rInSum += rbs[0];
				gInSum += rbs[1];
				bInSum += rbs[2];
				rSum += rInSum;
				gSum += gInSum;
				bSum += bInSum;
				stackPointer = (stackPointer + 1) % div;
				rbs = matrixArr[stackPointer];
				rOutSum += rbs[0];
				gOutSum += rbs[1];
				bOutSum += rbs[2];
				rInSum -= rbs[0];
				gInSum -= rbs[1];
				bInSum -= rbs[2];
				yi += w;
			}
		}
		// Write the blurred pixels back into the same bitmap that is returned.
		bitmap.setPixels(currentPixelArr, 0, w, 0, 0, w, h);
		return bitmap;
	}
}
