/*
 * A click on the image closes the viewer through dismissOrFinish.
 */
package com.dalvotix.bufu.circle.activity;

import android.view.View;

/**
 * 点击大图关闭图片浏览
 */
final class ImagePageClickListener implements View.OnClickListener {
    private final ImagePagerActivity activity;

    ImagePageClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissOrFinish();
    }
}
