/*
 * Single failure callback that ObjectRequest's adapter feeds from both onRequestError and
 * onRequestFail.
 */
package com.dalvotix.bufu.http;

public interface OnRequestFailListener {

    public void onError(int code, String msg);
}
