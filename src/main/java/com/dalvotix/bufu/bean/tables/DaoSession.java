/*
 * Builds the DAOs for the three local message tables from the configs that DaoMaster registered.
 * Each DAO gets its own copy of its config, with an identity scope of the requested type. The
 * constructor clones the configs, then builds the DAOs, then registers each DAO under its entity
 * class, so entity-based calls on the base session reach the right DAO. clear empties the three
 * scopes that the DAOs reach through those configs.
 */
package com.dalvotix.bufu.bean.tables;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one DAO per local message table; made by DaoMaster.newSession().
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageNumBeanDaoConfig;
    private final DaoConfig pKMessageBeanDaoConfig;
    private final DaoConfig thumbupMessageBeanDaoConfig;

    private final MessageNumBeanDao messageNumBeanDao;
    private final PKMessageBeanDao pKMessageBeanDao;
    private final ThumbupMessageBeanDao thumbupMessageBeanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's shared config untouched, so each session's identity scope is
        // its own. A missing entry in daoConfigMap would throw a NullPointerException here.
        messageNumBeanDaoConfig = daoConfigMap.get(MessageNumBeanDao.class).clone();
        messageNumBeanDaoConfig.initIdentityScope(type);

        pKMessageBeanDaoConfig = daoConfigMap.get(PKMessageBeanDao.class).clone();
        pKMessageBeanDaoConfig.initIdentityScope(type);

        thumbupMessageBeanDaoConfig = daoConfigMap.get(ThumbupMessageBeanDao.class).clone();
        thumbupMessageBeanDaoConfig.initIdentityScope(type);

        messageNumBeanDao = new MessageNumBeanDao(messageNumBeanDaoConfig, this);
        pKMessageBeanDao = new PKMessageBeanDao(pKMessageBeanDaoConfig, this);
        thumbupMessageBeanDao = new ThumbupMessageBeanDao(thumbupMessageBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, which lets the base session route
        // insert, update and delete of an entity to the right table.
        registerDao(MessageNumBean.class, messageNumBeanDao);
        registerDao(PKMessageBean.class, pKMessageBeanDao);
        registerDao(ThumbupMessageBean.class, thumbupMessageBeanDao);
    }

    /**
     * Drops cached entities from each identity scope, so later loads build fresh objects from the
     * database. Rows in the tables are not touched.
     */
    public void clear() {
        messageNumBeanDaoConfig.getIdentityScope().clear();
        pKMessageBeanDaoConfig.getIdentityScope().clear();
        thumbupMessageBeanDaoConfig.getIdentityScope().clear();
    }

    public MessageNumBeanDao getMessageNumBeanDao() {
        return messageNumBeanDao;
    }

    public PKMessageBeanDao getPKMessageBeanDao() {
        return pKMessageBeanDao;
    }

    public ThumbupMessageBeanDao getThumbupMessageBeanDao() {
        return thumbupMessageBeanDao;
    }

}
