/*
 * Holds an article's comment data: totals, the reader's like state, the comments, and the users
 * who wrote them.
 */
package com.sohu.businesslibrary.commonLib.bean;

import java.util.List;
import java.util.Map;

public class ArticleCommentBean {

	public int totalCount;
	public boolean isLiked;
	public int topicLikeCount;
	public int outerCmtSum;
	public int participationSum;
	/**
	 * Users are looked up by a String key.
	 */
	public Map<String ,CommentUserBean> users;
	public List<ArticleCommentItemBean> comments;

	public static class CommentUserBean{
		public String userName;
		public String userId;
		public String avatar;
		public boolean author;
	}

}
