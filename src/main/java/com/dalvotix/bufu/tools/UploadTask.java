/*
 * Drives a QiniuUploader for one set of file paths and forwards its callbacks to one optional
 * UploadListener. start() only requests a token. The uploader then calls onStatus, which builds
 * one BaseSendBean per path and begins the upload, so the files must still be set by then. Results
 * are reduced to onProgress, onSuccess or onError.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.bean.BaseSendBean;
import com.dalvotix.bufu.bean.BaseSendUploadBean;
import com.dalvotix.bufu.interfaces.UploadCallback;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.util.ArrayList;
import java.util.List;

public class UploadTask implements UploadCallback {

    private UploadListener listener;
    private final String tag = getClass().getSimpleName();
    private QiniuUploader uploader;
    private String[] files;

    public UploadTask(String... files) {
        uploader = new QiniuUploader(this);
        setFiles(files);
    }

    public void setFiles(String... files) {
        this.files = files;
    }

    /**
     * With null files nothing is requested, and no callback fires, so the listener hears neither
     * success nor error.
     */
    public void start() {
        if (files != null) {
            uploader.requestUploadToken();
        }
    }

    public void pause() {
        uploader.cancelUpload();
    }

    /**
     * Once the listener is cleared, any later callback is dropped. pause, by contrast, keeps the
     * listener attached.
     */
    public void cancel() {
        uploader.release();
        listener = null;
    }

    private void notifySuccess(List<String> files) {
        if (listener != null) {
            listener.onSuccess(files);
        }
    }

    private void notifyError(String error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStatus(String status) {
        List<BaseSendBean> uploadBeans = new ArrayList<>();
        for (String file : files) {
            uploadBeans.add(new BaseSendBean(file));
        }
        uploader.uploadFiles(uploadBeans);
    }

    /**
     * A cancellation reaches the listener through onError with the uploader's status text, in the
     * same way as a failure.
     */
    @Override
    public void onCancel(String status) {
        notifyError(status);
    }

    @Override
    public void onFinished(List<String> files, String type, long id) {
        notifySuccess(files);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        notifyError(msg);
    }

    /**
     * This result is only logged; the listener learns of success through onFinished alone.
     */
    @Override
    public void onSucceed(BaseSendUploadBean baseSendUploadBean) {
        ConditionalLogger.log(tag, "更新=" + baseSendUploadBean.toString());
    }

    @Override
    public void onProgress(int progress) {
        ConditionalLogger.log(tag, progress + "上传进度");
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    public interface UploadListener {
        void onProgress(int progress);

        void onSuccess(List<String> files);

        void onError(String err);
    }
}
