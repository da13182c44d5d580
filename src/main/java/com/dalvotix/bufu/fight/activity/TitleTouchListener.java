package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.bean.http.bean.FightMainMediaBean;
import com.dalvotix.bufu.fight.fragment.GamePromotionFragment;

/**
 * A work picked in the promotion show goes on show in the game screen's player.
 */
final class TitleTouchListener implements GamePromotionFragment.OnMediaClickListener {
    private final FightGameActivity activity;

    TitleTouchListener(FightGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaClick(FightMainMediaBean media, int position) {
        activity.showMedia(media);
        activity.playVideo(media.getMedia_url());
    }
}
