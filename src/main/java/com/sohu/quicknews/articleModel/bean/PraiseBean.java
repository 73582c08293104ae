/*
 * Records a praise on an article or a comment: a boxed id, the target id and two int type codes,
 * with a full constructor and accessors only.
 */
package com.sohu.quicknews.articleModel.bean;

public class PraiseBean {
    /**
     * Boxed, so null can mean no id assigned yet.
     */
    private Long id;
    public String articleOrCommentId;
    public int itemType;
    public int praiseType;

    /**
     * Copies all four values; the code does not check the id or the type codes.
     */
    public PraiseBean(Long id, String articleOrCommentId, int itemType, int praiseType) {
        this.id = id;
        this.articleOrCommentId = articleOrCommentId;
        this.itemType = itemType;
        this.praiseType = praiseType;
    }

    public PraiseBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArticleOrCommentId() {
        return this.articleOrCommentId;
    }

    public void setArticleOrCommentId(String articleOrCommentId) {
        this.articleOrCommentId = articleOrCommentId;
    }

    public int getItemType() {
        return this.itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getPraiseType() {
        return this.praiseType;
    }

    public void setPraiseType(int praiseType) {
        this.praiseType = praiseType;
    }


}
