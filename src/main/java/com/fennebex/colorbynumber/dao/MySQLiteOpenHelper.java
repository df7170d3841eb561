/*
 * Opens the app's greenDAO database and, when the stored schema version is older, hands migration
 * to DefineMigrationHelper along with callbacks that create and drop the five entity tables. The
 * helper receives both the callbacks and the same five DAO classes, so a new table has to be added
 * to all three lists.
 */
package com.fennebex.colorbynumber.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {


    public MySQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }

    public MySQLiteOpenHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Each callback forwards its flag unchanged to every DAO's static createTable or dropTable, so
     * the helper decides whether IF NOT EXISTS or IF EXISTS is used.
     */
    @Override
    public void onUpgrade(Database database, int oldVersion, int newVersion) {
        // Migrate all tables, keeping existing data where possible
        DefineMigrationHelper.migrate(database, new DefineMigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                CategoriesBeanDao.createTable(db, ifNotExists);
                PageBeanDao.createTable(db, ifNotExists);
                VoxelInfoBeanDao.createTable(db, ifNotExists);
                SoccerBeanDao.createTable(db, ifNotExists);
                TravelBeanDao.createTable(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                CategoriesBeanDao.dropTable(db, ifExists);
                PageBeanDao.dropTable(db, ifExists);
                VoxelInfoBeanDao.dropTable(db, ifExists);
                SoccerBeanDao.dropTable(db, ifExists);
                TravelBeanDao.dropTable(db, ifExists);
            }
        }, CategoriesBeanDao.class, PageBeanDao.class, VoxelInfoBeanDao.class, SoccerBeanDao.class, TravelBeanDao.class);
    }

}
