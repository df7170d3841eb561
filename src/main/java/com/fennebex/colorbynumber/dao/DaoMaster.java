/*
 * Collects the five DAOs of schema version 12. The static helpers create or drop all five tables,
 * the constructor registers each DAO class so that its DaoConfig goes into daoConfigMap, and
 * newSession hands that map to a new DaoSession. OpenHelper opens the database at SCHEMA_VERSION
 * and builds every table when the file is first created.
 */
package com.fennebex.colorbynumber.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 12): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper, so raising it makes an existing database run the upgrade path.
     */
    public static final int SCHEMA_VERSION = 12;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CategoriesBeanDao.createTable(db, ifNotExists);
        PageBeanDao.createTable(db, ifNotExists);
        VoxelInfoBeanDao.createTable(db, ifNotExists);
        SoccerBeanDao.createTable(db, ifNotExists);
        TravelBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CategoriesBeanDao.dropTable(db, ifExists);
        PageBeanDao.dropTable(db, ifExists);
        VoxelInfoBeanDao.dropTable(db, ifExists);
        SoccerBeanDao.dropTable(db, ifExists);
        TravelBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration reads the DAO's table and properties into a DaoConfig kept in
        // daoConfigMap.
        registerDaoClass(CategoriesBeanDao.class);
        registerDaoClass(PageBeanDao.class);
        registerDaoClass(VoxelInfoBeanDao.class);
        registerDaoClass(SoccerBeanDao.class);
        registerDaoClass(TravelBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope: within one session, an entity loaded twice by key is the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false because a new database has no tables yet, so plain CREATE TABLE cannot
            // collide.
            createAllTables(db, false);
        }
    }

}
