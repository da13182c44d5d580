/*
 * Downloads a video into the camera folder on external storage without any UI. The target file is
 * named from a digest of the URL. If that URL is already downloading, or a file of the expected
 * size already exists, the call returns without starting anything. On success the file is
 * registered with the media store, and on failure the partial file is deleted. create and the
 * constructor only store values; filePath is set in startSilentDownload and read later by the
 * callbacks.
 */
package com.dalvotix.bufu.component.share;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.shooting.record.VideoDownloadManager;
import com.dalvotix.bufu.shooting.listener.DownloadListener;
import com.dalvotix.bufu.shooting.bean.VideoBean;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.VideoUtils;

import java.io.File;

public class SilentVideoDownloader {

    private Context context;
    private String videoTitle;
    private String videoUrl;
    private String filePath;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private long fileSize;

    public static SilentVideoDownloader create(Context context, String videoUrl, String videoTitle, long duration, int videoWidth, int videoHeight, long fileSize) {
        return new SilentVideoDownloader(context, videoUrl, videoTitle, duration, videoWidth, videoHeight, fileSize);
    }

    public SilentVideoDownloader(Context context, String videoUrl, String videoTitle, long duration, int videoWidth, int videoHeight, long fileSize) {
        this.context = context;
        this.videoUrl = videoUrl;
        this.duration = duration;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.fileSize = fileSize;
        this.videoTitle = videoTitle;
    }


    public void startSilentDownload() {
        // Missing storage or an empty URL ends the call without any message.
        if (!AppFileUtils.isExternalStorageMounted()) {
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // 保存路径
        String dir = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
        File file = new File(dir);
        // mkdir creates only the last directory level, so it takes effect only when the DCIM
        // directory already exists.
        if (!file.exists()) file.mkdir();
        // The same URL always maps to the same file. The running check comes before isDownloaded
        // in the condition below, because isComplete deletes any file whose size is wrong, and
        // that would include a partial file from a download in progress.
        filePath = dir + "/" + Md5Utils.digestString(videoUrl) + ".mp4";
        // 如果文件已经下载，或者正在下载中，则返回
        if (VideoDownloadManager.getInstance().isDownloading(videoUrl) || isDownloaded(filePath)) {
            return;
        }

        // The fileSize stored in the VideoBean is the same value that isComplete compares with the
        // file length on a later call.
        VideoDownloadManager.getInstance().download(new VideoBean(videoTitle, filePath, videoUrl, fileSize), new DownloadListener() {
            @Override
            public void onProgress(long total, long downloaded) {

            }

            @Override
            public void onCancel(int type) {

            }

            @Override
            public void onSuccess() {
                // 下载成功后刷新相册，显示新的视频
                saveToMediaStore(filePath);
            }

            @Override
            public void onFailure(String description) {
                // The partial file is removed, so the next start does not find a truncated file.
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        });
    }

    /**
     * The title and data columns both hold the full file path. Duration and resolution are read
     * from the file. If VideoUtils throws DataErrorException, the constructor values are used
     * instead, with duration multiplied by 1000; for example, 15 becomes 15000.
     */
    private void saveToMediaStore(String filePath) {
        ContentValues content = new ContentValues(5);
        content.put(MediaStore.Video.Media.TITLE, filePath);
        content.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        content.put(MediaStore.Video.Media.DATA, filePath);
        try {
            VideoUtils.VideoInfo videoInfo = VideoUtils.getVideoInfo(filePath);
            content.put(MediaStore.Video.Media.DURATION, videoInfo.getDuration());
            content.put(MediaStore.Video.Media.RESOLUTION, videoInfo.getWidth() + "x" + videoInfo.getHeight());
        } catch (DataErrorException e) {
            content.put(MediaStore.Video.Media.DURATION, duration * 1000);
            content.put(MediaStore.Video.Media.RESOLUTION, videoWidth + "x" + videoHeight);
            e.printStackTrace();
        }
        // The row is inserted through the application context rather than the stored context.
        CustomApplication.getAppContext().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, content);
    }

    private boolean isDownloaded(String filePath) {
        return isComplete(new File(filePath));
    }

    /**
     * An existing file whose length differs from fileSize is deleted and counted as not
     * downloaded. For example, fileSize 1000 with a length of 600 deletes the file and returns
     * false, so the download starts again. With fileSize 0, only an empty file counts as complete.
     */
    private boolean isComplete(File file) {
        if (file.exists()) {
            long length = file.length();
            if (fileSize != length) {
                AppFileUtils.deleteFile(file);
                return false;
            }
            return true;
        }
        return false;
    }
}
