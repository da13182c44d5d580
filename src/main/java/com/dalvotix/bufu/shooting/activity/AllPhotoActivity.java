/*
 * Turns the photos chosen in the base photo screen into one YUV file through the native MgPhoto
 * merger, then opens VideoEditActivity with the merge result. onPhotosConfirmed decodes and feeds
 * photos on an I/O thread and reports percent progress to a loading dialog on the main thread. The
 * idle flag makes the native calls follow prepare, add, finish order once per run, and dismissing
 * the dialog cancels the work. A storage error offers to clear the cache and retry, and a
 * "sendStartVideo" event closes the screen.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.exceptions.GoToException;
import com.dalvotix.bufu.jniinterface.MgPhoto;
import com.dalvotix.bufu.jniinterface.Util;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.LoadingDialog;
import com.dalvotix.bufu.widget.CustomDialog2;

import java.nio.ByteBuffer;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllPhotoActivity extends BasePhotoActivity {
    /**
     * Null whenever no loading dialog is showing; the dialog's dismiss listener resets it.
     */
    LoadingDialog.Builder progressDialog;
    rx.Subscription subscription;
    MediaIntentDataBean mediaData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passed unchanged to VideoEditActivity when the merge finishes.
        mediaData = getIntent().getParcelableExtra("mediaData");
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onPhotosConfirmed() {
        subscription = Observable.<Integer>create(subscriber -> {
                    // feeds every photo to the native merger and reports progress in percent
                    int itemCount = photoAdapter.getItemCount();
                    String yuvPath = AppFileUtils.getTempDir() + "/photo.yuv";
                    // Progress is the share of photos done, in whole percent: with 3 photos it
                    // emits 33, 66 and 100.
                    for (int index = 0; index < itemCount; index++) {
                        Bitmap bitmap = ImageUtils.decodeScaledBitmap(
                                photoAdapter.getItem(index).getPath(), 1000, 1250, true);
                        if (bitmap == null) {
                            throw new NullPointerException("bitmap reader fail");
                        }
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Sized at four bytes per pixel to hold the raw bitmap copy handed to the
                        // native merger.
                        byte[] pixels = new byte[width * height * 4];
                        bitmap.copyPixelsToBuffer(ByteBuffer.wrap(pixels));
                        // The native merge is prepared from the first photo's decoded size only.
                        if (index == 0) {
                            prepareMerge(width, height, yuvPath);
                        }
                        addPhoto(width, height, pixels);
                        // Each bitmap is recycled right after its bytes are copied, so only one
                        // decoded photo is in memory at a time.
                        ImageUtils.recycleBitmap(bitmap);
                        subscriber.onNext((index + 1) * 100 / itemCount);
                    }
                    subscriber.onCompleted();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::setupContent)
                .doOnUnsubscribe(this::initViews)
                .doOnCompleted(() -> {
                    int[] result = finishMerge();
                    if (result == null || result.length == 0) {
                        throw new NullPointerException("merge bitmap fail");
                    }
                    // A first element of -2 is turned into GoToException so the error handler
                    // offers to clear the cache.
                    if (result[0] == -2) {
                        throw new GoToException("insufficient space storage");
                    }
                    Intent intent = new Intent(context, VideoEditActivity.class);
                    intent.putExtra("millChild", 15);
                    intent.putExtra("millParent", 1);
                    intent.putExtra("width", result[3]);
                    intent.putExtra("height", result[4]);
                    // The duration extra is derived from result[5]; for example, 5 gives 5 * 60 -
                    // 12 = 288.
                    intent.putExtra("duration", result[5] * 60 - 12);
                    intent.putExtra("yuvPath", AppFileUtils.getTempDir() + "/photo.yuv");
                    intent.putExtra("mediaData", mediaData);
                    intent.putExtra("key", 1);
                    startActivity(intent);
                })
                .subscribe(progress -> removePhoto(progress),
                        throwable -> {
                            if (throwable instanceof GoToException) {
                                new CustomDialog2.Builder(context)
                                        .setMessage("文件创建出错，是否清除缓存文件！")
                                        .setPositiveButton("确定", (dialog, which) -> {
                                            LoadingDialog.Builder clearingDialog = new LoadingDialog.Builder(context);
                                            clearingDialog.setMessage("清除缓存中...");
                                            clearingDialog.build().show();
                                            clearingDialog.getDialog().setCancelable(false);
                                            AppFileUtils.deleteFiles(AppFileUtils.getCacheRoot());
                                            clearingDialog.getDialog().dismiss();
                                            dialog.dismiss();
                                            isSupportedImage("正在重新尝试合成视频，请稍侯！");
                                            onPhotosConfirmed();
                                        })
                                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                        .create().show();
                            } else {
                                throwable.printStackTrace();
                                ToastHelper.showShort("合成图片错误，请稍后再试！");
                            }
                        });
    }

    /**
     * True when no native merge is open; prepareMerge sets it to false and finishMerge sets it
     * back to true.
     */
    private boolean idle = true;

    /**
     * Opens the native merge only when none is open, so repeated calls within one run are ignored.
     */
    private void prepareMerge(int duration, int frames, String name) {
        if (idle) {
            MgPhoto.mergePhotoPrepare(duration, frames, name);
            idle = false;
        }
    }

    /**
     * Ignored when no merge is open, so photos are never sent before prepareMerge has run.
     */
    private void addPhoto(int index, int count, byte[] data) {
        if (!idle)
            MgPhoto.addPhoto(data, index, count);
    }

    final int[] finishMerge() {
        // Dismisses the loading dialog before the native finish call; returns null when no merge
        // was opened.
        initViews();
        if (idle) return null;
        int[] ret = MgPhoto.mergePhotoFinish();
        idle = true;
        return ret;
    }

    /**
     * Reuses the open loading dialog by changing its message, otherwise opens a new one.
     */
    private void isSupportedImage(String message) {
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        } else {
            showProgress(message);
        }
    }

    private void removePhoto(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    /**
     * Drops the subscription reference and dismisses any open dialog; used on unsubscribe, before
     * finishing a merge and in onDestroy.
     */
    private void initViews() {
        subscription = null;
        if (progressDialog != null) {
            progressDialog.getDialog().dismiss();
        }
    }

    final void setupContent() {
        String message = getResources().getString(R.string.tip_loading);
        showProgress(message);
    }

    /**
     * Util.workPrepare runs on every call, but a dialog is built only when none is open.
     * Dismissing that dialog by any route unsubscribes the running merge.
     */
    private void showProgress(String message) {
        Util.workPrepare();
        if (progressDialog == null) {
            progressDialog = new LoadingDialog.Builder(this);
            progressDialog.setMessage(message).setMode(1).build().show();
            progressDialog.getDialog().setCanceledOnTouchOutside(false);
            progressDialog.getDialog().setOnDismissListener(dialog -> {
                progressDialog = null;
                if (subscription != null) {
                    subscription.unsubscribe();
                }
                subscription = null;
            });
        }
    }

    @SuppressWarnings("unused")
    @Subscriber(tag = "sendStartVideo")
    private void receiveStartSendVideo(Long videoId) {
        // Reacts only while state is 0, and closes the screen only for a positive video id.
        if (state == 0) {
            if (videoId > 0) {
                dismissOrFinish();
            }
            ConditionalLogger.print("EventBus", logTag + "接收视频准备发布成功 sequence = " + videoId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops any merge still running so it cannot post progress after destruction.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        initViews();
    }
}
