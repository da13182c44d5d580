/*
 * Lets an RxJava stream trigger a reload. Each call() invokes reload() directly on the
 * AllPhotoActivity passed to create(), with no arguments and no access method in between.
 */
package com.dalvotix.bufu.shooting.activity;

final class AllPhotoReloadAction implements rx.functions.Action0 {
    private final AllPhotoActivity activity;

    private AllPhotoReloadAction(AllPhotoActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(AllPhotoActivity activity) {
        return new AllPhotoReloadAction(activity);
    }

    @java.lang.Override
    public void call() {
        activity.reload();
    }
}
