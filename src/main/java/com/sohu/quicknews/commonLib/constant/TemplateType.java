/*
 * Integer codes for feed item layout templates, with static predicates that group them; each
 * predicate is a switch that returns false for unlisted codes. Regular templates run from 1 to 19,
 * special feed rows use 98 to 100, and ad templates use 201 to 216 except 210. None of the
 * predicates here accepts an ad or special code. These numbers do not line up with ContentType:
 * picture group is 2 there but 3 here, so a content code can't be passed where a template code is
 * expected.
 */
package com.sohu.quicknews.commonLib.constant;

public final class TemplateType {

    /**
     * 1 to 4 form the base set tested by isBaseTemplate.
     */
    public static final int TEMPLATE_PICINFO = 1;
    public static final int TEMPLATE_BIGPIC = 2;
    public static final int TEMPLATE_PICGROUP = 3;
    public static final int TEMPLATE_TEXT = 4;
    public static final int TEMPLATE_SUMMARY = 5;
    public static final int TEMPLATE_LABEL = 6;
    public static final int TEMPLATE_GUESS = 7;
    public static final int TEMPLATE_FOCUSNEWS = 8;
    public static final int TEMPLATE_VIDEOFEED = 9;
    public static final int TEMPLATE_BEAUTYPIC = 10;
    public static final int TEMPLATE_SPECIAL = 11;
    public static final int TEMPLATE_HOT_TOPIC_BIG_PIC = 12;
    public static final int TEMPLATE_HOT_TOPIC_STICK = 13;
    public static final int TEMPLATE_GUESS_TOPIC = 14;
    public static final int TEMPLATE_VERTICLE_VEDIO = 15;
    public static final int TEMPLATE_TWIN_VERTICLE_VIDEO = 16;
    public static final int TEMPLATE_FINANCE_FLASH_NEWS = 17;
    public static final int TEMPLATE_HEALTH_CLASS = 18;
    public static final int TEMPLATE_WEBVIEW_ARTICLE = 19;
    public static final int TEMPLATE_LASTSEE = 99;
    public static final int TEMPLATE_FEED_REDBAG = 98;
    public static final int TEMPLATE_LASTSEE_IN_VIDEO = 100;

    public static final int TEMPLATE_AD_PICINFO = 202;
    public static final int TEMPLATE_AD_BIGPIC = 201;
    public static final int TEMPLATE_AD_EMPTY = 203;
    /** 组图模板 */
    public static final int TEMPLATE_AD_PICGROUP = 204;
    /**视频定制模板*/
    public static final int TEMPLATE_AD_BIG_PIC_IN_VIDEO = 205;
    /**视频调起样式*/
    public static final int TEMPLATE_AD_VIDEO_IN_VIDEO = 206;
    /**文字链*/
    public static final int TEMPLATE_AD_BANNER_TEXT = 207;
    /**feed流视频*/
    public static final int TEMPLATE_AD_VIDEO_IN_FEED = 208;
    /**浮窗*/
    public static final int TEMPLATE_AD_FLOAT_WINDOW = 209;
    /** 焦点图 */
    public static final int TEMPLATE_AD_FOCUS = 211;
    /** 焦点图广告title */
    public static final int TEMPLATE_AD_FOCUS_TITLE = 212;
    /** 运营行调加购 */
    public static final int TEMPLATE_AD_SIGN_BIG_PIC = 213;
    /** 聚合视频 */
    public static final int TEMPLATE_AD_MEDIATION_VIDEO = 214;
    /** 垂直视频 */
    public static final int TEMPLATE_AD_VERTICAL_VIDEO = 215;
    /** 第三方模板绘制支持，目前仅支持广点通 */
    public static final int TEMPLATE_AD_THIRD_PARTY_DRAW = 216;

    // 是否是基本模板
    public static boolean isBaseTemplate(int templateType) {
        // True only for 1 to 4: single picture, big picture, picture group and text.
        switch (templateType) {
            case TEMPLATE_PICINFO:
            case TEMPLATE_PICGROUP:
            case TEMPLATE_BIGPIC:
            case TEMPLATE_TEXT:
                return true;
        }
        return false;
    }

    //是否支持视频流
    public static boolean supportVideoFeed(int templateType) {
        // Accepts 8, 9 and 16 but not the single vertical video 15.
        switch (templateType) {
            case TEMPLATE_VIDEOFEED:
            case TEMPLATE_TWIN_VERTICLE_VIDEO:
            case TEMPLATE_FOCUSNEWS:
                return true;
        }
        return false;
    }

    //是否支持竞猜
    public static boolean supportGuess(int templateType) {
        // Accepts only 7; the guess topic 14 is tested separately by supportTopic.
        switch (templateType) {
            case TEMPLATE_GUESS:
                return true;
        }
        return false;
    }

    //是否支持纯文本
    public static boolean supportText(int templateType) {
        switch (templateType) {
            case TEMPLATE_TEXT:
                return true;
        }
        return false;
    }

    //是否支持单图
    public static boolean supportPicInfo(int templateType) {
        switch (templateType) {
            case TEMPLATE_PICINFO:
                return true;
        }
        return false;
    }

    //是否支持趣图
    public static boolean supportBeautyPic(int templateType) {
        switch (templateType) {
            case TEMPLATE_BEAUTYPIC:
                return true;
        }
        return false;
    }

    // 是否支持话题
    public static boolean supportTopic(int templateType) {
        // Qualified with the class name, but it is the same constant 14 an unqualified case would
        // name.
        switch (templateType) {
            case TemplateType.TEMPLATE_GUESS_TOPIC:
                return true;
        }
        return false;
    }
}
