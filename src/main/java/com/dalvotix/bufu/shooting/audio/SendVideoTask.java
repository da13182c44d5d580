/*
 * Wraps one QiniuUploader run for a single SendVideoUpdateBean and turns its UploadCallback events
 * into the three SendVideoTaskListener calls. start only requests an upload token; when the
 * uploader calls onStatus, the video and thumbnail upload begins with the bean's data. Both
 * cancellation and failure reach the listener as onError, with cancellation as type 0. cancel
 * releases the uploader and clears the listener, so every later notification is dropped.
 */
package com.dalvotix.bufu.shooting.audio;

import com.dalvotix.bufu.bean.BaseSendUploadBean;
import com.dalvotix.bufu.interfaces.UploadCallback;
import com.dalvotix.bufu.shooting.bean.SendVideoUpdateBean;
import com.dalvotix.bufu.tools.QiniuUploader;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.util.List;

public class SendVideoTask implements UploadCallback {
    private final String logTag = getClass().getSimpleName();

    private QiniuUploader upload;
    private SendVideoUpdateBean uploadBean;
    private SendVideoTaskListener listener;

    public SendVideoTask(SendVideoUpdateBean bean) {
        upload = new QiniuUploader(this);
        setUploadBean(bean);
    }

    public void setUploadBean(SendVideoUpdateBean bean) {
        uploadBean = bean;
    }

    /**
     * 开始上传
     */
    public void start() {
        upload.requestUploadToken();
    }

    /**
     * 暂停上传
     */
    public void pause() {
        // Cancels the upload but keeps the uploader, unlike cancel; a later start requests a new
        // token.
        upload.cancelUpload();
    }

    /**
     * 取消上传
     */
    public void cancel() {
        upload.release();
        listener = null;
    }

    private void notifySuccess(String thumb, String video, long date) {
        if (listener != null) {
            listener.onSuccess(thumb, video, date);
        }
    }

    private void notifyError(int type, String msg) {
        if (listener != null) {
            listener.onError(type, msg);
        }
    }

    public void setListener(SendVideoTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStatus(String content) {
        // content is ignored; every status report starts an upload of the bean's files.
        upload.uploadVideo(uploadBean.getVideoPath(), uploadBean.getThumbPath(), uploadBean.getData());
    }

    @Override
    public void onCancel(String msg) {
        notifyError(0, msg);
    }

    @Override
    public void onFinished(List<String> files, String content, long date) {
        // The content string is passed as the thumb argument and the first uploaded file as the
        // video argument.
        notifySuccess(content, files.get(0), date);
    }

    @Override
    public void onProgress(int progress) {
        ConditionalLogger.log(logTag, progress + "上传进度");
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void onSucceed(BaseSendUploadBean bean) {
        // Only logged; success reaches the listener through onFinished.
        ConditionalLogger.log(logTag, "更新=" + bean.toString());
    }

    @Override
    public void onFailure(int type, String msg) {
        notifyError(type, msg);
    }

    public interface SendVideoTaskListener {
        void onProgress(int progress);

        void onError(int type, String msg);
        void onSuccess(String thumb, String video, long date);
    }
}
