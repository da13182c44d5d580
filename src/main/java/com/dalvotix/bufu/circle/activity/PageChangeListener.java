package com.dalvotix.bufu.circle.activity;

import android.support.v4.view.ViewPager;

/**
 * 翻页时标题显示：文件夹页为“相册”，照片页为当前文件夹名
 */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final PostPhotoActivity activity;

    PageChangeListener(PostPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.titleBar.setTitle("相册");
        } else {
            activity.titleBar.setTitle(activity.currentTitle == null ? activity.allPhotoTitle : activity.currentTitle);
        }
    }
}
