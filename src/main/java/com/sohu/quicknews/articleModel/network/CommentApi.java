package com.sohu.quicknews.articleModel.network;

import c.c.f;
import c.c.o;
import c.c.t;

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

import io.reactivex.z;

import java.util.List;

/**
 * des:评论接口
 */
public interface CommentApi {

    /**
     * 获取文章base info
     */
    @f(a = "topic/getPopularity")
    z<BaseResponse<ArticleBaseInfoBean>> fetchTopicPopularity(@t(a = "topicId") String topicId,
                                                              @t(a = "appName") String appName,
                                                              @t(a = "sourceType") String sourceType,
                                                              @t(a = "os") String os,
                                                              @t(a = "appVersion") String appVersion);

    //评论列表
    @f(a = "comment/list/")
    z<BaseResponse<List<CommentDataBean>>> fetchCommentList(@t(a = "topicId") String topicId,
                                                            @t(a = "offset") int offset,
                                                            @t(a = "count") int count,
                                                            @t(a = "appName") String appName,
                                                            @t(a = "sourceType") String sourceType,
                                                            @t(a = "os") String os,
                                                            @t(a = "appVersion") String appVersion);
    //获取回复列表
    @f(a = "comment/replyList/")
    z<BaseResponse<List<ReplyData>>> fetchReplyList(@t(a = "timestamp") String timestamp,
                                                    @t(a = "commentId") String commentId,
                                                    @t(a = "offset") int offset,
                                                    @t(a = "count") int count,
                                                    @t(a = "appName") String appName,
                                                    @t(a = "sourceType") String sourceType,
                                                    @t(a = "os") String os,
                                                    @t(a = "appVersion") String appVersion);

    //发表评论
    @o(a = "commentUser/post")
    z<BaseResponse<CommentIdBean>> postComment(@c.c.a_2 CommentBody request);

    /**
     * 评论列表
     */
    @f(a = "comment/list/")
    z<BaseResponse<List<CommentDataBean>>> fetchCommentPage(@t(a = "topicId") String topicId,
                                                            @t(a = "offset") int offset,
                                                            @t(a = "count") int count,
                                                            @t(a = "appName") String appName,
                                                            @t(a = "sourceType") String sourceType,
                                                            @t(a = "os") String os,
                                                            @t(a = "appVersion") String appVersion);

    //获取评论详情
    @o(a = "comment/getCommentDetail")
    z<BaseResponse<CommentDetailResponseBean>> fetchCommentDetail(@c.c.a_2 CommentDetailRequestBody requestData);

    //发表点赞
    @o(a = "commentUser/digg")
    z<BaseResponse<String>> postCommentDigg(@c.c.a_2 RequestCommentPraiseBody requestData);


    //发表回复
    @o(a = "commentUser/reply/post")
    z<BaseResponse<CommentIdBean>> postCommentReply(@c.c.a_2 CommentReplyBody request);


    /**
     * Posts the topic emotion. As with the other posts here, the whole request object is the
     * annotated argument, and the reply carries only a string payload.
     */
    @o(a = "topic/emotion")
    z<BaseResponse<String>> postTopicEmotion(@c.c.a_2 ArticleRequestBody request);

    /**
     * Fetches a download link for the jump described by the request bean. The link comes back as a
     * plain string in the response wrapper.
     */
    @o(a = "config/getDownloadLink")
    z<BaseResponse<String>> fetchDownloadLink(@c.c.a_2 JumpLinkRequestBean requestBody);

    /**
     * 视频播放
     */
    @o(a = "video/play")
    z<BaseResponse<String>> postVideoPlay(@c.c.a_2 VideoPlayInfo requestBody);

    /**
     * The play count arrives as a string, not a number, so callers that need a count have to parse
     * it. This call takes the same five query parameters as fetchTopicPopularity.
     */
    @f(a = "video/getPlayCount")
    z<BaseResponse<String>> fetchPlayCount(@t(a = "topicId") String topicId,
                                                   @t(a = "appName") String appName,
                                                   @t(a = "sourceType") String sourceType,
                                                   @t(a = "os") String os,
                                                   @t(a = "appVersion") String appVersion);
}
