/*
 * Keeps cached resources in Room, each paired with an article row through a shared code. The
 * static methods are the public API and reach the generated ResourceBeanDao through
 * AppDB.getInstance(). Article rows are kept in step through ArticleBeanManager. Reads come back
 * as ResourceArticleShip rows, and the loaded article is attached to its resource before the
 * resource is returned. save stamps storeTime, and findByChannel, findReadPage and findOldestCodes
 * all sort on storeTime.
 */
package com.sohu.businesslibrary.commonLib.dbx;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.room.Embedded;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Relation;
import androidx.room.Transaction;

import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.commonLib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 增删改查
 */
public class ResourceBeanManager {

    public static void deleteBySpm(String spm) {
        // Only the ResourceBean table is touched here; article rows that share these codes are
        // left as they are.
        AppDB.getInstance().getResourceBeanDao().deleteBySpm(spm);
    }

    public static void deleteAll() {
        AppDB.getInstance().getResourceBeanDao().deleteAll();
        AppDB.getInstance().getArticleBeanDao().deleteAll();
    }

    /**
     * 按 storeTime 升序删除最旧的缓存
     * 会同步清理 article 表相关内容
     * @param maxLimit 要删除的最旧缓存数目
     */
    public static void trimOldest(int maxLimit) {
        // Codes come back oldest first, so with storeTimes 10, 20 and 30, trimOldest(2) returns
        // the codes stored at 10 and 20 and deletes only those two.
        List<String> codes2Delete = AppDB.getInstance().getResourceBeanDao().findOldestCodes(maxLimit);
        if (codes2Delete != null && codes2Delete.size() > 0) {
            AppDB.getInstance().getResourceBeanDao().deleteByCodes(codes2Delete);
            // Articles are removed by the same codes so that no article remains without the
            // resource that points at it.
            ArticleBeanManager.deleteByCodes(codes2Delete);
        }
    }

    public static ResourceBean getByCode(String code) {
        ResourceArticleShip ship = AppDB.getInstance().getResourceBeanDao().findByCode(code);
        if (ship == null) {
            return null;
        }
        if (ship.resource == null) {
            return null;
        }
        // The article comes from the @Relation lookup and is null when no article row has this
        // code; it is copied into the resource so callers see one object.
        ship.resource.setArticleBean(ship.article);
        return ship.resource;
    }

    public static List<ResourceBean> getAll() {
        List<ResourceBean> beans = new ArrayList<>();
        List<ResourceArticleShip> resourceArticleShips = AppDB.getInstance().getResourceBeanDao().findAll();
        // Rows without an embedded resource are skipped, so the list may be shorter than the query
        // result, and it is empty when the table is empty.
        for (ResourceArticleShip ship : resourceArticleShips) {
            if (ship == null) {
                continue;
            }
            if (ship.resource == null) {
                continue;
            }
            ship.resource.setArticleBean(ship.article);
            beans.add(ship.resource);
        }
        return beans;
    }

    public static List<ResourceBean> getByChannel(String channelSpm, int limit){
        List<ResourceBean> beans = new ArrayList<>();
        List<ResourceArticleShip> resourceArticleShips = AppDB.getInstance().getResourceBeanDao().findByChannel(channelSpm, limit);
        for (ResourceArticleShip ship : resourceArticleShips) {
            if (ship == null) {
                continue;
            }
            if (ship.resource == null) {
                continue;
            }
            ship.resource.setArticleBean(ship.article);
            beans.add(ship.resource);
        }
        return beans;
    }

    /**
     * 支持分页获取
     * 已读或未读均按照 storeTime 从新到旧的顺序排列
     * @param read 已读或未读
     * @param limit 返回limit个
     * @param offset 跳过offset个
     * @return 结果列表
     */
    public static List<ResourceBean> getReadPage(boolean read, int limit, int offset) {
        List<ResourceBean> beans = new ArrayList<>();
        // Paging goes newest first: with limit 20 and offset 40, rows 41 to 60 in descending
        // storeTime order come back, which is the third page.
        List<ResourceArticleShip> resourceArticleShips = AppDB.getInstance().getResourceBeanDao().findReadPage(read, limit, offset);
        for (ResourceArticleShip ship : resourceArticleShips) {
            if (ship == null) {
                continue;
            }
            if (ship.resource == null) {
                continue;
            }
            ship.resource.setArticleBean(ship.article);
            beans.add(ship.resource);
        }
        return beans;
    }

    public static void save(ResourceBean resourceBean) {
        if (resourceBean == null) {
            return;
        }
        if (TextUtils.isEmpty(resourceBean.getSpm())) {
            return;
        }
        // A resource is stored only when its article exists and has the same code, because that
        // code is the join key the @Relation uses to load the article back.
        if (resourceBean.getArticleBean() == null
                || resourceBean.getArticleBean().getCode() == null
                || !resourceBean.getArticleBean().getCode().equals(resourceBean.getCode())) {
            return;
        }

        // The stamp is what trimOldest, findByChannel and findReadPage sort on, so each save moves
        // the resource to the newest position.
        resourceBean.setStoreTime(TimeUtil.now());
        AppDB.getInstance().getResourceBeanDao().insert(resourceBean);
        if (resourceBean.getArticleBean() != null) {
            ArticleBeanManager.insert(resourceBean.getArticleBean());
        }
    }

    public static void saveAll(List<ResourceBean> resourceBeans){
        if (resourceBeans == null){
            return;
        }
        // Unlike save, this applies no spm or code checks and does not set storeTime, so rows keep
        // whatever storeTime the beans already carry.
        AppDB.getInstance().getResourceBeanDao().insertAll(resourceBeans);
        List<ArticleBean> articleBeans = new ArrayList<>();
        for (ResourceBean bean : resourceBeans) {
            if (bean != null
                    && bean.getArticleBean() != null) {
                articleBeans.add(bean.getArticleBean());
            }
        }
        ArticleBeanManager.insertAll(articleBeans);
    }

    /**
     * Room fills the resource from the selected columns and runs a second query for the
     * ArticleBean whose code column equals the resource's code.
     */
    static class ResourceArticleShip{
        @Embedded
        ResourceBean resource;
        @Relation(parentColumn = "code", entityColumn = "code")
        ArticleBean article;
    }

    @Dao
    static abstract class ResourceBeanDao {
        /**
         * With REPLACE, inserting a row whose key already exists overwrites that row instead of
         * failing.
         */
        @Transaction @Insert(onConflict = OnConflictStrategy.REPLACE)
        public abstract void insert(ResourceBean user);
        @Transaction @Query("DELETE FROM ResourceBean WHERE spm = :spm")
        public abstract void deleteBySpm(String spm);
        @Transaction @Query("DELETE FROM ResourceBean")
        public abstract void deleteAll();
        @Transaction @Query("DELETE FROM ResourceBean WHERE code = :code")
        public abstract void deleteByCode(String code);
        @Transaction @Query("DELETE FROM ResourceBean WHERE code IN ( :codes )")
        public abstract void deleteByCodes(List<String> codes);
        @Transaction @Query("SELECT * FROM ResourceBean WHERE code = :code")
        public abstract ResourceArticleShip findByCode(String code);
        @Transaction @Query("SELECT * FROM ResourceBean")
        public abstract List<ResourceArticleShip> findAll();
        @Transaction @Query("SELECT * FROM ResourceBean WHERE spm = :spm ORDER BY storeTime DESC LIMIT :limit")
        public abstract List<ResourceArticleShip> findByChannel(String spm, int limit);
        @Transaction @Query("SELECT code FROM ResourceBean ORDER BY storeTime ASC LIMIT :limit")
        public abstract List<String> findOldestCodes(int limit);
        @Transaction @Query("SELECT * FROM ResourceBean WHERE haveRead = :haveRead ORDER BY storeTime DESC LIMIT :limit OFFSET :offset")
        public abstract List<ResourceArticleShip> findReadPage(boolean haveRead, int limit, int offset);

        @Transaction @Insert(onConflict = OnConflictStrategy.REPLACE)
        public abstract void insertAll(List<ResourceBean> resourceBeans);
    }

    public static final int DEFAULT_LIMIT = 2000;
}
