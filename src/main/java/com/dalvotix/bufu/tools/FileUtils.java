package com.dalvotix.bufu.tools;

import android.content.Context;

import java.io.File;

/**
 * 文件工具，目录和读写交给 {@link AppFileUtils}
 */
public class FileUtils extends AppFileUtils {

    public static void deleteFile(String filePath) {
        deleteFileByPath(filePath);
    }

    /**
     * bufu 根目录下的目录，dir 为空时是根目录
     */
    public static String getDirPath(String dir) {
        return getBufuDir(dir);
    }

    public static String getDirPath(Context context, String dir) {
        return getBufuDir(dir);
    }

    public static String getFilePath(String dir) {
        return getBufuDir(dir);
    }

    public static String getStorageDir(String dir) {
        return getBufuDir(dir);
    }

    /**
     * 本地作品目录
     */
    public static File getWorksDir() {
        return new File(getLocalVideoDir());
    }

    public static boolean hasSdcard() {
        return isExternalStorageMounted();
    }

    public static boolean isSdCardAvailable() {
        return isExternalStorageMounted();
    }

    /**
     * 可用空间（MB）
     */
    public static long getAvailableSpace() {
        return getAvailableSpaceMb();
    }
}
