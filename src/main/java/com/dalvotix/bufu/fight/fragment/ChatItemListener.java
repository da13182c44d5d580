/*
 * Tap listener for GameChatFragment's chat list; it acts only on the tapped comment's writer id.
 */
package com.dalvotix.bufu.fight.fragment;

import com.dalvotix.bufu.bean.http.bean.FightCommentBean;
import com.dalvotix.bufu.fight.adapter.FightChatAdapter;
import com.dalvotix.bufu.tools.UserUtils;

/**
 * A tap on a comment opens its writer's space.
 */
final class ChatItemListener implements FightChatAdapter.OnItemClickListener {
    private final GameChatFragment fragment;

    ChatItemListener(GameChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(FightCommentBean bean, int position) {
        // Id 0 is what ChatRoomListener gives a sender whose id is not numeric, so tapping such a
        // row does nothing.
        if (bean.getId() > 0) {
            UserUtils.openUserSpace(fragment.getActivity(), bean.getId());
        }
    }
}
