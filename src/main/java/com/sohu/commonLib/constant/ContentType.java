/*
 * Defines integer codes for kinds of feed content, plus static predicates that classify a code by
 * comparing it against fixed sets of those codes. The predicates are independent, so one code can
 * satisfy several: 14 passes isSpecialFeedType, isType14, isFeedRenderable and isVideoOrSpecial.
 * The class holds no state, and every method is a pure comparison.
 */
package com.sohu.commonLib.constant;

/**
 * 内容类型定义类
 */
public final class ContentType {

    // 文本
    public static final int TEXT_CODE = 1;

    // 图文
    public static final int TEXT_IMAGE_CODE = 2;

    // 图说
    public static final int CODE_3 = 3;

    // 视频
    public static final int CODE_4 = 4;

    // 广告
    public static final int CODE_5 = 5;

    // h5试玩
    public static final int CODE_6 = 6;

    // h5展示
    public static final int CODE_7 = 7;

    // 应用下载
    public static final int CODE_13 = 13;

    // 频道聚合
    public static final int CODE_14 = 14;

    // 话题聚合
    public static final int CODE_15 = 15;

    // kingkong金刚位
    public static final int CODE_17 = 17;

    // 精选要闻新闻卡片
    public static final int CODE_100000 = 100000;

    // 精选要闻H5卡片
    public static final int CODE_100001 = 100001;

    // 精选要闻H5交互卡
    public static final int CODE_100002 = 100002;

    // 活动卡
    public static final int CODE_901 = 901;

    public static final int CODE_NEG100 = -100;

    // ----------------------------------------------------------------------------------------//

    /**
     * 是否是图文类型
     */
    public static boolean isTextImageType(int code) {
        return TEXT_IMAGE_CODE == code;
    }

    /**
     * 是否是文字类型
     */
    public static boolean isTextType(int code) {
        return TEXT_CODE == code;
    }

    /**
     * 文本或者图文
     */
    public static boolean isTextOrTextImage(int code) {
        return code == TEXT_CODE || code == TEXT_IMAGE_CODE;
    }

    /**
     * 聚合每日十条文章和频道聚合
     */
    public static boolean isSpecialFeedType(int code) {
        // True only for 13, 5, 14 and 901; a code of 2, for example, returns false.
        return code == CODE_13 || code == CODE_5 || code == CODE_14 || code == CODE_901;
    }

    /**
     * 频道聚合
     */
    public static boolean isType14(int code) {
        return code == CODE_14;
    }


    /**
     * 判断流有样式可以展示
     */
    public static boolean isFeedRenderable(int type) {
        // Nine codes pass: 1, 2, 5, 3, 7, 14, 13, 901 and 15; codes 4, 6 and 17 and the
        // 100000-range codes return false.
        return type == ContentType.TEXT_CODE ||
                type == ContentType.TEXT_IMAGE_CODE ||
                type == ContentType.CODE_5 ||
                type == ContentType.CODE_3 ||
                type == ContentType.CODE_7 ||
                type == ContentType.CODE_14 ||
                type == ContentType.CODE_13 ||
                type == ContentType.CODE_901 ||
                type == ContentType.CODE_15;
    }

    /**
     * 图集类型
     */
    public static boolean isImageGroupType(int code) {
        // Matches 3, 100000 and 15; of these, only 3 and 15 also pass isFeedRenderable.
        return code == CODE_3 || code == CODE_100000 || code == CODE_15;
    }

    /**
     * h5展示或频道聚合
     */
    public static boolean isVideoOrSpecial(int code) {
        return (CODE_7 == code) || (CODE_14 == code);
    }

}
