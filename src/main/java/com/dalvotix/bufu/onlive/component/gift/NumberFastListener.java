/*
 * DelayedRunner callback for one animated count step; scheduleNext posts it 150 ms ahead when 35
 * or fewer counts remain, and it calls playNumberFast.
 */
package com.dalvotix.bufu.onlive.component.gift;

import com.dalvotix.bufu.tools.DelayedRunner;

final class NumberFastListener implements DelayedRunner.Callback {
    private final SeriesGiftItemView seriesItem;

    private NumberFastListener(SeriesGiftItemView seriesItem) {
        this.seriesItem = seriesItem;
    }

    public static DelayedRunner.Callback create(SeriesGiftItemView seriesItem) {
        return new NumberFastListener(seriesItem);
    }

    @Override
    public void run() {
        seriesItem.playNumberFast();
    }
}
