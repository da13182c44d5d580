package com.dalvotix.bufu.fight.listener;

/**
 * A tap on a player of a fight list.
 */
public interface FightUserClickListener {
    void onUserClick(long uid);
}
