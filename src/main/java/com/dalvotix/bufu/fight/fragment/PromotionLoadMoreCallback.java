package com.dalvotix.bufu.fight.fragment;

import com.dalvotix.bufu.bean.http.bean.FightPromotionBean;
import com.dalvotix.bufu.bean.http.bean.FightPromotionItemBean;
import com.dalvotix.bufu.bean.http.results.FightPromotionLoadResult;
import com.dalvotix.bufu.fight.adapter.FightPromotionAdapter;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * The next page of one group's players is added to that group's strip. A page shorter than 18
 * ends the group's paging.
 */
final class PromotionLoadMoreCallback extends OnRequestSimpleListener<FightPromotionLoadResult> {
    private final GamePromotionFragment fragment;
    private final FightPromotionAdapter.PromotionHolder holder;

    PromotionLoadMoreCallback(GamePromotionFragment fragment, FightPromotionAdapter.PromotionHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onRequestSuccess(FightPromotionLoadResult result) {
        holder.loading = false;
        List<FightPromotionItemBean> players = result.getBody();
        int position = holder.getLayoutPosition();
        if (players == null || players.isEmpty() || position < 0 || position >= fragment.promotions.size()) {
            holder.hasMore = false;
            return;
        }
        FightPromotionBean promotion = fragment.promotions.get(position);
        promotion.getPlayerlist().addAll(players);
        holder.hasMore = players.size() >= 18;
        holder.refresh();
    }

    @Override
    public void onError(int code, String msg) {
        holder.loading = false;
        // The failed page is asked again at the next end of the strip.
        holder.page--;
        ToastHelper.showShort(msg);
    }
}
