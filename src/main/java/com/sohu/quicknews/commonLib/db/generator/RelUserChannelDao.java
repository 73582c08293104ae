package com.sohu.quicknews.commonLib.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sohu.quicknews.articleModel.bean.RelUserChannel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "REL_USER_CHANNEL".
 */
public class RelUserChannelDao extends AbstractDao<RelUserChannel, Long> {

    public static final String TABLENAME = "REL_USER_CHANNEL";

    /**
     * Properties of entity RelUserChannel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property ChannelId = new Property(2, int.class, "channelId", false, "CHANNEL_ID");
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
        public final static Property Belong = new Property(4, int.class, "belong", false, "BELONG");
        public final static Property New_channel = new Property(5, boolean.class, "new_channel", false, "NEW_CHANNEL");
        public final static Property NeedMark = new Property(6, boolean.class, "needMark", false, "NEED_MARK");
    }

    public RelUserChannelDao(DaoConfig config) {
        super(config);
    }
    
    public RelUserChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REL_USER_CHANNEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CHANNEL_ID\" INTEGER NOT NULL ," + // 2: channelId
                "\"SORT\" INTEGER NOT NULL ," + // 3: sort
                "\"BELONG\" INTEGER NOT NULL ," + // 4: belong
                "\"NEW_CHANNEL\" INTEGER NOT NULL ," + // 5: new_channel
                "\"NEED_MARK\" INTEGER NOT NULL);"); // 6: needMark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REL_USER_CHANNEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RelUserChannel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getChannelId());
        stmt.bindLong(4, entity.getSort());
        stmt.bindLong(5, entity.getBelong());
        stmt.bindLong(6, entity.getNew_channel() ? 1L: 0L);
        stmt.bindLong(7, entity.getNeedMark() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RelUserChannel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getChannelId());
        stmt.bindLong(4, entity.getSort());
        stmt.bindLong(5, entity.getBelong());
        stmt.bindLong(6, entity.getNew_channel() ? 1L: 0L);
        stmt.bindLong(7, entity.getNeedMark() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RelUserChannel readEntity(Cursor cursor, int offset) {
        RelUserChannel entity = new RelUserChannel();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RelUserChannel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannelId(cursor.getInt(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
        entity.setBelong(cursor.getInt(offset + 4));
        entity.setNew_channel(cursor.getShort(offset + 5) != 0);
        entity.setNeedMark(cursor.getShort(offset + 6) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RelUserChannel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RelUserChannel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RelUserChannel entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
