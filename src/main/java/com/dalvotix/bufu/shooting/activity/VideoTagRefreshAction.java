/*
 * Lets an RxJava stream trigger a refresh. Each call() invokes refresh() directly on the
 * VideoTagActivity passed to create(), with no access method in between.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoTagRefreshAction implements rx.functions.Action0 {
    private final VideoTagActivity activity;

    private VideoTagRefreshAction(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(VideoTagActivity activity) {
        return new VideoTagRefreshAction(activity);
    }

    @java.lang.Override
    public void call() {
        activity.refresh();
    }
}
