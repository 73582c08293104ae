/*
 * Holds one comment, its author and reply counters, plus lists of its parent comments and its
 * replies. Both lists use this same type.
 */
package com.sohu.businesslibrary.commonLib.bean;

import java.util.List;

public class ArticleCommentItemBean {

	public long date;
	public String id;
	public String content;
	public int likeCount;
	public boolean isLiked;
	public String topicId;
	public String replyId;
	public String userId;
	public String userName;
	public int displayStatus;
	public String parentUserName;
	public String avatar;
	public String location;
	public int replyCount;
	public int replyHasShownCount;
	/**
	 * pageNo starts at 1, which is taken as the first page of replies.
	 */
	public int pageNo = 1;

	public List<ArticleCommentItemBean> parents;
	public List<ArticleCommentItemBean> replyComments;
	public boolean isShowReply;   //是否展开回复按钮
	public boolean isFakeComment;  //是否是发表完评论后构造的假评论
}
