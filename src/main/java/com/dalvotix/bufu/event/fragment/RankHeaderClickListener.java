package com.dalvotix.bufu.event.fragment;

import android.view.View;

/**
 * A tap on the rank header (the count of users in the top 100) brings the list back to its top.
 */
final class RankHeaderClickListener implements View.OnClickListener {
    private final EventRankFragment fragment;

    RankHeaderClickListener(EventRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.layoutManager.scrollToPosition(0);
    }
}
