/*
 * Callbacks an article detail view implements to receive loaded data and state: the article
 * itself, related resources and comments (each with a show and an append form), comment count, a
 * single comment, like state, network errors and the end of loading.
 */
package com.sohu.quicknews.articleDetailModel.view;

import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.LikeCommentBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

import java.util.List;

public interface ArticleDetailView extends BaseView {
    void showArticleDetail(ArticleDetailBean bean);
    void appendResources(List<ResourceBean> list);
    void showNetworkError();
    void showResources(List<ResourceBean> list);
    void showComments(List<ArticleCommentItemBean> list);
    void appendComments(List<ArticleCommentItemBean> list);
    void showCommentCount(int count);
    void showCommentItem(ArticleCommentItemBean item);
    void showLikeComment(LikeCommentBean bean);
    void hideLoading();
}
