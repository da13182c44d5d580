/*
 * Bridges AllFolderFragment's folder-selection callback to AllWorksActivity. create() captures the
 * activity, and each onFolderSelected passes it and the chosen FolderBean, untouched, to the
 * static AllWorksActivity.access$7100.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.shooting.bean.FolderBean;
import com.dalvotix.bufu.shooting.fragment.AllFolderFragment;

final class AllWorksFolderSelectListener implements AllFolderFragment.OnFolderSelectListener {
    private final AllWorksActivity activity;

    private AllWorksFolderSelectListener(AllWorksActivity activity) {
        this.activity = activity;
    }

    public static AllFolderFragment.OnFolderSelectListener create(AllWorksActivity activity) {
        return new AllWorksFolderSelectListener(activity);
    }

    @java.lang.Override
    public void onFolderSelected(FolderBean bean) {
        AllWorksActivity.access$7100(activity, bean);
    }
}
