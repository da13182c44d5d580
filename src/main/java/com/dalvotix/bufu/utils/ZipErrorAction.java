/*
 * Error handler for ZipUtils.unzip: prints the throwable's stack trace, then, if an error listener
 * was given, reports a fixed message rather than the exception's own text.
 */
package com.dalvotix.bufu.utils;

final class ZipErrorAction implements rx.functions.Action1<Throwable> {
    private final ZipUtils.ZipErrorListener listener;

    private ZipErrorAction(ZipUtils.ZipErrorListener listener) {
        this.listener = listener;
    }

    static public rx.functions.Action1<Throwable> create(ZipUtils.ZipErrorListener listener) {
        return new ZipErrorAction(listener);
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
        if (listener != null)
            listener.onError("解压错误");
    }

}
