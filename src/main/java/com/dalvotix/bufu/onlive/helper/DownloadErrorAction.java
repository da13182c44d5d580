package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.shooting.callback.ResultListener;

final class DownloadErrorAction implements rx.c.c_2 {
    private final ResultListener listener;

    private DownloadErrorAction(ResultListener listener) {
        this.listener = listener;
    }

    public static rx.c.c_2 create(ResultListener listener) {
        return new DownloadErrorAction(listener);
    }

    @Override
    public void a(Object o) {
        Throwable t = (Throwable)o;
        t.printStackTrace();
        if (listener != null) {
            listener.onFailed("礼物文件操作失败，请确认赋予权限！");
        }
    }
}
