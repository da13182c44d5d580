package com.dalvotix.bufu.shooting.activity;

final class AllPhotoRefreshAction implements rx.c.b_2 {
    private final AllPhotoActivity activity;

    private AllPhotoRefreshAction(AllPhotoActivity activity) {
        this.activity = activity;
    }

    public static rx.c.b_2 create(AllPhotoActivity activity) {
        return new AllPhotoRefreshAction(activity);
    }

    @java.lang.Override
    public void a() {
        // Calls refresh, not reload. AllPhotoReloadAction covers the other path, so the two are
        // not interchangeable.
        activity.refresh();
    }
}
