/*
 * Maps PageBean objects to rows of the PAGE_BEAN SQLite table through greenDAO's AbstractDao,
 * which calls these hooks when it inserts, updates and loads. Properties fixes each field's
 * ordinal, and that ordinal is also the column position in createTable, the bind index minus one
 * in bindValues, and the cursor offset in readEntity, so all four must stay aligned. Strings live
 * in nullable TEXT columns, while ints and booleans live in NOT NULL INTEGER columns, with
 * booleans stored as 1 or 0. The row key is the nullable Long pageBeanId, which SQLite fills on
 * insert and updateKeyAfterInsert writes back.
 */
package com.fennebex.colorbynumber.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennebex.colorbynumber.jsonBean.PageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAGE_BEAN".
*/
public class PageBeanDao extends AbstractDao<PageBean, Long> {

    /**
     * createTable and dropTable spell the table name out literally in their SQL, so a rename must
     * change this constant and both strings.
     */
    public static final String TABLENAME = "PAGE_BEAN";

    /**
     * Properties of entity PageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; this is
         * the only property flagged as primary key, and it maps to the _id column.
         */
        public final static Property PageBeanId = new Property(0, Long.class, "pageBeanId", true, "_id");
        public final static Property PageId = new Property(1, int.class, "pageId", false, "PAGE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ThumbnailUrl = new Property(3, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property ContentUrl = new Property(4, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property ActiveTime = new Property(5, String.class, "activeTime", false, "ACTIVE_TIME");
        public final static Property IsPreset = new Property(6, boolean.class, "isPreset", false, "IS_PRESET");
        public final static Property ForSale = new Property(7, boolean.class, "forSale", false, "FOR_SALE");
        public final static Property IsNew = new Property(8, boolean.class, "isNew", false, "IS_NEW");
        public final static Property Sequence = new Property(9, int.class, "sequence", false, "SEQUENCE");
        public final static Property Owner = new Property(10, String.class, "owner", false, "OWNER");
        public final static Property GifUrl = new Property(11, String.class, "gifUrl", false, "GIF_URL");
        public final static Property Gift = new Property(12, int.class, "gift", false, "GIFT");
        public final static Property BioUrl = new Property(13, String.class, "bioUrl", false, "BIO_URL");
        public final static Property IsUnLock = new Property(14, boolean.class, "isUnLock", false, "IS_UN_LOCK");
        public final static Property CategoryId = new Property(15, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(16, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property IsOffline = new Property(17, boolean.class, "isOffline", false, "IS_OFFLINE");
        public final static Property IsAllFinish = new Property(18, boolean.class, "isAllFinish", false, "IS_ALL_FINISH");
        public final static Property ComboNum = new Property(19, int.class, "comboNum", false, "COMBO_NUM");
        public final static Property Frequency = new Property(20, int.class, "frequency", false, "FREQUENCY");
        public final static Property IsLocalNew = new Property(21, boolean.class, "isLocalNew", false, "IS_LOCAL_NEW");
        /**
         * Ordinal 22 is the last of 23 properties, matching bind index 23 in bindValues and offset
         * + 22 in readEntity.
         */
        public final static Property Is2DModel = new Property(22, boolean.class, "is2DModel", false, "IS2_DMODEL");
    }


    public PageBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Column order follows the property ordinals, and _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so an insert with no bound id makes SQLite assign one. With ifNotExists
        // true the statement begins CREATE TABLE IF NOT EXISTS and does nothing when the table is
        // already there; with false it fails on an existing table.
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"PAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pageBeanId
                "\"PAGE_ID\" INTEGER NOT NULL ," + // 1: pageId
                "\"NAME\" TEXT," + // 2: name
                "\"THUMBNAIL_URL\" TEXT," + // 3: thumbnailUrl
                "\"CONTENT_URL\" TEXT," + // 4: contentUrl
                "\"ACTIVE_TIME\" TEXT," + // 5: activeTime
                "\"IS_PRESET\" INTEGER NOT NULL ," + // 6: isPreset
                "\"FOR_SALE\" INTEGER NOT NULL ," + // 7: forSale
                "\"IS_NEW\" INTEGER NOT NULL ," + // 8: isNew
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 9: sequence
                "\"OWNER\" TEXT," + // 10: owner
                "\"GIF_URL\" TEXT," + // 11: gifUrl
                "\"GIFT\" INTEGER NOT NULL ," + // 12: gift
                "\"BIO_URL\" TEXT," + // 13: bioUrl
                "\"IS_UN_LOCK\" INTEGER NOT NULL ," + // 14: isUnLock
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 15: categoryId
                "\"CATEGORY_NAME\" TEXT," + // 16: categoryName
                "\"IS_OFFLINE\" INTEGER NOT NULL ," + // 17: isOffline
                "\"IS_ALL_FINISH\" INTEGER NOT NULL ," + // 18: isAllFinish
                "\"COMBO_NUM\" INTEGER NOT NULL ," + // 19: comboNum
                "\"FREQUENCY\" INTEGER NOT NULL ," + // 20: frequency
                "\"IS_LOCAL_NEW\" INTEGER NOT NULL ," + // 21: isLocalNew
                "\"IS2_DMODEL\" INTEGER NOT NULL );"; // 22: is2DModel
        db.execSQL(sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error instead
        // of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAGE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills the prepared insert or update statement from the entity. Bind indices are 1-based, so
     * property ordinal n goes to index n + 1; for example categoryId (ordinal 15) binds at 16. The
     * SQLiteStatement overload below must be kept identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PageBean entity) {
        // The statement is reused between entities, so without clearing, every slot skipped below
        // for a null field would keep the previous entity's value; clearing leaves those slots
        // NULL.
        stmt.clearBindings();
 
        Long pageBeanId = entity.getPageBeanId();
        if (pageBeanId != null) {
            // A null id leaves slot 1 NULL, so SQLite generates the key for a new row.
            stmt.bindLong(1, pageBeanId);
        }
        // pageId is a primitive int, so this slot is bound on every call (widened to long) and the
        // column never receives NULL.
        stmt.bindLong(2, entity.getPageId());
 
        // Strings bind only when non-null; a null name leaves slot 3 NULL, which the TEXT column
        // accepts and readEntity turns back into null.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(4, thumbnailUrl);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(5, contentUrl);
        }
 
        String activeTime = entity.getActiveTime();
        if (activeTime != null) {
            stmt.bindString(6, activeTime);
        }
        // Booleans go into NOT NULL INTEGER columns as 1 or 0; readEntity reads them back with
        // getShort != 0.
        stmt.bindLong(7, entity.getIsPreset() ? 1L: 0L);
        stmt.bindLong(8, entity.getForSale() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsNew() ? 1L: 0L);
        stmt.bindLong(10, entity.getSequence());
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(11, owner);
        }
 
        String gifUrl = entity.getGifUrl();
        if (gifUrl != null) {
            stmt.bindString(12, gifUrl);
        }
        stmt.bindLong(13, entity.getGift());
 
        String bioUrl = entity.getBioUrl();
        if (bioUrl != null) {
            stmt.bindString(14, bioUrl);
        }
        stmt.bindLong(15, entity.getIsUnLock() ? 1L: 0L);
        stmt.bindLong(16, entity.getCategoryId());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(17, categoryName);
        }
        stmt.bindLong(18, entity.getIsOffline() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsAllFinish() ? 1L: 0L);
        stmt.bindLong(20, entity.getComboNum());
        stmt.bindLong(21, entity.getFrequency());
        stmt.bindLong(22, entity.getIsLocalNew() ? 1L: 0L);
        // is2DModel, ordinal 22, fills slot 23, the last of the 23 columns.
        stmt.bindLong(23, entity.getIs2DModel() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the plain Android SQLiteStatement.
     * Both must write identical columns, or rows would differ depending on which statement type
     * AbstractDao used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PageBean entity) {
        // Cleared for the same reason as in the other overload, so a null string from this entity
        // does not inherit a previous entity's value.
        stmt.clearBindings();
 
        Long pageBeanId = entity.getPageBeanId();
        if (pageBeanId != null) {
            stmt.bindLong(1, pageBeanId);
        }
        stmt.bindLong(2, entity.getPageId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(4, thumbnailUrl);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(5, contentUrl);
        }
 
        String activeTime = entity.getActiveTime();
        if (activeTime != null) {
            stmt.bindString(6, activeTime);
        }
        stmt.bindLong(7, entity.getIsPreset() ? 1L: 0L);
        stmt.bindLong(8, entity.getForSale() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsNew() ? 1L: 0L);
        stmt.bindLong(10, entity.getSequence());
 
        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(11, owner);
        }
 
        String gifUrl = entity.getGifUrl();
        if (gifUrl != null) {
            stmt.bindString(12, gifUrl);
        }
        stmt.bindLong(13, entity.getGift());
 
        String bioUrl = entity.getBioUrl();
        if (bioUrl != null) {
            stmt.bindString(14, bioUrl);
        }
        stmt.bindLong(15, entity.getIsUnLock() ? 1L: 0L);
        stmt.bindLong(16, entity.getCategoryId());
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(17, categoryName);
        }
        stmt.bindLong(18, entity.getIsOffline() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsAllFinish() ? 1L: 0L);
        stmt.bindLong(20, entity.getComboNum());
        stmt.bindLong(21, entity.getFrequency());
        stmt.bindLong(22, entity.getIsLocalNew() ? 1L: 0L);
        stmt.bindLong(23, entity.getIs2DModel() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset; a NULL there gives a null key rather than
        // the 0 that getLong alone would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PageBean readEntity(Cursor cursor, int offset) {
        // Builds a new PageBean from the 23 columns starting at offset and passes them
        // positionally in ordinal order. The offset lets these columns sit after others in a wider
        // row; for example, with offset 5 the name is read from column 7. The id and strings are
        // checked with isNull so NULL becomes null, ints are read directly, and any nonzero
        // boolean column becomes true.
        PageBean entity = new PageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pageBeanId
            cursor.getInt(offset + 1), // pageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumbnailUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contentUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // activeTime
            cursor.getShort(offset + 6) != 0, // isPreset
            cursor.getShort(offset + 7) != 0, // forSale
            cursor.getShort(offset + 8) != 0, // isNew
            cursor.getInt(offset + 9), // sequence
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // owner
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // gifUrl
            cursor.getInt(offset + 12), // gift
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bioUrl
            cursor.getShort(offset + 14) != 0, // isUnLock
            cursor.getInt(offset + 15), // categoryId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // categoryName
            cursor.getShort(offset + 17) != 0, // isOffline
            cursor.getShort(offset + 18) != 0, // isAllFinish
            cursor.getInt(offset + 19), // comboNum
            cursor.getInt(offset + 20), // frequency
            cursor.getShort(offset + 21) != 0, // isLocalNew
            cursor.getShort(offset + 22) != 0 // is2DModel
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PageBean entity, int offset) {
        // Refills an existing instance using the same column mapping as the constructor form,
        // overwriting every field, including the key.
        entity.setPageBeanId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumbnailUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContentUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActiveTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // As in the constructor form, any nonzero stored value reads back as true.
        entity.setIsPreset(cursor.getShort(offset + 6) != 0);
        entity.setForSale(cursor.getShort(offset + 7) != 0);
        entity.setIsNew(cursor.getShort(offset + 8) != 0);
        entity.setSequence(cursor.getInt(offset + 9));
        entity.setOwner(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGifUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGift(cursor.getInt(offset + 12));
        entity.setBioUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsUnLock(cursor.getShort(offset + 14) != 0);
        entity.setCategoryId(cursor.getInt(offset + 15));
        entity.setCategoryName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsOffline(cursor.getShort(offset + 17) != 0);
        entity.setIsAllFinish(cursor.getShort(offset + 18) != 0);
        entity.setComboNum(cursor.getInt(offset + 19));
        entity.setFrequency(cursor.getInt(offset + 20));
        entity.setIsLocalNew(cursor.getShort(offset + 21) != 0);
        entity.setIs2DModel(cursor.getShort(offset + 22) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PageBean entity, long rowId) {
        // Called after an insert with the SQLite row id, which for the INTEGER PRIMARY KEY _id
        // column is the key itself; for example, rowId 42 makes getPageBeanId() return 42.
        entity.setPageBeanId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PageBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getPageBeanId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PageBean entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity; true means the entity already has an id.
        return entity.getPageBeanId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for this entity type.
        return true;
    }
    
}
