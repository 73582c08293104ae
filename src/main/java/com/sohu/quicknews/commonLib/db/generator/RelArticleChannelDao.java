package com.sohu.quicknews.commonLib.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sohu.quicknews.articleModel.bean.RelArticleChannel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "REL_ARTICLE_CHANNEL".
 */
public class RelArticleChannelDao extends AbstractDao<RelArticleChannel, Long> {

    public static final String TABLENAME = "REL_ARTICLE_CHANNEL";

    /**
     * Properties of entity RelArticleChannel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NewsId = new Property(1, String.class, "newsId", false, "NEWS_ID");
        public final static Property ChannelId = new Property(2, int.class, "channelId", false, "CHANNEL_ID");
        public final static Property RecommendEvent = new Property(3, int.class, "recommendEvent", false, "RECOMMEND_EVENT");
        public final static Property Template = new Property(4, int.class, "template", false, "TEMPLATE");
        public final static Property Exts = new Property(5, String.class, "exts", false, "EXTS");
        public final static Property VirtualTime = new Property(6, long.class, "virtualTime", false, "VIRTUAL_TIME");
    }

    public RelArticleChannelDao(DaoConfig config) {
        super(config);
    }
    
    public RelArticleChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REL_ARTICLE_CHANNEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NEWS_ID\" TEXT," + // 1: newsId
                "\"CHANNEL_ID\" INTEGER NOT NULL ," + // 2: channelId
                "\"RECOMMEND_EVENT\" INTEGER NOT NULL ," + // 3: recommendEvent
                "\"TEMPLATE\" INTEGER NOT NULL ," + // 4: template
                "\"EXTS\" TEXT," + // 5: exts
                "\"VIRTUAL_TIME\" INTEGER NOT NULL);"); // 6: virtualTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REL_ARTICLE_CHANNEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RelArticleChannel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(2, newsId);
        }
        stmt.bindLong(3, entity.getChannelId());
        stmt.bindLong(4, entity.getRecommendEvent());
        stmt.bindLong(5, entity.getTemplate());
 
        String exts = entity.getExts();
        if (exts != null) {
            stmt.bindString(6, exts);
        }
        stmt.bindLong(7, entity.getVirtualTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RelArticleChannel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(2, newsId);
        }
        stmt.bindLong(3, entity.getChannelId());
        stmt.bindLong(4, entity.getRecommendEvent());
        stmt.bindLong(5, entity.getTemplate());
 
        String exts = entity.getExts();
        if (exts != null) {
            stmt.bindString(6, exts);
        }
        stmt.bindLong(7, entity.getVirtualTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RelArticleChannel readEntity(Cursor cursor, int offset) {
        RelArticleChannel entity = new RelArticleChannel();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RelArticleChannel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNewsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannelId(cursor.getInt(offset + 2));
        entity.setRecommendEvent(cursor.getInt(offset + 3));
        entity.setTemplate(cursor.getInt(offset + 4));
        entity.setExts(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVirtualTime(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RelArticleChannel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RelArticleChannel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RelArticleChannel entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
