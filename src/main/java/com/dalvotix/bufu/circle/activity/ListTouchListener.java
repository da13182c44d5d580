package com.dalvotix.bufu.circle.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dalvotix.bufu.widget.refresh.RefreshListView;

/**
 * 触摸列表时收起键盘
 */
final class ListTouchListener implements RefreshListView.TouchListener {
    private final ImportVideoActvity activity;

    ListTouchListener(ImportVideoActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            activity.hideKeyboard();
        }
    }
}
