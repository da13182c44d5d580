package com.dalvotix.bufu.challenge.adapter;

import android.view.View;

final class ChallengeRankClickListener implements View.OnClickListener {
    private final ChallengeRankAdapter adapter;

    private ChallengeRankClickListener(ChallengeRankAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(ChallengeRankAdapter adapter) {
        return new ChallengeRankClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        // mListener is read when the click happens, so it must be set before any item can be
        // clicked.
        adapter.mListener.onRankItemClickListener(v);
    }
}
