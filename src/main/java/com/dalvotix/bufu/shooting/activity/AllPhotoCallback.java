package com.dalvotix.bufu.shooting.activity;

/**
 * A no-argument action routed to AllPhotoActivity.access$5800, separate from the refresh and
 * reload actions.
 */
final class AllPhotoCallback implements rx.c.b_2 {
    private final AllPhotoActivity activity;

    private AllPhotoCallback(AllPhotoActivity activity) {
        this.activity = activity;
    }

    public static rx.c.b_2 create(AllPhotoActivity activity) {
        return new AllPhotoCallback(activity);
    }

    @java.lang.Override
    public void a() {
        AllPhotoActivity.access$5800(activity);
    }
}
