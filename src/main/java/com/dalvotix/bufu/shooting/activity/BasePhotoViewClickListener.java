/*
 * A second View click listener for BasePhotoActivity. Clicks go with the bound activity to
 * access$6800, a separate target from BasePhotoClickListener's access$4400.
 */
package com.dalvotix.bufu.shooting.activity;

import android.view.View;

final class BasePhotoViewClickListener implements View.OnClickListener {
    private final BasePhotoActivity activity;

    private BasePhotoViewClickListener(BasePhotoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BasePhotoActivity activity) {
        return new BasePhotoViewClickListener(activity);
    }

    @java.lang.Override
    public void onClick(View view) {
        BasePhotoActivity.access$6800(activity, view);
    }
}
