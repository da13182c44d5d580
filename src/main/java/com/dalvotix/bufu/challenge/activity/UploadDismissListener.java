package com.dalvotix.bufu.challenge.activity;

import com.dalvotix.bufu.challenge.adapter.ChallengeListAdapter;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * Keeps one row playing: a row that starts stops the one held before, and a row that stops is
 * dropped from the activity.
 */
final class UploadDismissListener implements ChallengeListAdapter.Callback {
    private final ChallengeListActivity activity;

    UploadDismissListener(ChallengeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayStart(ChallengeListAdapter.ViewHolder holder) {
        if (activity.pendingRequest != null && activity.pendingRequest != holder) {
            activity.cancelRequest();
        }
        activity.pendingRequest = holder;
        activity.selectedIndex = holder.position;
    }

    @Override
    public void onPlayStop(ChallengeListAdapter.ViewHolder holder) {
        if (activity.pendingRequest == holder) {
            activity.pendingRequest = null;
            activity.selectedIndex = -1;
        }
    }

    @Override
    public void onMessage(String message) {
        ToastHelper.showShort(message);
    }
}
