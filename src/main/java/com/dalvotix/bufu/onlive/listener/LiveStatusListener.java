/*
 * Four state codes, each one above the last: IDLE 0, PLAYING 1, PAUSED 2, STOPPED 3.
 */
package com.dalvotix.bufu.onlive.listener;

/**
 * 直播状态监听
 *
 */
public interface LiveStatusListener {

    int STATE_IDLE = 0;
    int STATE_PLAYING = STATE_IDLE + 1;
    int STATE_PAUSED = STATE_PLAYING + 1;
    int STATE_STOPPED = STATE_PAUSED + 1;

    void setPlaying(boolean playing);

    void setState(int state);
}
