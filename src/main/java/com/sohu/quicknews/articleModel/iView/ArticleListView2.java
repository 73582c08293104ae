/*
 * Declares the view side of an article list: a full list, an appended page, empty, message, typed
 * tip and numeric error states, plus ending the loading indicator.
 */
package com.sohu.quicknews.articleModel.iView;

import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

import java.util.List;

public interface ArticleListView2 extends BaseView {
    void showArticles(List<ArticleItemBean> articles);

    void showEmpty();

    void showMessage(String message);

    void showTip(String message, int tipType);

    void hideLoading();

    void appendArticles(List<ArticleItemBean> articles);

    void showError(int errorCode);
}
