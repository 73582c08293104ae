/*
 * Converts VideoChannelBean objects to and from rows of video_channel_list. The Properties
 * ordinals fix the column order: keyId, id, name, type, h5Url. That same order is followed by
 * createTable's columns, by bindValues' 1-based parameter positions and by readEntity's 0-based
 * cursor offsets, so a change to one must be mirrored in all of them. The primary key is a
 * nullable Long. When it is null, no value is bound, SQLite assigns the key, and
 * updateKeyAfterInsert copies it back into the entity.
 */
package com.sohu.quicknews.commonLib.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sohu.quicknews.articleModel.bean.VideoChannelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "video_channel_list".
*/
public class VideoChannelBeanDao extends AbstractDao<VideoChannelBean, Long> {

    public static final String TABLENAME = "video_channel_list";

    /**
     * Properties of entity VideoChannelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, and the true flag marks this column as the primary key, stored in the column
         * _id.
         */
        public final static Property keyId = new Property(0, Long.class, "keyId", true, "_id");
        /**
         * This is separate from keyId. It is declared NOT NULL UNIQUE, so inserting two beans with
         * the same id fails with a constraint error.
         */
        public final static Property id = new Property(1, int.class, "id", false, "ID");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property h5Url = new Property(4, String.class, "h5Url", false, "H5_URL");
    }


    public VideoChannelBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VideoChannelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, createTable(db, true) produces CREATE TABLE IF NOT EXISTS
        // "video_channel_list" (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. ID and TYPE are NOT
        // NULL to match their int fields, which can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"video_channel_list\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"ID\" INTEGER NOT NULL UNIQUE ," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"H5_URL\" TEXT);"); // 4: h5Url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"video_channel_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoChannelBean entity) {
        // Clearing first matters because the statement can be reused for several entities.
        // Otherwise a bean with a null name would keep the previous bean's name instead of storing
        // NULL.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        // A null keyId is left unbound, so the parameter is NULL and SQLite assigns the next row
        // id on insert.
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        // Parameter positions are 1-based, one higher than the Property ordinals. So id is
        // position 2, and h5Url is position 5.
        stmt.bindLong(2, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getType());
 
        String h5Url = entity.getH5Url();
        if (h5Url != null) {
            stmt.bindString(5, h5Url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoChannelBean entity) {
        // This overload takes the platform SQLiteStatement. Its bindings must stay identical to
        // the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        stmt.bindLong(2, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getType());
 
        String h5Url = entity.getH5Url();
        if (h5Url != null) {
            stmt.bindString(5, h5Url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, which lets rows with columns
        // from several tables be read from any starting point.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoChannelBean readEntity(Cursor cursor, int offset) {
        // The int columns are read without a null check, since the table declares them NOT NULL.
        // The nullable columns give Java null for SQL NULL, not 0 or an empty string.
        VideoChannelBean entity = new VideoChannelBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // h5Url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoChannelBean entity, int offset) {
        // Overwrites every field of an existing object instead of creating a new one, so
        // references held elsewhere see the reloaded values.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setH5Url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoChannelBean entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it equals SQLite's rowid. An entity inserted with
        // a null keyId whose new row gets rowId 7 leaves here with keyId 7.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoChannelBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(VideoChannelBean entity) {
        // Unlike getKey, this does not check for null, so a null entity throws a
        // NullPointerException.
        return entity.getKeyId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits updates. An update also needs a non-null keyId, so that the row
        // can be matched by _id.
        return true;
    }
    
}
