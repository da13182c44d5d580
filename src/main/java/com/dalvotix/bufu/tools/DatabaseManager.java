/*
 * Opens databases shipped in assets. init must be called once with a Context before getInstance
 * returns anything. openDatabase copies the asset into the app's database directory the first
 * time, opens it read-only, and caches the handle by name, so later calls reuse it while it is
 * still open.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 打开 assets 里自带的数据库：第一次用时复制到应用的数据库目录，之后只读打开，同名的只打开一次
 */
public class DatabaseManager {

    /**
     * Stays null until init runs. Later init calls are ignored, so the first Context wins.
     */
    private static DatabaseManager instance;

    private final Context context;
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();

    private DatabaseManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
    }

    /**
     * Returns null before init.
     */
    public static DatabaseManager getInstance() {
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase(String name) {
        SQLiteDatabase database = databases.get(name);
        // A cached handle that has been closed is replaced by a fresh open instead of being
        // returned.
        if (database != null && database.isOpen()) {
            return database;
        }
        File file = context.getDatabasePath(name);
        // The copy happens only when the file is missing, so an existing file is never overwritten
        // by a newer asset.
        if (!file.exists()) {
            copyAsset(name, file);
        }
        // OPEN_READONLY: writes through this handle fail.
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Replaces any closed handle stored under the same name.
        databases.put(name, database);
        return database;
    }

    private void copyAsset(String name, File file) {
        // Creates the database directory, which may not exist yet on a fresh install.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read() reports end of stream.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy deletes the partial file, so the next call tries the copy again
            // instead of finding a truncated file.
            file.delete();
        }
    }
}
