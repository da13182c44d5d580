/*
 * A Runnable that finishes a RefreshRecyclerView's refresh by calling completeRefresh when run;
 * create binds one instance to one view.
 */
package com.dalvotix.bufu.widget.refresh;

final class RecyclerHideTask implements Runnable {

    private final RefreshRecyclerView recyclerView;

    private RecyclerHideTask(RefreshRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static Runnable create(RefreshRecyclerView recyclerView) {
        return new RecyclerHideTask(recyclerView);
    }

    @Override
    public void run() {
        recyclerView.completeRefresh();


    }
}
