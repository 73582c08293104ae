package com.sohu.businesslibrary.commonLib.net.likecomment;

import com.sohu.businesslibrary.commonLib.bean.ArticleCommentBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentItemBean;
import com.sohu.businesslibrary.commonLib.bean.LikeCommentBean;
import com.sohu.businesslibrary.commonLib.bean.request.CommentPublishRequest;
import com.sohu.businesslibrary.commonLib.bean.request.FeedbackRequest;
import com.sohu.businesslibrary.commonLib.bean.request.LikeCommentRequest;
import com.sohu.businesslibrary.commonLib.bean.request.QueryCommentsRequest;
import com.sohu.businesslibrary.commonLib.bean.request.QueryReplyRequest;
import com.sohu.businesslibrary.commonLib.bean.request.ReportReasonRequest;
import com.sohu.businesslibrary.commonLib.bean.request.ToLikeRequest;
import com.sohu.commonLib.bean.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 评论相关接口
 */
public interface LikeCommentApi {

    /**
     * 获取点赞评论的统计信息
     * */
    @POST("comment/statistics")
    Observable<BaseResponse<LikeCommentBean>> queryStatistics(@Body LikeCommentRequest request);

    /**
     * 反馈举报接口
     * */
    @POST("feedback/report")
    Observable<BaseResponse<String>> reportFeedback(@Body FeedbackRequest request);

    /**
     * 文章评论发布接口
     * */
    @POST("comment/publish")
    Observable<BaseResponse<ArticleCommentItemBean>> publishComment(@Body CommentPublishRequest request);

    /**
     * 查询文章评论列表
     */
    @POST("comment/queryComments")
    Observable<BaseResponse<ArticleCommentBean>> queryComments(@Body QueryCommentsRequest request);
    /**
     * 查询文章评论回复列表
     */
    @POST("comment/queryReplyComments")
    Observable<BaseResponse<ArticleCommentBean>> queryReplyComments(@Body QueryReplyRequest request);

    /**
     * 举报评论
     */
    @POST("comment/report")
    Observable<BaseResponse<String>> reportComment(@Body ReportReasonRequest request);

    /**
     * 点赞评论
     */
    @POST("/api/comment/like/v2")
    Observable<BaseResponse<String>> likeComment(@Body ToLikeRequest request);
}
