/*
 * Maps MessageNumBean objects to rows of MESSAGE_NUM_BEAN through greenDAO. Each row has a
 * nullable long key in _id, a long user id and six nullable integer counters. Properties fixes
 * each column's ordinal, and bindValues and both readEntity methods rely on that same order.
 * Writes put each field in the statement slot one above its ordinal, and reads take cursor column
 * offset plus ordinal. After an insert, the new row id is copied back into the entity.
 */
package com.dalvotix.bufu.bean.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_NUM_BEAN".
 */
public class MessageNumBeanDao extends AbstractDao<MessageNumBean, Long> {

    public static final String TABLENAME = "MESSAGE_NUM_BEAN";

    /**
     * Properties of entity MessageNumBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id. A null id on insert leaves the slot NULL, so
         * SQLite assigns the row id, which updateKeyAfterInsert then stores in the entity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        /**
         * The counters are Integer, so a column can hold NULL, and that stays distinct from zero
         * when read back.
         */
        public final static Property FansCounts = new Property(2, Integer.class, "fansCounts", false, "FANS_COUNTS");
        public final static Property SystemCounts = new Property(3, Integer.class, "systemCounts", false, "SYSTEM_COUNTS");
        public final static Property PkCounts = new Property(4, Integer.class, "pkCounts", false, "PK_COUNTS");
        public final static Property ThumbupCounts = new Property(5, Integer.class, "thumbupCounts", false, "THUMBUP_COUNTS");
        public final static Property RemarkCounts = new Property(6, Integer.class, "remarkCounts", false, "REMARK_COUNTS");
        public final static Property UserMessageCounts = new Property(7, Integer.class, "userMessageCounts", false, "USER_MESSAGE_COUNTS");
    }

    public MessageNumBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession passes its cloned config here, so this DAO shares that session's identity scope.
     */
    public MessageNumBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error if the table already exists. DaoMaster's
        // onCreate passes false because it runs on a database with no tables yet.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names here must match the column names in Properties, since queries select by
        // those names. Every column is declared INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE_NUM_BEAN' (" + //
                "'_id' INTEGER PRIMARY KEY ,"+ // 0: id
                "'USER_ID' INTEGER,"+ // 1: userId
                "'FANS_COUNTS' INTEGER,"+ // 2: fansCounts
                "'SYSTEM_COUNTS' INTEGER,"+ // 3: systemCounts
                "'PK_COUNTS' INTEGER,"+ // 4: pkCounts
                "'THUMBUP_COUNTS' INTEGER,"+ // 5: thumbupCounts
                "'REMARK_COUNTS' INTEGER,"+ // 6: remarkCounts
                "'USER_MESSAGE_COUNTS' INTEGER);"); // 7: userMessageCounts
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error. DaoMaster's
        // upgrade path passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE_NUM_BEAN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MessageNumBean entity) {
        // Clearing first sets every slot to NULL, so a null field skipped below writes NULL
        // instead of a value left from an earlier bind of the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based, one above the property ordinal; for example, id has ordinal 0 and
            // goes in slot 1.
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Integer fansCounts = entity.getFansCounts();
        if (fansCounts != null) {
            // Integer counters widen to long for bindLong; for example, a fansCounts of 7 binds as
            // 7L in slot 3.
            stmt.bindLong(3, fansCounts);
        }

        Integer systemCounts = entity.getSystemCounts();
        if (systemCounts != null) {
            stmt.bindLong(4, systemCounts);
        }

        Integer pkCounts = entity.getPkCounts();
        if (pkCounts != null) {
            stmt.bindLong(5, pkCounts);
        }

        Integer thumbupCounts = entity.getThumbupCounts();
        if (thumbupCounts != null) {
            stmt.bindLong(6, thumbupCounts);
        }

        Integer remarkCounts = entity.getRemarkCounts();
        if (remarkCounts != null) {
            stmt.bindLong(7, remarkCounts);
        }

        Integer userMessageCounts = entity.getUserMessageCounts();
        if (userMessageCounts != null) {
            stmt.bindLong(8, userMessageCounts);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at the offset column itself; a NULL there yields null, not zero.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public MessageNumBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from eight columns starting at offset. With offset 3, for example,
        // fansCounts comes from cursor column 5. Each NULL column becomes null, so a zero count
        // and a missing one stay apart.
        MessageNumBean entity = new MessageNumBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // fansCounts
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // systemCounts
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // pkCounts
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // thumbupCounts
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // remarkCounts
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // userMessageCounts
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageNumBean entity, int offset) {
        // Fills an existing entity in place with the same column mapping. Every field is
        // overwritten, including with null wherever a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFansCounts(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSystemCounts(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPkCounts(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setThumbupCounts(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRemarkCounts(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUserMessageCounts(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MessageNumBean entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so later updates and deletes
        // find the row by key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(MessageNumBean entity) {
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
        // Returning true lets the base DAO update existing rows of this table.
        return true;
    }

}
