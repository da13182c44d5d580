package com.dalvotix.bufu.fragment;

import android.view.View;

/**
 * When the profile header changes its height (its data arrived, or a line wrapped), the list that
 * holds it lays out again, so the rows below move with it.
 */
final class ProfileLayoutListener implements View.OnLayoutChangeListener {
    private final MyinfoFragment fragment;

    ProfileLayoutListener(MyinfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - top != oldBottom - oldTop) {
            fragment.listView.requestLayout();
        }
    }
}
