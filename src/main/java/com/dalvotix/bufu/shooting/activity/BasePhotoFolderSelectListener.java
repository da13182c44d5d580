/*
 * Bridges AllFolderFragment's folder-selection callback to BasePhotoActivity. create() captures
 * the activity, and each onFolderSelected passes it and the chosen FolderBean, untouched, to the
 * static BasePhotoActivity.access$5800.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.shooting.bean.FolderBean;
import com.dalvotix.bufu.shooting.fragment.AllFolderFragment;

final class BasePhotoFolderSelectListener implements AllFolderFragment.OnFolderSelectListener {
    private final BasePhotoActivity activity;

    private BasePhotoFolderSelectListener(BasePhotoActivity activity) {
        this.activity = activity;
    }

    public static AllFolderFragment.OnFolderSelectListener create(BasePhotoActivity activity) {
        return new BasePhotoFolderSelectListener(activity);
    }

    @java.lang.Override
    public void onFolderSelected(FolderBean bean) {
        BasePhotoActivity.access$5800(activity, bean);
    }
}
