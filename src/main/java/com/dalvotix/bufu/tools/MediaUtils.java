/*
 * Reads video width, height and duration, or audio duration alone, through MediaMetadataRetriever.
 * An unreadable source, or a missing or non-positive value, becomes a DataErrorException with a
 * user-facing message. Each public method makes its own retriever and releases it in a finally
 * block, so it is freed on success and on every thrown error.
 */
package com.dalvotix.bufu.tools;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.dalvotix.bufu.exceptions.DataErrorException;

public class MediaUtils {
    /**
     * 获取视频信息
     */
    public static VideoInfo getVideoInfo(String url) throws DataErrorException {
        VideoInfo info = new VideoInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
        try {
            // Any exception from setDataSource is logged and rethrown as DataErrorException,
            // without the original as its cause.
            retriever.setDataSource(url);
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataErrorException("视频格式错误，无法获取信息！");
        }
        // Duration arrives as a millisecond string. It is checked before width and height are
        // read, so a bad duration fails first.
        String duration_str = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (TextUtils.isEmpty(duration_str)) {
            throw new DataErrorException("获取视频时间出错！");
        }
        // A string that is not a plain integer makes parseLong throw NumberFormatException, which
        // passes through unwrapped.
        long duration = Long.parseLong(duration_str);
        if (duration <= 0) {
            throw new DataErrorException("获取视频时间出错！");
        }
        String width_str = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        if (TextUtils.isEmpty(width_str)) {
            throw new DataErrorException("获取视频宽度出错！");
        }
        int width = Integer.parseInt(width_str);
        if (width <= 0) {
            throw new DataErrorException("获取视频宽度出错！");
        }
        String height_str = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        if (TextUtils.isEmpty(height_str)) {
            throw new DataErrorException("获取视频宽度出错！");
        }
        int height = Integer.parseInt(height_str);
        if (height <= 0) {
            throw new DataErrorException("获取视频高度出错！");
        }
        // The bean is filled only after all three checks pass, so a returned VideoInfo has
        // positive width, height and duration.
        info.setWidth(width);
        info.setHeight(height);
        info.setDuration(duration);
        return info;
        } finally {
            releaseRetriever(retriever);
        }
    }

    /**
     * Follows the same steps as getVideoInfo, but for duration alone; the result is positive
     * milliseconds, or the method throws.
     */
    public static long getAudioDuration(String url) throws DataErrorException {
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
        try {
            retriever.setDataSource(url);
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataErrorException("音乐格式错误，无法获取信息！");
        }
        String duration_str = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (TextUtils.isEmpty(duration_str)) {
            throw new DataErrorException("获取音乐时间出错！");
        }
        duration = Long.parseLong(duration_str);
        if (duration <= 0) {
            throw new DataErrorException("获取音乐时间出错！");
        }
        return duration;
        } finally {
            releaseRetriever(retriever);
        }
    }

    /**
     * Errors from release() are logged and swallowed, so they cannot replace the returned value or
     * a DataErrorException already leaving the try block.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder filled by getVideoInfo; duration is in milliseconds as read from the metadata.
     */
    public static class VideoInfo {
        private int width;
        private int height;
        private long duration;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }
}
