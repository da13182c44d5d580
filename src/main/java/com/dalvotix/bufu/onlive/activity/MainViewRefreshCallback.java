/*
 * When DelayedRunner fires this callback, it calls refresh on the LiveMainView captured at
 * creation; the view reference is kept for the callback's whole lifetime.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.onlive.component.live.LiveMainView;
import com.dalvotix.bufu.tools.DelayedRunner;

final class MainViewRefreshCallback implements DelayedRunner.Callback {
    private final LiveMainView view;

    private MainViewRefreshCallback(LiveMainView view) {
        this.view = view;
    }

    public static DelayedRunner.Callback create(LiveMainView view) {
        return new MainViewRefreshCallback(view);
    }

    @Override
    public void run() {
        view.refresh();
    }
}
