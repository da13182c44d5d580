/*
 * Static bitmap helpers for video frames, drawables, circular and square crops, size-limited
 * decoding, scaling, saving and recycling, with no shared state beyond the log tag. Decoding works
 * in two passes: createBoundsOptions and readImageSize read only the image size, then the same
 * options, with inJustDecodeBounds off and maybe a sample size, decode the pixels.
 * decodeScaledBitmap feeds scaleBitmap, which by default recycles its source, and saveScaledImage
 * chains decodeScaledBitmap, saveJpeg and recycleBitmap. Several methods catch and print errors
 * and return null instead of throwing.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class ImageUtils {

	public static final String LOG_TAG = "ImageUtils";

	public static Bitmap getVideoFrame(String videoPath) {
		return getVideoFrame(new File(videoPath));
	}

	/**
	 * Returns null without opening a retriever when the path is not a regular file or AppFileUtils
	 * rejects its name as video; any exception while reading also yields null.
	 */
	public static Bitmap getVideoFrame(File videoFile) {
		Bitmap bitmap = null;
		try {
			if (videoFile.isFile() && AppFileUtils.isVideoFile(videoFile.getName())) {
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				try {
					retriever.setDataSource(videoFile.getPath());
					// Option 0 is MediaMetadataRetriever.OPTION_PREVIOUS_SYNC, the sync frame at
					// or before time zero; the finally block releases the retriever even if this
					// throws.
					bitmap = retriever.getFrameAtTime(0L, 0);
				} finally {
					retriever.release();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	// Accesses MediaMetadataRetriever through reflection
	public static Bitmap getVideoFrameReflect(String videoPath) {
		Class<?> clazz = null;
		Object instance = null;
		try {
			clazz = Class.forName("android.media.MediaMetadataRetriever");
			instance = clazz.newInstance();
			Method method = clazz.getMethod("setDataSource", String.class);
			method.invoke(instance, videoPath);

			Bitmap bitmap = null;
			// On API level 9 or lower only captureFrame is tried, and the finally block still
			// releases the retriever after this return.
			if (Build.VERSION.SDK_INT <= 9) {
				bitmap = (Bitmap) clazz.getMethod("captureFrame").invoke(instance);
				return bitmap;
			}

			// Newer levels prefer embedded artwork; only when there is none or it cannot be
			// decoded does the code fall back to getFrameAtTime.
			byte[] data = (byte[]) clazz.getMethod("getEmbeddedPicture").invoke(instance);
			if (data != null) {
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (bitmap != null) {
					return bitmap;
				}
			}

			bitmap = (Bitmap) clazz.getMethod("getFrameAtTime").invoke(instance);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs after every return above; release is skipped when no instance was created, and
			// its errors are ignored so they cannot replace the result.
			try {
				if (instance != null) {
					clazz.getMethod("release").invoke(instance);
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Needs positive intrinsic width and height, since the bitmap is created at that size;
	 * non-opaque drawables get ARGB_8888 to keep alpha, opaque ones the smaller RGB_565.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565);

		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		drawable.setCallback(null);
		return bitmap;
	}

	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xffffffff;
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		// The oval fills the whole bounds, so a non-square source yields an ellipse rather than a
		// circle.
		canvas.drawOval(rectF, paint);

		// SRC_IN keeps source pixels only where the oval was drawn, leaving corners transparent;
		// the input is not recycled.
		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rectF, paint);

		return output;
	}

	public static Bitmap compressImage(String srcPath, String compressPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		//开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, newOpts);//此时返回bm为空
		final int ww = newOpts.outWidth;
		final int hh = newOpts.outHeight;
		// Size in whole kilobytes alone picks the sample size below; the dimensions read above
		// play no part.
		long fileSize = new File(srcPath).length() / 1024;

		newOpts.inDither = false;
		newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;//解码模式，看个人需求，这是默认的。
		//开始压缩图片，注意此时已经把options.inJustDecodeBounds 设回false了
		newOpts.inJustDecodeBounds = false;
		Bitmap bitmap = null;
		// An 800 KB file takes the middle branch, so a 4000x3000 photo decodes at 2000x1500; over
		// 1024 KB uses 3, which the decoder may round down to a power of two.
		if (fileSize > 1024) {
			newOpts.inSampleSize = 3;
			bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		} else if (fileSize > 700) {
			newOpts.inSampleSize = 2;//这里设置为2,那么最终相比较原图占了4分之一的大小的空间。
			bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		} else {
			newOpts.inSampleSize = 1;//这里是不压缩
			bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		}
		try {
			// A failed decode leaves bitmap null, so nothing is written and null is returned; a
			// failed write is only printed and the bitmap is still returned.
			if (bitmap != null) {
				FileOutputStream out = new FileOutputStream(compressPath);
				try {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				} finally {
					out.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Keeps the aspect ratio with integer math: a 1080 px screen and a 500x250 bitmap give
	 * 1080x540. The source is not recycled.
	 */
	public static Bitmap scaleToScreenWidth(Context context, Bitmap bitmap) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int bitmapWidth = bitmap.getWidth();
		int newHeight = screenWidth * bitmap.getHeight() / bitmapWidth;
		return Bitmap.createScaledBitmap(bitmap, screenWidth, newHeight, true);
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		return scaleBitmap(bitmap, newWidth, newHeight, true);
	}

	/**
	 * A null or recycled bitmap is returned as is. A nonzero newWidth wins and the passed
	 * newHeight is ignored, so 1000x500 with newWidth 200 becomes 200x100.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight, boolean recycleOldBitmap) {
		if (null == bitmap || bitmap.isRecycled()) {
			return bitmap;
		}

		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		if (0 != newWidth) {
			newHeight = newWidth * bitmapHeight / bitmapWidth;
		} else {
			newWidth = newHeight * bitmapWidth / bitmapHeight;
		}

		Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

		// Since && binds tighter than ||, a null result always recycles the source; otherwise it
		// is recycled only when recycleOldBitmap is set and the hash differs, keeping it when the
		// same object comes back.
		if (null == bitmapScaled || bitmapScaled.hashCode() != bitmap.hashCode() && recycleOldBitmap) {
			recycleBitmap(bitmap);
		}

		return bitmapScaled;
	}

	/** unit：px */
	public static Bitmap decodeSquareThumbnail(String filepath, int size) {
		BitmapFactory.Options opts = createBoundsOptions();
		int[] imageSize = readImageSize(filepath, opts);

		opts.inJustDecodeBounds = false;

		int width = imageSize[0];
		int height = imageSize[1];
		int minsize = Math.min(width, height);
		// Subsampling happens only when the short side exceeds twice size. For example, 3000x2000
		// with size 200 gives inSampleSize 10, which the decoder may round down.
		if (minsize > size * 2) {
			opts.inSampleSize = (int) Math.floor((float) minsize / size);
			width /= opts.inSampleSize;
			height /= opts.inSampleSize;
		}

		Bitmap ret = null;
		try {
			ret = BitmapFactory.decodeFile(filepath, opts);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		}

		width = ret.getWidth();
		height = ret.getHeight();

		// Takes the centered square of the decoded image, for example columns 250 to 1250 of a
		// 1500x1000 bitmap, and draws it scaled into size by size.
		Rect src = new Rect();
		if (width > height) {
			src.left = (width - height) / 2;
			src.top = 0;
			src.right = src.left + height;
			src.bottom = height;
		} else {
			src.left = 0;
			src.top = (height - width) / 2;
			src.right = width;
			src.bottom = src.top + width;
		}

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		Rect dst = new Rect(0, 0, size, size);

		Bitmap thumbnail = Bitmap.createBitmap(size, size, Config.ARGB_8888);
		Canvas canvas = new Canvas(thumbnail);
		canvas.drawBitmap(ret, src, dst, paint);
		recycleBitmap(ret);

		return thumbnail;
	}

	/**
	 * Returns null for a null bitmap, a non-positive dimension or any failure while scaling or
	 * cropping; the input bitmap is never recycled.
	 */
	public static Bitmap centerCropBitmap(Bitmap bitmap, int dimension) {
		if (null == bitmap || dimension <= 0) {
			return null;
		}

		Bitmap originBitmap = bitmap;

		int width = originBitmap.getWidth();
		int height = originBitmap.getHeight();

		int scaledWidth;
		int scaledHeight;
		int longSideLength = Math.max(width, height);
		int shortSideDimension = Math.min(width, height);

		// Scales so the short side becomes dimension: 400x300 with dimension 150 gives 200x150,
		// then the crop starts at left 25, top 0.
		scaledHeight = longSideLength * dimension / shortSideDimension;
		scaledWidth = dimension;

		if (width > height) {
			scaledWidth = scaledHeight;
			scaledHeight = dimension;
		}

		try {
			bitmap = Bitmap.createScaledBitmap(originBitmap, scaledWidth, scaledHeight, true);
		} catch (Exception e) {
			return null;
		}

		int deltaWidth = scaledWidth - dimension;
		int deltaHeight = scaledHeight - dimension;
		int centerAlignedLeft = deltaWidth / 2;
		int centerAlignedTop = deltaHeight / 2;

		Bitmap thumbnailBitmap;

		try {
			thumbnailBitmap = Bitmap.createBitmap(bitmap, centerAlignedLeft, centerAlignedTop, dimension, dimension);
			// The scaled copy is freed only when it is neither the input nor the returned crop,
			// since these create calls may hand back the same object.
			if (bitmap != originBitmap && bitmap != thumbnailBitmap) {
				bitmap.recycle();
			}
		} catch (Exception e) {
			return null;
		}

		return thumbnailBitmap;
	}

	/**
	 * ratio acts as the radius: a 300x200 source with ratio 50 is cropped to its centered 200x200
	 * at x 50, scaled to 100x100, then masked to a circle.
	 */
	public static Bitmap toRoundAvatar(Bitmap oriBitmap, int ratio) {
		int diameter = ratio * 2;
		int width = oriBitmap.getWidth();
		int height = oriBitmap.getHeight();
		Bitmap temp = null;

		if (height > width) {
			int y = (height - width) / 2;
			temp = Bitmap.createBitmap(oriBitmap, 0, y, width, width);
		} else if (height < width) {
			int x = (width - height) / 2;
			temp = Bitmap.createBitmap(oriBitmap, x, 0, height, height);
		} else {
			temp = oriBitmap;
		}

		if (temp.getWidth() != diameter || temp.getHeight() != diameter) {
			temp = Bitmap.createScaledBitmap(temp, diameter, diameter, true);
		}

		Bitmap output = Bitmap.createBitmap(temp.getWidth(), temp.getHeight(), Config.ARGB_8888);

		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, temp.getWidth(), temp.getHeight());
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(temp.getWidth() / 2, temp.getHeight() / 2, temp.getWidth() / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		canvas.drawBitmap(temp, rect, rect, paint);

		return output;
	}

	/**
	 * With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight; callers must
	 * reset it to false before decoding pixels with these options.
	 */
	public static BitmapFactory.Options createBoundsOptions() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return options;
	}

	/**
	 * @param imagePath
	 * @return int[0]:w,int[1]:h
	 */
	public static int[] getImageSize(String imagePath) {
		return readImageSize(imagePath, createBoundsOptions());
	}

	/**
	 * Fills the passed options as a side effect; when the file cannot be decoded, the returned
	 * width and height are -1.
	 */
	public static int[] readImageSize(String imagePath, BitmapFactory.Options options) {
		BitmapFactory.decodeFile(imagePath, options);
		return new int[] { options.outWidth, options.outHeight };
	}

	/**
	 * When the image already fits both bounds it is decoded at full size only if decodeBitmap is
	 * true, otherwise null is returned.
	 */
	public static Bitmap decodeScaledBitmap(String filepath, int dstWidth, int dstHeight, boolean decodeBitmap) {
		Bitmap ret = null;

		BitmapFactory.Options opts = ImageUtils.createBoundsOptions();
		int[] imageSize = ImageUtils.readImageSize(filepath, opts);
		opts.inJustDecodeBounds = false;
		int width = imageSize[0];
		int height = imageSize[1];

		if (width <= dstWidth && height <= dstHeight) {
			if (decodeBitmap) {
				ret = BitmapFactory.decodeFile(filepath, opts);
			}
			return ret;
		}

		Bitmap src = null;
		int newWidth = 0;
		int newHeight = 0;

		// Float division compares the overflow ratios. For example, 4000x1000 into 800x800 gives
		// 5 > 1.25, so width is pinned to 800 and scaleBitmap derives the height of 200.
		if ((float) width / dstWidth > (float) height / dstHeight) {
			newWidth = dstWidth;
		} else {
			newHeight = dstHeight;
		}

		// On OutOfMemoryError the decode is retried with a sample size from the width ratio, 4000
		// over 800 giving 5; a second failure returns null.
		try {
			src = BitmapFactory.decodeFile(filepath, opts);
		} catch (OutOfMemoryError e) {
			try {
				opts.inSampleSize = Math.round((float) width / dstWidth);
				src = BitmapFactory.decodeFile(filepath, opts);
			} catch (OutOfMemoryError e1) {
				e1.printStackTrace();
				return ret;
			}
		}

		// Only one of newWidth or newHeight is set; scaleBitmap derives the other and recycles
		// src.
		ret = scaleBitmap(src, newWidth, newHeight);
		ConditionalLogger.log(LOG_TAG, "Width=" + dstWidth + "ScalW=" + newWidth);
		ConditionalLogger.log(LOG_TAG, "Height=" + dstHeight + "ScalH=" + newHeight);
		return ret;
	}

	/**
	 * Returns the original path when decodeScaledBitmap gives null, as when the image already fits
	 * or cannot be decoded; otherwise saves a new JPEG named by the current time.
	 */
	public static String saveScaledImage(String filepath, int dstWidth, int dstHeight) {
		Bitmap dstBitmap = ImageUtils.decodeScaledBitmap(filepath, dstWidth, dstHeight, false);
		if (null != dstBitmap) {
			String newFilepath;
			newFilepath = AppFileUtils.getImagesDir() + "/" + System.currentTimeMillis() + ".jpg";
			ImageUtils.saveJpeg(newFilepath, dstBitmap);
			ImageUtils.recycleBitmap(dstBitmap);
			ConditionalLogger.log(LOG_TAG, "Path=" + filepath + "Local=" + newFilepath);
			return newFilepath;
		}
		return filepath;
	}

	/**
	 * Deletes and recreates any existing file; IOExceptions are printed and swallowed, so callers
	 * cannot tell whether the write succeeded.
	 */
	public static void saveJpeg(String filepath, Bitmap bitmap) {
		try {
			File file = new File(filepath);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void savePng(String filepath, Bitmap bitmap) {
		try {
			File file = new File(filepath);
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void recycleBitmap(Bitmap bitmap) {
		if (null != bitmap) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * Recycles each non-null element, then empties the list so the dead bitmaps cannot be reached
	 * through it; a null list is ignored.
	 */
	public static void recycleBitmaps(ArrayList<Bitmap> bitmaps) {
		if (null != bitmaps) {
			for (Bitmap bitmap : bitmaps) {
				recycleBitmap(bitmap);
			}
			bitmaps.clear();
		}
	}

	/**
	 * The drawing cache is enabled only long enough to build the result from it, then turned back
	 * off.
	 */
	public static Bitmap captureView(View view) {
		view.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		return bitmap;
	}

}
