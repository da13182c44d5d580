package com.dalvotix.bufu.challenge.activity;

import android.view.View;

/**
 * The title bar's back button: hands the click to the activity's onBackClicked.
 */
final class ExitCancelListener implements View.OnClickListener {
    private final ChallengeListActivity activity;

    private ExitCancelListener(ChallengeListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ChallengeListActivity activity) {
        return new ExitCancelListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClicked(view);
    }
}
