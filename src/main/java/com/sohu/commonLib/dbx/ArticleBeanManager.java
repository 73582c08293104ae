/*
 * Static entry points for ArticleBean storage; each fetches the database with AppDB.getDB() and
 * forwards to its ArticleBeanDao, so callers never hold the database or DAO themselves. Only
 * deleteByCodes checks its input.
 */
package com.sohu.commonLib.dbx;

import com.sohu.commonLib.bean.ArticleBean;

import java.util.List;

public class ArticleBeanManager {

    public static void save(ArticleBean info) {
        AppDB.getDB().articleBeanDao().save(info);
    }

    public static void save(List<ArticleBean> infos) {
        AppDB.getDB().articleBeanDao().save(infos);
    }

    public static ArticleBean find(String code) {
        return AppDB.getDB().articleBeanDao().find(code);
    }

    public static List<ArticleBean> findAll() {
        return AppDB.getDB().articleBeanDao().findAll();
    }

    /**
     * count goes to the DAO unchanged; this class neither checks it nor sorts.
     */
    public static List<ArticleBean> findSortDescByTime(int count) {
        return AppDB.getDB().articleBeanDao().findSortDescByTime(count);
    }

    public static void deleteByCodes(List<String> codes) {
        // A null or empty list returns here without opening the database.
        if (codes == null || codes.size() == 0) return;
        AppDB.getDB().articleBeanDao().deleteByCodes(codes);
    }

    public static void deleteAll() {
        AppDB.getDB().articleBeanDao().deleteAll();
    }


    /**
     * Package-private abstract DAO; AppDB_Impl builds the one instance used by the calls above.
     */
    abstract static class ArticleBeanDao {
        public abstract void save(ArticleBean info);

        public abstract void save(List<ArticleBean> infos);

        public abstract ArticleBean find(String code);

        public abstract List<ArticleBean> findAll();

        public abstract List<ArticleBean> findSortDescByTime(int count);

        public abstract void deleteByCodes(List<String> codes);

        public abstract void deleteAll();
    }

}
