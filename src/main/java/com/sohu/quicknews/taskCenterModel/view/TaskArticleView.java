/*
 * Declares the callbacks an article list screen in the task center receives: a full replace, an
 * append, a failure report with the offset that failed, removal of one item, and a clear.
 */
package com.sohu.quicknews.taskCenterModel.view;

import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

import java.util.List;

public interface TaskArticleView extends BaseView {
    void appendArticles(List<ArticleItemBean> list);
    void onArticleFailed(String s, int offset);
    void showArticles(List<ArticleItemBean> list);
    /**
     *  Removes the specified item.
     * @param item the item to remove.
     * */
    boolean removeArticle(ArticleItemBean item);
    void clearArticles();
}
