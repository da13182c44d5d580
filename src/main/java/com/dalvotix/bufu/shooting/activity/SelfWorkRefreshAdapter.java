/*
 * Turns SelfWorkAdapter's data-changed notification into a call to
 * SelfWorkActivity.onSearchSucceeded, with no data passed in either direction.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.shooting.adapter.SelfWorkAdapter;

final class SelfWorkRefreshAdapter implements SelfWorkAdapter.OnDataChangedListener {
    private final SelfWorkActivity activity;

    private SelfWorkRefreshAdapter(SelfWorkActivity activity) {
        this.activity = activity;
    }

    /**
     * The private constructor leaves this factory as the only way to build the listener.
     */
    public static SelfWorkAdapter.OnDataChangedListener create(SelfWorkActivity activity) {
        return new SelfWorkRefreshAdapter(activity);
    }

    @Override
    public void onDataChanged() {
        activity.onSearchSucceeded();
    }
}
