/*
 * DelayedRunner task that calls refreshOnlineUsers on its OnLiveHeader each time it runs.
 */
package com.dalvotix.bufu.onlive.component.live;

import com.dalvotix.bufu.tools.DelayedRunner;

final class HeaderRefreshCallback implements DelayedRunner.Callback {

    private final OnLiveHeader header;

    private HeaderRefreshCallback(OnLiveHeader header) {
        this.header = header;
    }

    public static DelayedRunner.Callback create(OnLiveHeader header) {
        return new HeaderRefreshCallback(header);
    }

    @Override
    public void run() {
        header.refreshOnlineUsers();
    }
}
