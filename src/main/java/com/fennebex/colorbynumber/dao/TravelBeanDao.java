/*
 * Maps TravelBean objects to rows of the SQLite table TRAVEL_BEAN through greenDAO's AbstractDao,
 * keyed by the nullable Long id. createTable and dropTable manage the schema. bindValues copies an
 * entity's thirteen fields into an insert or update statement, and the two readEntity methods copy
 * a cursor row back into a new or existing entity. Four things share the same column order: the
 * Properties ordinals, the CREATE TABLE column list, the bind indexes and the cursor offsets, so
 * adding or moving a column means changing all four together. After an insert,
 * updateKeyAfterInsert stores the generated row id in the entity so later updates and deletes can
 * find the row.
 */
package com.fennebex.colorbynumber.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennebex.colorbynumber.databaseEntity.TravelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRAVEL_BEAN".
 */
public class TravelBeanDao extends AbstractDao<TravelBean, Long> {

    /**
     * The SQL in createTable and dropTable writes the table name as its own literal rather than
     * using this constant, so a rename must change all three.
     */
    public static final String TABLENAME = "TRAVEL_BEAN";

    /**
     * Properties of entity TravelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position, which matches the cursor offset
         * in readEntity and is one less than the bind index in bindValues; position 0 is the
         * primary key column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeanName = new Property(1, String.class, "beanName", false, "BEAN_NAME");
        /**
         * Boolean properties are stored in INTEGER NOT NULL columns holding 1 for true and 0 for
         * false.
         */
        public final static Property IsFinish = new Property(2, boolean.class, "isFinish", false, "IS_FINISH");
        public final static Property ThumbnailUrl = new Property(3, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property ContentUrl = new Property(4, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property IsForSale = new Property(5, boolean.class, "isForSale", false, "IS_FOR_SALE");
        public final static Property IsUnLock = new Property(6, boolean.class, "isUnLock", false, "IS_UN_LOCK");
        public final static Property IsShow = new Property(7, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property BeanUrl = new Property(8, String.class, "beanUrl", false, "BEAN_URL");
        public final static Property IsTimeFinish = new Property(9, boolean.class, "isTimeFinish", false, "IS_TIME_FINISH");
        public final static Property Frequency = new Property(10, int.class, "frequency", false, "FREQUENCY");
        /**
         * The property name keeps the capital C of the TravelBean field ComboNum, while the column
         * is COMBO_NUM.
         */
        public final static Property ComboNum = new Property(11, int.class, "ComboNum", false, "COMBO_NUM");
        public final static Property BeanState = new Property(12, int.class, "beanState", false, "BEAN_STATE");
    }


    public TravelBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form lets the DAO take part in a DaoSession; both constructors only pass their
     * arguments to AbstractDao.
     */
    public TravelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TRAVEL_BEAN"
        // (...), so calling it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a null id lets SQLite pick
        // the key. String columns allow NULL, while the boolean and int columns are NOT NULL
        // because their Java types cannot be null.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAVEL_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BEAN_NAME\" TEXT," + // 1: beanName
                "\"IS_FINISH\" INTEGER NOT NULL ," + // 2: isFinish
                "\"THUMBNAIL_URL\" TEXT," + // 3: thumbnailUrl
                "\"CONTENT_URL\" TEXT," + // 4: contentUrl
                "\"IS_FOR_SALE\" INTEGER NOT NULL ," + // 5: isForSale
                "\"IS_UN_LOCK\" INTEGER NOT NULL ," + // 6: isUnLock
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 7: isShow
                "\"BEAN_URL\" TEXT," + // 8: beanUrl
                "\"IS_TIME_FINISH\" INTEGER NOT NULL ," + // 9: isTimeFinish
                "\"FREQUENCY\" INTEGER NOT NULL ," + // 10: frequency
                "\"COMBO_NUM\" INTEGER NOT NULL ," + // 11: ComboNum
                "\"BEAN_STATE\" INTEGER NOT NULL );"); // 12: beanState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "TRAVEL_BEAN", which succeeds even
        // when the table is absent; every stored row is lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAVEL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TravelBean entity) {
        // The statement is reused, and a null field is skipped rather than bound. Without
        // clearing, that slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so column position n goes to index n+1. A null id leaves slot
        // 1 NULL, which on insert lets AUTOINCREMENT assign the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String beanName = entity.getBeanName();
        if (beanName != null) {
            stmt.bindString(2, beanName);
        }
        // true binds 1 and false binds 0, the inverse of readEntity's getShort(...) != 0 test.
        stmt.bindLong(3, entity.getIsFinish() ? 1L: 0L);
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(4, thumbnailUrl);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(5, contentUrl);
        }
        stmt.bindLong(6, entity.getIsForSale() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsUnLock() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsShow() ? 1L: 0L);
 
        String beanUrl = entity.getBeanUrl();
        if (beanUrl != null) {
            stmt.bindString(9, beanUrl);
        }
        stmt.bindLong(10, entity.getIsTimeFinish() ? 1L: 0L);
        // The int values widen to long without loss.
        stmt.bindLong(11, entity.getFrequency());
        stmt.bindLong(12, entity.getComboNum());
        stmt.bindLong(13, entity.getBeanState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TravelBean entity) {
        // This does the same binding as the DatabaseStatement version, but for Android's
        // SQLiteStatement; keep the two methods in step when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String beanName = entity.getBeanName();
        if (beanName != null) {
            stmt.bindString(2, beanName);
        }
        stmt.bindLong(3, entity.getIsFinish() ? 1L: 0L);
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(4, thumbnailUrl);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(5, contentUrl);
        }
        stmt.bindLong(6, entity.getIsForSale() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsUnLock() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsShow() ? 1L: 0L);
 
        String beanUrl = entity.getBeanUrl();
        if (beanUrl != null) {
            stmt.bindString(9, beanUrl);
        }
        stmt.bindLong(10, entity.getIsTimeFinish() ? 1L: 0L);
        stmt.bindLong(11, entity.getFrequency());
        stmt.bindLong(12, entity.getComboNum());
        stmt.bindLong(13, entity.getBeanState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so offset + 0 is _id. A NULL key
        // comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TravelBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the TravelBean constructor's parameter order, which must match column
        // order 0 to 12. For example, a row whose IS_FINISH is 1 gives isFinish true, and a NULL
        // BEAN_NAME gives a null beanName rather than an empty string.
        TravelBean entity = new TravelBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // beanName
            cursor.getShort(offset + 2) != 0, // isFinish
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbnailUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contentUrl
            cursor.getShort(offset + 5) != 0, // isForSale
            cursor.getShort(offset + 6) != 0, // isUnLock
            cursor.getShort(offset + 7) != 0, // isShow
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // beanUrl
            cursor.getShort(offset + 9) != 0, // isTimeFinish
            cursor.getInt(offset + 10), // frequency
            cursor.getInt(offset + 11), // ComboNum
            cursor.getInt(offset + 12) // beanState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TravelBean entity, int offset) {
        // Overwrites every field of an existing entity in place from the same column layout,
        // including id, so the object ends up matching the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBeanName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsFinish(cursor.getShort(offset + 2) != 0);
        entity.setThumbnailUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContentUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsForSale(cursor.getShort(offset + 5) != 0);
        entity.setIsUnLock(cursor.getShort(offset + 6) != 0);
        entity.setIsShow(cursor.getShort(offset + 7) != 0);
        entity.setBeanUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsTimeFinish(cursor.getShort(offset + 9) != 0);
        entity.setFrequency(cursor.getInt(offset + 10));
        entity.setComboNum(cursor.getInt(offset + 11));
        entity.setBeanState(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TravelBean entity, long rowId) {
        // rowId is the key SQLite assigned on insert. Writing it back makes hasKey return true for
        // this entity from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TravelBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TravelBean entity) {
        // Unlike getKey, this calls getId directly, so entity must be non-null. An entity not yet
        // inserted, with a null id, reports no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true permits stored rows to be updated through this DAO.
        return true;
    }
    
}
