/*
 * Callback contract through which a presenter hands this view either one article bean or one
 * channel's list of article beans.
 */
package com.sohu.quicknews.articleModel.iView;

import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

import java.util.List;

/**
 * @Description： 文章View
 *
 */
public interface ArticleItemView extends BaseView {

    void showArticle(ArticleItemBean articleItemBean);


    void showArticles(String channelId, List<ArticleItemBean> articles);
}
