/*
 * DelayedRunner callback that slides the banner out; scheduleNext posts it 3000 ms after the count
 * reaches its target when autoHide is set.
 */
package com.dalvotix.bufu.onlive.component.gift;

import com.dalvotix.bufu.tools.DelayedRunner;

final class HideDelayListener implements DelayedRunner.Callback {
    private final SeriesGiftItemView seriesItem;

    private HideDelayListener(SeriesGiftItemView seriesItem) {
        this.seriesItem = seriesItem;
    }

    public static DelayedRunner.Callback create(SeriesGiftItemView seriesItem) {
        return new HideDelayListener(seriesItem);
    }

    @Override
    public void run() {
        seriesItem.playSlideOut();
    }
}
