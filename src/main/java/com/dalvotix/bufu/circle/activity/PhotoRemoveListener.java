package com.dalvotix.bufu.circle.activity;

import com.dalvotix.bufu.shooting.adapter.SelectedPhotoAdapter;

/**
 * 从已选列表删除照片后更新张数
 */
final class PhotoRemoveListener implements SelectedPhotoAdapter.OnPhotoRemoveListener {
    private final PostPhotoActivity activity;

    PhotoRemoveListener(PostPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoRemoved(int position, String path) {
        activity.selectedCount = activity.selectedAdapter.getItemCount();
        activity.updateCount(activity.selectedCount);
    }
}
