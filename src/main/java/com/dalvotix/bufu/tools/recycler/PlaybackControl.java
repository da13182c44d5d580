/*
 * Lets a list control the player inside one of its items.
 */
package com.dalvotix.bufu.tools.recycler;

/**
 * 列表项里的视频播放控制
 */
public interface PlaybackControl {
    void play();

    void pause();

    /**
     * 播放器空闲（未在播放或加载）
     */
    boolean isIdle();
}
