/*
 * RxJava Action1 that casts each emitted value to Integer and forwards it with the bound activity
 * to AllPhotoActivity.access$7000; a non-Integer value throws ClassCastException.
 */
package com.dalvotix.bufu.shooting.activity;

final class AllPhotoIntegerAction implements rx.functions.Action1 {
    private final AllPhotoActivity activity;

    private AllPhotoIntegerAction(AllPhotoActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(AllPhotoActivity activity) {
        return new AllPhotoIntegerAction(activity);
    }

    @java.lang.Override
    public void call(Object value) {
        AllPhotoActivity.access$7000(activity, (Integer) value);
    }
}
