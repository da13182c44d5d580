package com.dalvotix.bufu.utils;

final class ZipErrorAction implements rx.c.c_2 {
    private final ZipUtils.ZipErrorListener listener;

    private ZipErrorAction(ZipUtils.ZipErrorListener listener) {
        this.listener = listener;
    }

    static public rx.c.c_2 create(ZipUtils.ZipErrorListener listener) {
        return new ZipErrorAction(listener);
    }

    @Override
    public void a(Object o) {
        // The cause is printed and then replaced by a fixed message, so listeners never see the
        // exception detail.
        Throwable throwable = (Throwable) o;
        throwable.printStackTrace();
        if (listener != null)
            listener.onError("解压错误");
    }

}
