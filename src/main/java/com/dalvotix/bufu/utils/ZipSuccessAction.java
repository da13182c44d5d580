package com.dalvotix.bufu.utils;

final class ZipSuccessAction implements rx.c.c_2 {
    private final ZipUtils.ZipSuccessListener listener;

    private ZipSuccessAction(ZipUtils.ZipSuccessListener listener) {
        this.listener = listener;
    }

    static public rx.c.c_2 create(ZipUtils.ZipSuccessListener listener) {
        return new ZipSuccessAction(listener);
    }

    @Override
    public void a(Object o) {
        if (listener != null)
            listener.onSuccess();
    }
}
