package com.dalvotix.bufu.fight.fragment;

import com.dalvotix.bufu.bean.http.bean.FightPromotionItemBean;
import com.dalvotix.bufu.fight.adapter.FightPromotionAdapter;

/**
 * A tap on a promoted player marks them as on show and hands their work to the media listener.
 */
final class PromotionItemListener implements FightPromotionAdapter.OnItemClickListener {
    private final GamePromotionFragment fragment;

    PromotionItemListener(GamePromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(FightPromotionItemBean item, int groupPosition, int position) {
        fragment.updateRange(groupPosition, position);
        if (fragment.mediaListener != null && item.getMedia() != null) {
            fragment.mediaListener.onMediaClick(item.getMedia(), position);
        }
    }
}
