/*
 * Declares a view whose refreshing indicator can be switched and then finished.
 */
package com.sohu.quicknews.articleModel.iView;

import com.sohu.quicknews.commonLib.mvp.view.BaseView;

public interface ArticleRefreshView extends BaseView {
    void setRefreshing(boolean enable);

    void finishRefresh();
}
