/*
 * Stores and queries notification messages in the local database for whichever user is logged in
 * when each call is made. Every method reads the current user id from UserInfoManager again, so
 * results follow account switches. The only instance state is the DAO fetched once in the
 * constructor. Trimming and getRecent are synchronized, so a count and the deletes it drives run
 * without another synchronized call in between. Reads use the empty string when no user id is set,
 * while trimming skips its work for a null id.
 */
package com.sohu.quicknews.userModel.msgdao;

import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.db.DaoManager;
import com.sohu.quicknews.commonLib.db.generator.MsgBeanDao;
import com.sohu.quicknews.userModel.bean.MsgBean;

import java.util.List;

/**
 * Wraps the MsgBeanDao from DaoManager. Listing, trimming and isNoticeRead are scoped to the current
 * user's id, but the per-row delete matches on noticeId alone.
 */
public class MsgDao {
    private MsgBeanDao dao;
    private static final String TAG = "MsgDao";

    public MsgDao() {
        dao = DaoManager.getDaoSession().getMsgBeanDao();
    }

    // Stores the message, then deletes the oldest ones of the current user beyond the limit
    public synchronized void insertAndTrim(MsgBean notice, int limit) {
        // insertOrReplace writes the row even when no user id is set; only the trim below depends
        // on the uid.
        dao.insertOrReplace(notice);
        String uid = UserInfoManager.getCurrentUser().getUserId();
        if(uid != null) {
            List<MsgBean> beans = dao.queryBuilder().where(MsgBeanDao.Properties.Uid.eq(uid)).list();
            int allMsgCount = beans.size();
            LogUtil.debug(TAG, "total size for this uid: " + allMsgCount);

            // Example: with limit 50 and 60 stored rows, the query selects 60 - 50 = 10 rows,
            // oldest CreateTime first; at or below the limit nothing is removed.
            if(allMsgCount > limit) {
                List<MsgBean> oldBeans = dao.queryBuilder()
                        .limit(allMsgCount - limit)
                        .orderAsc(MsgBeanDao.Properties.CreateTime)
                        .where(MsgBeanDao.Properties.Uid.eq(uid))
                        .list();
                LogUtil.debug(TAG, "delete beans size: " + oldBeans.size());
                for (MsgBean msgBean : oldBeans) {
                    // executeDeleteWithoutDetachingEntities removes the rows in SQL only, so
                    // MsgBean objects already held by the session stay cached.
                    dao.queryBuilder().where(MsgBeanDao.Properties.NoticeId.eq(msgBean.noticeId)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        }
    }

    // Deletes the oldest messages of the current user beyond the limit
    public synchronized void trimOldest(int limit) {
        String uid = UserInfoManager.getCurrentUser().getUserId();
        if(uid != null) {
            List<MsgBean> beans = dao.queryBuilder().where(MsgBeanDao.Properties.Uid.eq(uid)).list();
            int allMsgCount = beans.size();
            LogUtil.debug(TAG, "total size for this uid: " + allMsgCount);
            // Same arithmetic as insertAndTrim: every row beyond limit, oldest first, is deleted.
            if(allMsgCount > limit) {
                List<MsgBean> oldBeans = dao.queryBuilder()
                        .limit(allMsgCount - limit)
                        .orderAsc(MsgBeanDao.Properties.CreateTime)
                        .where(MsgBeanDao.Properties.Uid.eq(uid))
                        .list();
                LogUtil.debug(TAG, "delete beans size: " + oldBeans.size());
                for (MsgBean msgBean : oldBeans) {
                    dao.queryBuilder().where(MsgBeanDao.Properties.NoticeId.eq(msgBean.noticeId)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        }
    }

    public synchronized List<MsgBean> getRecent(int limit) {
        // An absent id becomes "", so the query matches rows stored with an empty uid rather than
        // all rows.
        String uid=UserInfoManager.getCurrentUser().getUserId()!=null?UserInfoManager.getCurrentUser().getUserId():"";
        // Returns at most limit rows of the current user, newest first.
        List<MsgBean> list = dao.queryBuilder().limit(limit).where(MsgBeanDao.Properties.Uid.eq(uid)).orderDesc(MsgBeanDao.Properties.CreateTime).list();
        return list;
    }

    public List<MsgBean> getUnread() {
        String uid=UserInfoManager.getCurrentUser().getUserId()!=null?UserInfoManager.getCurrentUser().getUserId():"";
        List<MsgBean> list = dao.queryBuilder().where(MsgBeanDao.Properties.IsRead.eq(false),MsgBeanDao.Properties.Uid.eq(uid)).list();

        return list;

    }

    public boolean hasUnread() {
        String uid=UserInfoManager.getCurrentUser().getUserId()!=null?UserInfoManager.getCurrentUser().getUserId():"";
        List<MsgBean> list = dao.queryBuilder().where(MsgBeanDao.Properties.IsRead.eq(false),MsgBeanDao.Properties.Uid.eq(uid)).list();
        // True when at least one unread row of the current user exists; the full list is loaded to
        // decide.
        return list.size() > 0 ? true : false;
    }

    public boolean isNoticeRead(String noticeId) {
        String uid=UserInfoManager.getCurrentUser().getUserId()!=null?UserInfoManager.getCurrentUser().getUserId():"";
        // unique() gives null when no row matches this notice for the current user.
        MsgBean msgBean = dao.queryBuilder().where(MsgBeanDao.Properties.NoticeId.eq(noticeId),MsgBeanDao.Properties.Uid.eq(uid)).unique();
        if(msgBean != null) {
            return msgBean.isRead;
        } else {
            // A notice with no stored row counts as unread.
            return false;
        }
    }
}
