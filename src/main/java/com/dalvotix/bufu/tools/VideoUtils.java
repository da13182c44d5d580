/*
 * Reads the duration, width and height of a video file with MediaMetadataRetriever and returns
 * them in an immutable VideoInfo.
 */
package com.dalvotix.bufu.tools;

import android.media.MediaMetadataRetriever;

import com.dalvotix.bufu.exceptions.DataErrorException;

/**
 * 读视频文件的时长和宽高
 */
public class VideoUtils {

    public static class VideoInfo {
        private final long duration;
        private final int width;
        private final int height;

        VideoInfo(long duration, int width, int height) {
            this.duration = duration;
            this.width = width;
            this.height = height;
        }

        /**
         * 时长（毫秒）
         */
        public long getDuration() {
            return duration;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static VideoInfo getVideoInfo(String filePath) throws DataErrorException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // A missing key makes extractMetadata return null, and parseLong or parseInt then
            // throws NumberFormatException. That, like an IllegalArgumentException from a bad path
            // in setDataSource, ends in the catch below as a DataErrorException.
            long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            return new VideoInfo(duration, width, height);
        } catch (RuntimeException e) {
            // The cause is not kept; callers get only the fixed message.
            throw new DataErrorException("读取视频信息失败");
        } finally {
            try {
                // Release runs on both paths. An error from it is printed and swallowed, so it
                // cannot replace the result or the DataErrorException.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
