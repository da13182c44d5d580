/*
 * Path helpers that pass through to the inherited AppFileUtils directories, plus one process-wide
 * stopwatch: markTime records a start and getElapsedTime reads whole seconds since then.
 */
package com.dalvotix.bufu.tools;

import android.os.SystemClock;

/**
 * 文件工具，目录和读写交给 {@link AppFileUtils}；另记一段停留时长
 */
public class FileUtil extends AppFileUtils {

    /**
     * Milliseconds of elapsedRealtime at the last markTime; 0 means never marked.
     */
    private static long markTime;

    /**
     * bufu 根目录下的目录，dir 为空时是根目录
     */
    public static String getRootDir(String dir) {
        return getBufuDir(dir);
    }

    public static String getDirectory(String dir) {
        return getBufuDir(dir);
    }

    public static String getVideoSavePath() {
        return getVideosDir();
    }

    /**
     * 录制草稿的目录，即 {@link AppFileUtils#getRecordDir()}：录制页的分段文件与草稿配置都在这里
     */
    public static String getTempDir() {
        return getRecordDir();
    }

    /**
     * 记下开始时刻，见 {@link #getElapsedTime()}
     */
    public static void markTime() {
        markTime = SystemClock.elapsedRealtime();
    }

    /**
     * 距上次 markTime 的秒数，没有记过时为 0
     */
    public static long getElapsedTime() {
        // Returns 0 before any markTime call.
        if (markTime == 0) {
            return 0;
        }
        // elapsedRealtime keeps counting through deep sleep and clock changes. Integer division
        // truncates, so 2500 ms gives 2.
        return (SystemClock.elapsedRealtime() - markTime) / 1000;
    }
}
