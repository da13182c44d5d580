package com.dalvotix.bufu.shooting.callback;

/**
 * Result of a file job (download, unzip): onSuccess, or onFailed with the reason (by default handed
 * to onError).
 */
public abstract class ResultListener {

    public abstract void onSuccess();

    public void onFailed(String error) {
        onError(error);
    }

    public void onError(String error) {
    }
}
