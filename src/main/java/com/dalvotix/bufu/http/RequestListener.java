/*
 * Callbacks for one ObjectRequest: prepare before queueing, then success, server error or
 * transport failure.
 */
package com.dalvotix.bufu.http;

public interface RequestListener<T> {

    public void onRequestPrepare();


    public void onRequestSuccess(T respone);

    public void onRequestError(int code, String msg );

    public void onRequestFail(int code, String msg );
}
