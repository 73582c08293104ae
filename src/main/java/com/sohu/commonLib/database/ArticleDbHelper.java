/*
 * Static entry point for storing and reading ArticleBean rows. Each method fetches the AppDB
 * singleton, takes its article DAO and forwards the call with its arguments unchanged. Callers
 * therefore never touch Room directly, and the database is built on first use.
 */
package com.sohu.commonLib.database;

import com.sohu.commonLib.bean.ArticleBean;

import java.util.List;

/**
 * 数据库
 */
public class ArticleDbHelper {

    /**
     * Operations the article table supports. AppDB_Impl supplies the concrete instance, and only
     * classes in this package can see this type.
     */
    abstract static class ArticleDao {
        public abstract void saveArticle(ArticleBean article);

        public abstract void saveArticles(List<ArticleBean> articleBeans);

        public abstract ArticleBean getArticle(String code);

        public abstract List<ArticleBean> getAllArticles();

        public abstract List<ArticleBean> getArticlesByPage(int page);

        public abstract void deleteArticles(List<String> codes);

        public abstract void clearArticles();
    }

    public static void saveArticle(ArticleBean articleBean) {
        AppDB.getInstance()
                .articleDao()
                .saveArticle(articleBean);
    }

    public static void saveArticles(List<ArticleBean> articleBeans) {
        AppDB.getInstance()
                .articleDao()
                .saveArticles(articleBeans);
    }

    public static ArticleBean getArticle(String code) {
        return AppDB.getInstance()
                .articleDao()
                .getArticle(code);
    }

    public static List<ArticleBean> getAllArticles() {
        return AppDB.getInstance()
                .articleDao()
                .getAllArticles();
    }

    public static List<ArticleBean> getArticlesByPage(int page) {
        return AppDB.getInstance()
                .articleDao()
                .getArticlesByPage(page);
    }

    public static void deleteArticles(List<String> codes) {
        // A null or empty list returns at once without touching the database.
        if (codes != null && codes.size() != 0) {
            AppDB.getInstance()
                    .articleDao()
                    .deleteArticles(codes);
        }
    }

    public static void clearArticles() {
        AppDB.getInstance()
                .articleDao()
                .clearArticles();
    }
}
