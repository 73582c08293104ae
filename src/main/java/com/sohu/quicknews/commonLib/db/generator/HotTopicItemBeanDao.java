package com.sohu.quicknews.commonLib.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sohu.quicknews.articleModel.bean.HotTopicItemBean;
import com.sohu.quicknews.articleModel.bean.convertor.StringConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HOT_TOPIC_ITEM_BEAN".
 */
public class HotTopicItemBeanDao extends AbstractDao<HotTopicItemBean, Long> {

    public static final String TABLENAME = "HOT_TOPIC_ITEM_BEAN";

    /**
     * Properties of entity HotTopicItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HotTopicId = new Property(1, String.class, "hotTopicId", false, "HOT_TOPIC_ID");
        public final static Property NewsId = new Property(2, String.class, "newsId", false, "NEWS_ID");
    }

    private final StringConverter newsIdConverter = new StringConverter();

    public HotTopicItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HotTopicItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOT_TOPIC_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HOT_TOPIC_ID\" TEXT," + // 1: hotTopicId
                "\"NEWS_ID\" TEXT);"); // 2: newsId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOT_TOPIC_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HotTopicItemBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hotTopicId = entity.getHotTopicId();
        if (hotTopicId != null) {
            stmt.bindString(2, hotTopicId);
        }
 
        List<String> newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(3, newsIdConverter.convertToDatabaseValue(newsId));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HotTopicItemBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hotTopicId = entity.getHotTopicId();
        if (hotTopicId != null) {
            stmt.bindString(2, hotTopicId);
        }
 
        List<String> newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(3, newsIdConverter.convertToDatabaseValue(newsId));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HotTopicItemBean readEntity(Cursor cursor, int offset) {
        HotTopicItemBean entity = new HotTopicItemBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HotTopicItemBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHotTopicId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNewsId(cursor.isNull(offset + 2) ? null : newsIdConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HotTopicItemBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HotTopicItemBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HotTopicItemBean entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
