package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.challenge.adapter.ChallengeListAdapter;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * Keeps one challenge playing: a row that starts stops the one held before, and a row that stops
 * is dropped from the fragment.
 */
final class ChallengeAdapterCallbackImpl implements ChallengeListAdapter.Callback {
    private final HomeChallengeFragment fragment;

    ChallengeAdapterCallbackImpl(HomeChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayStart(ChallengeListAdapter.ViewHolder holder) {
        if (fragment.popup != null && fragment.popup != holder) {
            fragment.dismissPopup();
        }
        fragment.popup = holder;
        fragment.selectedPosition = holder.position;
    }

    @Override
    public void onPlayStop(ChallengeListAdapter.ViewHolder holder) {
        if (fragment.popup == holder) {
            fragment.popup = null;
            fragment.selectedPosition = -1;
        }
    }

    @Override
    public void onMessage(String message) {
        ToastHelper.showShort(message);
    }
}
