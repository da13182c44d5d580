/*
 * Connects a QiniuUploader to the post page's PagingCallback. The uploader is built with this
 * object as its UploadCallback, and each event it reports is passed on to the matching
 * PagingCallback method. The token request starts in the constructor, so creating the object
 * already begins network work. The upload, cancel and release methods pass straight through to
 * that same uploader.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.bean.BaseSendBean;
import com.dalvotix.bufu.bean.BaseSendThumbBean;
import com.dalvotix.bufu.bean.BaseSendUploadBean;
import com.dalvotix.bufu.bean.BaseSendVideoBean;
import com.dalvotix.bufu.interfaces.PagingCallback;
import com.dalvotix.bufu.interfaces.UploadCallback;

import java.util.List;

/**
 * 发帖页的图片、视频上传：由 {@link QiniuUploader} 上传到七牛，各个阶段交给发帖页的 PagingCallback。
 * 建立时就去取上传 token，取到后回调 onPreUpload。
 */
public class MediaUploader implements UploadCallback {

    /**
     * Receives every forwarded event; onPreUpload may arrive at any time after the constructor has
     * run.
     */
    private final PagingCallback callback;
    private final QiniuUploader uploader;

    public MediaUploader(PagingCallback callback) {
        this.callback = callback;
        this.uploader = new QiniuUploader(this);
        uploader.requestUploadToken();
    }

    public void upload(List<BaseSendBean> files) {
        uploader.upload(files);
    }

    /**
     * mode 1：只上传到七牛，不向服务器提交视频
     */
    public void upload(BaseSendThumbBean thumb, BaseSendVideoBean video, int mode) {
        uploader.upload(thumb, video, mode);
    }

    public void cancel() {
        uploader.cancelUpload();
    }

    public void release() {
        uploader.release();
    }

    @Override
    public void onStatus(String token) {
        callback.onPreUpload(token);
    }

    @Override
    public void onCancel(String msg) {
        callback.onTokenFailed(msg);
    }

    @Override
    public void onProgress(int progress) {
        callback.onUploadProgress(progress);
    }

    /**
     * One failure is reported twice: first as onUploadError, then as onUploadFailed, both with the
     * same type and message.
     */
    @Override
    public void onFailure(int type, String msg) {
        callback.onUploadError(type, msg);
        callback.onUploadFailed(type, msg);
    }

    /**
     * Each finished item goes to onUploadItem and then to onUploadUpdate; the final list arrives
     * separately through onFinished.
     */
    @Override
    public void onSucceed(BaseSendUploadBean bean) {
        callback.onUploadItem(bean);
        callback.onUploadUpdate(bean);
    }

    @Override
    public void onFinished(List<String> files, String videoUrl, long videoId) {
        callback.onUploadSuccess(files, videoUrl, videoId);
    }
}
