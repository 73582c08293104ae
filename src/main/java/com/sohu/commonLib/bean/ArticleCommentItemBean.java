/*
 * Holds one comment. Replies and parents are lists of the same type, so a thread nests to any
 * depth; the id, date, user, like and reply fields sit on each item.
 */
package com.sohu.commonLib.bean;

import java.util.List;

public class ArticleCommentItemBean {

    public String id;
    public int displayStatus;
    public String replyId;
    public String topicId;
    public long date;
    public String userId;
    public String userName;
    public String avatar;
    public int likeCount;
    public boolean isLiked;
    public int replyCount;
    public boolean isShowReply;
    public String content;
    /**
     * Each reply is itself an ArticleCommentItemBean and can carry its own replies.
     */
    public List<ArticleCommentItemBean> replyComments;
    public List<ArticleCommentItemBean> parents;
    public String parentUserName;
    public int replyHasShownCount;
    /**
     * Starts at 1, while every other field starts at its default of zero, false or null.
     */
    public int pageNo = 1;
}
