package com.dalvotix.bufu.circle.activity;

import com.dalvotix.bufu.circle.fragment.PostPhotoFragment;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * 点选照片：未选过且未超过最多张数时加入已选列表
 */
final class PhotoSelectListener implements PostPhotoFragment.PhotoSelectListener {
    private final PostPhotoActivity activity;

    PhotoSelectListener(PostPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoSelected(String path) {
        for (int i = 0; i < activity.selectedAdapter.getItemCount(); i++) {
            if (path.equals(activity.selectedAdapter.getPhoto(i))) {
                ToastHelper.showShort("已经选过这张图片了");
                return;
            }
        }
        if (activity.selectedCount >= activity.maxPicNum) {
            ToastHelper.showShort("最多选择" + activity.maxPicNum + "张");
            return;
        }
        activity.selectedAdapter.addPhoto(path);
        activity.selectedCount++;
        activity.selectedList.scrollToPosition(activity.selectedAdapter.getItemCount() - 1);
        activity.updateCount(activity.selectedCount);
    }
}
