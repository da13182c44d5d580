package com.dalvotix.bufu.match;

import android.view.View;

/**
 * The title bar's back button closes the promoted list.
 */
final class BackClickListener implements View.OnClickListener {
    private final PromotedActivity activity;

    BackClickListener(PromotedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
