/*
 * Success handler for ZipUtils.unzip: ignores the emitted value and calls onSuccess when a
 * listener is set; with a null listener success passes silently.
 */
package com.dalvotix.bufu.utils;

final class ZipSuccessAction implements rx.functions.Action1<Integer> {
    private final ZipUtils.ZipSuccessListener listener;

    private ZipSuccessAction(ZipUtils.ZipSuccessListener listener) {
        this.listener = listener;
    }

    static public rx.functions.Action1<Integer> create(ZipUtils.ZipSuccessListener listener) {
        return new ZipSuccessAction(listener);
    }

    @Override
    public void call(Integer o) {
        if (listener != null)
            listener.onSuccess();
    }
}
