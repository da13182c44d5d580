/*
 * Declares a two-step playback contract: call setup, then start.
 */
package com.dalvotix.bufu.message.audio;

/**
 * 音频播放接口
 */
public interface AudioStarter {
    void setup();

    void start();
}
