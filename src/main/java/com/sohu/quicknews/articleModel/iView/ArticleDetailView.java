/*
 * Declares what a presenter can ask of an article detail screen: show the detail entity, report
 * scroll bounds, set favorite and comment counts, and toggle loading and error states.
 */
package com.sohu.quicknews.articleModel.iView;

import com.sohu.quicknews.articleModel.bean.DetailEntityBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

public interface ArticleDetailView extends BaseView {
    void showDetail(DetailEntityBean data);

    /**
     * 处理文章滑动的距离
     */
    void updateProgress(int top, int bottom);

    void setFavorite(int favorite);

    void setCommentCount(int count);

    void showLoading();

    void hideLoading();

    void showError();
}
