/*
 * Request body for a comment on an article. The constructor's parameters differ from the field
 * order, with topicCreateTime before sign, so callers must pass them in that order.
 */
package com.sohu.quicknews.articleModel.bean.request;

import com.sohu.commonLib.bean.BaseRequestBean;

public class CommentBody extends BaseRequestBean {
    public String token;        //用户认证信息
    public String content;        //评论内容
    public String topicId;        //文章ID
    public String userId;        //用户ID
    public String sign;           //根据内容生成签名
    public String topicCreateTime;  //文章创建时间

    public CommentBody(String token, String content, String topicId, String userId, String topicCreateTime, String sign) {
        this.token = token;
        this.content = content;
        this.topicId = topicId;
        this.userId = userId;
        this.topicCreateTime = topicCreateTime;
        this.sign = sign;
    }
}
