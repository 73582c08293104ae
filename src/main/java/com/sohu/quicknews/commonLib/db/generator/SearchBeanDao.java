package com.sohu.quicknews.commonLib.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sohu.quicknews.articleModel.bean.SearchBean;
import com.sohu.quicknews.articleModel.bean.convertor.SearchConvertor;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_BEAN".
 * The weather is not stored.
 */
public class SearchBeanDao extends AbstractDao<SearchBean, Long> {

    public static final String TABLENAME = "SEARCH_BEAN";

    /**
     * Properties of entity SearchBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property totalNum = new Property(1, int.class, "totalNum", false, "TOTAL_NUM");
        public final static Property hasMore = new Property(2, int.class, "hasMore", false, "HAS_MORE");
        public final static Property searchInfo = new Property(3, String.class, "searchInfo", false, "SEARCH_INFO");
        public final static Property searchId = new Property(4, int.class, "searchId", false, "SEARCH_ID");
        public final static Property offset = new Property(5, int.class, "offset", false, "OFFSET");
        public final static Property lastSeeOffset = new Property(6, int.class, "lastSeeOffset", false, "LAST_SEE_OFFSET");
        public final static Property position = new Property(7, int.class, "position", false, "POSITION");
        public final static Property articles = new Property(8, String.class, "articles", false, "ARTICLES");
    }

    private final SearchConvertor articlesConverter = new SearchConvertor();

    public SearchBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SearchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOTAL_NUM\" INTEGER NOT NULL ," + // 1: totalNum
                "\"HAS_MORE\" INTEGER NOT NULL ," + // 2: hasMore
                "\"SEARCH_INFO\" TEXT," + // 3: searchInfo
                "\"SEARCH_ID\" INTEGER NOT NULL ," + // 4: searchId
                "\"OFFSET\" INTEGER NOT NULL ," + // 5: offset
                "\"LAST_SEE_OFFSET\" INTEGER NOT NULL ," + // 6: lastSeeOffset
                "\"POSITION\" INTEGER NOT NULL ," + // 7: position
                "\"ARTICLES\" TEXT);"); // 8: articles
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTotalNum());
        stmt.bindLong(3, entity.getHasMore());
 
        String searchInfo = entity.getSearchInfo();
        if (searchInfo != null) {
            stmt.bindString(4, searchInfo);
        }
        stmt.bindLong(5, entity.getSearchId());
        stmt.bindLong(6, entity.getOffset());
        stmt.bindLong(7, entity.getLastSeeOffset());
        stmt.bindLong(8, entity.getPosition());
 
        List<ArticleItemBean> articles = entity.getArticles();
        if (articles != null) {
            stmt.bindString(9, articlesConverter.convertToDatabaseValue(articles));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTotalNum());
        stmt.bindLong(3, entity.getHasMore());
 
        String searchInfo = entity.getSearchInfo();
        if (searchInfo != null) {
            stmt.bindString(4, searchInfo);
        }
        stmt.bindLong(5, entity.getSearchId());
        stmt.bindLong(6, entity.getOffset());
        stmt.bindLong(7, entity.getLastSeeOffset());
        stmt.bindLong(8, entity.getPosition());
 
        List<ArticleItemBean> articles = entity.getArticles();
        if (articles != null) {
            stmt.bindString(9, articlesConverter.convertToDatabaseValue(articles));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchBean readEntity(Cursor cursor, int offset) {
        SearchBean entity = new SearchBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTotalNum(cursor.getInt(offset + 1));
        entity.setHasMore(cursor.getInt(offset + 2));
        entity.setSearchInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSearchId(cursor.getInt(offset + 4));
        entity.setOffset(cursor.getInt(offset + 5));
        entity.setLastSeeOffset(cursor.getInt(offset + 6));
        entity.setPosition(cursor.getInt(offset + 7));
        entity.setArticles(cursor.isNull(offset + 8) ? null : articlesConverter.convertToEntityProperty(cursor.getString(offset + 8)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchBean entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
