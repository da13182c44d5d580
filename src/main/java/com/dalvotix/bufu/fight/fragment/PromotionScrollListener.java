package com.dalvotix.bufu.fight.fragment;

import com.dalvotix.bufu.fight.adapter.FightPromotionAdapter;

/**
 * The end of a group's strip was reached: its next page of players is asked for.
 */
final class PromotionScrollListener implements FightPromotionAdapter.OnScrollEndListener {
    private final GamePromotionFragment fragment;

    PromotionScrollListener(GamePromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollEnd(FightPromotionAdapter.PromotionHolder holder) {
        fragment.loadMorePromotions(holder);
    }
}
