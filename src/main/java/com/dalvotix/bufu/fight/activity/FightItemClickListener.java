package com.dalvotix.bufu.fight.activity;

import android.content.Intent;

import com.dalvotix.bufu.bean.http.bean.FightMainMediaBean;
import com.dalvotix.bufu.bean.http.bean.FightTopicBean;
import com.dalvotix.bufu.circle.activity.PostsMainActivity;
import com.dalvotix.bufu.fight.adapter.FightListAdapter;
import com.dalvotix.bufu.fight.fragment.GamePromotionFragment;

/**
 * Item taps of the fight screens. On the fight list a group's "more" loads its next players and a
 * topic opens its posts; on the game screen a work picked in the players tab goes on show.
 */
final class FightItemClickListener implements FightListAdapter.OnItemClickListener, GamePromotionFragment.OnMediaClickListener {
    private final FightActivity fightActivity;
    private final FightGameActivity gameActivity;

    FightItemClickListener(FightActivity activity) {
        this.fightActivity = activity;
        this.gameActivity = null;
    }

    FightItemClickListener(FightGameActivity activity) {
        this.fightActivity = null;
        this.gameActivity = activity;
    }

    @Override
    public void onItemClick(Object item, int position) {
        if (item instanceof FightListAdapter.FightUserItem) {
            fightActivity.loadUserList(position, (FightListAdapter.FightUserItem) item);
        } else if (item instanceof FightTopicBean) {
            Intent intent = new Intent(fightActivity, PostsMainActivity.class);
            intent.putExtra("topicId", ((FightTopicBean) item).getId());
            fightActivity.startActivity(intent);
        }
    }

    @Override
    public void onMediaClick(FightMainMediaBean media, int position) {
        gameActivity.showMedia(media);
        gameActivity.playVideo(media.getMedia_url());
    }
}
