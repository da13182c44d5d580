/*
 * Fills the photo grid with the chosen folder's paths, sets the activity's current title, and
 * turns the pager to page 1.
 */
package com.dalvotix.bufu.circle.activity;

import com.dalvotix.bufu.shooting.bean.FolderBean;
import com.dalvotix.bufu.shooting.fragment.AllFolderFragment;

import java.util.List;

/**
 * 选中文件夹：照片页换成该文件夹的图片（“全部照片”为所有图片），并翻到照片页
 */
final class FolderSelectListener implements AllFolderFragment.OnFolderSelectListener {
    private final PostPhotoActivity activity;

    FolderSelectListener(PostPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFolderSelected(FolderBean folder) {
        List<String> paths = activity.folderMap.get(folder.getKey());
        // A key that is missing from folderMap falls back to allPaths.
        if (paths == null) {
            paths = activity.allPaths;
        }
        // The photo grid shows its own copy of the paths, so its contents are swapped in place.
        List<String> shown = activity.photoFragment.getPhotoPaths();
        shown.clear();
        shown.addAll(paths);
        activity.currentTitle = folder.getTitle();
        // The grid redraws only while its fragment is added; otherwise only its list is changed.
        if (activity.photoFragment.isAdded()) {
            activity.photoFragment.refreshGrid();
        }
        activity.viewPager.setCurrentItem(1);
    }
}
