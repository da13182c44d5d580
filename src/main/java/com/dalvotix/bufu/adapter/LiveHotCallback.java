/*
 * A DelayedTaskScheduler callback that remembers an adapter, a user id, a TextView and the
 * scheduler itself. When the timer fires, it hands all four to
 * LiveHotRecyclerAdapter.handleCallback.
 */
package com.dalvotix.bufu.adapter;

import android.widget.TextView;

import com.dalvotix.bufu.tools.DelayedTaskScheduler;

final class LiveHotCallback implements DelayedTaskScheduler.Callback {
    private final LiveHotRecyclerAdapter adapter;

    private final long userId;

    private final TextView view;

    private final DelayedTaskScheduler helper;

    private LiveHotCallback(final LiveHotRecyclerAdapter adapter, final long userId, final TextView view, final DelayedTaskScheduler helper) {
        this.adapter = adapter;
        this.userId = userId;
        this.view = view;
        this.helper = helper;
    }

    public static DelayedTaskScheduler.Callback create(final LiveHotRecyclerAdapter adapter, final long userId, final
    TextView view, final DelayedTaskScheduler helper) {
        return new LiveHotCallback(adapter, userId, view, helper);
    }

    @Override
    public void onFire() {
        // The same TextView captured at create time is passed on, even if its row has since been
        // rebound.
        LiveHotRecyclerAdapter.handleCallback(adapter, userId, view, helper);
    }
}
