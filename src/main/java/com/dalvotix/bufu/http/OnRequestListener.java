/*
 * RequestListener with empty prepare, error and fail callbacks, so subclasses need implement only
 * onRequestSuccess.
 */
package com.dalvotix.bufu.http;

public abstract class OnRequestListener<T> implements RequestListener<T> {

    @Override
    public void onRequestPrepare() {

    }

    @Override
    public void onRequestError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }
}
