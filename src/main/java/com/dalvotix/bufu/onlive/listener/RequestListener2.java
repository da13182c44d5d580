package com.dalvotix.bufu.onlive.listener;

/**
 * Request start and error callbacks. DefaultRequestListener supplies an empty onError.
 */
public interface RequestListener2 {

    void onStart();

    void onError(int errorCode, String errorInfo);
}
