package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.shooting.callback.ResultListener;

final class DownloadSuccessAction implements rx.c.c_2 {
    private final ResultListener listener;

    private DownloadSuccessAction(ResultListener listener) {
        this.listener = listener;
    }

    public static rx.c.c_2 create(ResultListener listener) {
        return new DownloadSuccessAction(listener);
    }

    @Override
    public void a(Object o) {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
