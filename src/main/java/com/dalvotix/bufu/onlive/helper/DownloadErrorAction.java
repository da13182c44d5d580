/*
 * Adapts a ResultListener into an Rx error callback, so a failed asset unpack is reported to the
 * listener as a failure.
 */
package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.shooting.callback.ResultListener;

import rx.functions.Action1;

final class DownloadErrorAction implements Action1<Throwable> {
    private final ResultListener listener;

    private DownloadErrorAction(ResultListener listener) {
        this.listener = listener;
    }

    public static Action1<Throwable> create(ResultListener listener) {
        return new DownloadErrorAction(listener);
    }

    @Override
    public void call(Throwable t) {
        t.printStackTrace();
        if (listener != null) {
            // The listener always gets this fixed message, whatever the throwable was; the real
            // cause shows only in the printed stack trace.
            listener.onFailed("礼物文件操作失败，请确认赋予权限！");
        }
    }
}
