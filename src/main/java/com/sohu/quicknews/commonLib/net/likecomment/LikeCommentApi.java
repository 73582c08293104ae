package com.sohu.quicknews.commonLib.net.likecomment;

import retrofit2.http.Body;
import retrofit2.http.POST;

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

import io.reactivex.Observable;

/**
 * URL 抽离 点赞
 */
public interface LikeCommentApi {

    //feedbackReport  反馈上报接口
    @POST(value = "feedback/report")
    Observable<BaseResponse<String>> feedbackReport(@Body FeedbackRequest feedbackRequest);

    //comments     问题反馈原因接口
    @POST(value = "comment/report")
    Observable<BaseResponse<String>> reportReason(@Body ReportReasonRequest feedbackReasonBean);

    //点赞接口
    @POST(value = "comment/like")
    Observable<BaseResponse<String>> toLike(@Body ToLikeRequest toLikeRequest);

    //查询评论内容等信息
    @POST(value = "comment/queryComments")
    Observable<BaseResponse<ArticleCommentBean>> queryComments(@Body QueryCommentsRequest feedbackReasonBean);

    //查询评论内容等信息
    @POST(value = "comment/queryReplyComments")
    Observable<BaseResponse<ArticleCommentBean>> queryReplyComments(@Body QueryReplyRequest feedbackReasonBean);

    //评论 点赞数量接口
    @POST(value = "comment/statistics")
    Observable<BaseResponse<LikeCommentBean>> getLikeComment(@Body LikeCommentRequest requestBean);

    //发表评论
    @POST(value = "comment/publish")
    Observable<BaseResponse<ArticleCommentItemBean>> commentPublish(@Body CommentPublishRequest feedbackReasonBean);

}
