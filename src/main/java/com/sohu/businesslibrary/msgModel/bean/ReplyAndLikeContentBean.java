/*
 * One entry of the reply or like list: the article and comment involved, the parent comment, the
 * acting user, a like count, a creation time, a point value and a source type. Comment, Article
 * and User are inner classes, not static ones. Each instance therefore belongs to an enclosing
 * ReplyAndLikeContentBean, and code outside must create one with outer.new Comment() and so on.
 */
package com.sohu.businesslibrary.msgModel.bean;

/**
 * 回复和点赞列表数据
 */
public class ReplyAndLikeContentBean {
    private Article article;
    private Comment comment;
    /**
     * This is a long, the same type as the lastCreateTime carried by ReplyListData and
     * ReplyAndLikeListRequest.
     */
    private long createTime;
    private int likeCount;
    /**
     * Reuses the Comment type, so the parent has the same content, id, like count, liked flag and
     * topicId fields.
     */
    private Comment parentComment;
    /**
     * An Integer rather than an int, so it is null when unset; unboxing that null into an int
     * throws a NullPointerException.
     */
    private Integer point;
    private int sourceType;
    private User user;

    public Article getArticle() {
        return article;
    }

    public Comment getComment() {
        return comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public Comment getParentComment() {
        return parentComment;
    }

    public Integer getPoint() {
        return point;
    }

    public int getSourceType() {
        return sourceType;
    }

    public User getUser() {
        return user;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setParentComment(Comment parentComment) {
        this.parentComment = parentComment;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public class Comment {
        private String content;
        /**
         * A long here, while Article's id and DoLikeListRequest's businessId are Strings.
         */
        private long id;
        /**
         * The getter is isLiked and the setter setLiked, which pairs them as a boolean bean
         * property named liked.
         */
        private boolean isLiked;
        private int likeCount;
        /**
         * A String, like DoLikeListRequest's topicId, which that request describes as the optional
         * parent comment id.
         */
        private String topicId;

        public String getContent() {
            return content;
        }

        public long getId() {
            return id;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getTopicId() {
            return topicId;
        }

        public boolean isLiked() {
            return isLiked;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setLiked(boolean isLiked) {
            this.isLiked = isLiked;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }

    public class Article {
        private String channelId;
        /**
         * Kept separate from id; DoLikeListRequest names an article by its code when
         * businessTypeCode is the article type.
         */
        private String code;
        private String id;
        private int openType = 0;
        private String title;
        private String url;

        public String getChannelId() {
            return channelId;
        }

        public String getCode() {
            return code;
        }

        public String getId() {
            return id;
        }

        public int getOpenType() {
            return openType;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOpenType(int openType) {
            this.openType = openType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public class User {
        private String avatar;
        private String nickname;
        private String userId;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
