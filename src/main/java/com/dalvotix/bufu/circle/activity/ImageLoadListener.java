/*
 * Once the intro image has been shown or has failed, shows the post fragment and makes the topic
 * and rank buttons clickable.
 */
package com.dalvotix.bufu.circle.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 圈子介绍图显示（或失败）后放入帖子列表并开放标签切换
 */
final class ImageLoadListener extends SimpleImageLoadingListener {
    private final CircleActivity activity;

    ImageLoadListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        showContent();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        showContent();
    }

    private void showContent() {
        activity.switchFragment(activity.postFragment);
        activity.topicButton.setClickable(true);
        activity.rankButton.setClickable(true);
    }
}
