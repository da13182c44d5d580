/*
 * A click listener with no state that sends every click to
 * LiveHotRecyclerAdapter.handleSingletonClick.
 */
package com.dalvotix.bufu.adapter;

import android.view.View;

final class LiveHotSingletonClickListener implements View.OnClickListener {
    /**
     * It holds no fields, so this one shared instance can serve any number of views.
     */
    private static final LiveHotSingletonClickListener INSTANCE = new LiveHotSingletonClickListener();

    private LiveHotSingletonClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(final View view) {
        LiveHotRecyclerAdapter.handleSingletonClick(view);
    }
}
