package com.sohu.quicknews.commonLib.net.comment;

import c.c.o;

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

import io.reactivex.z;

/**
 * Query calls return comments and a users map separately. CommentRepository's *Observable query
 * methods join the two by userId.
 */
public interface CommentService {

    // 发送/回复评论接口
    @o(a = "comment/publish")
    z<BaseResponse<ArticleCommentItemBean>> publishComment(@c.c.a_2 CommentPublishRequest request);

    // 查询某条评论统计
    @o(a = "comment/statistics")
    z<BaseResponse<LikeCommentBean>> getCommentStatistics(@c.c.a_2 LikeCommentRequest request);

    // 查询文章评论
    @o(a = "comment/queryComments")
    z<BaseResponse<ArticleCommentBean>> queryComments(@c.c.a_2 QueryCommentsRequest request);

    // 查询评论回复列表
    @o(a = "comment/queryReplyComments")
    z<BaseResponse<ArticleCommentBean>> queryReplyComments(@c.c.a_2 QueryReplyRequest request);

    //  评论举报
    @o(a = "comment/report")
    z<BaseResponse<String>> reportComment(@c.c.a_2 ReportReasonRequest request);

    // 评论点赞
    @o(a = "comment/like")
    z<BaseResponse<String>> likeComment(@c.c.a_2 ToLikeRequest request);
}
