/*
 * Wraps an AllPhotoActivity as an RxJava Action0, so each call() forwards to the static
 * AllPhotoActivity.access$5800 with the activity captured by create() and no other data.
 */
package com.dalvotix.bufu.shooting.activity;

final class AllPhotoCallback implements rx.functions.Action0 {
    private final AllPhotoActivity activity;

    private AllPhotoCallback(AllPhotoActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(AllPhotoActivity activity) {
        return new AllPhotoCallback(activity);
    }

    @java.lang.Override
    public void call() {
        AllPhotoActivity.access$5800(activity);
    }
}
