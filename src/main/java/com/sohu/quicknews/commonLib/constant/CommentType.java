package com.sohu.quicknews.commonLib.constant;

/**
 * @desc 评论类型
 */

public class CommentType {
    /**
     * 普通的评论
     */
    public static final int  TYPE_COMMON = 1;
    /**
     * 置顶的评论
     */
    public static final int  TYPE_SUPERIOR= 2;
}
