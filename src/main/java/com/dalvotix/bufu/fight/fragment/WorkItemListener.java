package com.dalvotix.bufu.fight.fragment;

import com.dalvotix.bufu.bean.http.bean.FightWorkBean;
import com.dalvotix.bufu.fight.adapter.FightWorkAdapter;

/**
 * A tap on a player's work highlights it and hands it to the screen's player.
 */
final class WorkItemListener implements FightWorkAdapter.OnItemClickListener {
    private final GameWorkFragment fragment;

    WorkItemListener(GameWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(FightWorkBean work, int position) {
        fragment.scrollToWork(position);
        if (fragment.promotionListener != null && work.getMedia() != null) {
            fragment.promotionListener.onMediaClick(work.getMedia(), position);
        }
    }
}
