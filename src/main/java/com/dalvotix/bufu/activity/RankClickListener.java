package com.dalvotix.bufu.activity;

import android.view.View;

/**
 * View click handler bound to one RankActivity; forwards the clicked view to lambda$onCreate$0.
 */
final class RankClickListener implements View.OnClickListener {
    private final RankActivity activity;

    private RankClickListener(RankActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RankActivity activity) {
        return new RankClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.lambda$onCreate$0(v);
    }
}
