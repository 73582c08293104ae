/*
 * Defines integer codes for kinds of news content and groups them into capability sets. Each set
 * is tested by a static predicate that switches on the code and returns false for any code it
 * doesn't list. Some codes belong to several sets: 14 passes supportGuess, supportTopic,
 * supportOutLink and supportPush. Codes are sparse: 1 to 7, then 13 to 15 and 17, plus 100000 to
 * 100002, -100 and 901.
 */
package com.sohu.quicknews.commonLib.constant;

public final class ContentType {

    /**
     * 1 and 2 form the base set tested by isBaseContentType.
     */
    public static final int CONTENTTYPE_PICINFO = 1;
    public static final int CONTENTTYPE_PICGROUP = 2;
    /** 3  视频模版 */
    public static final int CONTENTTYPE_VIDEO = 3;
    /** 4  专题 */
    public static final int CONTENTTYPE_TOPIC = 4;
    /** 5  外链 */
    public static final int CONTENTTYPE_OUTLINK = 5;
    /**6 简述**/
    public static final int CONTENTTYPE_SUMMARY = 6;
    /**7 竞猜**/
    public static final int CONTENTTYPE_GUESS = 7;
    /**13 无评论外链**/
    public static final int CONTENTTYPE_OUTLINK_NOCOMMENT = 13;
    /**14  竞猜专题**/
    public static final int CONTENTTYPE_GUESS_TOPIC = 14;
    /** 15 视频垂直流 */
    public static final int CONTENTTYPE_VERTICLE_VIDEO = 15;
    /**17 webview 文章**/
    public static final int CONTENTTYPE_WEBVIEW = 17;
    /** 100000  聚合频道，包括焦点图模板(100000)、直播(色块，100001)、热点关注，分两种展现形式，11为文版topic，12为图片版topic */
    public static final int CONTENTTYPE_FOCUS = 100000;
    /** 100001  聚合频道，包括焦点图模板(100000)、直播(色块，100001)、热点关注，分两种展现形式，11为文版topic，12为图片版topic */
    public static final int CONTENTTYPE_SPECIAL = 100001;
    /** 热点关注图片专题 */
    public static final int CONTENTTYPE_HOT_TOPIC = 100002;
    /**广告外链透传（adopen、scheme、h5都补充这个类型）**/
    public static final int CONTENTTYPE_EXT_AD = -100;
    /** 901  push外链 */
    public static final int CONTENTTYPE_EXT_PUSHOUTLINK = 901;

    /**
     * Accepts the same two codes that supportPicInfo and supportPicGroup accept separately, so it
     * is true exactly when either of those is.
     */
    public static boolean isBaseContentType(int contentType) {
        switch (contentType) {
            case CONTENTTYPE_PICINFO:
            case CONTENTTYPE_PICGROUP:
                return true;
            default:
                return false;
        }
    }

    //是否支持竞猜跳转
    public static boolean supportGuess(int contentType){
        switch (contentType){
            case CONTENTTYPE_GUESS:
            case CONTENTTYPE_GUESS_TOPIC:
                return true;
        }
        return false;
    }

    //是否支持竞猜专题
    public static boolean supportTopic(int contentType){
        switch (contentType){
            case CONTENTTYPE_GUESS_TOPIC:
                return true;
        }
        return false;
    }

    //是否支持图片组
    public static boolean supportPicGroup(int contentType){
        switch (contentType){
            case CONTENTTYPE_PICGROUP:
                return true;
        }
        return false;
    }

    //是否支持单图开关
    public static boolean supportPicInfo(int contentType){
        switch (contentType){
            case CONTENTTYPE_PICINFO:
                return true;
        }
        return false;
    }

    //是否支持外链开关
    public static boolean supportOutLink(int contentType){
        // Besides the plain outlink code 5, accepts 13, 901 and the guess topic 14; the ad
        // passthrough -100 is not included.
        switch (contentType){
            case CONTENTTYPE_OUTLINK:
            case CONTENTTYPE_GUESS_TOPIC:
            case CONTENTTYPE_OUTLINK_NOCOMMENT:
            case CONTENTTYPE_EXT_PUSHOUTLINK:
                return true;
        }
        return false;
    }

    //是否支持视频开关
    public static boolean supportVideo(int contentType){
        // Includes the focus aggregate 100000 alongside 3 and 15, but not 100001 or 100002.
        switch (contentType){
            case CONTENTTYPE_VIDEO:
            case CONTENTTYPE_FOCUS:
            case CONTENTTYPE_VERTICLE_VIDEO:
                return true;
        }
        return false;
    }

    //是否支持推送
    public static boolean supportPush(int contentType){
        // Nine codes qualify; 4, 6, 17, -100 and 100000 to 100002 return false.
        switch (contentType){
            case CONTENTTYPE_PICINFO:
            case CONTENTTYPE_PICGROUP:
            case CONTENTTYPE_OUTLINK:
            case CONTENTTYPE_GUESS:
            case CONTENTTYPE_GUESS_TOPIC:
            case CONTENTTYPE_VIDEO:
            case CONTENTTYPE_OUTLINK_NOCOMMENT:
            case CONTENTTYPE_EXT_PUSHOUTLINK:
            case CONTENTTYPE_VERTICLE_VIDEO:
                return true;
        }
        return false;
    }

}
