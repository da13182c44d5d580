package com.dalvotix.bufu.challenge.activity;

import android.view.View;

/**
 * A tap on the dimmed area around the pool list closes the prize pool screen.
 */
final class ContentCloseListener implements View.OnClickListener {
    private final MoneyPoolActivity activity;

    ContentCloseListener(MoneyPoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
