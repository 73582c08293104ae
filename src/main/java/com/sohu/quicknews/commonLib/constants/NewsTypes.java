/*
 * Defines int news-type codes and static predicates that group them with switch fall-through.
 * isSupportedType also reads ConfigurationUtil, so its answer for TYPE_SEVEN can change at
 * runtime. The other predicates depend only on the argument.
 */
package com.sohu.quicknews.commonLib.constants;

import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;

/**
 * 新闻类型
 */
public final class NewsTypes {

    public final static int TYPE_ONE = 1;//普通新闻
    public final static int TYPE_TWO = 2;//大图新闻
    public final static int TYPE_THREE = 3;//直播
    public final static int TYPE_FOUR = 4;//用户（作者
    public final static int TYPE_FIVE = 5;//短视频
    public final static int TYPE_SIX = 6;//系统公告
    public final static int TYPE_SEVEN = 7;//视频新闻流
    public final static int TYPE_THIRTEEN = 13;//短视频座谈会
    public final static int TYPE_FOURTEEN = 14;//视频新闻流座谈会
    public final static int TYPE_FIFTEEN = 15;//视频新闻流直播
    public final static int TYPE_SEVENTEEN = 17;//图集
    public final static int TYPE_100000 = 100000;//广告
    public final static int TYPE_100001 = 100001;//全屏模板
    public final static int TYPE_100002 = 100002;//用户在线座谈会

    /**
     * TYPE_901 appears only in isPlayableType and isErrorType.
     */
    public final static int TYPE_901 = 901;// 短视频 error
    /**
     * 猜你喜欢新闻列表返回数据特殊处理(正常的新闻类型都返回非负类型)
     */
    public final static int TYPE_NEGATIVE_100 = -100;
    /**
     * 判断是否属于支持的新闻类型
     */
    public static boolean isSupportedType(int type) {
        // Only the listed types are supported. Every other value, including TYPE_901 and
        // TYPE_NEGATIVE_100, returns false.
        switch (type) {
            case NewsTypes.TYPE_ONE:
            case NewsTypes.TYPE_SEVEN:
            case NewsTypes.TYPE_SIX:
            case NewsTypes.TYPE_TWO:
            case NewsTypes.TYPE_FIVE:
            case NewsTypes.TYPE_THREE:
            case NewsTypes.TYPE_100000:
            case NewsTypes.TYPE_THIRTEEN:
            case NewsTypes.TYPE_100001:
            case NewsTypes.TYPE_100002:
            case NewsTypes.TYPE_FOURTEEN:
            case NewsTypes.TYPE_FIFTEEN:
            case NewsTypes.TYPE_SEVENTEEN:
                // All listed cases share this return. It is true, except that TYPE_SEVEN gives
                // false when isGuessHidden() is true; type 1 always gives true.
                return type != NewsTypes.TYPE_SEVEN || !ConfigurationUtil.getInstance().isGuessHidden();
        }
        return false;
    }

    /**
     * Includes TYPE_901 but excludes TYPE_SIX, TYPE_SEVENTEEN and the 100000-range codes.
     */
    public static boolean isPlayableType(int type) {
        switch (type) {
            case NewsTypes.TYPE_ONE:
            case NewsTypes.TYPE_TWO:
            case NewsTypes.TYPE_FIVE:
            case NewsTypes.TYPE_THREE:
            case NewsTypes.TYPE_SEVEN:
            case NewsTypes.TYPE_FOURTEEN:
            case NewsTypes.TYPE_THIRTEEN:
            case NewsTypes.TYPE_901:
            case NewsTypes.TYPE_FIFTEEN:
                return true;
        }
        return false;
    }

    /**
     * 视频error
     */
    public static boolean isErrorType(int type) {
        // True for 5, 13, 14 and 901 only.
        switch (type) {
            case NewsTypes.TYPE_THIRTEEN:
            case NewsTypes.TYPE_FIVE:
            case NewsTypes.TYPE_FOURTEEN:
            case NewsTypes.TYPE_901:
                return true;
        }
        return false;
    }

    /**
     * 视频 直播
     */
    public static boolean isLiveType(int type) {
        // Besides TYPE_THREE, this also returns true for TYPE_100000 and TYPE_FIFTEEN.
        switch (type) {
            case NewsTypes.TYPE_THREE:
            case TYPE_100000:
            case TYPE_FIFTEEN:
                return true;
        }
        return false;
    }

    /**
     * True only for 7 and 14.
     */
    public static boolean isVideoOrFeedType(int type) {
        switch (type) {
            case TYPE_SEVEN:
            case TYPE_FOURTEEN:
                return true;
        }
        return false;
    }

    public static boolean isType14(int NewsType) {
        return NewsType == TYPE_FOURTEEN;
    }

    public static boolean isType2(int NewsType) {
        return NewsType == TYPE_TWO;
    }

    public static boolean isType1(int NewsType) {
        return NewsType == TYPE_ONE;
    }

    /**
     * Same result as isType1(t) || isType2(t).
     */
    public static boolean isSimpleType(int NewsType) {
        return NewsType == TYPE_ONE || NewsType == TYPE_TWO;
    }
}
