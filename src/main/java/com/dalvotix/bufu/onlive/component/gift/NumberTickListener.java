/*
 * DelayedRunner callback for one count step without animation; scheduleNext posts it when more
 * than 35 counts remain, with a delay of 50 to 125 ms.
 */
package com.dalvotix.bufu.onlive.component.gift;

import com.dalvotix.bufu.tools.DelayedRunner;

final class NumberTickListener implements DelayedRunner.Callback {
    private final SeriesGiftItemView seriesItem;

    private NumberTickListener(SeriesGiftItemView seriesItem) {
        this.seriesItem = seriesItem;
    }

    public static DelayedRunner.Callback create(SeriesGiftItemView seriesItem) {
        return new NumberTickListener(seriesItem);
    }

    @Override
    public void run() {
        seriesItem.playNumber(false);
    }
}
