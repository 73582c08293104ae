package com.sohu.quicknews.commonLib.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sohu.quicknews.userModel.bean.MsgBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MSG_BEAN".
 */
public class MsgBeanDao extends AbstractDao<MsgBean, Void> {

    public static final String TABLENAME = "MSG_BEAN";

    /**
     * Properties of entity MsgBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property NoticeId = new Property(0, String.class, "noticeId", false, "NOTICE_ID");
        public final static Property NoticeType = new Property(1, int.class, "noticeType", false, "NOTICE_TYPE");
        public final static Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property IsRead = new Property(4, boolean.class, "isRead", false, "IS_READ");
        public final static Property Uid = new Property(5, String.class, "uid", false, "UID");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property ContentAction = new Property(7, String.class, "contentAction", false, "CONTENT_ACTION");
        public final static Property ReferDesc = new Property(8, String.class, "referDesc", false, "REFER_DESC");
        public final static Property ReferAction = new Property(9, String.class, "referAction", false, "REFER_ACTION");
        public final static Property SenderNick = new Property(10, String.class, "senderNick", false, "SENDER_NICK");
        public final static Property SenderAvatar = new Property(11, String.class, "senderAvatar", false, "SENDER_AVATAR");
    }

    public MsgBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MsgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_BEAN\" (" + //
                "\"NOTICE_ID\" TEXT," + // 0: noticeId
                "\"NOTICE_TYPE\" INTEGER NOT NULL ," + // 1: noticeType
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: createTime
                "\"CONTENT\" TEXT," + // 3: content
                "\"IS_READ\" INTEGER NOT NULL ," + // 4: isRead
                "\"UID\" TEXT," + // 5: uid
                "\"TITLE\" TEXT," + // 6: title
                "\"CONTENT_ACTION\" TEXT," + // 7: contentAction
                "\"REFER_DESC\" TEXT," + // 8: referDesc
                "\"REFER_ACTION\" TEXT," + // 9: referAction
                "\"SENDER_NICK\" TEXT," + // 10: senderNick
                "\"SENDER_AVATAR\" TEXT);"); // 11: senderAvatar
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgBean entity) {
        stmt.clearBindings();
 
        String noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindString(1, noticeId);
        }
        stmt.bindLong(2, entity.getNoticeType());
        stmt.bindLong(3, entity.getCreateTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getIsRead() ? 1L: 0L);
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(6, uid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String contentAction = entity.getContentAction();
        if (contentAction != null) {
            stmt.bindString(8, contentAction);
        }
 
        String referDesc = entity.getReferDesc();
        if (referDesc != null) {
            stmt.bindString(9, referDesc);
        }
 
        String referAction = entity.getReferAction();
        if (referAction != null) {
            stmt.bindString(10, referAction);
        }
 
        String senderNick = entity.getSenderNick();
        if (senderNick != null) {
            stmt.bindString(11, senderNick);
        }
 
        String senderAvatar = entity.getSenderAvatar();
        if (senderAvatar != null) {
            stmt.bindString(12, senderAvatar);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgBean entity) {
        stmt.clearBindings();
 
        String noticeId = entity.getNoticeId();
        if (noticeId != null) {
            stmt.bindString(1, noticeId);
        }
        stmt.bindLong(2, entity.getNoticeType());
        stmt.bindLong(3, entity.getCreateTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getIsRead() ? 1L: 0L);
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(6, uid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String contentAction = entity.getContentAction();
        if (contentAction != null) {
            stmt.bindString(8, contentAction);
        }
 
        String referDesc = entity.getReferDesc();
        if (referDesc != null) {
            stmt.bindString(9, referDesc);
        }
 
        String referAction = entity.getReferAction();
        if (referAction != null) {
            stmt.bindString(10, referAction);
        }
 
        String senderNick = entity.getSenderNick();
        if (senderNick != null) {
            stmt.bindString(11, senderNick);
        }
 
        String senderAvatar = entity.getSenderAvatar();
        if (senderAvatar != null) {
            stmt.bindString(12, senderAvatar);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public MsgBean readEntity(Cursor cursor, int offset) {
        MsgBean entity = new MsgBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MsgBean entity, int offset) {
        entity.setNoticeId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNoticeType(cursor.getInt(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsRead(cursor.getShort(offset + 4) != 0);
        entity.setUid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContentAction(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReferDesc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReferAction(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSenderNick(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSenderAvatar(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Void updateKeyAfterInsert(MsgBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(MsgBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(MsgBean entity) {
        return false;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
