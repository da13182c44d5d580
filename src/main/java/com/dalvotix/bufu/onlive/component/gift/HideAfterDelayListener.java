/*
 * DelayedRunner callback that slides the banner out; scheduleHide posts it with a one-second delay
 * to replace a pending three-second auto hide.
 */
package com.dalvotix.bufu.onlive.component.gift;

import com.dalvotix.bufu.tools.DelayedRunner;

final class HideAfterDelayListener implements DelayedRunner.Callback {
    private final SeriesGiftItemView seriesItem;

    private HideAfterDelayListener(SeriesGiftItemView seriesItem) {
        this.seriesItem = seriesItem;
    }

    public static DelayedRunner.Callback create(SeriesGiftItemView seriesItem) {
        return new HideAfterDelayListener(seriesItem);
    }

    @Override
    public void run() {
        seriesItem.playSlideOut();
    }
}
