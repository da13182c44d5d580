package com.dalvotix.bufu.shooting.audio;

/**
 * 拍摄用的本地音乐管理：音乐列表存放在给定的数据库中（见LiveMusicManager）。
 */
public class MusicManager extends LiveMusicManager<VideoDataDatabase> {

    private final VideoDataDatabase database;

    public MusicManager(VideoDataDatabase database) {
        super(database);
        this.database = database;
    }

    public void closeDatabase() {
        database.closeDatabase();
    }

    /**
     * Drops the selection listener and every item listener, as a screen that used them goes
     * away; the music list stays.
     */
    public void clearAll() {
        clearListener();
        clearItemListeners();
    }
}
