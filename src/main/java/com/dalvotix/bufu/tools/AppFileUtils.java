/*
 * Static helpers that resolve the app's storage folders, save streams and bitmaps, copy and read
 * files and assets, measure and format sizes, and sort paths by extension. Folder getters come in
 * three families: cache-based (getCacheDir), files-based (getFilesDir) and the shared "bufu"
 * folder (getBufuDir). Each family prefers external storage when it is mounted, falls back to
 * internal app storage, appends an optional subfolder and creates the folder before returning its
 * path. Writers such as saveStreamToDir and saveBitmapToImages call these getters first, so the
 * target folder exists before the file is opened. The context comes from
 * CustomApplication.getAppContext(), which must be available before any folder getter runs.
 */
package com.dalvotix.bufu.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.blankj.utilcode.utils.FileUtils;
import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Locale;

public class AppFileUtils {

	/**
	 * Tag for the log line in copyAssetToFile.
	 */
	private static final String TAG = "FileUtils";

	/**
	 * 将InputStream保存到指定目录的文件里面(文件名可为空串)
	 * 
	 * @param dir
	 *            目录名或目录路径
	 * @param fileName
	 *            文件名
	 * @param in
	 *            文件输入流
	 */
	public static void saveStreamToDir(String dir, String fileName,
			InputStream in) {
		// getBufuDir creates the folder first, so opening the FileOutputStream does not fail on a
		// missing parent. Any failure, including opening the file, is only printed, so callers get
		// no signal.
		String dirPath = getBufuDir(dir);
		File file = new File(dirPath, fileName);
		try {
			pipeStream(new FileOutputStream(file), in);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces any existing file at outFullPath with the whole content of file. pipeStream closes
	 * both streams even when a read or write throws.
	 */
	public static void copyStreamToFile(String outFullPath, File file)
			throws IOException {
		InputStream in = new FileInputStream(file);
		FileOutputStream out = new FileOutputStream(new File(outFullPath));
		pipeStream(out, in);
	}

	/**
	 * Always writes JPEG into getCacheDir("images"), which is created on the way.
	 */
	public static void saveBitmapToImages(Bitmap bitmap, String fileName) {
		saveJpeg(getImagesDir() + "/" + fileName, bitmap);
	}

	public static void savePng(String fullPath, Bitmap bitmap) {
		saveBitmap(fullPath, bitmap, CompressFormat.PNG);
	}

	public static void saveJpeg(String fullPath, Bitmap bitmap) {
		saveBitmap(fullPath, bitmap, CompressFormat.JPEG);
	}

	/**
	 * Creates the file when it is missing and overwrites it when it exists. Quality 100 is the top
	 * of compress's 0–100 range, and PNG ignores it. IO errors are only printed.
	 */
	public static void saveBitmap(String fullPath, Bitmap bitmap,
			CompressFormat pngFormat) {
		File dstFile = new File(fullPath);
		try {
			if (dstFile.exists() || dstFile.createNewFile()) {
				FileOutputStream out = new FileOutputStream(dstFile);
				bitmap.compress(pngFormat, 100, out);
				out.flush();
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the stream if there is one; a failure to close is only logged.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies in 1 KB chunks until read returns -1. The nested finally closes out first and then
	 * in, so in is still closed when closing out throws.
	 */
	private static void pipeStream(FileOutputStream out, InputStream in)
			throws IOException {
		byte[] buf = new byte[1024];
		int len;
		try {
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} finally {
			try {
				out.close();
			} finally {
				in.close();
			}
		}
	}

	/**
	 * 确保dir路径存在
	 * 
	 * @param dir
	 *            目录路径
	 * @return 路径
	 */
	public static String ensureDir(String dir) {
		// mkdirs also creates missing parents. The same string is returned whatever mkdirs
		// reports, so getters can wrap their result in this call.
		File save = new File(dir);
		if (!save.exists()) {
			save.mkdirs();
		}
		return dir;
	}

	/**
	 * 缓存文件夹
	 */
	public static String getCacheDir(String dir) {
		// 判断SD卡是否可用
		Context appContext = CustomApplication.getAppContext();
		// The external cache is used only when storage is mounted and getExternalCacheDir returns
		// non-null; otherwise the internal cache is used. Example: getCacheDir("temp") gives
		// "<external cache>/temp", created if missing.
		String cacheDir = null;
		if (isExternalStorageMounted()) {
			File extCacheDir = appContext.getExternalCacheDir();
			if (extCacheDir != null) {
				cacheDir = extCacheDir.getPath();
			}
		}

		if (TextUtils.isEmpty(cacheDir)) {
			cacheDir = appContext.getCacheDir().getPath();
		}
		// A null or "" dir yields the cache root itself, which is what getDefaultCacheDir relies
		// on.
		if (!TextUtils.isEmpty(dir)) {
			cacheDir = cacheDir + File.separator + dir;
		}
		return ensureDir(cacheDir);
	}

	public static String getDefaultCacheDir() {
		return getCacheDir(null);
	}

	/**
	 * Files目录，SD卡可用时优先使用外部Files目录，否则使用Context.getFilesDir()
	 */
	public static String getFilesDir(String dir) {
		String filesPath = null;
		Context appContext = CustomApplication.getAppContext();
		// 判断SD卡是否可用
		if (isExternalStorageMounted()) {
			// getExternalFilesDir(dir) already resolves the subfolder under the external files
			// root. A null return falls back to the internal files path with dir appended.
			File saveDir = appContext.getExternalFilesDir(dir);
			if (saveDir != null) {
				filesPath = saveDir.getPath();
			} else {
				filesPath = buildFilesPath(appContext, dir);
			}
		} else {
			filesPath = buildFilesPath(appContext, dir);
		}
		// Runs for every branch, so the internal fallback path is created as well.
		ensureDir(filesPath);
		return filesPath;
	}

	/**
	 * Example: dir "logo/logo" gives "<filesDir>/logo/logo"; ensureDir's mkdirs then creates both
	 * levels.
	 */
	private static String buildFilesPath(Context appContext, String dir) {
		String filesPath = appContext.getFilesDir().getPath();

		if (!TextUtils.isEmpty(dir)) {
			filesPath = filesPath + File.separator + dir;
		}
		return filesPath;
	}

	/**
	 * 得到app的默认Files目录
	 */
	public static String getDefaultFilesDir() {
		return getFilesDir(null);
	}

	/**
	 * 得到Bufu目录，SD卡不可用时使用app缓存目录
	 */
	public static String getBufuDir(String dir) {
		String bufuDir = null;
		Context appContext = CustomApplication.getAppContext();
		// 判断SD卡是否可用,返回SDCard根目录
		if (isExternalStorageMounted()) {
			// The "bufu" folder sits at the root of external storage, outside the app's private
			// folders. Without mounted storage the internal cache root is used instead, so the
			// same subfolder name lands somewhere else.
			bufuDir = Environment.getExternalStorageDirectory().getPath()
					+ File.separator + "bufu";
		} else {
			bufuDir = appContext.getCacheDir().getAbsolutePath();
		}
		if (!TextUtils.isEmpty(dir)) {
			bufuDir = bufuDir + File.separator + dir;
		}
		return ensureDir(bufuDir);
	}

	/**
	 * 图片缓存文件夹
	 */
	public static String getImagesDir() {
		return getCacheDir("images");
	}

	/**
	 * 临时文件夹
	 */
	public static String getTempDir() {
		return getCacheDir("temp");
	}

	/**
	 * 视频缓存文件夹
	 */
	public static String getVideosDir() {
		return getCacheDir("videos");
	}

	/**
	 * 上传临时文件夹
	 */
	public static String getUploadTempDir() {
		return getCacheDir("uploadTemp");
	}

	/**
	 * 下载临时文件夹
	 */
	public static String getDownloadTempDir() {
		return getCacheDir("downloadTemp");
	}

	/**
	 * crash文件夹
	 */
	public static String getCrashDir() {
		return getCacheDir("crash");
	}

	/**
	 * 录视频文件夹
	 */
	public static String getRecordDir() {
		return getCacheDir("record");
	}

	/**
	 * bfmv文件夹
	 */
	public static String getBfmvDir() {
		return getFilesDir("BFMV");
	}

	/**
	 * 玩法文件夹
	 */
	public static String getPlayActDir() {
		return getFilesDir("playact");
	}

	/**
	 * 音乐文件夹
	 */
	public static String getMusicDir() {
		return getFilesDir("music");
	}

	/**
	 * logo文件夹
	 */
	public static String getLogoDir() {
		return getFilesDir("logo");
	}

	/**
	 * logo文件夹下的logo子文件夹
	 */
	public static String getLogoImageDir() {
		// A nested name works because mkdirs creates each missing level.
		return getFilesDir("logo/logo");
	}

	/**
	 * 发送视频文件夹
	 */
	public static String getSendVideoDir() {
		return getFilesDir("sendVideo");
	}

	/**
	 * 本地存储文件夹
	 */
	public static String getLocalSaveDir() {
		return getFilesDir("localSave");
	}

	/**
	 * 礼物文件夹
	 */
	public static String getGiftDir() {
		return getFilesDir("gift");
	}

	/**
	 * 直播间音乐存储
	 */
	public static String getLiveMusicDir() {
		return getFilesDir("liveMusic");
	}

	/**
	 * 本地视频文件夹
	 */
	public static String getLocalVideoDir() {
		// Unlike the getters above, localVideo, picture and thumb live under getBufuDir.
		return getBufuDir("localVideo");
	}

	/**
	 * 本地相册
	 */
	public static String getPictureDir() {
		return getBufuDir("picture");
	}

	/**
	 * Measures the default cache root recursively. formatSize returns null below 1 MB, so callers
	 * must handle null.
	 */
	public static String getCacheSizeText() {
		String defaultCacheDir = getDefaultCacheDir();
		File file = new File(defaultCacheDir);
		double dirSize = getDirSize(file);
		return formatSize(dirSize);
	}

	/**
	  * 取得文件夹大小
	  */
	public static double getDirSize(File f) {
		// Adds file lengths as doubles. If f cannot be listed, listFiles gives null and the loop
		// throws. The catch prints the error and returns the sum so far, which is 0 for that
		// folder, and a parent keeps counting its other entries.
		double size = 0;
		try {
			File flist[] = f.listFiles();
			for (File file : flist) {
				if (file.isDirectory()) {
					size = size + getDirSize(file);
				} else {
					size = size + file.length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 格式化文件大小，小于1MB时返回null
	 */
	public static String formatSize(double size) {
		String fileSizeString = null;
		// Each division moves up one unit. Example: 5,242,880 bytes become 5120 KB, then 5.0 MB,
		// with gigaSize about 0.0049, giving "5.00MB". 1,610,612,736 bytes become 1536 MB, then
		// 1.5 GB, giving "1.50GB".
		size = size / 1024.0;
		if (size < 1) {
			return fileSizeString;
		}

		size = size / 1024.0;
		if (size < 1) {
			return fileSizeString;
		}

		double gigaSize = size / 1024.0;
		if (gigaSize < 1) {
			BigDecimal bg;
			// Building from Double.toString keeps the short decimal form, so HALF_UP turns 2.345
			// into "2.35".
			bg = new BigDecimal(Double.toString(size));
			fileSizeString = bg.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString()
					+ "MB";
		} else {
			BigDecimal bg;
			bg = new BigDecimal(Double.toString(gigaSize));
			fileSizeString = bg.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString()
					+ "GB";
		}

		return fileSizeString;
	}

	/**
	 * Only MEDIA_MOUNTED counts, so a read-only mount is treated as unavailable.
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取可用存储大小(MB)，SD卡可用时取SD卡，否则取data目录
	 */
	@SuppressWarnings("deprecation")
	public static long getAvailableSpaceMb() {
		long available = 0;
		// StatFs.getAvailableBytes exists only from API 18 (JELLY_BEAN_MR2). Older devices use the
		// block count times the block size. In both branches exactly one volume is measured, so
		// the += adds to zero once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (isExternalStorageMounted())
				available += getAvailableBytesMb(Environment
						.getExternalStorageDirectory().getPath());
			else
				available += getAvailableBytesMb(Environment.getDataDirectory()
						.getPath());
		} else {
			if (isExternalStorageMounted())
				available += getAvailableBlocksMb(Environment
						.getExternalStorageDirectory().getPath());
			else
				available += getAvailableBlocksMb(Environment.getDataDirectory()
						.getPath());
		}
		return available;
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
	private static long getAvailableBytesMb(String path) {
		StatFs stat = new StatFs(path);
		// Integer division truncates: 1,572,863 bytes give 1 MB.
		return stat.getAvailableBytes() / 1024 / 1024;
	}

	private static long getAvailableBlocksMb(String path) {
		StatFs stat = new StatFs(path);
		@SuppressWarnings("deprecation")
		int blockSize = stat.getBlockSize();
		@SuppressWarnings("deprecation")
		long availableBlocks = stat.getAvailableBlocks();
		// availableBlocks is a long, so the product is computed in long. Example: 1,000,000 blocks
		// × 4096 bytes = 4,096,000,000 bytes, which gives 3906 MB.
		return availableBlocks * blockSize / 1024 / 1024;
	}

	/**
	 * 判断是否为视频文件
	 */
	public static boolean isVideoFile(String fullPath) {
		// Matches by suffix only, after lowercasing with Locale.US, so "Clip.MP4" counts. The
		// file's content is never read.
		if (TextUtils.isEmpty(fullPath)) {
			return false;
		}
		fullPath = fullPath.toLowerCase(Locale.US);
		if (fullPath.endsWith(".mpeg") || fullPath.endsWith(".mp4")
				|| fullPath.endsWith(".mov") || fullPath.endsWith(".m4v")
				|| fullPath.endsWith(".3gp") || fullPath.endsWith(".3gpp")
				|| fullPath.endsWith(".3g2") || fullPath.endsWith(".3gpp2")
				|| fullPath.endsWith(".avi") || fullPath.endsWith(".divx")
				|| fullPath.endsWith(".wmv") || fullPath.endsWith(".asf")
				|| fullPath.endsWith(".flv") || fullPath.endsWith(".mkv")
				|| fullPath.endsWith(".mpg") || fullPath.endsWith(".rmvb")
				|| fullPath.endsWith(".rm") || fullPath.endsWith(".vob")
				|| fullPath.endsWith(".f4v")) {
			return true;
		}
		return false;
	}

	/**
	 * 判断是否为音频文件
	 */
	public static boolean isAudioFile(String fullPath) {
		if (!TextUtils.isEmpty(fullPath)) {
			// Lowercases with the default locale, unlike isVideoFile. Example: "song.M4A" gives
			// true.
			fullPath = fullPath.toLowerCase(Locale.getDefault());
			if (fullPath.endsWith(".mp3") || fullPath.endsWith(".aac")
					|| fullPath.endsWith(".m4a")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 根据文件路径获取文件名(不带后缀名)
	 *
	 * @param fullPath
	 *            文件的绝对路径
	 * @return 如果传入的文件路径为null或""则返回null
	 */
	public static String getFileNameWithoutExtension(String fullPath) {
		if (TextUtils.isEmpty(fullPath)) {
			return null;
		} else {
			// Example: "/a/b.mp4" has slash 2 and dot 4, giving "b". "/a.d/file" has slash 4 past
			// dot 2, giving "file". "b.mp4" has no slash and gives null.
			int slash = fullPath.lastIndexOf("/");
			int dot = fullPath.lastIndexOf(".");
			if (slash < 0) {
				// 路径中无"/"
				return null;
			}
			if (dot < 0) {
				// 路径中无"."
				return fullPath.substring(slash + 1, fullPath.length());
			}
			if (slash > dot) {
				// "."位于目录名中，文件名无后缀
				return fullPath.substring(slash + 1, fullPath.length());
			}
			return fullPath.substring(slash + 1, dot);
		}
	}

	/**
	 * 根据文件路径获取文件名
	 *
	 * @param fullPath
	 *            文件的绝对路径
	 * @return 如果传入的文件路径为null或""则返回null
	 */
	public static String getFileName(String fullPath) {
		if (TextUtils.isEmpty(fullPath)) {
			return null;
		} else {
			// Example: "/x/y.png" gives "y.png". A path without "/" gives null, and a path ending
			// in "/" gives "".
			int slash = fullPath.lastIndexOf("/");
			if (slash != -1) {
				return fullPath.substring(slash + 1, fullPath.length());
			}
		}
		return null;
	}

	/**
	 * 根据文件路径获取文件的后缀名
	 *
	 * @param fullPath
	 *            文件的绝对路径
	 * @return 如果传入的文件路径为null或""则返回null
	 */
	public static String getFileExtension(String fullPath) {
		if (TextUtils.isEmpty(fullPath)) {
			return null;
		} else {
			// Takes the text after the last dot anywhere in the string. Example: "a/b.tar.gz"
			// gives "gz", and "noext" gives null.
			int dot = fullPath.lastIndexOf(".");
			if (dot != -1) {
				return fullPath.substring(dot + 1, fullPath.length());
			}
		}
		return null;
	}

	/**
	 * 从Uri中获取绝对路径
	 */
	public static String getFilePathFromUri(Context context, Uri uri) {
		String filePath = null;
		String scheme = uri.getScheme();
		// A null scheme is treated as a plain path. For content URIs only the MediaStore DATA
		// column is read, and a missing row or column leaves null. Any other scheme returns null.
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
			filePath = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.ImageColumns.DATA }, null,
					null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				if (index > -1) {
					filePath = cursor.getString(index);
				}
			}
			// Closes the cursor whether or not a row was found.
			if (cursor != null) {
				cursor.close();
			}
		}
		return filePath;
	}

	/**
	 * Deletion helpers hand off to the utilcode FileUtils library, and their results are dropped.
	 */
	public static void deleteFileByPath(String filePath) {
		File file = new File(filePath);
		deleteFile(file);
	}

	public static void deleteFile(File file) {
		FileUtils.deleteFile(file);
	}

	public static void deleteDirByPath(String dirPath) {
		FileUtils.deleteDir(dirPath);
	}

	public static void deleteFilesInDirByPath(String dirPath) {
		FileUtils.deleteFilesInDir(dirPath);
	}

	public static void deleteFilesInDir(File dirFile) {
		FileUtils.deleteFilesInDir(dirFile);
	}

	public static String readAssetText(String assetPath, Context context)
			throws IOException {
		AssetManager am = context.getAssets();
		InputStream is = am.open(assetPath);
		// Reads the asset in one call into a buffer sized by available(), then decodes the bytes
		// as UTF-8.
		byte[] bb = new byte[is.available()];
		is.read(bb);
		is.close();
		return new String(bb, "utf-8");
	}

	public static String readFileText(String filePath) throws IOException {
		InputStream is = new FileInputStream(filePath);
		byte[] bb = new byte[is.available()];
		is.read(bb);
		is.close();
		return new String(bb, "utf-8");
	}

	public static void copyAssetToDir(String dirPath, String assetName,
			Context context) throws IOException {
		// dirPath becomes the destination file path itself; assetName is not appended to it.
		File dstFile = new File(dirPath);
		copyAssetToFile(dstFile, assetName, context);
	}

	public static void copyAssetToFile(File dstFile, String assetName,
			Context context) throws IOException {
		AssetManager am = context.getAssets();
		InputStream is = am.open(assetName);
		// Skips the copy when an existing file's length equals what available() reports for the
		// asset, so a same-size file with different content is kept. The stream is closed before
		// the early return.
		if (dstFile.exists()) {
			if (is.available() == dstFile.length()) {
				ConditionalLogger.log(TAG, "文件已存在，并且大小相同[size = "
						+ is.available() + "]");
				is.close();
				return;
			}
		}
		byte[] bb = new byte[is.available()];
		is.read(bb);
		is.close();
		// FileOutputStream truncates any existing file, so a file whose size differs is replaced
		// completely.
		FileOutputStream fos = new FileOutputStream(dstFile);
		fos.write(bb);
		fos.flush();
		fos.close();
	}

	public static void writeStringToFile(String fileName, String data,
			boolean forceCreate) throws IOException {
		FileUtils.writeFileFromString(fileName, data, forceCreate);
	}

	/**
	 * Copies in 1 KB chunks and stops when read returns 0 or less. The nested finally closes fos
	 * first and then fis, even if closing fos throws. If opening dstFile fails, fis is still
	 * closed.
	 */
	public static void copyFile(File srcFile, File dstFile) throws IOException {
		FileInputStream fis = new FileInputStream(srcFile);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(dstFile);
			byte[] bb = new byte[1024];
			int len;
			while ((len = fis.read(bb)) > 0) {
				fos.write(bb, 0, len);
			}
			fos.flush();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} finally {
				fis.close();
			}
		}
	}

	/**
	 * 缓存根目录
	 */
	public static String getCacheRoot() {
		// Same folder as getDefaultCacheDir.
		return getDefaultCacheDir();
	}

	/**
	 * bufu 根目录
	 */
	public static String getBaseDir() {
		// Root of the shared "bufu" folder, created if missing.
		return getBufuDir(null);
	}

	/**
	 * 缩略图文件夹
	 */
	public static String getThumbDir() {
		return getBufuDir("thumb");
	}

	/**
	 * Always writes JPEG, whatever extension fullPath has.
	 */
	public static void saveBitmapToFile(String fullPath, Bitmap bitmap) {
		saveJpeg(fullPath, bitmap);
	}

	/**
	 * 删除目录里的文件
	 */
	public static void deleteFiles(String dirPath) {
		// Same as deleteFilesInDirByPath.
		deleteFilesInDirByPath(dirPath);
	}
}
