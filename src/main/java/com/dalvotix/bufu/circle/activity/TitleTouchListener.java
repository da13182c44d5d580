package com.dalvotix.bufu.circle.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点标题输入框时收起表情、图片等面板
 */
final class TitleTouchListener implements View.OnTouchListener {
    private final PostReleaseActivity activity;

    TitleTouchListener(PostReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.releaseChoiceView.hideAllPanels();
        }
        return false;
    }
}
