package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.component.NotLoginController;

/**
 * Once the user is logged in, the handpicked page builds its pages and binds the pager.
 */
final class MainHandpickLoginCallback implements NotLoginController.OnFinishListener {
    private final MainHandpickFragment fragment;

    MainHandpickLoginCallback(MainHandpickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.refreshPages();
        fragment.bindPager();
    }
}
