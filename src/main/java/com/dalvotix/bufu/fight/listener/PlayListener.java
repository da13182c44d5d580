package com.dalvotix.bufu.fight.listener;

/**
 * Playback notices of a FightController to the screen that shows its player.
 */
public interface PlayListener {
    /** The video has been prepared and starts to play. */
    void onPlayStart();

    /** The first frames are on screen, so the play button can go. */
    void hidePlayButton();
}
