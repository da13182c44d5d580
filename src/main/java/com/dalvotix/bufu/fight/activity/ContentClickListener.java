package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.fight.fragment.GameChatFragment;

/**
 * Every chat comment also flies over the video as danmaku.
 */
final class ContentClickListener implements GameChatFragment.OnSendListener {
    private final FightGameActivity activity;

    ContentClickListener(FightGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(String json) {
        activity.danmakuMessages.add(json);
    }
}
