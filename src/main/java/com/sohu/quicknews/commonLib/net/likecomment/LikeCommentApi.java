package com.sohu.quicknews.commonLib.net.likecomment;

import b.c.a_2;
import b.c.o;

import com.sohu.commonLib.bean.ArticleCommentBean;
import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.LikeCommentBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommentPublishRequest;
import com.sohu.commonLib.bean.request.FeedbackRequest;
import com.sohu.commonLib.bean.request.LikeCommentRequest;
import com.sohu.commonLib.bean.request.QueryCommentsRequest;
import com.sohu.commonLib.bean.request.QueryReplyRequest;
import com.sohu.commonLib.bean.request.ReportReasonRequest;
import com.sohu.commonLib.bean.request.ToLikeRequest;

import io.reactivex.z;

/**
 * URL 抽离 点赞
 */
public interface LikeCommentApi {

    //feedbackReport  反馈上报接口
    @o(a = "feedback/report")
    z<BaseResponse<String>> feedbackReport(@a_2 FeedbackRequest feedbackRequest);

    //comments     问题反馈原因接口
    @o(a = "comment/report")
    z<BaseResponse<String>> reportReason(@a_2 ReportReasonRequest feedbackReasonBean);

    //点赞接口
    @o(a = "comment/like")
    z<BaseResponse<String>> toLike(@a_2 ToLikeRequest toLikeRequest);

    //查询评论内容等信息
    @o(a = "comment/queryComments")
    z<BaseResponse<ArticleCommentBean>> queryComments(@a_2 QueryCommentsRequest feedbackReasonBean);

    //查询评论内容等信息
    @o(a = "comment/queryReplyComments")
    z<BaseResponse<ArticleCommentBean>> queryReplyComments(@a_2 QueryReplyRequest feedbackReasonBean);

    //评论 点赞数量接口
    @o(a = "comment/statistics")
    z<BaseResponse<LikeCommentBean>> getLikeComment(@a_2 LikeCommentRequest requestBean);

    //发表评论
    @o(a = "comment/publish")
    z<BaseResponse<ArticleCommentItemBean>> commentPublish(@a_2 CommentPublishRequest feedbackReasonBean);

}
