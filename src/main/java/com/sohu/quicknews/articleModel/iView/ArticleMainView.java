/*
 * Declares the main article screen's view contract, which mixes commands (show page, article,
 * list, detail, extras, title, refresh and loading states) with two queries, isShareable and
 * isLiked, which the presenter can read back before acting.
 */
package com.sohu.quicknews.articleModel.iView;

import com.sohu.quicknews.articleModel.bean.ArticleBaseInfoBean;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;

import java.util.HashMap;
import java.util.List;

public interface ArticleMainView extends BaseView {
    void showPage(int index);

    void showArticle(ArticleItemBean article);

    void showArticles(List<ArticleItemBean> articles);

    /**
     * Receives the whole BaseResponse wrapper along with a type string and an int, so the
     * implementer must unpack the ArticleBaseInfoBean itself.
     */
    void showBaseInfo(String type, int hc, BaseResponse<ArticleBaseInfoBean> beanBaseResponse);

    void showExtras(HashMap<String, String> extras);

    void onRetry();

    void share();

    boolean isShareable();

    void toggleFavorite(ArticleItemBean article);

    boolean isLiked(ArticleItemBean article);

    void refresh();

    void scrollToTop();

    void setTitle(String newsTitle);

    void showNetworkError();

    void finishRefresh();

    void showLoading();

    void hideLoading();

    void showDetail(DetailEntityBean item);

    void showError();
}
