/*
 * Downloads a video into the external camera folder with visible feedback. startDownload first
 * checks storage and the URL, and shows a toast instead of downloading when the video is already
 * downloading or complete. It then shows a progress dialog that the back button cannot close and
 * starts the job through VideoDownloadManager. The dialog's negative button runs cancelDownload
 * and its positive button runs moveToBackground, which swaps the dialog for a progress
 * notification. Download callbacks update whichever of the dialog and the notification still
 * exists, and a success adds the file to the media store.
 */
package com.dalvotix.bufu.component.share;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.shooting.record.VideoDownloadManager;
import com.dalvotix.bufu.shooting.listener.DownloadListener;
import com.dalvotix.bufu.shooting.bean.VideoBean;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.VideoUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.ConfirmDialog;

import java.io.File;

public class VideoDownloader {

    private Context context;
    private String videoTitle;
    private String videoUrl;
    private String filePath;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private long fileSize;
    /**
     * Non-null only while the progress dialog exists. Its dismiss listener sets the field back to
     * null, and every callback checks it before use.
     */
    ConfirmDialog.ConfirmDialogBuilder progressDialog;
    /**
     * Set only in showNotification and cleared in cancelNotification, so null means no
     * notification is showing.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private int notificationId;
    /**
     * The handle returned by VideoDownloadManager.download, which cancelDownload passes back to
     * cancel.
     */
    private Object downloadTask;

    public static VideoDownloader create(Context context, String videoUrl, String videoTitle, long duration, int videoWidth, int videoHeight, long fileSize) {
        return new VideoDownloader(context, videoUrl, videoTitle, duration, videoWidth, videoHeight, fileSize);
    }

    public VideoDownloader(Context context, String videoUrl, String videoTitle, long duration, int videoWidth, int videoHeight, long fileSize) {
        this.context = context;
        this.videoUrl = videoUrl;
        this.duration = duration;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.fileSize = fileSize;
        this.videoTitle = videoTitle;
    }


    public void startDownload() {
        if (!AppFileUtils.isExternalStorageMounted()) {
            // Each early return shows a toast and leaves behind neither a dialog nor a task.
            ToastUtils.show("无法获取相册目录！");
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.show("视频地址为空，请重试！");
            return;
        }
        // 保存路径
        String dir = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
        File file = new File(dir);
        if (!file.exists()) file.mkdir();
        // The file name is derived from the URL's digest, so the same URL always maps to the same
        // file.
        filePath = dir + "/" + Md5Utils.digestString(videoUrl) + ".mp4";
        // 如果文件已经下载，或者正在下载中，则返回
        if (VideoDownloadManager.getInstance().isDownloading(videoUrl)) {
            ToastUtils.show("该视频正在下载中！");
            return;
        }
        // This check runs only after the running check, because isComplete deletes any file whose
        // length differs from fileSize, and that would include the partial file of a download in
        // progress.
        if (isDownloaded(filePath)) {
            ToastUtils.show("该视频已存在相册中！");
            return;
        }

        // The builder is kept, not just its dialog, because progress updates go through its
        // setProgress method.
        progressDialog = new ConfirmDialog.ConfirmDialogBuilder(context);
        progressDialog
                .setStyle(ConfirmDialog.ConfirmDialogBuilder.STYLE_PROGRESS)
                .setMessage("视频下载中...")
                .setNegativeButton("取消", CancelDownloadListener.create(this))
                .setPositiveButton("后台下载", (dialog, which) -> moveToBackground())
                .create().show();
        // Clearing the field on dismiss lets later callbacks tell whether the dialog is still
        // showing.
        progressDialog.getDialog()
                .setOnDismissListener(dialog -> progressDialog = null);
        // The back button cannot close the dialog. It is dismissed by its buttons or by the
        // download callbacks.
        progressDialog.getDialog().setCancelable(false);

        downloadTask = VideoDownloadManager.getInstance().download(new VideoBean(videoTitle, filePath, videoUrl, fileSize), new DownloadListener() {
            @Override
            public void onProgress(long total, long downloaded) {
                // The percentage multiplies before it divides; for example, 3 of 8 bytes gives 300
                // / 8 = 37. A total of 0 leaves the value at 0 instead of dividing by zero.
                int percent = 0;
                if (total != 0) {
                    percent = (int) (100 * downloaded / total);
                }
                if (progressDialog != null) {
                    progressDialog.setProgress(percent);
                }
                // The builder is read only when the manager is set. Both are set together in
                // showNotification and cleared together in cancelNotification.
                if (notificationManager != null) {
                    notificationBuilder.setProgress(100, percent, false);
                    notificationManager.notify(notificationId, notificationBuilder.build());
                }
            }

            @Override
            public void onCancel(int type) {
                cancelNotification();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onSuccess() {
                ToastUtils.show("[" + videoTitle + "]下载成功");
                cancelNotification();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // filePath is the value stored by startDownload, and the media-store insert runs
                // after the toast, notification and dialog have been handled.
                saveToMediaStore(filePath);
            }

            @Override
            public void onFailure(String description) {
                ToastUtils.show("[" + videoTitle + "]下载失败");
                cancelNotification();
                // The partial file is removed, so the next attempt does not find a truncated file.
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        });
    }

    /**
     * Reached from the dialog's negative button. It cancels the task, releases the dialog and
     * context, and deletes whatever exists at filePath.
     */
    final void cancelDownload() {
        VideoDownloadManager.getInstance().cancel(downloadTask);
        release();
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Reached from the positive button. showNotification must run before release, because it reads
     * context and release sets context to null.
     */
    final void moveToBackground() {
        showNotification();
        release();
    }

    /**
     * Drops the dialog, the task handle and the stored context. The download itself keeps running
     * unless cancelDownload cancelled it first.
     */
    private void release() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        downloadTask = null;
        context = null;
    }

    /**
     * Removes the notification, if any, and drops its builder, so later progress calls skip it.
     */
    private void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            notificationManager = null;
            notificationBuilder = null;
        }
    }

    /**
     * The large icon is decoded with the stored context, while the manager and builder use the
     * application context.
     */
    private void showNotification() {
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        notificationManager = (NotificationManager) CustomApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(CustomApplication.getAppContext());
        notificationBuilder.setSmallIcon(R.drawable.logotest)
                .setOngoing(false)
                .setTicker("开始下载")
                .setContentTitle(videoTitle)
                .setLargeIcon(largeIcon);
        // The id comes from the current time cast to int, so downloads moved to the background in
        // different milliseconds get separate notifications.
        notificationId = (int) System.currentTimeMillis();
        // The notification starts at 0 of a determinate maximum of 100, the same scale as the
        // percent that onProgress computes.
        notificationBuilder.setProgress(100, 0, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Same row as in SilentVideoDownloader: the path is used as both title and data. If
     * DataErrorException is thrown, the constructor's duration, multiplied by 1000, and its width
     * and height are used instead.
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
        CustomApplication.getAppContext().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, content);
    }

    private boolean isDownloaded(String filePath) {
        return isComplete(new File(filePath));
    }

    /**
     * An existing file whose size differs from fileSize is deleted and reported as not downloaded,
     * which lets a truncated earlier file be downloaded again.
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
