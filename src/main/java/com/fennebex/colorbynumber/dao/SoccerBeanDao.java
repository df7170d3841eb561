/*
 * Maps SoccerBean objects to the SOCCER_BEAN table through greenDAO's AbstractDao hooks. The key
 * is a nullable Long id in _id that SQLite generates on insert. Strings go in nullable TEXT
 * columns, and ints and booleans go in NOT NULL INTEGER columns, with booleans stored as 1 or 0.
 * The 13 Properties ordinals (0 to 12) set the column order in createTable, bind index ordinal + 1
 * in bindValues and cursor offset + ordinal in readEntity, so an added field must be placed
 * consistently in all of them.
 */
package com.fennebex.colorbynumber.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennebex.colorbynumber.databaseEntity.SoccerBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SOCCER_BEAN".
*/
public class SoccerBeanDao extends AbstractDao<SoccerBean, Long> {

    public static final String TABLENAME = "SOCCER_BEAN";

    /**
     * Properties of entity SoccerBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property; ordinal 0 ties it to bind slot 1 and cursor offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeanName = new Property(1, String.class, "beanName", false, "BEAN_NAME");
        public final static Property IsFinish = new Property(2, boolean.class, "isFinish", false, "IS_FINISH");
        public final static Property ThumbnailUrl = new Property(3, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property ContentUrl = new Property(4, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property IsForSale = new Property(5, boolean.class, "isForSale", false, "IS_FOR_SALE");
        public final static Property IsUnLock = new Property(6, boolean.class, "isUnLock", false, "IS_UN_LOCK");
        public final static Property IsShow = new Property(7, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property BeanUrl = new Property(8, String.class, "beanUrl", false, "BEAN_URL");
        public final static Property IsTimeFinish = new Property(9, boolean.class, "isTimeFinish", false, "IS_TIME_FINISH");
        public final static Property Frequency = new Property(10, int.class, "frequency", false, "FREQUENCY");
        public final static Property ComboNum = new Property(11, int.class, "comboNum", false, "COMBO_NUM");
        /**
         * beanState, ordinal 12, is the last column, at bind slot 13 and cursor offset + 12.
         */
        public final static Property BeanState = new Property(12, int.class, "beanState", false, "BEAN_STATE");
    }


    public SoccerBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SoccerBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Builds the optional IF NOT EXISTS prefix on its own. With ifNotExists false, creating
        // over an existing table fails; with true, the existing table is left untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SOCCER_BEAN\" (" + //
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
                "\"COMBO_NUM\" INTEGER NOT NULL ," + // 11: comboNum
                "\"BEAN_STATE\" INTEGER NOT NULL );"); // 12: beanState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOCCER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field to slot ordinal + 1; for example isShow (ordinal 7) goes to slot 8. The
     * SQLiteStatement overload below repeats this, and the two must match.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SoccerBean entity) {
        // Clears values left from a previous use of the reused statement. Without it, a null
        // beanName, thumbnailUrl, contentUrl or beanUrl would keep the prior entity's string
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so the _id slot stays NULL and SQLite assigns a new key on
            // insert.
            stmt.bindLong(1, id);
        }
 
        String beanName = entity.getBeanName();
        if (beanName != null) {
            stmt.bindString(2, beanName);
        }
        // true becomes 1L and false 0L; the column is NOT NULL, so every boolean is bound
        // unconditionally.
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
        // int counters are widened to long for binding and read back with getInt.
        stmt.bindLong(11, entity.getFrequency());
        stmt.bindLong(12, entity.getComboNum());
        stmt.bindLong(13, entity.getBeanState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SoccerBean entity) {
        // Cleared for the same reason as in the DatabaseStatement overload.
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
        // Returns null for a NULL _id rather than the 0 that getLong alone would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SoccerBean readEntity(Cursor cursor, int offset) {
        // Creates the entity from the 13 columns beginning at offset, in ordinal order. The offset
        // lets these columns follow others in a wider row; for example, offset 3 puts isFinish at
        // column 5. Any nonzero boolean column reads as true.
        SoccerBean entity = new SoccerBean( //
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
            cursor.getInt(offset + 11), // comboNum
            cursor.getInt(offset + 12) // beanState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SoccerBean entity, int offset) {
        // Overwrites every field of an existing entity, the id included, using the same mapping as
        // the constructor form.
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
    protected final Long updateKeyAfterInsert(SoccerBean entity, long rowId) {
        // Stores the SQLite row id as the entity's id after insert, which for an INTEGER PRIMARY
        // KEY column equals the _id value; for example, rowId 7 makes getId() return 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SoccerBean entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SoccerBean entity) {
        // Requires a non-null entity, unlike getKey; an entity not yet inserted has a null id and
        // reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to run updates for this entity type.
        return true;
    }
    
}
