/*
 * Hands out one lazily created MusicManager under the class lock; nothing here resets it, so the
 * first instance stays for the process.
 */
package com.dalvotix.bufu.shooting.audio;

/**
 * 音乐库页面自己的音乐管理器，用单独创建的数据库实例（自己的打开计数），与拍摄会话的互不影响。
 */
public final class MusicSession {

    private static MusicManager musicManager;

    private MusicSession() {
    }

    public static synchronized MusicManager getMusicManager() {
        if (musicManager == null) {
            musicManager = new MusicManager(new VideoDataDatabase());
        }
        return musicManager;
    }
}
