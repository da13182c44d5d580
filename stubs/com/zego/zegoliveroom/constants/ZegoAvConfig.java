/*
 * Stand-in for the Zego live-room SDK (live video service, not available here): holds only the
 * members the app calls. No video, no audio, no network.
 */
package com.zego.zegoliveroom.constants;

/**
 * Video settings by preset level.
 */
public class ZegoAvConfig {

    private final int level;

    public ZegoAvConfig(int level) {
        this.level = level;
    }
}
