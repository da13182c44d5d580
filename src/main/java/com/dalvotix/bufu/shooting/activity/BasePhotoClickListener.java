/*
 * View click listener bound to one BasePhotoActivity. Every click forwards the activity and the
 * clicked View to access$4400, so one instance can serve several views and still tell them apart.
 */
package com.dalvotix.bufu.shooting.activity;

import android.view.View;

final class BasePhotoClickListener implements View.OnClickListener {
    private final BasePhotoActivity activity;

    private BasePhotoClickListener(BasePhotoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BasePhotoActivity activity) {
        return new BasePhotoClickListener(activity);
    }

    @java.lang.Override
    public void onClick(View view) {
        BasePhotoActivity.access$4400(activity, view);
    }
}
