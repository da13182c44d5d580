package com.dalvotix.bufu.widget.refresh;

/**
 * Runs on the list's executor after a pull down is released: each run asks the list's pull
 * handler for one more step of the header going back to its size.
 */
final class PullDownTask implements Runnable {
    private final PullDownListView list;

    PullDownTask(PullDownListView list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.pullHandler.sendEmptyMessage(0);
    }
}
