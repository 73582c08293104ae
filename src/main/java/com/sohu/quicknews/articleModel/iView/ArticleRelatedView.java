/*
 * Declares how related articles reach the view: a whole list, one added item, or an appended list,
 * plus ending loading.
 */
package com.sohu.quicknews.articleModel.iView;

import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

import java.util.List;

public interface ArticleRelatedView extends BaseView {
    void showArticles(List<ArticleItemBean> articles);

    void hideLoading();

    void addArticle(ArticleItemBean articleItem);
    void appendArticles(List<ArticleItemBean> list);
}
