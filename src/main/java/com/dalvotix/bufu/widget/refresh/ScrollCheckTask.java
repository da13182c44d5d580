package com.dalvotix.bufu.widget.refresh;

import java.util.TimerTask;

/**
 * Runs on the list's timer from the moment a header is added, until the header has been laid
 * out: it then takes the header's height as the size the pull scales from (headerHeight) and goes
 * back to (height), and cancels the timer.
 */
final class ScrollCheckTask extends TimerTask {
    private final PullDownListView list;

    ScrollCheckTask(PullDownListView list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.post(() -> {
            int measured = list.headerView == null ? 0 : list.headerView.getHeight();
            if (measured > 0 && list.timer != null) {
                list.headerHeight = measured;
                list.height = measured;
                list.updateHeaderLayoutParams();
                list.timer.cancel();
                list.timer = null;
            }
        });
    }
}
