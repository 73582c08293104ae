/*
 * Stores resource beans and their attached article beans in the local database, and pairs them up
 * again on read. Writes insert the resource through AppDB's resource DAO first, then hand any
 * article to ArticleDbHelper. Reads get ResourceRecord pairs from the DAO and copy the article
 * back onto the resource with setArticleBean. Clearing and expiry cleanup delete from both the
 * resource store and the article store. Every method is static and fetches AppDB.getInstance() on
 * each call.
 */
package com.sohu.commonLib.database;

import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ResourceCache {
    public static void saveResource(ResourceBean resourceBean) {
        if (resourceBean == null) {
            return;
        }

        // The store time comes from server time and is set on the bean before the insert, so the
        // written row carries it.
        resourceBean.setStoreTime(DateUtils.getCurrentServerTime());
        AppDB.getInstance().resourceDao().insert(resourceBean);
        if (resourceBean.getArticleBean() != null) {
            ArticleDbHelper.saveArticle(resourceBean.getArticleBean());
        }
    }

    public static void saveResources(List<ResourceBean> resourceBeans) {
        if (resourceBeans == null) {
            return;
        }
        // 将数据插入到数据库
        AppDB.getInstance().resourceDao().insertAll(resourceBeans);
        // Null entries and resources without an article were still passed to insertAll above; they
        // are only filtered here. saveArticles is called even when this list ends up empty.
        List<ArticleBean> articleBeans = new ArrayList<>();
        for (ResourceBean resourceBean : resourceBeans) {
            if (resourceBean != null && resourceBean.getArticleBean() != null) {
                articleBeans.add(resourceBean.getArticleBean());
            }
        }
        ArticleDbHelper.saveArticles(articleBeans);
    }

    /**
     * Returns null both when no record exists for id and when the record has no resource. The
     * article is attached as-is, so a null article overwrites any article the bean held.
     */
    public static ResourceBean getResource(String id) {
        ResourceRecord record = AppDB.getInstance().resourceDao().findByKey(id);
        if (record == null) {
            return null;
        }
        ResourceBean bean = record.resource;
        if(bean == null){
            return null;
        }
        bean.setArticleBean(record.article);
        return bean;
    }

    public static List<ResourceBean> getAllResources() {
        List<ResourceRecord> records = AppDB.getInstance().resourceDao().findAll();
        ResourceBean resourceBean;
        List<ResourceBean> resourceBeans = new ArrayList<>();
        // Null records, and records without a resource, are skipped, so the result can be shorter
        // than the DAO list but is never null itself.
        for (ResourceRecord r : records) {
            if (r == null) {
                continue;
            }
            resourceBean = r.resource;
            if (resourceBean == null) {
                continue;
            }
            resourceBean.setArticleBean(r.article);
            resourceBeans.add(resourceBean);
        }

        return resourceBeans;
    }

    public static List<ResourceBean> getResourcesByKey(String key, int lastOrder) {
        // lastOrder is passed straight through as the DAO's second argument; all filtering and
        // ordering happen in the DAO query.
        List<ResourceRecord> records = AppDB.getInstance().resourceDao().findByKeyAndType(key, lastOrder);
        ResourceBean resourceBean;
        List<ResourceBean> resourceBeans = new ArrayList<>();
        for (ResourceRecord r : records) {
            if (r == null) {
                continue;
            }
            resourceBean = r.resource;
            if (resourceBean == null) {
                continue;
            }
            resourceBean.setArticleBean(r.article);
            resourceBeans.add(resourceBean);
        }

        return resourceBeans;
    }


    public static void clearResources() {
        AppDB.getInstance().resourceDao().deleteAll();
        AppDB.getInstance().articleDao().clearArticles();
    }

    /**
     * Nothing is deleted when the DAO reports no expired ids. Otherwise the same id list removes
     * the resource rows and is also handed to ArticleDbHelper.deleteArticles.
     */
    public static void removeExpired(int order) {
        List<String> ids = AppDB.getInstance().resourceDao().findExpiredIds(order);
        if (ids != null && ids.size() > 0) {
            AppDB.getInstance().resourceDao().deleteByIds(ids);
            ArticleDbHelper.deleteArticles(ids);
        }
    }


    /**
     * Pairs a resource with its article as one DAO query result; either field may be null, and the
     * readers above check only the resource.
     */
    static class ResourceRecord {
        ResourceBean resource;
        ArticleBean article;
    }

    /**
     * Declares the resource queries and writes. The static methods above call operations with
     * these same names through resourceDao().
     */
    static abstract class ResourceDao {
        // 查
        public abstract ResourceRecord findByKey(String id);

        // 查询全部
        public abstract List<ResourceRecord> findAll();

        // 查询过期数据的id
        public abstract List<String> findExpiredIds(int type);

        // 根据关键字查询多个数据
        public abstract List<ResourceRecord> findByKeyAndType(String key, int lastorder);

        // 增
        public abstract void insert(ResourceBean resourceBean);

        // 批量插入所有resource
        public abstract void insertAll(List<ResourceBean> resourceBeans);

        // 删除
        public abstract void deleteAll();

        // 删除某一字段
        public abstract void deleteByKey(String id);

        // 通过id删除某个字段
        public abstract void deleteByIds(List<String> ids);
    }
}
