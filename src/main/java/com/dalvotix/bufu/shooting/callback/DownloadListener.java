/*
 * Subclasses override only the hooks they need; overriding onComplete or onError without calling
 * super stops the forward to onSuccess or onFailed.
 */
package com.dalvotix.bufu.shooting.callback;

/**
 * 下载回调：各回调默认不处理，按需覆写。完成时回调onComplete（默认转给onSuccess），
 * 失败时回调onError（默认转给onFailed）。
 */
public abstract class DownloadListener {

    public void onStateChanged(int state) {
    }

    public void onProgress(long total, long current) {
    }

    public void onPercent(int percent) {
    }

    public void onComplete() {
        onSuccess();
    }

    public void onSuccess() {
    }

    public void onError(String error) {
        onFailed(error);
    }

    public void onFailed(String error) {
    }
}
