package com.sohu.quicknews.commonLib.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sohu.quicknews.articleModel.bean.FocusItemBean;
import com.sohu.quicknews.articleModel.bean.convertor.StringConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FOCUS_ITEM_BEAN".
 */
public class FocusItemBeanDao extends AbstractDao<FocusItemBean, Long> {

    public static final String TABLENAME = "FOCUS_ITEM_BEAN";

    /**
     * Properties of entity FocusItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FocusId = new Property(1, String.class, "focusId", false, "FOCUS_ID");
        public final static Property NewsId = new Property(2, String.class, "newsId", false, "NEWS_ID");
    }

    private final StringConverter newsIdConverter = new StringConverter();

    public FocusItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FocusItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOCUS_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FOCUS_ID\" TEXT," + // 1: focusId
                "\"NEWS_ID\" TEXT);"); // 2: newsId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOCUS_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FocusItemBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String focusId = entity.getFocusId();
        if (focusId != null) {
            stmt.bindString(2, focusId);
        }
 
        List<String> newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(3, newsIdConverter.convertToDatabaseValue(newsId));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FocusItemBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String focusId = entity.getFocusId();
        if (focusId != null) {
            stmt.bindString(2, focusId);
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
    public FocusItemBean readEntity(Cursor cursor, int offset) {
        FocusItemBean entity = new FocusItemBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FocusItemBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFocusId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNewsId(cursor.isNull(offset + 2) ? null : newsIdConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FocusItemBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FocusItemBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FocusItemBean entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
