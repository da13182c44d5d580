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
        // The head view's tag holds the user id of the clicked row.
        ChallengeRankAdapter.onHeadClick(adapter, v);
    }
}
