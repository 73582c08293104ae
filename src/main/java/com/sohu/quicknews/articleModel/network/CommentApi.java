/*
 * Retrofit service for the comment side of an article topic: popularity, comment and reply pages,
 * comment detail, posting comments, replies and likes, topic emotions, a download link and video
 * play tracking. GET methods send every argument as a query parameter, pairing a topic or comment
 * id and, for pages, offset and count with the client fields appName, sourceType, os and
 * appVersion; POST methods serialize one request bean as the body. Both comment page methods
 * target comment/list/ with identical parameters and result type, so either yields the same page.
 * Each method returns an RxJava Observable of this package's BaseResponse, a different wrapper
 * class from the one ArticleApi uses, and the HTTP call runs when that Observable is subscribed.
 * Paths carry no leading slash, so Retrofit resolves them against the client's base URL.
 */
package com.sohu.quicknews.articleModel.network;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Body;

import com.sohu.quicknews.articleModel.bean.ArticleBaseInfoBean;
import com.sohu.quicknews.articleModel.bean.CommentDataBean;
import com.sohu.quicknews.articleModel.bean.CommentDetailResponseBean;
import com.sohu.quicknews.articleModel.bean.CommentIdBean;
import com.sohu.quicknews.articleModel.bean.ReplyData;
import com.sohu.quicknews.articleModel.bean.VideoPlayInfo;
import com.sohu.quicknews.articleModel.bean.request.ArticleRequestBody;
import com.sohu.quicknews.articleModel.bean.request.CommentBody;
import com.sohu.quicknews.articleModel.bean.request.CommentDetailRequestBody;
import com.sohu.quicknews.articleModel.bean.request.CommentReplyBody;
import com.sohu.quicknews.articleModel.bean.request.JumpLinkRequestBean;
import com.sohu.quicknews.articleModel.bean.request.RequestCommentPraiseBody;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * des:评论接口
 */
public interface CommentApi {

    /**
     * 获取文章base info
     */
    @GET(value = "topic/getPopularity")
    Observable<BaseResponse<ArticleBaseInfoBean>> fetchTopicPopularity(@Query(value = "topicId") String topicId,
                                                              @Query(value = "appName") String appName,
                                                              @Query(value = "sourceType") String sourceType,
                                                              @Query(value = "os") String os,
                                                              @Query(value = "appVersion") String appVersion);

    //评论列表
    @GET(value = "comment/list/")
    Observable<BaseResponse<List<CommentDataBean>>> fetchCommentList(@Query(value = "topicId") String topicId,
                                                            @Query(value = "offset") int offset,
                                                            @Query(value = "count") int count,
                                                            @Query(value = "appName") String appName,
                                                            @Query(value = "sourceType") String sourceType,
                                                            @Query(value = "os") String os,
                                                            @Query(value = "appVersion") String appVersion);
    //获取回复列表
    @GET(value = "comment/replyList/")
    Observable<BaseResponse<List<ReplyData>>> fetchReplyList(@Query(value = "timestamp") String timestamp,
                                                    @Query(value = "commentId") String commentId,
                                                    @Query(value = "offset") int offset,
                                                    @Query(value = "count") int count,
                                                    @Query(value = "appName") String appName,
                                                    @Query(value = "sourceType") String sourceType,
                                                    @Query(value = "os") String os,
                                                    @Query(value = "appVersion") String appVersion);

    //发表评论
    @POST(value = "commentUser/post")
    Observable<BaseResponse<CommentIdBean>> postComment(@Body CommentBody request);

    /**
     * 评论列表
     */
    @GET(value = "comment/list/")
    Observable<BaseResponse<List<CommentDataBean>>> fetchCommentPage(@Query(value = "topicId") String topicId,
                                                            @Query(value = "offset") int offset,
                                                            @Query(value = "count") int count,
                                                            @Query(value = "appName") String appName,
                                                            @Query(value = "sourceType") String sourceType,
                                                            @Query(value = "os") String os,
                                                            @Query(value = "appVersion") String appVersion);

    //获取评论详情
    @POST(value = "comment/getCommentDetail")
    Observable<BaseResponse<CommentDetailResponseBean>> fetchCommentDetail(@Body CommentDetailRequestBody requestData);

    //发表点赞
    @POST(value = "commentUser/digg")
    Observable<BaseResponse<String>> postCommentDigg(@Body RequestCommentPraiseBody requestData);


    //发表回复
    @POST(value = "commentUser/reply/post")
    Observable<BaseResponse<CommentIdBean>> postCommentReply(@Body CommentReplyBody request);


    /**
     * Posts an emotion reaction for a topic, with ArticleRequestBody as the body; the reply
     * payload is a plain String inside BaseResponse rather than a typed bean.
     */
    @POST(value = "topic/emotion")
    Observable<BaseResponse<String>> postTopicEmotion(@Body ArticleRequestBody request);

    /**
     * Requests a download link described by JumpLinkRequestBean; the link comes back as the String
     * payload of BaseResponse.
     */
    @POST(value = "config/getDownloadLink")
    Observable<BaseResponse<String>> fetchDownloadLink(@Body JumpLinkRequestBean requestBody);

    /**
     * 视频播放
     */
    @POST(value = "video/play")
    Observable<BaseResponse<String>> postVideoPlay(@Body VideoPlayInfo requestBody);

    /**
     * Reads a topic's play count using the same five query parameters as fetchTopicPopularity; the
     * count arrives as a String inside BaseResponse, not as a number, so any caller needing
     * arithmetic must convert it first.
     */
    @GET(value = "video/getPlayCount")
    Observable<BaseResponse<String>> fetchPlayCount(@Query(value = "topicId") String topicId,
                                                   @Query(value = "appName") String appName,
                                                   @Query(value = "sourceType") String sourceType,
                                                   @Query(value = "os") String os,
                                                   @Query(value = "appVersion") String appVersion);
}
