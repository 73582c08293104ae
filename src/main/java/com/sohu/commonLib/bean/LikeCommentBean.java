package com.sohu.commonLib.bean;

/**
 * 文章的点赞数、评论数和当前用户是否已点赞(comment/statistics)
 */
public class LikeCommentBean {
    private int likeCount;
    private int commentCount;
    private boolean liked;

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
