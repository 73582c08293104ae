package com.sohu.quicknews.commonLib.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sohu.quicknews.articleModel.bean.PraiseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PRAISE_BEAN".
 */
public class PraiseBeanDao extends AbstractDao<PraiseBean, Long> {

    public static final String TABLENAME = "PRAISE_BEAN";

    /**
     * Properties of entity PraiseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ArticleOrCommentId = new Property(1, String.class, "articleOrCommentId", false, "ARTICLE_OR_COMMENT_ID");
        public final static Property ItemType = new Property(2, int.class, "itemType", false, "ITEM_TYPE");
        public final static Property PraiseType = new Property(3, int.class, "praiseType", false, "PRAISE_TYPE");
    }

    public PraiseBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PraiseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRAISE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ARTICLE_OR_COMMENT_ID\" TEXT," + // 1: articleOrCommentId
                "\"ITEM_TYPE\" INTEGER NOT NULL ," + // 2: itemType
                "\"PRAISE_TYPE\" INTEGER NOT NULL);"); // 3: praiseType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRAISE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PraiseBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String articleOrCommentId = entity.getArticleOrCommentId();
        if (articleOrCommentId != null) {
            stmt.bindString(2, articleOrCommentId);
        }
        stmt.bindLong(3, entity.getItemType());
        stmt.bindLong(4, entity.getPraiseType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PraiseBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String articleOrCommentId = entity.getArticleOrCommentId();
        if (articleOrCommentId != null) {
            stmt.bindString(2, articleOrCommentId);
        }
        stmt.bindLong(3, entity.getItemType());
        stmt.bindLong(4, entity.getPraiseType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PraiseBean readEntity(Cursor cursor, int offset) {
        PraiseBean entity = new PraiseBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PraiseBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleOrCommentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemType(cursor.getInt(offset + 2));
        entity.setPraiseType(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PraiseBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PraiseBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PraiseBean entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
