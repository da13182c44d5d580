package com.dalvotix.bufu.widget.refresh;

/**
 * Runs on the list's executor after a pull up is released without loading: it asks the list's
 * update handler to put the footer back at rest.
 */
final class PullUpTask implements Runnable {
    private final PullDownListView list;

    PullUpTask(PullDownListView list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.updateHandler.sendEmptyMessage(0);
    }
}
