/*
 * Callback set for upload work, covering progress counts, failures with a type and tag, per-bean
 * success, status text, completion with task ids and size, and cancellation by task id.
 */
package com.dalvotix.bufu.interfaces;

import com.dalvotix.bufu.bean.BaseSendUploadBean;

import java.util.List;

public interface UploadCallback {
    void onProgress(int count);

    void onFailure(int type, String tag);

    void onSucceed(BaseSendUploadBean bean);

    void onStatus(String status);

    void onFinished(List<String> taskIds, String type, long singleSize);

    void onCancel(String taskId);
}
