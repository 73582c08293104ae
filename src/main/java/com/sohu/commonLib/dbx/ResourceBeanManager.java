/*
 * Stores and reads resource rows together with the article each resource points to, using the Room
 * database from AppDB.getDB(). Saving writes the resource through the nested DAO and then passes
 * any attached article to ArticleBeanManager. Reading uses a relation query that loads each
 * resource with its article, then copies the article back onto the resource bean. Eviction picks
 * the oldest resources by store time and removes them from the resource table and, by the same
 * codes, through ArticleBeanManager.
 */
package com.sohu.commonLib.dbx;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Embedded;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Relation;
import androidx.room.Transaction;

import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ResourceBeanManager {

    public static void save(ResourceBean resourceBean) {
        if (resourceBean == null) return;

        // Stamping the store time here makes this item list first in findAll and
        // findArticlesByChannel, and be evicted last by findOldestCodes.
        resourceBean.setStoreTime(TimeUtil.getCurrentTimeMillis());
        ResourceBeanDao resourceBeanDao = AppDB.getDB().resourceBeanDao();
        // With REPLACE, a row that conflicts with an existing one overwrites it instead of
        // failing.
        resourceBeanDao.save(resourceBean);

        if (resourceBean.getArticleBean() != null) {
            ArticleBeanManager.save(resourceBean.getArticleBean());
        }
    }

    public static void save(List<ResourceBean> resourceBeanList) {
        if (resourceBeanList == null) return;

        ResourceBeanDao resourceBeanDao = AppDB.getDB().resourceBeanDao();
        // Unlike the single-item save, no store time is set here, so each row keeps whatever store
        // time its bean already carries.
        resourceBeanDao.save(resourceBeanList);

        // Articles are gathered and saved in one batch call; null resources and resources without
        // an article are skipped.
        List<ArticleBean> articleBeans = new ArrayList<>();
        for (ResourceBean resourceBean : resourceBeanList) {
            if (resourceBean != null && resourceBean.getArticleBean() != null) {
                articleBeans.add(resourceBean.getArticleBean());
            }
        }
        ArticleBeanManager.save(articleBeans);
    }

    @Nullable
    public static ResourceBean find(String code) {
        ResourceBeanDao resourceBeanDao = AppDB.getDB().resourceBeanDao();
        ResourceArticleShip resourceArticleShip = resourceBeanDao.find(code);

        // Null when no resource row has this code.
        if (resourceArticleShip == null) {
            return null;
        }

        ResourceBean resourceBean = resourceArticleShip.resourceBean;
        if (resourceBean == null) {
            return null;
        }
        // The relation loads the article separately, so it is copied onto the resource bean here;
        // it stays null when no article's code matches the resource's target.
        resourceBean.setArticleBean(resourceArticleShip.articleBean);

        return resourceBean;
    }

    public static List<ResourceBean> findAll() {
        ResourceBeanDao resourceBeanDao = AppDB.getDB().resourceBeanDao();
        List<ResourceArticleShip> resourceBeans = resourceBeanDao.findAll();

        List<ResourceBean> useFullResourceBeans = new ArrayList<>();

        // Rows arrive newest first by store time; entries without a resource are dropped, so the
        // result keeps that order but may be shorter.
        for (ResourceArticleShip resourceArticleShip : resourceBeans) {
            if (resourceArticleShip == null) continue;
            ResourceBean resourceBean = resourceArticleShip.resourceBean;
            if (resourceBean == null) continue;
            resourceBean.setArticleBean(resourceArticleShip.articleBean);
            useFullResourceBeans.add(resourceBean);
        }

        return useFullResourceBeans;
    }

    public static List<ResourceBean> findArticlesByChannel(String code, int range) {
        ResourceBeanDao resourceBeanDao = AppDB.getDB().resourceBeanDao();
        List<ResourceArticleShip> articleBeans = resourceBeanDao.findArticlesByChannel(code, range);

        List<ResourceBean> resourceBeans = new ArrayList<>();
        for (ResourceArticleShip resourceArticleShip : articleBeans) {
            if (resourceArticleShip == null) continue;
            ResourceBean resourceBean = resourceArticleShip.resourceBean;
            if (resourceBean == null) continue;
            resourceBean.setArticleBean(resourceArticleShip.articleBean);
            resourceBeans.add(resourceBean);
        }
        return resourceBeans;
    }

    public static void deleteAll() {
        AppDB.getDB().resourceBeanDao().deleteAll();
        AppDB.getDB().articleBeanDao().deleteAll();
    }

    public static void deleteOldestResourceBeansAndArticleBeans(int countOfDelete) {
        // For example, countOfDelete 5 on a table of 12 rows gives the 5 codes with the smallest
        // store time, while a table of 3 rows gives all 3.
        List<String> codes = AppDB.getDB().resourceBeanDao().findOldestCodes(countOfDelete);
        if (codes != null && codes.size() > 0) {
            AppDB.getDB().resourceBeanDao().deleteByCodes(codes);
            // The same resource codes are passed to ArticleBeanManager to delete the matching
            // articles.
            ArticleBeanManager.deleteByCodes(codes);
        }
    }

    /**
     * Room result holder: the resource columns are embedded, and the article is fetched by a
     * second query that matches the resource's target column to the article's code column.
     */
    static class ResourceArticleShip {
        @Embedded
        ResourceBean resourceBean;

        @Relation(parentColumn = "target", entityColumn = "code")
        ArticleBean articleBean;
    }

    @Dao
    abstract static class ResourceBeanDao {

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        public abstract void save(ResourceBean resourceBean);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        public abstract void save(List<ResourceBean> resourceBeans);

        @Transaction
        @Query("SELECT * FROM resource_bean WHERE resource_bean.code = :code")
        public abstract ResourceArticleShip find(String code);

        @Transaction
        @Query("SELECT * FROM resource_bean ORDER BY store_time DESC")
        public abstract List<ResourceArticleShip> findAll();

        /**
         * Only article-type resources for one channel and range, newest first.
         */
        @Transaction
        @Query("SELECT * FROM resource_bean WHERE type = 'RESOURCE_TYPE_ARTICLE' AND  channel = :code AND range = :range ORDER BY store_time DESC")
        public abstract List<ResourceArticleShip> findArticlesByChannel(String code, int range);

        @Transaction
        @Query("DELETE FROM resource_bean")
        public abstract void deleteAll();

        @Transaction
        @Query("DELETE FROM resource_bean WHERE code = :code")
        public abstract void deleteByCode(String code);

        @Transaction
        @Query("DELETE FROM resource_bean WHERE code IN (:codes)")
        public abstract void deleteByCodes(List<String> codes);

        /**
         * Returns at most countOfDelete codes, starting from the oldest store time.
         */
        @Transaction
        @Query("select code from resource_bean ORDER BY store_time ASC LIMIT 0,:countOfDelete ")
        public abstract List<String> findOldestCodes(int countOfDelete);

    }


}
