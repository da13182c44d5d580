/*
 * A click listener that forwards every click, with the clicked view, to
 * LiveHotRecyclerAdapter.handleClick for the adapter it was created with.
 */
package com.dalvotix.bufu.adapter;

import android.view.View;

final class LiveHotClickListener implements View.OnClickListener {
    private final LiveHotRecyclerAdapter adapter;

    private LiveHotClickListener(final LiveHotRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(final LiveHotRecyclerAdapter adapter) {
        return new LiveHotClickListener(adapter);
    }

    @Override
    public void onClick(final View view) {
        LiveHotRecyclerAdapter.handleClick(adapter, view);
    }
}
