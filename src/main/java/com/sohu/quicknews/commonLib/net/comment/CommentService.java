/*
 * Declares six comment endpoints as Retrofit methods, each POSTing its request object as the body
 * to a relative path. The path is resolved against the base URL of the Retrofit that creates the
 * proxy, which CommentRepository takes from ServerHost.API_HOST.
 */
package com.sohu.quicknews.commonLib.net.comment;

import retrofit2.http.POST;
import retrofit2.http.Body;

import com.sohu.commonLib.bean.ArticleCommentBean;
import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.LikeCommentBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommentPublishRequest;
import com.sohu.commonLib.bean.request.LikeCommentRequest;
import com.sohu.commonLib.bean.request.QueryCommentsRequest;
import com.sohu.commonLib.bean.request.QueryReplyRequest;
import com.sohu.commonLib.bean.request.ReportReasonRequest;
import com.sohu.commonLib.bean.request.ToLikeRequest;

import io.reactivex.Observable;

/**
 * Each method returns a cold Observable that makes the POST only when subscribed. Both query
 * methods return ArticleCommentBean, which lets CommentRepository feed either one into its attach
 * helpers.
 */
public interface CommentService {

    // 发送/回复评论接口
    @POST(value = "comment/publish")
    Observable<BaseResponse<ArticleCommentItemBean>> publishComment(@Body CommentPublishRequest request);

    // 查询某条评论统计
    @POST(value = "comment/statistics")
    Observable<BaseResponse<LikeCommentBean>> getCommentStatistics(@Body LikeCommentRequest request);

    // 查询文章评论
    @POST(value = "comment/queryComments")
    Observable<BaseResponse<ArticleCommentBean>> queryComments(@Body QueryCommentsRequest request);

    // 查询评论回复列表
    @POST(value = "comment/queryReplyComments")
    Observable<BaseResponse<ArticleCommentBean>> queryReplyComments(@Body QueryReplyRequest request);

    //  评论举报
    @POST(value = "comment/report")
    Observable<BaseResponse<String>> reportComment(@Body ReportReasonRequest request);

    // 评论点赞
    @POST(value = "comment/like")
    Observable<BaseResponse<String>> likeComment(@Body ToLikeRequest request);
}
