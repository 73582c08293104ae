/*
 * Maps DetailEntityBean objects to rows of the SQLite table "article_detail" for greenDAO's
 * AbstractDao, which calls these methods during inserts, updates, loads and refreshes. createTable
 * and dropTable issue the schema SQL. The two bindValues overloads write an entity into a prepared
 * statement's 1-based parameters, and the readEntity overloads read it back from a cursor starting
 * at a 0-based offset. Nested objects and lists are stored as TEXT via the converter instances
 * held in fields, and each converter is used in both directions. The Properties ordinals, the
 * CREATE TABLE column order, the bind indices (ordinal + 1) and the cursor offsets (offset +
 * ordinal) must stay aligned, or values land in the wrong columns.
 */
package com.sohu.quicknews.commonLib.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sohu.quicknews.articleModel.bean.DetailEntityBean;
import com.sohu.quicknews.articleModel.bean.convertor.ChannelConvertor;
import com.sohu.quicknews.articleModel.bean.convertor.GuessConvertor;
import com.sohu.quicknews.articleModel.bean.convertor.ImageConvertor;
import com.sohu.quicknews.articleModel.bean.convertor.MediaConvertor;
import com.sohu.quicknews.articleModel.bean.convertor.StringConverter;
import com.sohu.quicknews.articleModel.bean.convertor.VideoConvertor;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "article_detail".
*/
public class DetailEntityBeanDao extends AbstractDao<DetailEntityBean, Long> {

    /**
     * createTable and dropTable spell this name literally in their SQL instead of using this
     * constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "article_detail";

    /**
     * Properties of entity DetailEntityBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal is the column's position, so message (ordinal 28) is bound at parameter 29 and
         * read from cursor column offset + 28.
         */
        public final static Property primaryKey = new Property(0, Long.class, "_id", true, "_id");
        public final static Property readProgress = new Property(1, int.class, "read_progress", false, "READ_PROGRESS");
        /**
         * The schema declares ARTICLE_ID UNIQUE, so inserting a second row with an article id that
         * is already stored violates that constraint at the SQL level.
         */
        public final static Property articleId = new Property(2, long.class, "article_id", false, "ARTICLE_ID");
        public final static Property content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property description = new Property(4, String.class, "description", false, "DESCRIPTION");
        /**
         * The column holds the String produced by mediaConvertor rather than the MediaBean itself,
         * which is why the declared type is String.class.
         */
        public final static Property media = new Property(5, String.class, "media", false, "MEDIA");
        public final static Property publishTime = new Property(6, int.class, "publish_time", false, "PUBLISH_TIME");
        public final static Property saveTime = new Property(7, long.class, "save_time", false, "SAVE_TIME");
        public final static Property source = new Property(8, int.class, "source", false, "SOURCE");
        public final static Property subtitle = new Property(9, String.class, "subtitle", false, "SUBTITLE");
        public final static Property title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property type = new Property(11, int.class, "type", false, "TYPE");
        public final static Property subtype = new Property(12, int.class, "subtype", false, "SUBTYPE");
        public final static Property hideShareBtn = new Property(13, int.class, "hide_share_btn", false, "HIDE_SHARE_BTN");
        public final static Property shareTitle = new Property(14, String.class, "share_title", false, "SHARE_TITLE");
        public final static Property shareSubtitle = new Property(15, String.class, "share_subtitle", false, "SHARE_SUBTITLE");
        public final static Property recommendEvent = new Property(16, int.class, "recommend_event", false, "RECOMMEND_EVENT");
        public final static Property banComment = new Property(17, int.class, "ban_comment", false, "BAN_COMMENT");
        public final static Property assembledContent = new Property(18, String.class, "assembledContent", false, "ASSEMBLED_CONTENT");
        public final static Property channels = new Property(19, String.class, "channels", false, "CHANNELS");
        public final static Property images = new Property(20, String.class, "images", false, "IMAGES");
        public final static Property label = new Property(21, String.class, "label", false, "LABEL");
        public final static Property keywords = new Property(22, String.class, "keywords", false, "KEYWORDS");
        public final static Property monitor = new Property(23, String.class, "monitor", false, "MONITOR");
        public final static Property topic = new Property(24, String.class, "topic", false, "TOPIC");
        /**
         * Despite the name, this column holds a list of GuessBean serialized by guessConvertor,
         * not the StringConverter used for topic.
         */
        public final static Property articleRelateTopics = new Property(25, String.class, "article_relate_topics", false, "ARTICLE_RELATE_TOPICS");
        public final static Property videos = new Property(26, String.class, "videos", false, "VIDEOS");
        public final static Property errorCode = new Property(27, int.class, "error_code", false, "ERROR_CODE");
        public final static Property message = new Property(28, String.class, "message", false, "MESSAGE");
    }

    /** Converters for all properties*/
    /**media object*/
    private final MediaConvertor mediaConvertor = new MediaConvertor();
    /**channels array*/
    private final ChannelConvertor channelConvertor = new ChannelConvertor();
    /**images array*/
    private final ImageConvertor imageConvertor = new ImageConvertor();
    /**type label*/
    private final StringConverter labelConverter = new StringConverter();
    /**keywords array*/
    private final StringConverter keywordsConverter = new StringConverter();
    /**monitor array*/
    private final StringConverter monitorConverter = new StringConverter();
    /**topic array*/
    private final StringConverter topicConverter = new StringConverter();
    /**guess array*/
    private final GuessConvertor guessConvertor = new GuessConvertor();
    /**videos array*/
    private final VideoConvertor videoConvertor = new VideoConvertor();

    /**
     * Used when the DAO runs without a session.
     */
    public DetailEntityBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao, which can then use it for session-level operations.
     */
    public DetailEntityBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false the prefix is empty, so executing this against a database that
        // already has the table makes CREATE TABLE fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive entity fields map to NOT NULL INTEGER columns because bindValues always binds
        // them. Nullable Strings and converted objects map to plain TEXT, which is left NULL when
        // the field is null. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when
        // parameter 1 is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"article_detail\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"READ_PROGRESS\" INTEGER NOT NULL ," + // 1: read_progress
                "\"ARTICLE_ID\" INTEGER NOT NULL UNIQUE ," + // 2: article_id
                "\"CONTENT\" TEXT," + // 3: content
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"MEDIA\" TEXT," + // 5: media
                "\"PUBLISH_TIME\" INTEGER NOT NULL ," + // 6: publish_time
                "\"SAVE_TIME\" INTEGER NOT NULL ," + // 7: save_time
                "\"SOURCE\" INTEGER NOT NULL ," + // 8: source
                "\"SUBTITLE\" TEXT," + // 9: subtitle
                "\"TITLE\" TEXT," + // 10: title
                "\"TYPE\" INTEGER NOT NULL ," + // 11: type
                "\"SUBTYPE\" INTEGER NOT NULL ," + // 12: subtype
                "\"HIDE_SHARE_BTN\" INTEGER NOT NULL ," + // 13: hide_share_btn
                "\"SHARE_TITLE\" TEXT," + // 14: share_title
                "\"SHARE_SUBTITLE\" TEXT," + // 15: share_subtitle
                "\"RECOMMEND_EVENT\" INTEGER NOT NULL ," + // 16: recommend_event
                "\"BAN_COMMENT\" INTEGER NOT NULL ," + // 17: ban_comment
                "\"ASSEMBLED_CONTENT\" TEXT," + // 18: assembledContent
                "\"CHANNELS\" TEXT," + // 19: channels
                "\"IMAGES\" TEXT," + // 20: images
                "\"LABEL\" TEXT," + // 21: label
                "\"KEYWORDS\" TEXT," + // 22: keywords
                "\"MONITOR\" TEXT," + // 23: monitor
                "\"TOPIC\" TEXT," + // 24: topic
                "\"ARTICLE_RELATE_TOPICS\" TEXT," + // 25: article_relate_topics
                "\"VIDEOS\" TEXT," + // 26: videos
                "\"ERROR_CODE\" INTEGER NOT NULL ," + // 27: error_code
                "\"MESSAGE\" TEXT);"); // 28: message
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error from SQLite instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"article_detail\"";
        db.execSQL(sql);
    }

    /**
     * Binding for the platform SQLiteStatement. Its sequence of indices and converters must match
     * the DatabaseStatement overload below, since greenDAO may use either statement type for the
     * same entity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DetailEntityBean entity) {
        // Statements are reused across entities, and null fields below are skipped rather than
        // bound. Without clearing first, a null field would silently keep the previous entity's
        // value at that index.
        stmt.clearBindings();
 
        // A null _id leaves parameter 1 NULL, so on insert SQLite generates the rowid, which
        // updateKeyAfterInsert then writes back into the entity.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Primitive fields are bound unconditionally. Int values are widened to long for bindLong
        // and come back through getInt in readEntity.
        stmt.bindLong(2, entity.getRead_progress());
        stmt.bindLong(3, entity.getArticle_id());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        // The MediaBean is flattened to a String by mediaConvertor. When media is null the column
        // stays NULL, and readEntity returns null for it without calling the converter.
        DetailEntityBean.MediaBean media = entity.getMedia();
        if (media != null) {
            stmt.bindString(6, mediaConvertor.convertToDatabaseValue(media));
        }
        stmt.bindLong(7, entity.getPublish_time());
        stmt.bindLong(8, entity.getSave_time());
        stmt.bindLong(9, entity.getSource());
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(10, subtitle);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
        stmt.bindLong(12, entity.getType());
        stmt.bindLong(13, entity.getSubtype());
        stmt.bindLong(14, entity.getHide_share_btn());
 
        String share_title = entity.getShare_title();
        if (share_title != null) {
            stmt.bindString(15, share_title);
        }
 
        String share_subtitle = entity.getShare_subtitle();
        if (share_subtitle != null) {
            stmt.bindString(16, share_subtitle);
        }
        stmt.bindLong(17, entity.getRecommend_event());
        stmt.bindLong(18, entity.getBan_comment());
 
        String assembledContent = entity.getAssembledContent();
        if (assembledContent != null) {
            stmt.bindString(19, assembledContent);
        }
 
        // Any non-null list, even an empty one, goes through the converter, so an empty list and a
        // null list are stored differently: converter output versus SQL NULL.
        List<DetailEntityBean.ChannelsBean> channels = entity.getChannels();
        if (channels != null) {
            stmt.bindString(20, channelConvertor.convertToDatabaseValue(channels));
        }
 
        List<DetailEntityBean.ImagesBean> images = entity.getImages();
        if (images != null) {
            stmt.bindString(21, imageConvertor.convertToDatabaseValue(images));
        }
 
        // label, keywords, monitor and topic each have their own StringConverter instance, but all
        // are the same class, so they share one serialization format.
        List<String> label = entity.getLabel();
        if (label != null) {
            stmt.bindString(22, labelConverter.convertToDatabaseValue(label));
        }
 
        List<String> keywords = entity.getKeywords();
        if (keywords != null) {
            stmt.bindString(23, keywordsConverter.convertToDatabaseValue(keywords));
        }
 
        List<String> monitor = entity.getMonitor();
        if (monitor != null) {
            stmt.bindString(24, monitorConverter.convertToDatabaseValue(monitor));
        }
 
        List<String> topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(25, topicConverter.convertToDatabaseValue(topic));
        }
 
        // Bound at index 26 from ordinal 25, using guessConvertor to match readEntity's offset +
        // 25.
        List<DetailEntityBean.GuessBean> article_relate_topics = entity.getArticle_relate_topics();
        if (article_relate_topics != null) {
            stmt.bindString(26, guessConvertor.convertToDatabaseValue(article_relate_topics));
        }
 
        List<DetailEntityBean.VideosBean> videos = entity.getVideos();
        if (videos != null) {
            stmt.bindString(27, videoConvertor.convertToDatabaseValue(videos));
        }
        // error_code sits between videos and message, so parameter 28 is the only integer binding
        // among the trailing TEXT columns.
        stmt.bindLong(28, entity.getError_code());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(29, message);
        }
    }

    /**
     * Same column mapping as the SQLiteStatement overload, for greenDAO's database abstraction.
     * Any change to indices or converters has to be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DetailEntityBean entity) {
        // Clears the previous row's bindings for the same reason as the other overload, since null
        // fields below bind nothing.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getRead_progress());
        stmt.bindLong(3, entity.getArticle_id());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        DetailEntityBean.MediaBean media = entity.getMedia();
        if (media != null) {
            stmt.bindString(6, mediaConvertor.convertToDatabaseValue(media));
        }
        stmt.bindLong(7, entity.getPublish_time());
        stmt.bindLong(8, entity.getSave_time());
        stmt.bindLong(9, entity.getSource());
 
        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(10, subtitle);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
        stmt.bindLong(12, entity.getType());
        stmt.bindLong(13, entity.getSubtype());
        stmt.bindLong(14, entity.getHide_share_btn());
 
        String share_title = entity.getShare_title();
        if (share_title != null) {
            stmt.bindString(15, share_title);
        }
 
        String share_subtitle = entity.getShare_subtitle();
        if (share_subtitle != null) {
            stmt.bindString(16, share_subtitle);
        }
        stmt.bindLong(17, entity.getRecommend_event());
        stmt.bindLong(18, entity.getBan_comment());
 
        String assembledContent = entity.getAssembledContent();
        if (assembledContent != null) {
            stmt.bindString(19, assembledContent);
        }
 
        List<DetailEntityBean.ChannelsBean> channels = entity.getChannels();
        if (channels != null) {
            stmt.bindString(20, channelConvertor.convertToDatabaseValue(channels));
        }
 
        List<DetailEntityBean.ImagesBean> images = entity.getImages();
        if (images != null) {
            stmt.bindString(21, imageConvertor.convertToDatabaseValue(images));
        }
 
        List<String> label = entity.getLabel();
        if (label != null) {
            stmt.bindString(22, labelConverter.convertToDatabaseValue(label));
        }
 
        List<String> keywords = entity.getKeywords();
        if (keywords != null) {
            stmt.bindString(23, keywordsConverter.convertToDatabaseValue(keywords));
        }
 
        List<String> monitor = entity.getMonitor();
        if (monitor != null) {
            stmt.bindString(24, monitorConverter.convertToDatabaseValue(monitor));
        }
 
        List<String> topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(25, topicConverter.convertToDatabaseValue(topic));
        }
 
        List<DetailEntityBean.GuessBean> article_relate_topics = entity.getArticle_relate_topics();
        if (article_relate_topics != null) {
            stmt.bindString(26, guessConvertor.convertToDatabaseValue(article_relate_topics));
        }
 
        List<DetailEntityBean.VideosBean> videos = entity.getVideos();
        if (videos != null) {
            stmt.bindString(27, videoConvertor.convertToDatabaseValue(videos));
        }
        stmt.bindLong(28, entity.getError_code());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(29, message);
        }
    }

    /**
     * The key is column offset + 0. A NULL there yields a null key instead of 0, which getLong
     * would return.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity through the all-arguments constructor, so the argument order must match
     * that constructor's parameter order exactly. offset lets this entity's columns start mid-row.
     * For example, with offset 5, _id is read from column 5 and message from column 33.
     */
    @Override
    public DetailEntityBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before reading, so converters are only ever
        // handed non-null strings, and a NULL column becomes a null field. NOT NULL columns are
        // read directly with getInt or getLong.
        DetailEntityBean entity = new DetailEntityBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // read_progress
            cursor.getLong(offset + 2), // article_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : mediaConvertor.convertToEntityProperty(cursor.getString(offset + 5)), // media
            cursor.getInt(offset + 6), // publish_time
            cursor.getLong(offset + 7), // save_time
            cursor.getInt(offset + 8), // source
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // subtitle
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // title
            cursor.getInt(offset + 11), // type
            cursor.getInt(offset + 12), // subtype
            cursor.getInt(offset + 13), // hide_share_btn
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // share_title
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // share_subtitle
            cursor.getInt(offset + 16), // recommend_event
            cursor.getInt(offset + 17), // ban_comment
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // assembledContent
            cursor.isNull(offset + 19) ? null : channelConvertor.convertToEntityProperty(cursor.getString(offset + 19)), // channels
            cursor.isNull(offset + 20) ? null : imageConvertor.convertToEntityProperty(cursor.getString(offset + 20)), // images
            cursor.isNull(offset + 21) ? null : labelConverter.convertToEntityProperty(cursor.getString(offset + 21)), // label
            cursor.isNull(offset + 22) ? null : keywordsConverter.convertToEntityProperty(cursor.getString(offset + 22)), // keywords
            cursor.isNull(offset + 23) ? null : monitorConverter.convertToEntityProperty(cursor.getString(offset + 23)), // monitor
            cursor.isNull(offset + 24) ? null : topicConverter.convertToEntityProperty(cursor.getString(offset + 24)), // topic
            cursor.isNull(offset + 25) ? null : guessConvertor.convertToEntityProperty(cursor.getString(offset + 25)), // article_relate_topics
            cursor.isNull(offset + 26) ? null : videoConvertor.convertToEntityProperty(cursor.getString(offset + 26)), // videos
            cursor.getInt(offset + 27), // error_code
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // message
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity in place, which is how a refresh reloads an
     * instance the caller already holds. It uses the same offsets and converters as the
     * constructor-based overload.
     */
    @Override
    public void readEntity(Cursor cursor, DetailEntityBean entity, int offset) {
        // A row whose _id is NULL resets the entity's key to null instead of keeping the old one.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRead_progress(cursor.getInt(offset + 1));
        entity.setArticle_id(cursor.getLong(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The String is passed back through mediaConvertor, so the stored text must be in the
        // format that the same converter produced in bindValues.
        entity.setMedia(cursor.isNull(offset + 5) ? null : mediaConvertor.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setPublish_time(cursor.getInt(offset + 6));
        entity.setSave_time(cursor.getLong(offset + 7));
        entity.setSource(cursor.getInt(offset + 8));
        entity.setSubtitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setType(cursor.getInt(offset + 11));
        entity.setSubtype(cursor.getInt(offset + 12));
        entity.setHide_share_btn(cursor.getInt(offset + 13));
        entity.setShare_title(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShare_subtitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRecommend_event(cursor.getInt(offset + 16));
        entity.setBan_comment(cursor.getInt(offset + 17));
        entity.setAssembledContent(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Each list column is rebuilt as a new list by its converter, replacing the entity's
        // current list rather than merging into it.
        entity.setChannels(cursor.isNull(offset + 19) ? null : channelConvertor.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setImages(cursor.isNull(offset + 20) ? null : imageConvertor.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setLabel(cursor.isNull(offset + 21) ? null : labelConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setKeywords(cursor.isNull(offset + 22) ? null : keywordsConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setMonitor(cursor.isNull(offset + 23) ? null : monitorConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setTopic(cursor.isNull(offset + 24) ? null : topicConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        // Uses guessConvertor, the same converter bindValues uses for index 26, so the GuessBean
        // list round-trips.
        entity.setArticle_relate_topics(cursor.isNull(offset + 25) ? null : guessConvertor.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setVideos(cursor.isNull(offset + 26) ? null : videoConvertor.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setError_code(cursor.getInt(offset + 27));
        // message is the last column, at offset + 28, matching bind index 29 and the final column
        // of the CREATE TABLE statement.
        entity.setMessage(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /**
     * Called after an insert with the row id SQLite returned. Because _id is declared INTEGER
     * PRIMARY KEY, it aliases the rowid, so this value is exactly the stored _id. For example,
     * inserting into an empty table gives rowId 1, the entity's _id becomes 1, and 1 is returned
     * as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(DetailEntityBean entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * Null-tolerant: a null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(DetailEntityBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so callers must pass a non-null entity. It
     * reports false for entities not yet inserted, whose _id is still null.
     */
    @Override    
    public boolean hasKey(DetailEntityBean entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true tells AbstractDao that entities can be updated in place, which the
     * setter-based readEntity overload and set_id in updateKeyAfterInsert depend on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
