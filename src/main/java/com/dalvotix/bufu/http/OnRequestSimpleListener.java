/*
 * Funnels server errors and transport failures into one overridable onError; both callbacks are
 * final, so subclasses cannot split them again.
 */
package com.dalvotix.bufu.http;

public abstract class OnRequestSimpleListener<T> extends OnRequestListener<T> {

    @Override
    public final void onRequestError(int code, String msg) {

        onError(code, msg);
    }

    @Override
    public final void onRequestFail(int code, String msg) {

        onError(code, msg);
    }

    public void onError(int code , String msg) {

    }
}
