/*
 * Holds the comments of one article: counts, the liked flag, a map of user details and the
 * top-level comment items.
 */
package com.sohu.commonLib.bean;

import java.util.List;
import java.util.Map;

public class ArticleCommentBean {

    public int totalCount;
    public int participationSum;
    public int topicLikeCount;
    public boolean isLiked;
    public int outerCmtSum;
    /**
     * User details are kept in this map apart from the comment list.
     */
    public Map<String, CommentUserBean> users;
    public List<ArticleCommentItemBean> comments;

    /**
     * One user's id, name, avatar and an author flag.
     */
    public static class CommentUserBean{
        public String userId;
        public String userName;
        public String avatar;
        public boolean author;
    }
}
