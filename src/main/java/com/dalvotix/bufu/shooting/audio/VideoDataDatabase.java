/*
 * Shared LiveMusicDatabase stored in the file bufudatadbvideonew.db, created lazily by getInstance
 * with double-checked locking; the public constructor still allows further instances on the same
 * file.
 */
package com.dalvotix.bufu.shooting.audio;

/**
 * 视频数据库
 */
public class VideoDataDatabase extends LiveMusicDatabase {
    private static volatile VideoDataDatabase instance;

    public static VideoDataDatabase getInstance() {
        if (instance == null) {
            synchronized (VideoDataDatabase.class) {
                if (instance == null) {
                    instance = new VideoDataDatabase();
                }
            }
        }

        return instance;
    }

    public VideoDataDatabase() {
        super("bufudatadbvideonew");
    }
}
