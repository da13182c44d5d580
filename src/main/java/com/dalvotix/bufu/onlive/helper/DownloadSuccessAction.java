/*
 * Adapts a ResultListener into an Rx onNext callback, so each emitted value from the unpack job is
 * reported to the listener as success.
 */
package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.shooting.callback.ResultListener;

import rx.functions.Action1;

final class DownloadSuccessAction implements Action1<Integer> {
    private final ResultListener listener;

    private DownloadSuccessAction(ResultListener listener) {
        this.listener = listener;
    }

    public static Action1<Integer> create(ResultListener listener) {
        return new DownloadSuccessAction(listener);
    }

    @Override
    public void call(Integer o) {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
