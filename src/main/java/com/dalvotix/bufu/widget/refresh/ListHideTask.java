/*
 * A Runnable that ends a RefreshListView's refresh by calling setRefreshing(false) when run;
 * create builds it for one list.
 */
package com.dalvotix.bufu.widget.refresh;

final class ListHideTask implements Runnable {

    private final RefreshListView listView;

    private ListHideTask(RefreshListView listView) {
        this.listView = listView;
    }

    public static Runnable create(RefreshListView listView) {
        return new ListHideTask(listView);
    }

    @Override
    public void run() {
        listView.setRefreshing(false);


    }
}
