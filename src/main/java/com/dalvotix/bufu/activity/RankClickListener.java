package com.dalvotix.bufu.activity;

import android.view.View;

/**
 * View click handler bound to one RankActivity: the bar's back button, which closes the screen.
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
        activity.dismissOrFinish();
    }
}
