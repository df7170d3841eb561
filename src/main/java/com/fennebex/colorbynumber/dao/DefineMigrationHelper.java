/*
 * Rebuilds the tables after a schema change without losing rows. migrate runs four steps in a
 * fixed order: snapshot each existing table into a temporary table, drop all tables through the
 * listener, create them again, then copy the shared columns back. The temporary tables are the
 * only thing that carries data from the first step to the last. Only the tables of the DAO classes
 * passed in are preserved; the listener's drop may remove others.
 */
package com.fennebex.colorbynumber.dao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps the rows of every table: each existing table is copied aside to a
 * temporary table, all tables are dropped and recreated through the listener, the columns the old
 * and the new table share are copied back, and the temporary tables are dropped. A table that did
 * not exist before is only created.
 */
public class DefineMigrationHelper {

    /**
     * DaoMaster's static createAllTables and dropAllTables have these signatures.
     */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private static final String TEMP_SUFFIX = "_TEMP";

    @SafeVarargs
    public static void migrate(Database database, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        generateTempTables(database, daoClasses);
        // IF EXISTS because a table new in this version was never created; creation then needs no
        // check, since every table was just dropped.
        listener.onDropAllTables(database, true);
        listener.onCreateAllTables(database, false);
        restoreData(database, daoClasses);
    }

    private static void generateTempTables(Database database, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String tableName = new DaoConfig(database, daoClass).tablename;
            // sqlite_master lists the tables of the main database; a table missing there has no
            // rows to keep.
            if (!isTableExists(database, "sqlite_master", tableName)) {
                continue;
            }
            String tempTableName = tableName + TEMP_SUFFIX;
            // Removes a temporary table left from an earlier run on the same connection, or the
            // CREATE below would fail.
            database.execSQL("DROP TABLE IF EXISTS \"" + tempTableName + "\";");
            // CREATE ... AS SELECT copies the columns and rows but no constraints; the copy lives
            // in the temp schema, listed in sqlite_temp_master.
            database.execSQL("CREATE TEMPORARY TABLE \"" + tempTableName + "\" AS SELECT * FROM \"" + tableName + "\";");
        }
    }

    private static void restoreData(Database database, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String tableName = new DaoConfig(database, daoClass).tablename;
            String tempTableName = tableName + TEMP_SUFFIX;
            if (!isTableExists(database, "sqlite_temp_master", tempTableName)) {
                continue;
            }

            List<String> oldColumns = getColumns(database, tempTableName);
            List<String> insertColumns = new ArrayList<>();
            List<String> selectColumns = new ArrayList<>();
            Cursor cursor = database.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
            try {
                while (cursor.moveToNext()) {
                    String column = cursor.getString(cursor.getColumnIndex("name"));
                    // Example: old (_id, NAME) and new (_id, NAME, SEQUENCE INTEGER NOT NULL) give
                    // INSERT INTO T ("_id","NAME","SEQUENCE") SELECT "_id","NAME",0 FROM T_TEMP.
                    // Old columns missing from the new table are not copied.
                    if (oldColumns.contains(column)) {
                        insertColumns.add("\"" + column + "\"");
                        selectColumns.add("\"" + column + "\"");
                    } else if (cursor.getInt(cursor.getColumnIndex("notnull")) == 1
                            && cursor.isNull(cursor.getColumnIndex("dflt_value"))) {
                        // A new NOT NULL column without a default takes its type's zero, or the old
                        // rows could not be inserted.
                        String type = cursor.getString(cursor.getColumnIndex("type"));
                        insertColumns.add("\"" + column + "\"");
                        // A declared type containing TEXT gets an empty string literal, any other
                        // type 0.
                        selectColumns.add(type != null && type.toUpperCase().contains("TEXT") ? "''" : "0");
                    }
                }
            } finally {
                cursor.close();
            }

            // With no column in common, no rows are copied, but the temporary table is still
            // dropped.
            if (!insertColumns.isEmpty()) {
                database.execSQL("INSERT INTO \"" + tableName + "\" (" + TextUtils.join(",", insertColumns)
                        + ") SELECT " + TextUtils.join(",", selectColumns) + " FROM \"" + tempTableName + "\";");
            }
            database.execSQL("DROP TABLE \"" + tempTableName + "\";");
        }
    }

    private static boolean isTableExists(Database database, String master, String tableName) {
        // The name is bound as a parameter; master is joined into the SQL and is only ever one of
        // the two constants above.
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = 'table' AND name = ?",
                new String[]{tableName});
        try {
            // An empty cursor makes moveToFirst false, which counts as not found.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database database, String tableName) {
        // LIMIT 0 returns no rows but still gives the column names.
        Cursor cursor = database.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}
