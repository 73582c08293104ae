/*
 * Four integer codes, 0 to 3, for recommendation pools: system, editor, explore and hot.
 */
package com.sohu.quicknews.commonLib.constant;

public final class RecPoolType {

    //系统推荐
    public static final int REC_SYSTEM = 0;
    //编辑推荐
    public static final int REC_EDITOR = 1;
    //发现
    public static final int REC_EXPLORE = 2;
    //热点关注推荐池
    public static final int REC_HOT = 3;
}
