/*
 * Caches article detail beans in greenDAO, with a pruning pass like ArticleCache's. Single saves
 * and batch saves both call clearExpired first, which deletes details saved at or before the last
 * cleanup stamp once three days have passed and more than 1000 rows exist. Reads return one detail
 * by article id, every row, or every row in descending article id order.
 */
package com.sohu.quicknews.articleModel.collect;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;
import com.sohu.quicknews.commonLib.db.DaoManager;
import com.sohu.quicknews.commonLib.db.generator.DetailEntityBeanDao;

import java.util.List;

public class DetailEntityCache {
    private static Context appContext;
    private static DetailEntityCache instance;
    /**
     * Set from DaoManager's session in the constructor, so DaoManager must be initialised before
     * this cache is created.
     */
    private DetailEntityBeanDao detailDao;

    public DetailEntityCache(){
        detailDao = DaoManager.getDaoSession().getDetailEntityBeanDao();
    }

    /**
     * Queries by articleId and returns the first match, or null when none is stored.
     */
    public DetailEntityBean getDetail(long newsId) {
        String key = newsId + "";
        if (!TextUtils.isEmpty(key)) {
            List<DetailEntityBean> detailEntityBeanList = detailDao.queryBuilder().where(DetailEntityBeanDao.Properties.articleId.eq(newsId)).build().list();
            if (detailEntityBeanList != null && detailEntityBeanList.size() > 0) {
                return detailEntityBeanList.get(0);
            }
        }
        return null;
    }

    public List<DetailEntityBean> getAll() {
        return detailDao.loadAll();
    }

    public List<DetailEntityBean> getAllDesc() {
        return detailDao.queryBuilder().orderDesc(DetailEntityBeanDao.Properties.articleId).list();
    }

    /**
     * The where argument is a raw SQL clause that greenDAO adds to its entity select, with ?
     * placeholders filled from selectionArg.
     */
    public List<DetailEntityBean> queryRaw(String where, String... selectionArg) {
        return detailDao.queryRaw(where, selectionArg);
    }

    /**
     * Returns the row id that greenDAO reports for the insert.
     */
    public long saveDetail(DetailEntityBean detail) {
        clearExpired();
        return detailDao.insertOrReplace(detail);
    }

    public void saveDetails(final List<DetailEntityBean> details) {
        if (details == null || details.isEmpty()) {
            return;
        }
        // runInTx puts the cleanup and all inserts in one transaction, so an exception rolls back
        // the whole batch, including any pruning, and is rethrown.
        detailDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                clearExpired();
                for (int i = 0; i < details.size(); i++) {
                    DetailEntityBean bean = details.get(i);
                    detailDao.insertOrReplace(bean);
                }
            }
        });
    }

    /**
     * Uses its own stamp key, a 1000-row threshold and saveTime. Example: with the stamp at T, a
     * call at T + 73 hours with 1200 details deletes those with saveTime at or before T and resets
     * the stamp; with 900 details nothing changes, and the check repeats on later saves.
     */
    public synchronized void clearExpired() {
        long clearTime = SpUtil.getInstance().getLongWithDefault("CLEARDETAIL_ARTICLETIME", 0L);
        if (clearTime == 0) {
            SpUtil.getInstance().putLong("CLEARDETAIL_ARTICLETIME", System.currentTimeMillis());
            clearTime = System.currentTimeMillis();
        }
        // 超过三天且缓存条数过多时清理
        if ((System.currentTimeMillis() - clearTime) > 259200000L) {
            long detailCount = detailDao.queryBuilder().buildCount().count();
            if (detailCount > 1000L) {
                detailDao.queryBuilder().where(DetailEntityBeanDao.Properties.saveTime.le(clearTime))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                SpUtil.getInstance().putLong("CLEARDETAIL_ARTICLETIME",System.currentTimeMillis());
            }
        }
    }

    public void clearAll() {
        detailDao.deleteAll();
    }

    public void deleteDetail(long articleId) {
        detailDao.deleteByKey(articleId);
    }

    public void deleteDetail(DetailEntityBean detail) {
        detailDao.delete(detail);
    }
}
