package com.dalvotix.bufu.onlive.listener;

/**
 * Reports success plus a string payload. LiveClickListener inherits this callback.
 */
public interface ResultListener {

    void onResult2(boolean isSuccess, String data);
}
