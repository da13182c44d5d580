/*
 * Base listener whose methods all do nothing unless overridden. onComplete and onError forward to
 * onSuccess and onFailure, so an override of onComplete or onError that does not call super skips
 * the other method of its pair.
 */
package com.dalvotix.bufu.shooting.listener;

/**
 * 下载监听：各回调默认不处理，按需覆写。完成时回调onComplete（默认转给onSuccess），
 * 失败时回调onError（默认转给onFailure），取消时回调onCancel。
 */
public abstract class DownloadListener {

    /**
     * Values passed to onStateChanged by the download managers: STATE_DOWNLOADING when a task
     * starts, STATE_IDLE before each ending callback.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_DOWNLOADING = 1;

    public void onStateChanged(int state) {
    }

    public void onProgress(long total, long current) {
    }

    public void onComplete() {
        onSuccess();
    }

    public void onSuccess() {
    }

    public void onError(String error) {
        onFailure(error);
    }

    public void onFailure(String description) {
    }

    /**
     * A failed request with its code.
     */
    public void onFailed(int code) {
    }

    /**
     * type 0: canceled by the user.
     */
    public void onCancel(int type) {
    }
}
