/*
 * Acts as an RxJava error handler for AllPhotoActivity. Each value reaching call() is cast to
 * Throwable and passed, with the activity given to create(), to access$6600.
 */
package com.dalvotix.bufu.shooting.activity;

final class AllPhotoThrowableAction implements rx.functions.Action1 {
    private final AllPhotoActivity activity;

    private AllPhotoThrowableAction(AllPhotoActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(AllPhotoActivity activity) {
        return new AllPhotoThrowableAction(activity);
    }

    @java.lang.Override
    public void call(Object value) {
        AllPhotoActivity.access$6600(activity, (Throwable) value);
    }
}
