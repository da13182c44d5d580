/*
 * Wraps a SQLite file holding one table of song records, with a reference-counted connection that
 * nested users share. openDatabase opens it on the first of nested calls and closeDatabase closes
 * it on the matching last one, so each open must be paired with a close. The insert and clear
 * methods pair them themselves, while the query methods return a cursor and leave the count raised
 * for the caller to release. Subclasses choose the file name.
 */
package com.dalvotix.bufu.shooting.audio;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.onlive.bean.LiveMusicBean;
import com.dalvotix.bufu.tools.LogUploader;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 直播数据库
 */
public abstract class LiveMusicDatabase {
    /**
     * Number of open calls not yet matched by a close; the connection stays open while it is above
     * zero.
     */
    private AtomicInteger openCount = new AtomicInteger();
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    public LiveMusicDatabase(String name) {
        this.helper = new DatabaseHelper(CustomApplication.getAppContext(), name);
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (openCount.incrementAndGet() == 1) {
            // Writes use this connection too; getReadableDatabase returns a writable database
            // unless it cannot be opened for writing.
            this.database = this.helper.getReadableDatabase();
        }
        return this.database;
    }

    public synchronized void closeDatabase() {
        if (openCount.decrementAndGet() == 0) {
            database.close();
        }
    }

    /**
     * 添加数据
     */
    public synchronized void insert(LiveMusicBean music) {
        // Values follow the column order created in onCreate, and null for the integer primary key
        // lets SQLite assign the id.
        openDatabase().execSQL("insert into " + DatabaseHelper.TABLE_NAME + " values(null,?,?,?,?,?,?,?)",
                new String[]{music.getZipName(), music.getSongName(), music.getSingerName(), music.getSongFileName(),
                             music.getLyricFileName(), music.getPath(), String.valueOf(music.getSize())});
        this.closeDatabase();
    }

    /**
     * 添加数据
     */
    public synchronized void insertAll(LiveMusicBean... data) {
        SQLiteDatabase db = openDatabase();
        db.beginTransaction();
        try {
            // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back the whole batch; null entries are skipped.
            for (LiveMusicBean music : data) {
                if (music != null) {
                    db.execSQL("insert into " + DatabaseHelper.TABLE_NAME + " values(null,?,?,?,?,?,?,?)",
                            new String[]{music.getZipName(), music.getSongName(), music.getSingerName(), music.getSongFileName(),
                                         music.getLyricFileName(), music.getPath(), String.valueOf(music.getSize())});
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            this.closeDatabase();
        }
    }

    /**
     * 清空数据表
     */
    public void clearAll() {
        openDatabase().execSQL("delete from " + DatabaseHelper.TABLE_NAME);
        this.closeDatabase();
    }

    /**
     * 查询全部数据
     */
    public Cursor queryAll() {
        // Leaves the open count raised, so the caller must close the cursor and call
        // closeDatabase.
        return openDatabase().rawQuery("select * from " + DatabaseHelper.TABLE_NAME, null);
    }

    /**
     * 排序查询
     */
    public Cursor queryAllOrdered() {
        return openDatabase().rawQuery("select * from " + DatabaseHelper.TABLE_NAME
                + " order by " + DatabaseHelper.COLUMN_SIZE + " asc", null);
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {
        private static final int DB_VERSION = 1;
        public static String TABLE_NAME = "livemusic";
        public static String COLUMN_ZIP_NAME = "zip_name";
        public static String COLUMN_SONG_NAME = "song_name";
        public static String COLUMN_SINGER_NAME = "singer_name";
        public static String COLUMN_SONG_FILE_NAME = "song_file_name";
        public static String COLUMN_LYRIC_FILE_NAME = "lyric_file_name";
        public static String COLUMN_PATH = "path";
        public static String COLUMN_SIZE = "size";

        private DatabaseHelper(Context context, String name) {
            // Stored as the given name plus .db, at schema version 1.
            super(context, name + ".db", null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Column order here must match the value order in insert and insertAll; the id column
            // name comes from the log table helper of LogUploader.
            String CREATE_TABLE = "create table " + TABLE_NAME
                    + " (" + LogUploader.LogDatabaseHelper.COLUMN_ID + " integer primary key,"
                    + COLUMN_ZIP_NAME + " text,"
                    + COLUMN_SONG_NAME + " text,"
                    + COLUMN_SINGER_NAME + " text,"
                    + COLUMN_SONG_FILE_NAME + " text,"
                    + COLUMN_LYRIC_FILE_NAME + " text,"
                    + COLUMN_PATH + " text,"
                    + COLUMN_SIZE + " integer)";
            db.execSQL(CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
