package com.dalvotix.bufu.shooting.activity;

import rx.g_2;

final class AllPhotoSubscriber implements g_2.a_2 {
    private final AllPhotoActivity activity;

    private AllPhotoSubscriber(AllPhotoActivity activity) {
        this.activity = activity;
    }

    public static g_2.a_2 create(AllPhotoActivity activity) {
        return new AllPhotoSubscriber(activity);
    }

    @java.lang.Override
    public void a(Object value) {
        // Casts to rx.n before forwarding. A value of any other type throws ClassCastException
        // here.
        AllPhotoActivity.access$4400(activity, (rx.n) value);
    }
}
