/*
 * Connects AllPhotoFragment's photo-click callback to BasePhotoActivity. create() keeps the
 * activity, and each onPhotoSelected passes it and the chosen PhotoBean unchanged to the static
 * BasePhotoActivity.access$6600.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.shooting.bean.PhotoBean;
import com.dalvotix.bufu.shooting.fragment.AllPhotoFragment;

final class BasePhotoSelectListener implements AllPhotoFragment.OnPhotoClickListener {
    private final BasePhotoActivity activity;

    private BasePhotoSelectListener(BasePhotoActivity activity) {
        this.activity = activity;
    }

    public static AllPhotoFragment.OnPhotoClickListener create(BasePhotoActivity activity) {
        return new BasePhotoSelectListener(activity);
    }

    @java.lang.Override
    public void onPhotoSelected(PhotoBean bean) {
        BasePhotoActivity.access$6600(activity, bean);
    }
}
