/*
 * Singleton that opens a bundled database by name by passing the call to the DatabaseManager
 * singleton.
 */
package com.dalvotix.bufu.tools;

import android.database.sqlite.SQLiteDatabase;

/**
 * assets 里自带的数据库，交给 {@link DatabaseManager}
 */
public class AssetDatabase {

    private static final AssetDatabase instance = new AssetDatabase();

    public static AssetDatabase getInstance() {
        return instance;
    }

    /**
     * Needs DatabaseManager.init to have run first, otherwise getInstance returns null and this
     * call throws.
     */
    public SQLiteDatabase openDatabase(String name) {
        return DatabaseManager.getInstance().openDatabase(name);
    }
}
