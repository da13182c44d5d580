package com.dalvotix.bufu.tools;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

/**
 * 存储目录及文件读写，交给 {@link AppFileUtils}
 */
public class StorageUtils extends AppFileUtils {

    /**
     * bufu 根目录
     */
    public static String getStorageRoot() {
        return getBufuDir(null);
    }

    public static String getRootPath() {
        return getBufuDir(null);
    }

    public static String getRootDir() {
        return getBufuDir(null);
    }

    /**
     * 根目录下的目录
     */
    public static String getDir(String dir) {
        return getBufuDir(dir);
    }

    public static String getPath(String dir) {
        return getBufuDir(dir);
    }

    /**
     * 礼物目录
     */
    public static String getStorageDir() {
        return getGiftDir();
    }

    public static String getGiftRootPath() {
        return getGiftDir();
    }

    public static String getCacheDir() {
        return getDefaultCacheDir();
    }

    public static String getCachePath() {
        return getDefaultCacheDir();
    }

    /**
     * 素材目录
     */
    public static String getMaterialDir() {
        return getBfmvDir();
    }

    public static String getGameImagePath() {
        return getBufuDir("game");
    }

    public static String getRecorderDir() {
        return getRecordDir();
    }

    public static String getCoverDir() {
        return getBufuDir("cover");
    }

    public static String getImageDir() {
        return getImagesDir();
    }

    public static String getDownloadDir() {
        return getDownloadTempDir();
    }

    public static boolean isStorageAvailable() {
        return isExternalStorageMounted();
    }

    /**
     * 可用空间（MB）
     */
    public static long getAvailableSize() {
        return getAvailableSpaceMb();
    }

    public static void saveThumb(String path, Bitmap bitmap) {
        saveJpeg(path, bitmap);
    }

    public static String readFile(String filePath) throws IOException {
        return readFileText(filePath);
    }

    /**
     * 读 assets 下的配置文件
     */
    public static String readFile(String assetName, Context context) throws IOException {
        return readAssetText(assetName, context);
    }

    public static String readAsset(String assetName, Context context) throws IOException {
        return readAssetText(assetName, context);
    }

    public static void writeFile(String filePath, String data, boolean forceCreate) throws IOException {
        writeStringToFile(filePath, data, forceCreate);
    }

    public static void copyAsset(String filePath, String assetName, Context context) throws IOException {
        copyAssetToDir(filePath, assetName, context);
    }

    public static void deleteFile(String filePath) {
        deleteFileByPath(filePath);
    }

    public static void deleteDir(String dirPath) {
        deleteDirByPath(dirPath);
    }

    public static void deleteDir(File dir) {
        deleteDirByPath(dir.getPath());
    }

    /**
     * 清空目录里的文件
     */
    public static void delete(String dirPath) {
        deleteFilesInDirByPath(dirPath);
    }
}
