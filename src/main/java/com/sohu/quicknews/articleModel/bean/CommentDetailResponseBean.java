/*
 * Plain holder for one comment's detail fields as fastjson fills them from a response; it has no
 * logic.
 */
package com.sohu.quicknews.articleModel.bean;

public class CommentDetailResponseBean {

    public String bgColor;
    public String commentId;
    public String commentTag;
    public int commentType;
    public String content;
    /**
     * createTime and createTimeDiff are longs; the code does not set their unit.
     */
    public long createTime;
    public long createTimeDiff;
    public int diggCount;
    public String pic;
    public int replyCount;
    public int rewardCoin;
    public String tagPic;

    public String userId;
    public String userName;

}
