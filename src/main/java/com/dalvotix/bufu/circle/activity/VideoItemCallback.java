package com.dalvotix.bufu.circle.activity;

import com.dalvotix.bufu.bean.ViewHolderVideo;
import com.dalvotix.bufu.interfaces.HolderActionListener;

/**
 * 列表中视频开始播放时停掉上一个，停止时清空当前播放项
 */
final class VideoItemCallback implements HolderActionListener<ViewHolderVideo> {
    private final ImportVideoActvity activity;

    VideoItemCallback(ImportVideoActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryAction(ViewHolderVideo holder) {
        if (activity.holder != holder) {
            activity.releaseHolder();
        }
        activity.holder = holder;
    }

    @Override
    public void onSecondaryAction(ViewHolderVideo holder) {
        if (activity.holder == holder) {
            activity.holder = null;
        }
    }
}
