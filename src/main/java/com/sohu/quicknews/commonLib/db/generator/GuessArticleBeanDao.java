package com.sohu.quicknews.commonLib.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sohu.quicknews.guessModel.bean.GuessArticleBean;
import com.sohu.quicknews.guessModel.db.GuessPicListConverter;
import com.sohu.quicknews.guessModel.db.TopicOptionListConverter;
import com.sohu.quicknews.guessModel.bean.GuessPicBean;
import com.sohu.quicknews.guessModel.bean.TopicOption;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GUESS_ARTICLE_BEAN".
 */
public class GuessArticleBeanDao extends AbstractDao<GuessArticleBean, Long> {

    public static final String TABLENAME = "GUESS_ARTICLE_BEAN";

    /**
     * Properties of entity GuessArticleBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NewsId = new Property(1, String.class, "newsId", false, "NEWS_ID");
        public final static Property Template = new Property(2, int.class, "template", false, "TEMPLATE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Pics = new Property(4, String.class, "pics", false, "PICS");
        public final static Property ArticleUrl = new Property(5, String.class, "articleUrl", false, "ARTICLE_URL");
        public final static Property Starttime = new Property(6, long.class, "starttime", false, "STARTTIME");
        public final static Property Endtime = new Property(7, long.class, "endtime", false, "ENDTIME");
        public final static Property Deadlinetime = new Property(8, long.class, "deadlinetime", false, "DEADLINETIME");
        public final static Property Publishtime = new Property(9, long.class, "publishtime", false, "PUBLISHTIME");
        public final static Property Index = new Property(10, int.class, "index", false, "INDEX");
        public final static Property Isjoin = new Property(11, int.class, "isjoin", false, "ISJOIN");
        public final static Property ContentType = new Property(12, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Status = new Property(13, int.class, "status", false, "STATUS");
        public final static Property Beanpool = new Property(14, long.class, "beanpool", false, "BEANPOOL");
        public final static Property ConsumeMessage = new Property(15, String.class, "consumeMessage", false, "CONSUME_MESSAGE");
        public final static Property TopicOptions = new Property(16, String.class, "topicOptions", false, "TOPIC_OPTIONS");
    }

    private final GuessPicListConverter picsConverter = new GuessPicListConverter();
    private final TopicOptionListConverter topicOptionsConverter = new TopicOptionListConverter();

    public GuessArticleBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GuessArticleBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GUESS_ARTICLE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NEWS_ID\" TEXT," + // 1: newsId
                "\"TEMPLATE\" INTEGER NOT NULL ," + // 2: template
                "\"TITLE\" TEXT," + // 3: title
                "\"PICS\" TEXT," + // 4: pics
                "\"ARTICLE_URL\" TEXT," + // 5: articleUrl
                "\"STARTTIME\" INTEGER NOT NULL ," + // 6: starttime
                "\"ENDTIME\" INTEGER NOT NULL ," + // 7: endtime
                "\"DEADLINETIME\" INTEGER NOT NULL ," + // 8: deadlinetime
                "\"PUBLISHTIME\" INTEGER NOT NULL ," + // 9: publishtime
                "\"INDEX\" INTEGER NOT NULL ," + // 10: index
                "\"ISJOIN\" INTEGER NOT NULL ," + // 11: isjoin
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 12: contentType
                "\"STATUS\" INTEGER NOT NULL ," + // 13: status
                "\"BEANPOOL\" INTEGER NOT NULL ," + // 14: beanpool
                "\"CONSUME_MESSAGE\" TEXT," + // 15: consumeMessage
                "\"TOPIC_OPTIONS\" TEXT);"); // 16: topicOptions
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GUESS_ARTICLE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuessArticleBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(2, newsId);
        }
        stmt.bindLong(3, entity.getTemplate());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        List<GuessPicBean> pics = entity.getPics();
        if (pics != null) {
            stmt.bindString(5, picsConverter.convertToDatabaseValue(pics));
        }
 
        String articleUrl = entity.getArticleUrl();
        if (articleUrl != null) {
            stmt.bindString(6, articleUrl);
        }
        stmt.bindLong(7, entity.getStarttime());
        stmt.bindLong(8, entity.getEndtime());
        stmt.bindLong(9, entity.getDeadlinetime());
        stmt.bindLong(10, entity.getPublishtime());
        stmt.bindLong(11, entity.getIndex());
        stmt.bindLong(12, entity.getIsjoin());
        stmt.bindLong(13, entity.getContentType());
        stmt.bindLong(14, entity.getStatus());
        stmt.bindLong(15, entity.getBeanpool());
 
        String consumeMessage = entity.getConsumeMessage();
        if (consumeMessage != null) {
            stmt.bindString(16, consumeMessage);
        }
 
        List<TopicOption> topicOptions = entity.getTopicOptions();
        if (topicOptions != null) {
            stmt.bindString(17, topicOptionsConverter.convertToDatabaseValue(topicOptions));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuessArticleBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(2, newsId);
        }
        stmt.bindLong(3, entity.getTemplate());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        List<GuessPicBean> pics = entity.getPics();
        if (pics != null) {
            stmt.bindString(5, picsConverter.convertToDatabaseValue(pics));
        }
 
        String articleUrl = entity.getArticleUrl();
        if (articleUrl != null) {
            stmt.bindString(6, articleUrl);
        }
        stmt.bindLong(7, entity.getStarttime());
        stmt.bindLong(8, entity.getEndtime());
        stmt.bindLong(9, entity.getDeadlinetime());
        stmt.bindLong(10, entity.getPublishtime());
        stmt.bindLong(11, entity.getIndex());
        stmt.bindLong(12, entity.getIsjoin());
        stmt.bindLong(13, entity.getContentType());
        stmt.bindLong(14, entity.getStatus());
        stmt.bindLong(15, entity.getBeanpool());
 
        String consumeMessage = entity.getConsumeMessage();
        if (consumeMessage != null) {
            stmt.bindString(16, consumeMessage);
        }
 
        List<TopicOption> topicOptions = entity.getTopicOptions();
        if (topicOptions != null) {
            stmt.bindString(17, topicOptionsConverter.convertToDatabaseValue(topicOptions));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GuessArticleBean readEntity(Cursor cursor, int offset) {
        GuessArticleBean entity = new GuessArticleBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GuessArticleBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNewsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTemplate(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPics(cursor.isNull(offset + 4) ? null : picsConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setArticleUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStarttime(cursor.getLong(offset + 6));
        entity.setEndtime(cursor.getLong(offset + 7));
        entity.setDeadlinetime(cursor.getLong(offset + 8));
        entity.setPublishtime(cursor.getLong(offset + 9));
        entity.setIndex(cursor.getInt(offset + 10));
        entity.setIsjoin(cursor.getInt(offset + 11));
        entity.setContentType(cursor.getInt(offset + 12));
        entity.setStatus(cursor.getInt(offset + 13));
        entity.setBeanpool(cursor.getLong(offset + 14));
        entity.setConsumeMessage(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTopicOptions(cursor.isNull(offset + 16) ? null : topicOptionsConverter.convertToEntityProperty(cursor.getString(offset + 16)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GuessArticleBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GuessArticleBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuessArticleBean entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
