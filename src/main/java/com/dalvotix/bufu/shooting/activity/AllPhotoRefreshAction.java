/*
 * Lets an RxJava stream trigger a refresh. Each call() invokes refresh() directly on the
 * AllPhotoActivity passed to create(), with no arguments and no access method in between.
 */
package com.dalvotix.bufu.shooting.activity;

final class AllPhotoRefreshAction implements rx.functions.Action0 {
    private final AllPhotoActivity activity;

    private AllPhotoRefreshAction(AllPhotoActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(AllPhotoActivity activity) {
        return new AllPhotoRefreshAction(activity);
    }

    @java.lang.Override
    public void call() {
        activity.refresh();
    }
}
