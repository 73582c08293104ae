/*
 * Caches guess articles in two greenDAO tables. Article rows are upserted by key, while a sort
 * table of news ids records which articles make up the current list. getArticles reads the sort
 * table and looks up each id in the article table. One shared instance is built on the first
 * getInstance call.
 */
package com.sohu.quicknews.guessModel.db;

import com.sohu.quicknews.commonLib.db.DaoManager;
import com.sohu.quicknews.commonLib.db.generator.GuessArticleBeanDao;
import com.sohu.quicknews.commonLib.db.generator.GuessSortBeanDao;
import com.sohu.quicknews.guessModel.bean.GuessArticleBean;
import com.sohu.quicknews.guessModel.bean.GuessSortBean;

import java.util.ArrayList;
import java.util.List;

public class GuessCacheManager {

    private static GuessCacheManager instance;
    private GuessArticleBeanDao articleDao;
    private GuessSortBeanDao sortDao;

    private GuessCacheManager() {
            articleDao = DaoManager.getDaoSession().getGuessArticleBeanDao();
            sortDao = DaoManager.getDaoSession().getGuessSortBeanDao();
    }


    public static GuessCacheManager getInstance() {
        if (instance == null) {
            instance = new GuessCacheManager();
        }
        return instance;
    }

    /**
     * A null or empty list changes nothing. Only a reset clears the sort table and writes one id
     * per article. Articles saved without reset are stored but are not returned by getArticles
     * unless an earlier reset listed them.
     */
    public void saveArticles(List<GuessArticleBean> articles, boolean isReset) {
        if (null != articles && articles.size() != 0) {
            if (isReset) {
                sortDao.deleteAll();
            }
            GuessSortBean sortBean;
            for (GuessArticleBean bean : articles) {
                articleDao.insertOrReplace(bean);
                if (isReset) {
                    sortBean = new GuessSortBean();
                    sortBean.newsId = bean.newsId;
                    sortDao.insertOrReplace(sortBean);
                }
            }
        }
    }

    public List<GuessArticleBean> getArticles() {
        List<GuessSortBean> sortBeans = sortDao.queryBuilder().list();
        if (null == sortBeans || sortBeans.size() == 0) {
            // Returns null, not an empty list, when nothing is cached.
            return null;
        } else {
            List<String> sortList = new ArrayList<>();
            for(GuessSortBean sortBean : sortBeans) {
                sortList.add(sortBean.newsId);
            }
            if (sortList.size() == 0) {
                return null;
            }
            List<GuessArticleBean> guessArticleBeans = new ArrayList<>();
            for (String newid : sortList) {
                // An id may match no article row, in which case it adds nothing.
                guessArticleBeans.addAll(articleDao.queryBuilder().where(GuessArticleBeanDao.Properties.NewsId.eq(newid)).list());
            }
            return guessArticleBeans;
        }
    }
}
