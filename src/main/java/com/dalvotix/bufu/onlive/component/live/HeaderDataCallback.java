/*
 * DelayedRunner task that, each time it runs, calls hideCareButton on the OnLiveHeader it was
 * created with.
 */
package com.dalvotix.bufu.onlive.component.live;

import com.dalvotix.bufu.tools.DelayedRunner;

final class HeaderDataCallback implements DelayedRunner.Callback {
    private final OnLiveHeader header;

    private HeaderDataCallback(OnLiveHeader header) {
        this.header = header;
    }

    public static DelayedRunner.Callback create(OnLiveHeader header) {
        return new HeaderDataCallback(header);
    }

    @Override
    public void run() {
        header.hideCareButton();
    }
}
