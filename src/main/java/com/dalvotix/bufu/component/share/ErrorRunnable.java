/*
 * Defers an error callback: when run, it passes the stored SHARE_MEDIA and Throwable to onError of
 * the listener held by the builder behind the given ShareBuilderListener.
 */
package com.dalvotix.bufu.component.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class ErrorRunnable implements Runnable {

    private final ShareBuilderListener listener;
    private final SHARE_MEDIA media;
    private final Throwable error;

    private ErrorRunnable(ShareBuilderListener listener, SHARE_MEDIA media, Throwable error) {
        this.listener = listener;
        this.media = media;
        this.error = error;
    }

    public static Runnable create(ShareBuilderListener listener, SHARE_MEDIA media, Throwable error) {
        return new ErrorRunnable(listener, media, error);
    }

    @Override
    public void run() {
        // Reads the builder's listener at run time, so a listener swapped in before the posted
        // task runs receives the error.
        listener.builder.listener.onError(media, error);
    }
}
