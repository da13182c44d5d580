package com.dalvotix.bufu.onlive.listener;

/**
 * Request success and error callbacks. DefaultRequestListener supplies an empty onError.
 */
public interface RequestListener2 {

    void onSuccess();

    void onError(int errorCode, String errorInfo);
}
