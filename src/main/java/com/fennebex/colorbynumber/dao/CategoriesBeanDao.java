/*
 * Maps CategoriesBean objects to rows of CATEGORIES_BEAN for greenDAO. The ordinals in Properties
 * fix the column order that createTable declares, that bindValues fills as 1-based statement slots
 * and that readEntity reads as 0-based cursor offsets from a start offset, so all four must change
 * together. The key is the nullable Long id kept in _id, and updateKeyAfterInsert copies the
 * SQLite row id back into the bean after an insert.
 */
package com.fennebex.colorbynumber.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennebex.colorbynumber.databaseEntity.CategoriesBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATEGORIES_BEAN".
*/
public class CategoriesBeanDao extends AbstractDao<CategoriesBean, Long> {

    public static final String TABLENAME = "CATEGORIES_BEAN";

    /**
     * Properties of entity CategoriesBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments: ordinal, Java type, field name, primary-key flag, column name; the ordinal is
         * the cursor offset that readEntity adds.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property LocalName = new Property(2, String.class, "localName", false, "LOCAL_NAME");
        /**
         * sequence is a primitive int, so its column is NOT NULL and it is bound on every write;
         * queryCategory in GreenDaoUtils sorts by it.
         */
        public final static Property Sequence = new Property(3, int.class, "sequence", false, "SEQUENCE");
    }


    public CategoriesBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession builds the DAO through this constructor, with a config whose identity scope is
     * already set.
     */
    public CategoriesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // _id is the category id given by the JSON, so it is a plain primary key without
        // AUTOINCREMENT, and insertOrReplace keys on it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORIES_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LOCAL_NAME\" TEXT," + // 2: localName
                "\"SEQUENCE\" INTEGER NOT NULL );"); // 3: sequence
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORIES_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoriesBean entity) {
        // A null field skips its bind, so the bindings are cleared first; otherwise a reused
        // statement would keep the last entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slot 1 is _id; when id is null the slot stays NULL, and SQLite then picks the row id
            // for an INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String localName = entity.getLocalName();
        if (localName != null) {
            stmt.bindString(3, localName);
        }
        stmt.bindLong(4, entity.getSequence());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoriesBean entity) {
        // Same binding as above, for the android SQLiteStatement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String localName = entity.getLocalName();
        if (localName != null) {
            stmt.bindString(3, localName);
        }
        stmt.bindLong(4, entity.getSequence());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CategoriesBean readEntity(Cursor cursor, int offset) {
        // Arguments go in property order; getInt on sequence reads a NULL as 0, though the column
        // is NOT NULL.
        CategoriesBean entity = new CategoriesBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // localName
            cursor.getInt(offset + 3) // sequence
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CategoriesBean entity, int offset) {
        // Fills an existing bean in place, in the same column order as the constructor above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocalName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSequence(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CategoriesBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the _id value, so the bean gets the key
        // SQLite gave it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CategoriesBean entity) {
        // A null entity gives a null key and no exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CategoriesBean entity) {
        // True once the bean has been given an id, by hand or by an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run UPDATE statements for this table.
        return true;
    }
    
}
