/*
 * Success-only callback that ObjectRequest wraps in an OnRequestSimpleListener.
 */
package com.dalvotix.bufu.http;

public interface OnRequestSuccessListener<T> {

    public void onRequestSuccess(T respone);
}
