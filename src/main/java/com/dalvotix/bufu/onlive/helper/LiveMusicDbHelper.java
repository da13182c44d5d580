package com.dalvotix.bufu.onlive.helper;

import android.database.sqlite.SQLiteDatabase;

import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.shooting.audio.LiveMusicDatabase;

/**
 * The live music table (LiveMusicDatabase's schema) that LiveMusicManager keeps its downloaded
 * songs in. getDatabase opens the database once and reuses it until closeDatabase closes it.
 */
public class LiveMusicDbHelper extends LiveMusicDatabase {
    private static volatile LiveMusicDbHelper instance;
    private SQLiteDatabase database;

    public static LiveMusicDbHelper getInstance() {
        if (instance == null) {
            synchronized (LiveMusicDbHelper.class) {
                if (instance == null) {
                    instance = new LiveMusicDbHelper();
                }
            }
        }
        return instance;
    }

    private LiveMusicDbHelper() {
        super("bufulivemusic");
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = openDatabase();
        }
        return database;
    }

    public void insertMusic(LiveMusicBean music) {
        insert(music);
    }
}
