/*
 * Downloads a video URL into the camera folder on external storage, shows progress in a dialog,
 * and adds the finished file to the MediaStore. The caller creates an instance and calls download.
 * The dialog's two buttons call cancelDownload or moveToBackground, and both of these run release,
 * which dismisses the dialog and clears the context. The download listener shares state with those
 * paths: it updates the dialog and the notification only while their fields are non-null, and
 * onTotal tears both down.
 */
package com.dalvotix.bufu.component.share;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.shooting.audio.VideoManager;
import com.dalvotix.bufu.shooting.bean.VideoBean;
import com.dalvotix.bufu.shooting.control.DownloadListener;
import com.dalvotix.bufu.tools.FileUtil;
import com.dalvotix.bufu.tools.MediaUtils;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.CustomDialog;

import java.io.File;

/**
 * 视频保存
 */
public class VideoSaveTask {
    /**
     * Set in download and nulled by the dialog's dismiss listener, so the listener callbacks check
     * it before each use.
     */
    CustomDialog.CustomDialogBuilder progressDialog;
    /**
     * Set only by showNotification; the builder is non-null whenever this is.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private int notificationId;
    /**
     * Given in seconds; it is used only as a fallback in addToMediaStore.
     */
    private long durationSeconds;
    private int videoWidth;
    private int videoHeight;
    /**
     * Expected byte length; a file at savePath with any other length is deleted rather than
     * treated as already saved.
     */
    private long fileSize;
    private String videoUrl;
    private String title;
    /**
     * Tag returned by VideoManager.download and passed back to cancelByTag.
     */
    private Object downloadHandle;
    private String savePath;
    private Context context;

    public static VideoSaveTask create(Context context, String videoUrl, String title, long duration, int width, int height, long fileSize) {
        return new VideoSaveTask(context, videoUrl, title, duration, width, height, fileSize);
    }


    public VideoSaveTask(Context context, String videoUrl, String title, long duration, int width, int height, long fileSize) {
        this.context = context;
        this.videoUrl = videoUrl;
        this.durationSeconds = duration;
        this.videoWidth = width;
        this.videoHeight = height;
        this.fileSize = fileSize;
        this.title = title;
    }

    /**
     * 视频下载
     */
    public void download() {
        if (!FileUtil.isExternalStorageMounted()) {
            ToastHelper.showShort("无法获取相册目录！");
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            ToastHelper.showShort("视频地址为空，请重试！");
            return;
        }
        // mkdir creates only the last directory level, so the parent folders are assumed to exist.
        String dirPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
        File parentDir = new File(dirPath);
        if (!parentDir.exists()) {
            parentDir.mkdir();
        }
        // The file name is derived from the URL alone, so the same URL maps to the same path; the
        // in-progress and already-saved checks below depend on that.
        savePath = dirPath + "/" + Md5Utils.digestString(videoUrl) + ".mp4";
        // The running-task check comes first because isDownloaded deletes a file whose size does
        // not match, which would remove a file still being written.
        if (VideoManager.getInstance().hasTask(videoUrl)) {
            ToastHelper.showShort("该视频正在下载中！");
            return;
        } else if (isDownloaded(savePath)) {
            ToastHelper.showShort("该视频已存在相册中！");
            return;
        }
        progressDialog = new CustomDialog.CustomDialogBuilder(context);
        progressDialog.setMode(1).setTitle("视频下载中...").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelDownload();
            }
        }).setPositiveButton("后台下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                moveToBackground();
            }
        }).create().show();
        // Clearing the field on dismiss tells later callbacks the dialog is gone, whether release
        // or onTotal closed it.
        progressDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                progressDialog = null;
            }
        });
        // The dialog cannot be cancelled, so the user must choose one of the two buttons, each of
        // which ends in release.
        progressDialog.getDialog().setCancelable(false);
        downloadHandle = VideoManager.getInstance().download(new VideoBean(title, savePath, videoUrl, fileSize), new DownloadListener() {
            @Override
            public void onProgress(long total, long current) {
                int progress = 0;
                if (total != 0) {
                    // The multiplication happens in long before the division: total 2000 and
                    // current 500 give 500*100/2000 = 25.
                    progress = (int) (current * 100 / total);
                }
                if (progressDialog != null) {
                    progressDialog.setProgress(progress);
                }
                // This is true only after moveToBackground, and the bar maximum of 100 matches
                // this percentage.
                if (notificationManager != null) {
                    notificationBuilder.setProgress(100, progress, false);
                    notificationManager.notify(notificationId, notificationBuilder.build());
                }
            }

            @Override
            public void onTotal(int state) {
                // Ignores the state argument and closes both the notification and the dialog in
                // every case.
                if (notificationManager != null) {
                    notificationManager.cancel(notificationId);
                    notificationManager = null;
                    notificationBuilder = null;
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFinished() {
                ToastHelper.showShort("[" + title + "]下载成功");
                addToMediaStore(savePath);
            }

            @Override
            public void onError(String s) {
                ToastHelper.showShort("[" + title + "]下载失败");
                // Removes a partly written file so that a later attempt does not find a file of
                // the wrong size at savePath.
                File downloadFile = new File(savePath);
                if (downloadFile.exists()) {
                    downloadFile.delete();
                }
            }
        });
    }

    /**
     * 取消下载
     */
    final void cancelDownload() {
        // Must run before release, which nulls downloadHandle; in the other order, cancelByTag
        // would receive null.
        VideoManager.getInstance().cancelByTag(downloadHandle);
        release();
        File file = new File(savePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 切换后台
     */
    final void moveToBackground() {
        // Must run before release because showNotification reads context to decode the large icon.
        showNotification();
        release();
    }

    /**
     * 资源释放
     */
    private void release() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The VideoManager download is not cancelled here, so after moveToBackground it keeps
        // running and reports progress to the notification.
        downloadHandle = null;
        context = null;
    }

    private void showNotification() {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        notificationManager = (NotificationManager) CustomApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(CustomApplication.getAppContext());
        notificationBuilder.setSmallIcon(R.drawable.logotest).setOngoing(false)
                .setTicker("开始下载").setContentTitle(title).setLargeIcon(bitmap);
        // The current time cast to int serves as the id; later progress updates and the cancel in
        // onTotal use the same id.
        notificationId = (int) System.currentTimeMillis();
        notificationBuilder.setProgress(100, 0, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * 添加至媒体库
     */
    private void addToMediaStore(String filePath) {
        // The capacity of 5 matches the five keys put below.
        ContentValues values = new ContentValues(5);
        values.put(MediaStore.Video.VideoColumns.TITLE, filePath);
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.VideoColumns.DATA, filePath);
        try {
            // Reads metadata from the file itself. If this throws DataErrorException, the caller's
            // values are used instead, with seconds scaled to milliseconds, so 12 s is stored as
            // 12000.
            MediaUtils.VideoInfo info = MediaUtils.getVideoInfo(filePath);
            values.put(MediaStore.Video.VideoColumns.DURATION, info.getDuration());
            values.put(MediaStore.Video.VideoColumns.RESOLUTION, info.getWidth() + "x" + info.getHeight());
        } catch (DataErrorException error) {
            values.put(MediaStore.Video.VideoColumns.DURATION, durationSeconds * 1000);
            values.put(MediaStore.Video.VideoColumns.RESOLUTION, videoWidth + "x" + videoHeight);
            error.printStackTrace();
        }
        CustomApplication.getAppContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 检查是否已经下载过
     */
    private boolean isDownloaded(String path) {
        return isComplete(new File(path));
    }

    private boolean isComplete(File file) {
        boolean isComplete = false;
        if (file.exists()) {
            long size = file.length();
            // Any mismatch deletes the file, including a partial or empty one, so the download can
            // write there again. A missing file returns false and nothing is deleted.
            if (fileSize != size) {
                FileUtil.deleteFile(file);
            } else {
                isComplete = true;
            }
        }
        return isComplete;
    }
}
