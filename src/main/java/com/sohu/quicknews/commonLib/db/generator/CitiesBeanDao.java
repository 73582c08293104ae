/*
 * Maps CitiesBean objects to rows of the SQLite table "city_list", which has five nullable TEXT
 * columns and no primary key. The DAO's key type is Void, so the key methods return null or false
 * and rows cannot be looked up by key. createTable and dropTable manage the schema. The bindValues
 * overloads and readEntity methods convert between entity and row, using Property ordinal N as
 * bind index N+1 and cursor column offset+N.
 */
package com.sohu.quicknews.commonLib.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sohu.quicknews.articleModel.bean.CitiesBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "city_list".
 */
public class CitiesBeanDao extends AbstractDao<CitiesBean, Void> {

    /**
     * Matches the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "city_list";

    /**
     * Properties of entity CitiesBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 4 in CREATE TABLE column order, and none is flagged as primary key.
         */
        public final static Property cityName = new Property(0, String.class, "cityName", false, "CITY_NAME");
        public final static Property letter = new Property(1, String.class, "letter", false, "LETTER");
        public final static Property cityCode = new Property(2, String.class, "cityCode", false, "CITY_CODE");
        public final static Property adCode = new Property(3, String.class, "adCode", false, "AD_CODE");
        public final static Property provinceName = new Property(4, String.class, "provinceName", false, "PROVINCE_NAME");
    }


    public CitiesBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CitiesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the IF NOT EXISTS clause avoids an error if the table is
        // already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No PRIMARY KEY, UNIQUE or NOT NULL constraint is declared, so identical city rows can be
        // stored twice and any column may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"city_list\" (" +
                "\"CITY_NAME\" TEXT," + // 0: cityName
                "\"LETTER\" TEXT," + // 1: letter
                "\"CITY_CODE\" TEXT," + // 2: cityCode
                "\"AD_CODE\" TEXT," + // 3: adCode
                "\"PROVINCE_NAME\" TEXT);"); // 4: provinceName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"city_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CitiesBean entity) {
        // Clearing old bindings makes each null string below end up as NULL, not as the value left
        // from the previous entity.
        stmt.clearBindings();
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            // Bind index is ordinal plus one: cityName (0) binds at 1, provinceName (4) at 5.
            stmt.bindString(1, cityName);
        }
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(2, letter);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(3, cityCode);
        }
 
        String adCode = entity.getAdCode();
        if (adCode != null) {
            stmt.bindString(4, adCode);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(5, provinceName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CitiesBean entity) {
        // Same order and null handling as the DatabaseStatement overload; keep the two in step
        // when columns change.
        stmt.clearBindings();
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(1, cityName);
        }
 
        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(2, letter);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(3, cityCode);
        }
 
        String adCode = entity.getAdCode();
        if (adCode != null) {
            stmt.bindString(4, adCode);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(5, provinceName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read and the Void key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CitiesBean readEntity(Cursor cursor, int offset) {
        // Each column at offset plus its ordinal is null-checked, so a NULL cell becomes a null
        // field instead of a String read.
        CitiesBean entity = new CitiesBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cityName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // letter
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // provinceName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CitiesBean entity, int offset) {
        // Updates an existing instance in place with the same positions and null handling as the
        // constructor path.
        entity.setCityName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLetter(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProvinceName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(CitiesBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CitiesBean entity) {
        // Every entity yields a null key because the table has no key column.
        return null;
    }

    // The table has no primary key column.
    @Override
    public boolean hasKey(CitiesBean entity) {
        // Returns false for every entity, consistent with getKey returning null.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
