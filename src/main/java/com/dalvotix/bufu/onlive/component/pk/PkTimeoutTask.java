/*
 * A DelayedRunner callback that, when run, calls onTimeout on PkLiveMainView with the timestamp
 * fixed at construction, so the view gets back the value it scheduled with rather than the firing
 * time.
 */
package com.dalvotix.bufu.onlive.component.pk;

import com.dalvotix.bufu.tools.DelayedRunner;

final class PkTimeoutTask implements DelayedRunner.Callback {
    private final PkLiveMainView target;
    private final long timeStamp;

    private PkTimeoutTask(PkLiveMainView target, long timeStamp) {
        this.target = target;
        this.timeStamp = timeStamp;
    }

    public static DelayedRunner.Callback of(PkLiveMainView target, long timeStamp) {
        return new PkTimeoutTask(target, timeStamp);
    }

    @Override
    public void run() {
        target.onTimeout(timeStamp);
    }
}
