/*
 * Only onTokenFailed, onUploadSuccess and onUploadProgress must be implemented. The other five
 * methods are empty defaults, so an implementer overrides only the stages it reacts to.
 */
package com.dalvotix.bufu.interfaces;

import com.dalvotix.bufu.bean.BaseSendUploadBean;

import java.util.List;

/**
 * 帖子图片、视频上传的各个阶段。两个发帖页各自只处理其中一部分，其余默认不做事
 */
public interface PagingCallback {
    default void onPreUpload(String token) {
    }

    void onTokenFailed(String msg);

    void onUploadSuccess(List<String> pics, String videoUrl, long vid);

    void onUploadProgress(int percent);

    default void onUploadError(int code, String msg) {
    }

    default void onUploadFailed(int code, String msg) {
    }

    default void onUploadItem(BaseSendUploadBean upload) {
    }

    default void onUploadUpdate(BaseSendUploadBean upload) {
    }
}
