/*
 * Turns each CountCallback count change into a showCountdown call on PkLiveMainView, passing the
 * index through unchanged; instances are built only through of().
 */
package com.dalvotix.bufu.onlive.component.pk;

import com.dalvotix.bufu.onlive.listener.CountCallback;

final class PkIndexListener implements CountCallback {
    private final PkLiveMainView target;

    private PkIndexListener(PkLiveMainView target) {
        this.target = target;
    }

    public static CountCallback of(PkLiveMainView target) {
        return new PkIndexListener(target);
    }

    @Override
    public void onCountChanged(int index) {
        target.showCountdown(index);
    }
}
