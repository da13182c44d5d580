package com.dalvotix.bufu.fragment;

import android.view.View;

/**
 * The left button of the title bar, shown on the second page, goes back to the first page.
 */
final class MainHandpickLeftClickListener implements View.OnClickListener {
    private final MainHandpickFragment fragment;

    MainHandpickLeftClickListener(MainHandpickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setCurrentPage(0);
    }
}
