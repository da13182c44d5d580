package com.dalvotix.bufu.onlive.fragment.fight;

import android.view.View;

/**
 * The foot of the 榜单 tab: opens the anchor's whole ranking.
 */
final class RankListClickListener implements View.OnClickListener {
    private final RankListFragment fragment;

    RankListClickListener(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.show(fragment.userId);
    }
}
