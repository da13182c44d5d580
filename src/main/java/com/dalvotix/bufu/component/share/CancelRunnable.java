/*
 * Defers a cancel callback: when run, it passes the stored SHARE_MEDIA to onCancel of the listener
 * held by the builder behind the given ShareBuilderListener.
 */
package com.dalvotix.bufu.component.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class CancelRunnable implements Runnable {

    private final ShareBuilderListener listener;
    private final SHARE_MEDIA media;

    private CancelRunnable(ShareBuilderListener listener, SHARE_MEDIA media) {
        this.listener = listener;
        this.media = media;
    }

    public static Runnable create(ShareBuilderListener listener, SHARE_MEDIA media) {
        return new CancelRunnable(listener, media);
    }

    @Override
    public void run() {
        // The listener is read from the builder when this runs, not when it is created, so a later
        // setListener on that builder decides who gets called.
        listener.builder.listener.onCancel(media);
    }
}
