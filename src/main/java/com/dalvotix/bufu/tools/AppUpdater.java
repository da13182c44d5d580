/*
 * Checks a server for a newer app version, downloads the package and installs it, either directly
 * or after merging a downloaded patch into the installed apk. checkForUpdate calls requestUpdate,
 * whose response fills apkUrl, apkSize and isPatch. promptAndDownload and startDownload then read
 * those fields, so the request must finish before a download starts. The download listener drives
 * a single progress notification held in the notification fields. When the download finishes it
 * checks the file size, then installs the file or merges the patch on an IO thread, guarded by the
 * static isDownloading flag.
 */
package com.dalvotix.bufu.tools;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.bean.http.params.UpdateAppRequest;
import com.dalvotix.bufu.bean.http.results.UpdateAppResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.shooting.audio.DownloadManager;
import com.dalvotix.bufu.shooting.control.DownloadListener;
import com.dalvotix.bufu.tools.bsdiff.ApkUtils;
import com.dalvotix.bufu.tools.bsdiff.BsPatch;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.CustomDialog;
import com.dalvotix.bufu.widget.UpdateAppDialog;

import java.io.File;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 检查update，下载，安装apk文件
 *
 */
public class AppUpdater extends DownloadManager {

    /**
     * Static, so it is shared by every AppUpdater instance. It is set when a patch merge begins
     * and cleared when the merge terminates, so a second finished download during a merge only
     * refreshes the notification instead of starting another merge.
     */
    static boolean isDownloading = false;
    public static AppUpdater create(Context context) {
        return new AppUpdater(context);
    }

    /**
     * apkUrl, apkSize and isPatch are written only by the requestUpdate response. startDownload
     * returns early while apkUrl is empty.
     */
    String apkUrl;
    int apkSize;
    /**
     * 0 means a full package that is installed as is. Any other value means a patch that must be
     * merged with the installed apk.
     */
    int isPatch;
    String apkPath;
    /**
     * Created in showDownloadNotification and nulled in cancelNotification. A null
     * notificationManager means no notification is active, and the progress and merge updates
     * check for that.
     */
    int notificationId;
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    Context context;

    public AppUpdater(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    protected String getCategory() {
        return "APP";
    }

    /**
     * The dialog appears only when the request succeeded and the server version is greater than
     * the stored "isNotCheckUpdateVersion" value. That value defaults to 0, so any positive
     * version qualifies when nothing is stored.
     */
    public void checkForUpdate() {
        requestUpdate((isSuccess, version, explain) -> {
            if (isSuccess && SpUtil.getInt("isNotCheckUpdateVersion",0)
                    < version) {
                UpdateAppDialog dialog = new UpdateAppDialog(context,version,explain);
                dialog.setOnUpdateClickListener(view -> promptAndDownload());
                dialog.show();
            }
        });
    }

    /**
     * Sends the current version code and channel. The fields are stored before the callback runs,
     * so a download started from the callback sees them. An empty URL or a network error reports
     * false with version 0, and a null callback is allowed.
     */
    public void requestUpdate(UpdateCallback callback) {
        UpdateAppRequest request = new UpdateAppRequest(
                String.valueOf(DeviceInfo.getAppVersionCode(context)),
                DeviceInfo.getUmengChannel(context));
        ObjectRequest objectRequest
                = new ObjectRequest<UpdateAppResult>(request, UpdateAppResult.class,
                response -> {
                    UpdateAppResult result = response;
                    apkUrl = result.getBody().getUrl();
                    isPatch = result.getBody().getIs_patch();
                    apkSize = result.getBody().getSize();
                    if (callback != null) {
                        if (TextUtils.isEmpty(apkUrl)) {
                            callback.onUpdateResult(false, 0, null);
                        } else {
                            callback.onUpdateResult(true, result.getBody().getVersion()
                                    , result.getBody().getVersion_explain());
                        }
                    }
                },
                (code, msg) -> {
                    if (callback != null) callback.onUpdateResult(false, 0, null);
                }, context);
        VolleyClient.getInstance().addRequest(objectRequest);
    }


    /**
     * On Wi-Fi the download starts at once. Otherwise the user must confirm, and cancelling leaves
     * nothing started.
     */
    public void promptAndDownload() {
        if (DeviceInfo.isWifiConnected()) {
            startDownload();
        } else {
            CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
            CustomDialog dialog = builder
                    .setPositiveButton("更新", (d, which) -> {
                        startDownload();
                        d.dismiss();
                    })
                    .setNegativeButton("取消", (d, which) -> d.dismiss())
                    .setMessage("您当前未处于Wifi网络下，是否要继续更新？")
                    .create();
            dialog.show();
        }
    }

    final void startDownload() {
        if (TextUtils.isEmpty(apkUrl)) return;
        // The file name is derived from the URL with ".apk" appended and is placed in the download
        // temp directory.
        apkPath = AppFileUtils.getDownloadTempDir() + "/" + AppFileUtils.getFileName(apkUrl + ".apk");

        startDownloadWithLength(apkPath,apkUrl,apkSize,new DownloadListener() {
            @Override
            public void onTotal(int total) {
                showDownloadNotification();
            }

            @Override
            public void onProgress(long total, long current) {
                // Integer percent. For example, total 2000 and current 500 give 500*100/2000 = 25.
                // A zero total yields 0 to avoid dividing by zero.
                int progress = (total != 0) ? (int) (current * 100 / total) : 0;
                if (notificationManager != null) {
                    notificationBuilder.setProgress(100, progress, false);
                    notificationManager.notify(notificationId, notificationBuilder.build());
                }
            }

            @Override
            public void onState(int state) {
                // The state value itself is not read. Only the package kind decides between
                // dropping the notification and switching it to the merging view.
                if (isPatch == 0) {//完整包
                    cancelNotification();
                } else {//差分包下载合并安装
                    showMergingNotification();
                }
            }

            @Override
            public void onFinished() {
                File apkFile = new File(apkPath);
                // An apkSize of 0 means the server gave no size, so the check is skipped. On a
                // mismatch the file is deleted and the user may retry, which reruns startDownload
                // with the same URL and size.
                if (apkSize == 0 || apkFile.length() == apkSize) {
                    if (isPatch == 0) {
                        ApkUtils.installApk(CustomApplication.getAppContext(), apkFile);//apk包安装
                    } else {//差分包安装
                        if (isDownloading) {
                            showMergingNotification();
                        } else {
                            isDownloading = true;
                            // Prefixing the current time in milliseconds gives each merge its own
                            // output file, separate from the downloaded patch at apkPath.
                            String newApkPath = String.format(Locale.getDefault(), "%s/%d_%s.apk", AppFileUtils.getDownloadTempDir(),
                                    System.currentTimeMillis(), AppFileUtils.getFileName(apkUrl));
                            Observable.<Integer>create(subscriber -> {
                                // Arguments are the installed apk, the output path and the
                                // downloaded patch. A return of 0 counts as success, and any other
                                // value is turned into an error for the failure toast.
                                int result = BsPatch.bspatch(ApkUtils.getSourceApkPath(CustomApplication.getAppContext()), newApkPath, apkPath);
                                if (result == 0) {
                                    subscriber.onNext(0);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new NullPointerException());
                                }
                            }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnTerminate(() -> {
                                        cancelNotification();
                                        isDownloading = false;
                                    })
                                    .subscribe(result -> {
                                        File newApkFile = new File(newApkPath);
                                        // Installs only an output file that exists and is
                                        // non-empty. An empty result gets the same failure toast
                                        // as an error.
                                        if (newApkFile.exists() && newApkFile.length() != 0L) {
                                            ApkUtils.installApk(CustomApplication.getAppContext(), newApkFile);
                                        } else ToastHelper.showShort("合成安裝包失败，请稍后再试！");
                                    }, throwable -> {
                                        ToastHelper.showShort("合成安裝包失败，请稍后再试！");
                                        Logger.format("DownloadManager", throwable);
                                    });
                        }
                    }
                } else {
                    apkFile.delete();
                    CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
                    CustomDialog dialog = builder
                            .setPositiveButton("是", (d, which) -> {
                                AppUpdater.this.startDownload();
                                d.dismiss();
                            })
                            .setNegativeButton("否",(d,which) -> d.dismiss())
                            .setMessage("文件校验失败，可能被DNS劫持，是否重新下载？").create();
                    dialog.show();
                }
            }

            @Override
            public void onError(String exception) {
                ToastHelper.showShort(exception);
                cancelNotification();
            }
        });
    }

    /**
     * The id comes from the current time truncated to int. The builder and manager are kept in
     * fields so that later progress and merge updates change this same notification.
     */
    final void showDownloadNotification() {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        notificationManager = (NotificationManager) CustomApplication.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(CustomApplication.getAppContext());
        notificationBuilder.setSmallIcon(R.drawable.logotest)
                .setOngoing(false)
                .setTicker("开始下载")
                .setContentTitle("不服下载中")
                .setLargeIcon(bitmap);
        notificationId = (int) System.currentTimeMillis();
        notificationBuilder.setProgress(100, 0, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Shows a full bar while the patch merges. It does nothing if the notification was already
     * cancelled.
     */
    final void showMergingNotification() {
        if (notificationManager != null) {
            notificationBuilder.setContentTitle("安装包合成中");
            notificationBuilder.setProgress(100, 100, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    final void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            // Clearing both fields makes later onProgress and showMergingNotification calls skip
            // their updates.
            notificationManager = null;
            notificationBuilder = null;
        }
    }

    /**
     * A false isSuccess always comes with version 0 and a null explain.
     */
    public interface UpdateCallback {
        void onUpdateResult(boolean isSuccess, int version, String explain);
    }
}
