/*
 * Maps ChannelBean objects to rows of the SQLite table "channel_list" through greenDAO's
 * AbstractDao, with the Long "_id" column as the key. createTable and dropTable manage the schema.
 * The two bindValues overloads write an entity into a prepared statement, and readKey and both
 * readEntity methods read one back from a cursor. updateKeyAfterInsert stores the new row id in
 * the entity. One position numbering ties everything together: a Property ordinal N is column N in
 * CREATE TABLE, bind index N+1 and cursor column offset+N. The nested RealTimeHotListInfo is held
 * as TEXT through one converter shared by the write and read paths.
 */
package com.sohu.quicknews.commonLib.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.convertor.RealTimeHotListInfoConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "channel_list".
 */
public class ChannelBeanDao extends AbstractDao<ChannelBean, Long> {

    /**
     * Matches the table name written out literally in createTable and dropTable, so a rename has
     * to change all three.
     */
    public static final String TABLENAME = "channel_list";
    /**
     * One converter per DAO instance, used by both bindValues overloads to turn the nested info
     * object into a String and by both readEntity methods to turn the String back.
     */
    private final RealTimeHotListInfoConverter realTimeHotListInfoConverter = new RealTimeHotListInfoConverter();

    /**
     * Properties of entity ChannelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. keyId at 0 is bound at index 1 and read at
         * offset+0. It is the only Property flagged as primary key, mapped to "_id".
         */
        public final static Property keyId = new Property(0, Long.class, "keyId", true, "_id");
        public final static Property id = new Property(1, int.class, "id", false, "ID");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property h5Url = new Property(4, String.class, "h5Url", false, "H5_URL");
        public final static Property belongChannel = new Property(5, int.class, "belongChannel", false, "BELONG_CHANNEL");
        public final static Property regionSwitch = new Property(6, int.class, "regionSwitch", false, "REGION_SWITCH");
        public final static Property icon = new Property(7, String.class, "icon", false, "ICON");
        public final static Property iconWidth = new Property(8, int.class, "iconWidth", false, "ICON_WIDTH");
        public final static Property iconHeight = new Property(9, int.class, "iconHeight", false, "ICON_HEIGHT");
        public final static Property topBgIcon = new Property(10, String.class, "topBgIcon", false, "TOP_BG_ICON");
        public final static Property fontColor = new Property(11, int.class, "fontColor", false, "FONT_COLOR");
        public final static Property fontColorValue = new Property(12, String.class, "fontColorValue", false, "FONT_COLOR_VALUE");
        /**
         * The entity holds a ChannelBean.RealTimeHotListInfo, but the column type here is String
         * because the value passes through realTimeHotListInfoConverter in both directions.
         */
        public final static Property realTimeHotListInfo = new Property(13, String.class, "realTimeHotListInfo", false, "REAL_TIME_HOT_LIST_INFO");
    }


    public ChannelBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ChannelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the clause is added, so running this against a database that
        // already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is NOT NULL UNIQUE, so inserting a second row with the same channel id breaks the
        // constraint. The int fields are NOT NULL because bindValues always binds them, while TEXT
        // columns allow NULL for absent strings.
        db.execSQL("CREATE TABLE " + constraint + "\"channel_list\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyId
                "\"ID\" INTEGER NOT NULL UNIQUE ," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"H5_URL\" TEXT," + // 4: h5Url
                "\"BELONG_CHANNEL\" INTEGER NOT NULL ," + // 5: belongChannel
                "\"REGION_SWITCH\" INTEGER NOT NULL ," + // 6: regionSwitch
                "\"ICON\" TEXT," + // 7: icon
                "\"ICON_WIDTH\" INTEGER NOT NULL ," + // 8: iconWidth
                "\"ICON_HEIGHT\" INTEGER NOT NULL ," + // 9: iconHeight
                "\"TOP_BG_ICON\" TEXT," + // 10: topBgIcon
                "\"FONT_COLOR\" INTEGER NOT NULL ," + // 11: fontColor
                "\"FONT_COLOR_VALUE\" TEXT," + // 12: fontColorValue
                "\"REAL_TIME_HOT_LIST_INFO\" TEXT);"); // 13: realTimeHotListInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that does not exist does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"channel_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelBean entity) {
        // Clearing bindings first means any value skipped below for being null is NULL, not a
        // leftover from the previous entity bound to a reused statement.
        stmt.clearBindings();
 
        Long keyId = entity.getKeyId();
        // A null keyId leaves "_id" NULL, so SQLite assigns the next AUTOINCREMENT value on
        // insert.
        if (keyId != null) {
            stmt.bindLong(1, keyId);
        }
        // Primitive int fields are bound without a null check, matching their NOT NULL columns.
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
        stmt.bindLong(6, entity.getBelongChannel());
        stmt.bindLong(7, entity.getRegionSwitch());
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(8, icon);
        }
        stmt.bindLong(9, entity.getIconWidth());
        stmt.bindLong(10, entity.getIconHeight());
 
        String topBgIcon = entity.getTopBgIcon();
        if (topBgIcon != null) {
            stmt.bindString(11, topBgIcon);
        }
        stmt.bindLong(12, entity.getFontColor());
 
        String fontColorValue = entity.getFontColorValue();
        if (fontColorValue != null) {
            stmt.bindString(13, fontColorValue);
        }
 
        ChannelBean.RealTimeHotListInfo realTimeHotListInfo = entity.getRealTimeHotListInfo();
        if (realTimeHotListInfo != null) {
            // The converter is called only for a non-null value; a null info object leaves
            // parameter 14 unbound and the column NULL.
            stmt.bindString(14, realTimeHotListInfoConverter.convertToDatabaseValue(realTimeHotListInfo));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelBean entity) {
        // Same binding order as the DatabaseStatement overload; when a column is added or moved,
        // both overloads must change together.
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
        stmt.bindLong(6, entity.getBelongChannel());
        stmt.bindLong(7, entity.getRegionSwitch());
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(8, icon);
        }
        stmt.bindLong(9, entity.getIconWidth());
        stmt.bindLong(10, entity.getIconHeight());
 
        String topBgIcon = entity.getTopBgIcon();
        if (topBgIcon != null) {
            stmt.bindString(11, topBgIcon);
        }
        stmt.bindLong(12, entity.getFontColor());
 
        String fontColorValue = entity.getFontColorValue();
        if (fontColorValue != null) {
            stmt.bindString(13, fontColorValue);
        }
 
        ChannelBean.RealTimeHotListInfo realTimeHotListInfo = entity.getRealTimeHotListInfo();
        if (realTimeHotListInfo != null) {
            stmt.bindString(14, realTimeHotListInfoConverter.convertToDatabaseValue(realTimeHotListInfo));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor, with NULL read as a
        // null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChannelBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and each field is read at
        // offset plus its Property ordinal. For example, with offset 0, name comes from column 2.
        // Nullable TEXT columns are checked with isNull before reading.
        ChannelBean entity = new ChannelBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyId
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // h5Url
            cursor.getInt(offset + 5), // belongChannel
            cursor.getInt(offset + 6), // regionSwitch
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // icon
            cursor.getInt(offset + 8), // iconWidth
            cursor.getInt(offset + 9), // iconHeight
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // topBgIcon
            cursor.getInt(offset + 11), // fontColor
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fontColorValue
            cursor.isNull(offset + 13) ? null : realTimeHotListInfoConverter.convertToEntityProperty(cursor.getString(offset + 13)) // realTimeHotListInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChannelBean entity, int offset) {
        // Fills an existing instance in place, using the same column positions and null checks as
        // the constructor path above.
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setH5Url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBelongChannel(cursor.getInt(offset + 5));
        entity.setRegionSwitch(cursor.getInt(offset + 6));
        entity.setIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIconWidth(cursor.getInt(offset + 8));
        entity.setIconHeight(cursor.getInt(offset + 9));
        entity.setTopBgIcon(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFontColor(cursor.getInt(offset + 11));
        entity.setFontColorValue(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // NULL text becomes a null info object without calling the converter; otherwise the stored
        // String is converted back.
        entity.setRealTimeHotListInfo(cursor.isNull(offset + 13) ? null : realTimeHotListInfoConverter.convertToEntityProperty(cursor.getString(offset + 13)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChannelBean entity, long rowId) {
        // The row id SQLite assigned becomes the entity's keyId. For example, the first row
        // inserted into an empty table gets 1, so later reads and updates find the same row.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChannelBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChannelBean entity) {
        // True once keyId is set, for example after updateKeyAfterInsert has run for an inserted
        // entity.
        return entity.getKeyId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
