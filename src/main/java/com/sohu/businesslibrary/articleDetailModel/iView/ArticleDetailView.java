/*
 * Declares the callbacks through which results reach the article detail screen: article data and
 * errors, collect and follow state, comment lists, reward and withdraw dialogs, and ad and
 * recommendation lists. It extends BaseView and holds no state, and each method is a one-way
 * notification that the implementer renders as it sees fit.
 */
package com.sohu.businesslibrary.articleDetailModel.iView;

import com.sohu.businesslibrary.articleModel.adapter.viewholder.ArticleRewardViewHolder;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentItemBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean;
import com.sohu.businesslibrary.commonLib.bean.CollectStatusBean;
import com.sohu.businesslibrary.commonLib.bean.FollowStatusInfoBean;
import com.sohu.businesslibrary.commonLib.bean.LikeCommentBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.commonLib.base.mvp.BaseView;

import java.util.List;

public interface ArticleDetailView extends BaseView {

    void showData(ArticleDetailBean data);

    void showError(int errorCode);

    void getCollectStatusSuccess(CollectStatusBean data);// 获取收藏状态成功

    void getCollectStatusFailed();// 获取收藏状态失败

    /**
     * There are three comment entry points: setComments takes a whole list, addComments takes a
     * further page for loading more, and addCommentAtFirst puts a single comment at the head.
     */
    void setComments(List<ArticleCommentItemBean> commentList);

    void postFollowSuccess(boolean isCollect);

    void collectSuccess();

    void collectFailed();

    void sendLoadDetailTimeEvent(int time, String message);// 加载详情耗时

    void loadingMore();// 文章评论加载更多

    void addCommentAtFirst(ArticleCommentItemBean comment); // 添加第一条评论

    void addComments(List<ArticleCommentItemBean> commentList);// 文章评论有更多评论

    /**
     * The same call covers both outcomes, with isSuccess telling the implementer which one to
     * render, alongside the reward data and the task key.
     */
    void showRewardDialog(WithdrawTaskRewardBean data, int rewardTaskKey, boolean isSuccess);// 展示提现弹框

    void getFollowStatus(FollowStatusInfoBean data);//获取是否关注成功

    void showCommentDialog();

    void updateResourceBean(ResourceBean resourceBean);// 更新ResourceBean信息

    void showRewardCoins(ArticleRewardViewHolder.ArticleRewardData coins);

    void setLikeCommentBean(LikeCommentBean data);

    void showContentEndAd(List<ResourceBean> advInfoList);// 加载内容结束广告成功

    void showReferArticle(List<ResourceBean> advInfoList);// 加载推荐内容成功

}
