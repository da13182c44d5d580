/*
 * Two separate callbacks, so the live count and the video count can be cleared independently.
 */
package com.dalvotix.bufu.interfaces;

/**
 * 关注页的直播、视频未读数清零
 */
public interface CountListener {
    void resetLiveCount();

    void resetVideoCount();
}
