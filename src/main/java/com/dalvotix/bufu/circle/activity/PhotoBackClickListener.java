package com.dalvotix.bufu.circle.activity;

import android.view.View;

/**
 * 选图页返回：在照片页时回到文件夹页，否则关闭
 */
final class PhotoBackClickListener implements View.OnClickListener {
    private final PostPhotoActivity activity;

    PhotoBackClickListener(PostPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.viewPager.getCurrentItem() == 1) {
            activity.viewPager.setCurrentItem(0);
        } else {
            activity.dismissOrFinish();
        }
    }
}
