/*
 * Callbacks for the token request, each uploaded file, progress, and the outcome: image paths, a
 * video path and a media id on success, or an error code and a message.
 */
package com.dalvotix.bufu.interfaces;

import com.dalvotix.bufu.bean.BaseSendUploadBean;

import java.util.List;

/**
 * 七牛上传的各个阶段
 */
public interface OnQiniuUploadListener {
    void onTokenSuccess(String token);

    void onTokenFailed(String msg);

    void onUploadFailed(int errorCode, String msg);

    void onFileUploaded(BaseSendUploadBean upload);

    void onUploadSuccess(List<String> imagePaths, String videoPath, long mediaId);

    void onProgress(int progress);
}
