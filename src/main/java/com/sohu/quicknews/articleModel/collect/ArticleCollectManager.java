/*
 * Keeps per-article collect state in a local database table keyed by news id, through the DAO
 * obtained from the shared session at construction. saveCollectState upserts via getCollectBean,
 * and the remove methods delete by id, by expiry time, or by age once the table grows past 5000
 * rows.
 */
package com.sohu.quicknews.articleModel.collect;

import com.sohu.commonLib.utils.DateUtils;
import com.sohu.quicknews.articleModel.bean.ArticleCollectBean;
import com.sohu.quicknews.commonLib.db.DaoManager;
import com.sohu.quicknews.commonLib.db.generator.ArticleCollectBeanDao;

public class ArticleCollectManager {
    public ArticleCollectBeanDao dao;

    public ArticleCollectManager() {
        dao = DaoManager.getDaoSession().getArticleCollectBeanDao();
    }

    /**
     * Reusing the row found by newsId makes insertOrReplace update it instead of adding a second
     * record, and synchronization keeps two concurrent saves from both seeing null.
     */
    public synchronized void saveCollectState(String newsId, boolean collect) {
        ArticleCollectBean bean = getCollectBean(newsId);
        if (bean == null) {
            bean = new ArticleCollectBean();
        }
        bean.setCollect(collect);
        bean.setNewsId(newsId);
        bean.setCollectTime(DateUtils.getCurrentServerTime());
        dao.insertOrReplace(bean);
    }

    public synchronized ArticleCollectBean getCollectBean(String newsId) {
        return dao.queryBuilder().where(ArticleCollectBeanDao.Properties.newsId.eq(newsId)).build().unique();
    }

    public void removeCollect(String newsId) {
        dao.queryBuilder().where(ArticleCollectBeanDao.Properties.newsId.eq(newsId)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void removeExpiredCollects() {
        long currentServerTime = DateUtils.getCurrentServerTime();
        // Expiry is judged by virtualTime, not collectTime; rows at or before the current server
        // time are deleted.
        dao.queryBuilder().where(ArticleCollectBeanDao.Properties.virtualTime.le(currentServerTime)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    // 收藏记录超过 5000 条时, 删除 3 天前的记录
    public void trimCollects() {
        long count = dao.queryBuilder().buildCount().count();
        if (count > 5000) {
            // The cutoff is device time minus 259200000 ms, which is 3 × 24 × 3600 × 1000.
            long time = System.currentTimeMillis() - 259200000L;
            dao.queryBuilder().where(ArticleCollectBeanDao.Properties.collectTime.le(time)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }
}
