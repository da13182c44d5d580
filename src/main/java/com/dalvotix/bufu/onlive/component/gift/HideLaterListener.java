/*
 * DelayedRunner callback that slides the banner out; scheduleNext posts it 1000 ms after the count
 * reaches its target when autoHide is off.
 */
package com.dalvotix.bufu.onlive.component.gift;

import com.dalvotix.bufu.tools.DelayedRunner;

final class HideLaterListener implements DelayedRunner.Callback {
    private final SeriesGiftItemView seriesItem;

    private HideLaterListener(SeriesGiftItemView seriesItem) {
        this.seriesItem = seriesItem;
    }

    public static DelayedRunner.Callback create(SeriesGiftItemView seriesItem) {
        return new HideLaterListener(seriesItem);
    }

    @Override
    public void run() {
        seriesItem.playSlideOut();
    }
}
