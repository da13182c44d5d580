/*
 * Holds one lazily built MusicManager over the shared VideoDataDatabase instance; reset drops its
 * listeners and forgets it, so the next getMusicManager call builds a fresh manager.
 */
package com.dalvotix.bufu.shooting.audio;

/**
 * 一次拍摄（录制、编辑到发布）共用的状态：拍摄音乐的管理器。编辑页销毁时reset。
 */
public final class ShootingSession {

    private static MusicManager musicManager;

    private ShootingSession() {
    }

    public static synchronized MusicManager getMusicManager() {
        if (musicManager == null) {
            musicManager = new MusicManager(VideoDataDatabase.getInstance());
        }
        return musicManager;
    }

    public static synchronized void reset() {
        if (musicManager != null) {
            musicManager.clearAll();
            musicManager = null;
        }
    }
}
