/*
 * Maps ThumbupMessageBean objects to rows of the THUMBUP_MESSAGE_BEAN SQLite table through
 * greenDAO's AbstractDao. The Properties ordinals 0 to 12 fix one column order, and that order is
 * used everywhere: createTable declares the columns in it, bindValues writes each field to
 * statement slot ordinal + 1, and both readEntity methods read cursor column offset + ordinal.
 * Changing, adding or reordering a field means changing all four places together, or values land
 * in the wrong columns. After an insert, updateKeyAfterInsert copies the new row id back into the
 * entity so later updates and lookups find the row.
 */
package com.dalvotix.bufu.bean.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "THUMBUP_MESSAGE_BEAN".
 */
public class ThumbupMessageBeanDao extends AbstractDao<ThumbupMessageBean, Long> {

    /**
     * Table name used by greenDAO; the quoted name in createTable and dropTable must stay
     * identical to it.
     */
    public static final String TABLENAME = "THUMBUP_MESSAGE_BEAN";

    /**
     * Properties of entity ThumbupMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key, mapped to the "_id" column; ordinal 0 means cursor
         * column offset + 0 and statement slot 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as an SQLite INTEGER but held as a Short, so readEntity narrows with getShort and
         * bindValues widens back to long.
         */
        public final static Property Type = new Property(1, Short.class, "type", false, "TYPE");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property RuserId = new Property(3, Long.class, "ruserId", false, "RUSER_ID");
        public final static Property AvatarsUrl = new Property(4, String.class, "avatarsUrl", false, "AVATARS_URL");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(7, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property ThumbupId = new Property(8, Long.class, "thumbupId", false, "THUMBUP_ID");
        public final static Property ImagUrl = new Property(9, String.class, "imagUrl", false, "IMAG_URL");
        public final static Property Ratio = new Property(10, String.class, "ratio", false, "RATIO");
        public final static Property Cid = new Property(11, String.class, "cid", false, "CID");
        /**
         * Read state is kept as a nullable Integer column, not a boolean.
         */
        public final static Property IsRead = new Property(12, Integer.class, "isRead", false, "IS_READ");
    } ;


    /**
     * Builds the DAO without a session.
     */
    public ThumbupMessageBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with the owning DaoSession, which AbstractDao keeps for session-wide work.
     */
    public ThumbupMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes "CREATE TABLE IF NOT EXISTS 'THUMBUP_MESSAGE_BEAN'
        // (...)", so calling it on a database that already has the table does nothing; with false
        // a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it the SQLite rowid, so inserting with a null
        // id lets SQLite pick the value that updateKeyAfterInsert then stores.
        db.execSQL("CREATE TABLE " + constraint + "'THUMBUP_MESSAGE_BEAN' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TYPE' INTEGER," + // 1: type
                "'USER_ID' INTEGER," + // 2: userId
                "'RUSER_ID' INTEGER," + // 3: ruserId
                "'AVATARS_URL' TEXT," + // 4: avatarsUrl
                "'USER_NAME' TEXT," + // 5: userName
                "'CONTENT' TEXT," + // 6: content
                "'CREATE_TIME' INTEGER," + // 7: createTime
                "'THUMBUP_ID' INTEGER," + // 8: thumbupId
                "'IMAG_URL' TEXT," + // 9: imagUrl
                "'RATIO' TEXT," + // 10: ratio
                "'CID' TEXT," + // 11: cid
                "'IS_READ' INTEGER);"); // 12: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error instead of being
        // ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'THUMBUP_MESSAGE_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ThumbupMessageBean entity) {
        // The statement is reused across entities and null fields are skipped, not bound, so
        // without clearing, a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Slot numbers are ordinal + 1; a null id leaves slot 1 as NULL, so on insert SQLite
        // assigns the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Short type = entity.getType();
        if (type != null) {
            // bindLong widens the Short; a type of 3 is stored as the integer 3.
            stmt.bindLong(2, type);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        Long ruserId = entity.getRuserId();
        if (ruserId != null) {
            stmt.bindLong(4, ruserId);
        }
 
        String avatarsUrl = entity.getAvatarsUrl();
        if (avatarsUrl != null) {
            stmt.bindString(5, avatarsUrl);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }
 
        Long thumbupId = entity.getThumbupId();
        if (thumbupId != null) {
            stmt.bindLong(9, thumbupId);
        }
 
        String imagUrl = entity.getImagUrl();
        if (imagUrl != null) {
            stmt.bindString(10, imagUrl);
        }
 
        String ratio = entity.getRatio();
        if (ratio != null) {
            stmt.bindString(11, ratio);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(12, cid);
        }
 
        Integer isRead = entity.getIsRead();
        if (isRead != null) {
            // isRead is bound as a long in slot 13, the last column.
            stmt.bindLong(13, isRead);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read; offset lets the entity's columns start after other columns,
        // as in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ThumbupMessageBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the ordinal order; every column checks isNull first so SQL
        // NULL becomes a null field rather than 0 or an empty string.
        ThumbupMessageBean entity = new ThumbupMessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // ruserId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatarsUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // createTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // thumbupId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imagUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ratio
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // cid
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // isRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ThumbupMessageBean entity, int offset) {
        // Refills an existing entity in place, using the same column order and null handling as
        // the constructing readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRuserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setAvatarsUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setThumbupId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setImagUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRatio(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsRead(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ThumbupMessageBean entity, long rowId) {
        // rowId is the value SQLite gave the inserted row; storing it makes the entity's id match
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ThumbupMessageBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated after insert.
        return true;
    }
    
}
