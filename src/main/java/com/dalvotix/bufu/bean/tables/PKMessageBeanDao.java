/*
 * Maps PKMessageBean objects to rows of PK_MESSAGE_BEAN with greenDAO. Each row has a nullable
 * long key in _id, two user ids, three text fields, a long create time and an integer read flag.
 * Writes put each field in the statement slot one above its Properties ordinal. Reads take each
 * field from cursor column offset plus ordinal. An insert copies the new row id back to the
 * entity.
 */
package com.dalvotix.bufu.bean.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PK_MESSAGE_BEAN".
 */
public class PKMessageBeanDao extends AbstractDao<PKMessageBean, Long> {

    public static final String TABLENAME = "PK_MESSAGE_BEAN";

    /**
     * Properties of entity PKMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key _id. When the entity's id is null, the slot stays NULL and
         * SQLite picks the row id on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property RuserId = new Property(2, Long.class, "ruserId", false, "RUSER_ID");
        /**
         * The three String properties map to TEXT columns. All other properties map to INTEGER.
         */
        public final static Property AvatarsUrl = new Property(3, String.class, "avatarsUrl", false, "AVATARS_URL");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property IsRead = new Property(7, Integer.class, "isRead", false, "IS_READ");
    }

    public PKMessageBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession supplies its cloned config here, so entities loaded through this DAO land in that
     * session's identity scope.
     */
    public PKMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes a repeat create a no-op. Passing false, as DaoMaster's onCreate does,
        // raises an SQLite error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // These column names must match the ones in Properties, because the base DAO builds its
        // statements from those names.
        db.execSQL("CREATE TABLE " + constraint + "'PK_MESSAGE_BEAN' (" + //
                "'_id' INTEGER PRIMARY KEY ,"+ // 0: id
                "'USER_ID' INTEGER,"+ // 1: userId
                "'RUSER_ID' INTEGER,"+ // 2: ruserId
                "'AVATARS_URL' TEXT,"+ // 3: avatarsUrl
                "'USER_NAME' TEXT,"+ // 4: userName
                "'CONTENT' TEXT,"+ // 5: content
                "'CREATE_TIME' INTEGER,"+ // 6: createTime
                "'IS_READ' INTEGER);"); // 7: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Passing true skips a missing table silently; passing false makes SQLite raise an error
        // for it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PK_MESSAGE_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PKMessageBean entity) {
        // Clearing first resets all eight slots to NULL, so any null field skipped below is
        // written as NULL rather than a stale earlier value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // The slot equals the ordinal plus one; for example, id with ordinal 0 binds to slot
            // 1.
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long ruserId = entity.getRuserId();
        if (ruserId != null) {
            stmt.bindLong(3, ruserId);
        }

        String avatarsUrl = entity.getAvatarsUrl();
        if (avatarsUrl != null) {
            // Text columns use bindString; for example, avatarsUrl, ordinal 3, goes to slot 4.
            // Only a null field leaves its slot NULL.
            stmt.bindString(4, avatarsUrl);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }

        Integer isRead = entity.getIsRead();
        if (isRead != null) {
            // isRead widens from Integer to long and fills slot 8, the last one.
            stmt.bindLong(8, isRead);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the column at offset; NULL gives null rather than zero.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PKMessageBean readEntity(Cursor cursor, int offset) {
        // Creates a new entity through the eight-argument constructor, reading column offset plus
        // ordinal for each field. With offset 2, for example, content at ordinal 5 comes from
        // cursor column 7. A NULL column becomes null.
        PKMessageBean entity = new PKMessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // ruserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatarsUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // isRead
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PKMessageBean entity, int offset) {
        // Refreshes an existing entity in place with the same mapping, overwriting each field,
        // including with null wherever a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRuserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAvatarsUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setIsRead(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PKMessageBean entity, long rowId) {
        // Stores the row id that SQLite assigned into the entity, so the next update or delete of
        // that object targets the right row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PKMessageBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows the base DAO to update rows of this table as well as insert them.
        return true;
    }

}
