/*
 * Callbacks that the article detail screen implements so a presenter can push to it: loaded
 * article data, error codes, comment pages, like and collect results, end-of-content ads and
 * related articles.
 */
package com.sohu.quicknews.articleDetailModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.CollectStatusBean;
import com.sohu.commonLib.bean.LikeCommentBean;
import com.sohu.commonLib.bean.ResourceBean;

import java.util.List;

public interface ArticleDetailView extends BaseView {

    void showData(ArticleDetailBean articleDetailBeans);

    void showError(int errorCode);

    void loadingMore();

    /**
     * Inserts one comment at the head of the list, whereas setComments replaces the list and
     * addComments appends a further page.
     */
    void addCommentAtFirst(ArticleCommentItemBean articleCommentItemBean);

    void setComments(List<ArticleCommentItemBean> commentBeanArrayList);

    void addComments(List<ArticleCommentItemBean> commentBeanArrayList);

    void showCommentDialog();

    void setLikeCommentBean(LikeCommentBean likeCommentBean);

    void getCollectStatusSuccess(CollectStatusBean statusBean);

    void getCollectStatusFailed();

    void collectSuccess();

    void collectFailed();

    void showContentEndAd(List<ResourceBean> adBeans);


    /**
     * 展示原文相关新闻
     */
    void showReferArticle(List<ResourceBean> referBeans);
}
