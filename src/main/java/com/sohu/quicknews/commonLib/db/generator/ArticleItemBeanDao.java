/*
 * Maps ArticleItemBean objects to rows of the SQLite table article_list for greenDAO, whose
 * AbstractDao base class calls these methods during inserts, updates, queries and loads.
 * createTable and dropTable manage the schema. The two bindValues methods copy an entity's fields
 * into statement parameters, and readKey and the readEntity pair turn a cursor row back into a key
 * or an entity. Column position ties it all together: a Properties ordinal, the column's place in
 * createTable, its cursor index (ordinal plus the caller's offset) and its statement parameter
 * (ordinal plus one) must agree. Five convertor instances turn the flag and the four list fields
 * into text and back.
 */
package com.sohu.quicknews.commonLib.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.FilterWordBean;
import com.sohu.quicknews.articleModel.bean.OperationItemFlag;
import com.sohu.quicknews.articleModel.bean.OperationItemFlagConvertor;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.bean.SpecialBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.articleModel.bean.convertor.FilterWordConvertor;
import com.sohu.quicknews.articleModel.bean.convertor.PicConvertor;
import com.sohu.quicknews.articleModel.bean.convertor.SpecialConvertor;
import com.sohu.quicknews.articleModel.bean.convertor.VideoSumConvertor;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long type argument is the primary key type; it matches the nullable id in column 0, which
 * SQLite assigns on insert when the entity has none.
 */
public class ArticleItemBeanDao extends AbstractDao<ArticleItemBean, Long> {

    /**
     * Table name used by greenDAO's generated SQL; createTable and dropTable spell the same name
     * out as a literal, so a rename has to touch all three.
     */
    public static final String TABLENAME = "article_list";
    /**
     * The convertors are created once per DAO and shared by both bindValues methods and both
     * readEntity methods, so each one must write text that its own convertToEntityProperty can
     * parse back into the same value.
     */
    private final OperationItemFlagConvertor flagConvertor = new OperationItemFlagConvertor();
    private final FilterWordConvertor filterWordConvertor = new FilterWordConvertor();
    private final PicConvertor picConvertor = new PicConvertor();
    private final VideoSumConvertor videoSumConvertor = new VideoSumConvertor();
    private final SpecialConvertor specialConvertor = new SpecialConvertor();

    /**
     * Column descriptors used to build queries: each ordinal is the column's position in the
     * table, the string after the type is the entity property name, the boolean marks the primary
     * key and the last string is the SQL column name. Adding a column means appending the next
     * ordinal here, in createTable, in both bindValues methods and in both readEntity methods.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key; its SQL name _id matches the AUTOINCREMENT column
         * created below.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * NEWS_ID carries a UNIQUE constraint in createTable, so a plain insert of a second row
         * with the same newsId fails with a constraint error, while rows whose newsId is NULL do
         * not clash with each other under SQLite's rules.
         */
        public final static Property newsId = new Property(1, String.class, "newsId", false, "NEWS_ID");
        public final static Property score = new Property(2, double.class, "score", false, "SCORE");
        public final static Property template = new Property(3, int.class, "template", false, "TEMPLATE");
        public final static Property commentNum = new Property(4, int.class, "commentNum", false, "COMMENT_NUM");
        public final static Property isTop = new Property(5, int.class, "isTop", false, "IS_TOP");
        public final static Property isRec = new Property(6, int.class, "isRec", false, "IS_REC");
        public final static Property mediaId = new Property(7, String.class, "mediaId", false, "MEDIA_ID");
        public final static Property mediaName = new Property(8, String.class, "mediaName", false, "MEDIA_NAME");
        public final static Property mediaFlagIcon = new Property(9, String.class, "mediaFlagIcon", false, "MEDIA_FLAG_ICON");
        public final static Property mediaUrl = new Property(10, String.class, "mediaUrl", false, "MEDIA_URL");
        public final static Property title = new Property(11, String.class, "title", false, "TITLE");
        public final static Property articleUrl = new Property(12, String.class, "articleUrl", false, "ARTICLE_URL");
        public final static Property hrefUrl = new Property(13, String.class, "hrefUrl", false, "HREF_URL");
        public final static Property keyword = new Property(14, String.class, "keyword", false, "KEYWORD");
        public final static Property createTime = new Property(15, long.class, "createTime", false, "CREATE_TIME");
        public final static Property addTime = new Property(16, long.class, "addTime", false, "ADD_TIME");
        public final static Property isSee = new Property(17, boolean.class, "isSee", false, "IS_SEE");
        public final static Property isCollect = new Property(18, boolean.class, "isCollect", false, "IS_COLLECT");
        public final static Property collectTime = new Property(19, long.class, "collectTime", false, "COLLECT_TIME");
        public final static Property playCount = new Property(20, int.class, "playCount", false, "PLAY_COUNT");
        public final static Property contentType = new Property(21, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property abs = new Property(22, String.class, "abs", false, "ABS");
        public final static Property virtualTime = new Property(23, long.class, "virtualTime", false, "VIRTUAL_TIME");
        public final static Property recpool = new Property(24, int.class, "recpool", false, "RECPOOL");
        public final static Property recreason = new Property(25, int.class, "recreason", false, "RECREASON");
        public final static Property isLastSeeMark = new Property(26, boolean.class, "isLastSeeMark", false, "IS_LAST_SEE_MARK");
        public final static Property isInsertArticle = new Property(27, boolean.class, "isInsertArticle", false, "IS_INSERT_ARTICLE");
        public final static Property dislike = new Property(28, String.class, "dislike", false, "DISLIKE");
        public final static Property like = new Property(29, String.class, "like", false, "LIKE");
        public final static Property isLeft = new Property(30, boolean.class, "isLeft", false, "IS_LEFT");
        public final static Property webviewHeight = new Property(31, int.class, "webviewHeight", false, "WEBVIEW_HEIGHT");
        /**
         * FLAG, FILTER_WORDS, PICS, VIDEOS and SPECIALS are declared as String because they hold
         * convertor text, not the entity's object or list types.
         */
        public final static Property flag = new Property(32, String.class, "flag", false, "FLAG");
        public final static Property filterWords = new Property(33, String.class, "filterWords", false, "FILTER_WORDS");
        public final static Property pics = new Property(34, String.class, "pics", false, "PICS");
        public final static Property videos = new Property(35, String.class, "videos", false, "VIDEOS");
        public final static Property picNum = new Property(36, int.class, "picNum", false, "PIC_NUM");
        public final static Property recommendEvent = new Property(37, int.class, "recommendEvent", false, "RECOMMEND_EVENT");
        public final static Property exts = new Property(38, String.class, "exts", false, "EXTS");
        public final static Property subtype = new Property(39, int.class, "subtype", false, "SUBTYPE");
        public final static Property share = new Property(40, int.class, "share", false, "SHARE");
        public final static Property specials = new Property(41, String.class, "specials", false, "SPECIALS");
        public final static Property offset = new Property(42, int.class, "offset", false, "OFFSET");
        public final static Property linkDesc = new Property(43, String.class, "linkDesc", false, "LINK_DESC");
        public final static Property linkAction = new Property(44, String.class, "linkAction", false, "LINK_ACTION");
        public final static Property noCache = new Property(45, String.class, "no_cache", false, "NO_CACHE");
        /**
         * What the read history queries: whether the article was read and when. They are written
         * from isSee and addTime, which is how a read is recorded (SearchPresenter.recordRead,
         * DetailPresenter.saveArticleRead), and read back through those two.
         */
        public final static Property IsRead = new Property(46, boolean.class, "isRead", false, "IS_READ");
        public final static Property ReadTime = new Property(47, long.class, "readTime", false, "READ_TIME");
    }


    /**
     * Builds the DAO without a session; the base class gets its table and column metadata from
     * config.
     */
    public ArticleItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above but attached to a DaoSession, which the base class uses for its identity scope
     * and entity attachment.
     */
    public ArticleItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing and does not throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted, which lets the keywords LIKE and OFFSET serve as
        // column names. Primitive properties get NOT NULL, because the bind methods always supply
        // them. Object properties are nullable, because the bind methods skip them when null. The
        // 48 columns here run in the same order as the Properties ordinals 0 to 47.
        db.execSQL("CREATE TABLE " + constraint + "\"article_list\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NEWS_ID\" TEXT UNIQUE ," + // 1: newsId
                "\"SCORE\" REAL NOT NULL ," + // 2: score
                "\"TEMPLATE\" INTEGER NOT NULL ," + // 3: template
                "\"COMMENT_NUM\" INTEGER NOT NULL ," + // 4: commentNum
                "\"IS_TOP\" INTEGER NOT NULL ," + // 5: isTop
                "\"IS_REC\" INTEGER NOT NULL ," + // 6: isRec
                "\"MEDIA_ID\" TEXT," + // 7: mediaId
                "\"MEDIA_NAME\" TEXT," + // 8: mediaName
                "\"MEDIA_FLAG_ICON\" TEXT," + // 9: mediaFlagIcon
                "\"MEDIA_URL\" TEXT," + // 10: mediaUrl
                "\"TITLE\" TEXT," + // 11: title
                "\"ARTICLE_URL\" TEXT," + // 12: articleUrl
                "\"HREF_URL\" TEXT," + // 13: hrefUrl
                "\"KEYWORD\" TEXT," + // 14: keyword
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 15: createTime
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 16: addTime
                "\"IS_SEE\" INTEGER NOT NULL ," + // 17: isSee
                "\"IS_COLLECT\" INTEGER NOT NULL ," + // 18: isCollect
                "\"COLLECT_TIME\" INTEGER NOT NULL ," + // 19: collectTime
                "\"PLAY_COUNT\" INTEGER NOT NULL ," + // 20: playCount
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 21: contentType
                "\"ABS\" TEXT," + // 22: abs
                "\"VIRTUAL_TIME\" INTEGER NOT NULL ," + // 23: virtualTime
                "\"RECPOOL\" INTEGER NOT NULL ," + // 24: recpool
                "\"RECREASON\" INTEGER NOT NULL ," + // 25: recreason
                "\"IS_LAST_SEE_MARK\" INTEGER NOT NULL ," + // 26: isLastSeeMark
                "\"IS_INSERT_ARTICLE\" INTEGER NOT NULL ," + // 27: isInsertArticle
                "\"DISLIKE\" TEXT," + // 28: dislike
                "\"LIKE\" TEXT," + // 29: like
                "\"IS_LEFT\" INTEGER NOT NULL ," + // 30: isLeft
                "\"WEBVIEW_HEIGHT\" INTEGER NOT NULL ," + // 31: webviewHeight
                "\"FLAG\" TEXT," + // 32: flag
                "\"FILTER_WORDS\" TEXT," + // 33: filterWords
                "\"PICS\" TEXT," + // 34: pics
                "\"VIDEOS\" TEXT," + // 35: videos
                "\"PIC_NUM\" INTEGER NOT NULL ," + // 36: picNum
                "\"RECOMMEND_EVENT\" INTEGER NOT NULL ," + // 37: recommendEvent
                "\"EXTS\" TEXT," + // 38: exts
                "\"SUBTYPE\" INTEGER NOT NULL ," + // 39: subtype
                "\"SHARE\" INTEGER NOT NULL ," + // 40: share
                "\"SPECIALS\" TEXT," + // 41: specials
                "\"OFFSET\" INTEGER NOT NULL ," + // 42: offset
                "\"LINK_DESC\" TEXT," + // 43: linkDesc
                "\"LINK_ACTION\" TEXT," + // 44: linkAction
                "\"NO_CACHE\" TEXT," + // 45: noCache
                "\"IS_READ\" INTEGER NOT NULL ," + // 46: isRead
                "\"READ_TIME\" INTEGER NOT NULL );"); // 47: readTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing raises an SQL error instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"article_list\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleItemBean entity) {
        // Clearing first resets every parameter to NULL, so a parameter skipped below for a null
        // field does not keep the previous entity's value when greenDAO reuses the prepared
        // statement.
        stmt.clearBindings();
 
        // When id is null no value is bound, the _id parameter stays NULL and SQLite picks the
        // next AUTOINCREMENT key; updateKeyAfterInsert later copies that key into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(2, newsId);
        }
        // Primitive getters are bound unconditionally, matching their NOT NULL columns; a
        // parameter index is the column ordinal plus one, so score at ordinal 2 binds at index 3.
        stmt.bindDouble(3, entity.getScore());
        stmt.bindLong(4, entity.getTemplate());
        stmt.bindLong(5, entity.getCommentNum());
        stmt.bindLong(6, entity.getIsTop());
        stmt.bindLong(7, entity.getIsRec());
 
        String mediaId = entity.getMediaId();
        if (mediaId != null) {
            stmt.bindString(8, mediaId);
        }
 
        String mediaName = entity.getMediaName();
        if (mediaName != null) {
            stmt.bindString(9, mediaName);
        }
 
        String mediaFlagIcon = entity.getMediaFlagIcon();
        if (mediaFlagIcon != null) {
            stmt.bindString(10, mediaFlagIcon);
        }
 
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(11, mediaUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
 
        String articleUrl = entity.getArticleUrl();
        if (articleUrl != null) {
            stmt.bindString(13, articleUrl);
        }
 
        String hrefUrl = entity.getHrefUrl();
        if (hrefUrl != null) {
            stmt.bindString(14, hrefUrl);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(15, keyword);
        }
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getAddTime());
        // Booleans are stored as 1 or 0 in INTEGER columns, and readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(18, entity.getIsSee() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsCollect() ? 1L: 0L);
        stmt.bindLong(20, entity.getCollectTime());
        stmt.bindLong(21, entity.getPlayCount());
        stmt.bindLong(22, entity.getContentType());
 
        String abs = entity.getAbs();
        if (abs != null) {
            stmt.bindString(23, abs);
        }
        stmt.bindLong(24, entity.getVirtualTime());
        stmt.bindLong(25, entity.getRecpool());
        stmt.bindLong(26, entity.getRecreason());
        stmt.bindLong(27, entity.getIsLastSeeMark() ? 1L: 0L);
        stmt.bindLong(28, entity.getIsInsertArticle() ? 1L: 0L);
 
        String dislike = entity.getDislike();
        if (dislike != null) {
            stmt.bindString(29, dislike);
        }
 
        String like = entity.getLike();
        if (like != null) {
            stmt.bindString(30, like);
        }
        stmt.bindLong(31, entity.getIsLeft() ? 1L: 0L);
        stmt.bindLong(32, entity.getWebviewHeight());
 
        // The flag object is stored as the convertor's text and left NULL when absent; readEntity
        // only calls the convertor for non-NULL columns, so a null flag survives a round trip as
        // null.
        OperationItemFlag flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(33, flagConvertor.convertToDatabaseValue(flag));
        }
 
        // Each list field is turned into one text value by its convertor. A null list is left as
        // NULL; an empty list still goes through the convertor and is stored as whatever text it
        // produces.
        List<FilterWordBean> filterWords = entity.getFilterWords();
        if (filterWords != null) {
            stmt.bindString(34, filterWordConvertor.convertToDatabaseValue(filterWords));
        }
 
        List<PicBean> pics = entity.getPics();
        if (pics != null) {
            stmt.bindString(35, picConvertor.convertToDatabaseValue(pics));
        }
 
        List<VideoSumBean> videos = entity.getVideos();
        if (videos != null) {
            stmt.bindString(36, videoSumConvertor.convertToDatabaseValue(videos));
        }
        stmt.bindLong(37, entity.getPicNum());
        stmt.bindLong(38, entity.getRecommendEvent());
 
        String exts = entity.getExts();
        if (exts != null) {
            stmt.bindString(39, exts);
        }
        stmt.bindLong(40, entity.getSubtype());
        stmt.bindLong(41, entity.getShare());
 
        List<SpecialBean> specials = entity.getSpecials();
        if (specials != null) {
            stmt.bindString(42, specialConvertor.convertToDatabaseValue(specials));
        }
        // Bound at index 43 from the entity's offset property, which is unrelated to the offset
        // parameter that the read methods use for cursor positions.
        stmt.bindLong(43, entity.getOffset());
 
        String linkDesc = entity.getLinkDesc();
        if (linkDesc != null) {
            stmt.bindString(44, linkDesc);
        }
 
        String linkAction = entity.getLinkAction();
        if (linkAction != null) {
            stmt.bindString(45, linkAction);
        }
 
        String no_cache = entity.getNo_cache();
        if (no_cache != null) {
            stmt.bindString(46, no_cache);
        }
        // IS_READ (ordinal 46) is not a separate entity field; it is written from isSee, so it
        // always equals the IS_SEE value of the same write.
        stmt.bindLong(47, entity.getIsSee() ? 1L : 0L);
        // READ_TIME (ordinal 47) is written from addTime, so it always equals ADD_TIME. This is
        // the last of 48 parameters, matching the 48 columns of createTable.
        stmt.bindLong(48, entity.getAddTime());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleItemBean entity) {
        // Same binding as the DatabaseStatement version, but for Android's SQLiteStatement. The
        // two bodies must stay identical, index for index, or rows would differ depending on which
        // statement type greenDAO uses.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindString(2, newsId);
        }
        stmt.bindDouble(3, entity.getScore());
        stmt.bindLong(4, entity.getTemplate());
        stmt.bindLong(5, entity.getCommentNum());
        stmt.bindLong(6, entity.getIsTop());
        stmt.bindLong(7, entity.getIsRec());
 
        String mediaId = entity.getMediaId();
        if (mediaId != null) {
            stmt.bindString(8, mediaId);
        }
 
        String mediaName = entity.getMediaName();
        if (mediaName != null) {
            stmt.bindString(9, mediaName);
        }
 
        String mediaFlagIcon = entity.getMediaFlagIcon();
        if (mediaFlagIcon != null) {
            stmt.bindString(10, mediaFlagIcon);
        }
 
        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(11, mediaUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
 
        String articleUrl = entity.getArticleUrl();
        if (articleUrl != null) {
            stmt.bindString(13, articleUrl);
        }
 
        String hrefUrl = entity.getHrefUrl();
        if (hrefUrl != null) {
            stmt.bindString(14, hrefUrl);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(15, keyword);
        }
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getAddTime());
        stmt.bindLong(18, entity.getIsSee() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsCollect() ? 1L: 0L);
        stmt.bindLong(20, entity.getCollectTime());
        stmt.bindLong(21, entity.getPlayCount());
        stmt.bindLong(22, entity.getContentType());
 
        String abs = entity.getAbs();
        if (abs != null) {
            stmt.bindString(23, abs);
        }
        stmt.bindLong(24, entity.getVirtualTime());
        stmt.bindLong(25, entity.getRecpool());
        stmt.bindLong(26, entity.getRecreason());
        stmt.bindLong(27, entity.getIsLastSeeMark() ? 1L: 0L);
        stmt.bindLong(28, entity.getIsInsertArticle() ? 1L: 0L);
 
        String dislike = entity.getDislike();
        if (dislike != null) {
            stmt.bindString(29, dislike);
        }
 
        String like = entity.getLike();
        if (like != null) {
            stmt.bindString(30, like);
        }
        stmt.bindLong(31, entity.getIsLeft() ? 1L: 0L);
        stmt.bindLong(32, entity.getWebviewHeight());
 
        OperationItemFlag flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(33, flagConvertor.convertToDatabaseValue(flag));
        }
 
        List<FilterWordBean> filterWords = entity.getFilterWords();
        if (filterWords != null) {
            stmt.bindString(34, filterWordConvertor.convertToDatabaseValue(filterWords));
        }
 
        List<PicBean> pics = entity.getPics();
        if (pics != null) {
            stmt.bindString(35, picConvertor.convertToDatabaseValue(pics));
        }
 
        List<VideoSumBean> videos = entity.getVideos();
        if (videos != null) {
            stmt.bindString(36, videoSumConvertor.convertToDatabaseValue(videos));
        }
        stmt.bindLong(37, entity.getPicNum());
        stmt.bindLong(38, entity.getRecommendEvent());
 
        String exts = entity.getExts();
        if (exts != null) {
            stmt.bindString(39, exts);
        }
        stmt.bindLong(40, entity.getSubtype());
        stmt.bindLong(41, entity.getShare());
 
        List<SpecialBean> specials = entity.getSpecials();
        if (specials != null) {
            stmt.bindString(42, specialConvertor.convertToDatabaseValue(specials));
        }
        stmt.bindLong(43, entity.getOffset());
 
        String linkDesc = entity.getLinkDesc();
        if (linkDesc != null) {
            stmt.bindString(44, linkDesc);
        }
 
        String linkAction = entity.getLinkAction();
        if (linkAction != null) {
            stmt.bindString(45, linkAction);
        }
 
        String no_cache = entity.getNo_cache();
        if (no_cache != null) {
            stmt.bindString(46, no_cache);
        }
        // As in the other bind method, IS_READ and READ_TIME are filled from isSee and addTime.
        stmt.bindLong(47, entity.getIsSee() ? 1L : 0L);
        stmt.bindLong(48, entity.getAddTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the row; offset is where that block
        // starts, which is zero for a plain query on this table. A NULL _id yields a null key
        // instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ArticleItemBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset+0 to offset+45, passed as constructor arguments
        // in column order; the argument order must match ArticleItemBean's constructor parameter
        // order. For example, with offset 0 the title is read from cursor column 11, and with
        // offset 3 from column 14. IS_READ and READ_TIME (offset+46 and offset+47) are not read;
        // isSee and addTime, read from offset+17 and offset+16, hold the same values. Nullable
        // columns give null, and the convertor columns run through convertToEntityProperty only
        // when they are not NULL.
        ArticleItemBean entity = new ArticleItemBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // newsId
            cursor.getDouble(offset + 2), // score
            cursor.getInt(offset + 3), // template
            cursor.getInt(offset + 4), // commentNum
            cursor.getInt(offset + 5), // isTop
            cursor.getInt(offset + 6), // isRec
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mediaId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mediaName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mediaFlagIcon
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mediaUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // title
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // articleUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // hrefUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // keyword
            cursor.getLong(offset + 15), // createTime
            cursor.getLong(offset + 16), // addTime
            cursor.getShort(offset + 17) != 0, // isSee
            cursor.getShort(offset + 18) != 0, // isCollect
            cursor.getLong(offset + 19), // collectTime
            cursor.getInt(offset + 20), // playCount
            cursor.getInt(offset + 21), // contentType
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // abs
            cursor.getLong(offset + 23), // virtualTime
            cursor.getInt(offset + 24), // recpool
            cursor.getInt(offset + 25), // recreason
            cursor.getShort(offset + 26) != 0, // isLastSeeMark
            cursor.getShort(offset + 27) != 0, // isInsertArticle
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // dislike
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // like
            cursor.getShort(offset + 30) != 0, // isLeft
            cursor.getInt(offset + 31), // webviewHeight
            cursor.isNull(offset + 32) ? null : flagConvertor.convertToEntityProperty(cursor.getString(offset + 32)), // flag
            cursor.isNull(offset + 33) ? null : filterWordConvertor.convertToEntityProperty(cursor.getString(offset + 33)), // filterWords
            cursor.isNull(offset + 34) ? null : picConvertor.convertToEntityProperty(cursor.getString(offset + 34)), // pics
            cursor.isNull(offset + 35) ? null : videoSumConvertor.convertToEntityProperty(cursor.getString(offset + 35)), // videos
            cursor.getInt(offset + 36), // picNum
            cursor.getInt(offset + 37), // recommendEvent
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // exts
            cursor.getInt(offset + 39), // subtype
            cursor.getInt(offset + 40), // share
            cursor.isNull(offset + 41) ? null : specialConvertor.convertToEntityProperty(cursor.getString(offset + 41)), // specials
            cursor.getInt(offset + 42), // offset
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // linkDesc
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // linkAction
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45) // noCache
        );
        // The entity holds only what was read from the row; greenDAO attaches it to the session
        // and identity scope afterwards.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticleItemBean entity, int offset) {
        // Overwrites an existing entity in place (greenDAO uses this to refresh an entity from the
        // database), reading the same columns at the same positions as the constructor version
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNewsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScore(cursor.getDouble(offset + 2));
        entity.setTemplate(cursor.getInt(offset + 3));
        entity.setCommentNum(cursor.getInt(offset + 4));
        entity.setIsTop(cursor.getInt(offset + 5));
        entity.setIsRec(cursor.getInt(offset + 6));
        entity.setMediaId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMediaName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMediaFlagIcon(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMediaUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setArticleUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHrefUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setKeyword(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreateTime(cursor.getLong(offset + 15));
        entity.setAddTime(cursor.getLong(offset + 16));
        // getShort(...) != 0 maps the stored 1/0 back to a boolean, so any non-zero integer in the
        // column reads as true.
        entity.setIsSee(cursor.getShort(offset + 17) != 0);
        entity.setIsCollect(cursor.getShort(offset + 18) != 0);
        entity.setCollectTime(cursor.getLong(offset + 19));
        entity.setPlayCount(cursor.getInt(offset + 20));
        entity.setContentType(cursor.getInt(offset + 21));
        entity.setAbs(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVirtualTime(cursor.getLong(offset + 23));
        entity.setRecpool(cursor.getInt(offset + 24));
        entity.setRecreason(cursor.getInt(offset + 25));
        entity.setIsLastSeeMark(cursor.getShort(offset + 26) != 0);
        entity.setIsInsertArticle(cursor.getShort(offset + 27) != 0);
        entity.setDislike(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLike(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIsLeft(cursor.getShort(offset + 30) != 0);
        entity.setWebviewHeight(cursor.getInt(offset + 31));
        // The convertor columns are decoded only when not NULL; a NULL column sets the field to
        // null instead of calling the convertor.
        entity.setFlag(cursor.isNull(offset + 32) ? null : flagConvertor.convertToEntityProperty(cursor.getString(offset + 32)));
        entity.setFilterWords(cursor.isNull(offset + 33) ? null : filterWordConvertor.convertToEntityProperty(cursor.getString(offset + 33)));
        entity.setPics(cursor.isNull(offset + 34) ? null : picConvertor.convertToEntityProperty(cursor.getString(offset + 34)));
        entity.setVideos(cursor.isNull(offset + 35) ? null : videoSumConvertor.convertToEntityProperty(cursor.getString(offset + 35)));
        entity.setPicNum(cursor.getInt(offset + 36));
        entity.setRecommendEvent(cursor.getInt(offset + 37));
        entity.setExts(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setSubtype(cursor.getInt(offset + 39));
        entity.setShare(cursor.getInt(offset + 40));
        entity.setSpecials(cursor.isNull(offset + 41) ? null : specialConvertor.convertToEntityProperty(cursor.getString(offset + 41)));
        entity.setOffset(cursor.getInt(offset + 42));
        entity.setLinkDesc(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setLinkAction(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // The last column read is offset+45. Columns 46 and 47 are not copied into the entity;
        // their values come back through isSee and addTime.
        entity.setNo_cache(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ArticleItemBean entity, long rowId) {
        // Called after an insert with the row id SQLite returned; for an INTEGER PRIMARY KEY that
        // row id is the _id value, so the entity now holds the key it was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ArticleItemBean entity) {
        // Returns null for a null entity as well as for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ArticleItemBean entity) {
        // Dereferences entity, so the entity passed in must not be null; it reports false until
        // updateKeyAfterInsert or readEntity has set an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write keys back into entities after inserts (through
        // updateKeyAfterInsert) and refresh existing entities in place.
        return true;
    }
    
}
