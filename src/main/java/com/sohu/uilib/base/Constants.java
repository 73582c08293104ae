/*
 * Holds UI preference constants grouped in nested interfaces: a theme key with day and night
 * values, font type ids, five font scale levels under a key, and three five-step multiplier tables
 * for titles, body content and labels.
 */
package com.sohu.uilib.base;

public class Constants {
    /**
     * 夜间模式
     */
    public interface Theme {
        /**
         * theme key
         */
        String THEME_KEY = "theme_style";
        /**
         * 白天模式
         */
        int THEME_DAY = 0;
        /**
         * 黑夜模式
         */
        int THEME_NIGHT = 1;
    }

    /**
     * Font type ids from 0 to 3, where 0 is the default.
     */
    public interface FontType {
        /**
         * 默认类型
         */
        int TYPE_0 = 0;
        /**
         * 黑体
         */
        int TYPE_1 = 1;
        /**
         * 圆体
         */
        int TYPE_2 = 2;

        /**
         * 毛笔体
         */
        int TYPE_3 = 3;
    }

    /**
     * Levels run from 1 to 5. KEY names the setting they are stored under.
     */
    public interface FontScale {

        String KEY = "fontScaleKey";
        /**
         * 极小号
         */
        int SMALL = 1;
        /**
         * 小号
         */
        int NORMAL = 2;
        /**
         * 中号
         */
        int LARGE = 3;
        /**
         * 大号
         */
        int LARGER = 4;
        /**
         * 特大号
         */
        int LARGEST = 5;
    }

    /**
     * Title multipliers rise from 1.0 to 1.35. The two smallest steps are both 1.0, so they give
     * the same size.
     */
    public interface TitleFontScale {
        float TITLE_SCALE_SMALLEST = 1.0f;
        float TITLE_SCALE_SMALLER = 1.0f;
        float TITLE_SCALE_SMALL = 1.13f;
        float TITLE_SCALE_MEDIUM = 1.25f;
        float TITLE_SCALE_LARGE = 1.35f;
    }

    /**
     * Content multipliers rise from 0.72 to 1.0, so only the largest step keeps the base size.
     */
    public interface ContentFontScale {
        float CONTENT_SCALE_SMALLEST = 0.72f;
        float CONTENT_SCALE_SMALLER = 0.79f;
        float CONTENT_SCALE_SMALL = 0.89f;
        float CONTENT_SCALE_MEDIUM = 0.94f;
        float CONTENT_SCALE_LARGE = 1.0f;
    }

    /**
     * Label multipliers rise from 0.625 to 0.8125. The two smallest steps are equal, so they give
     * the same size.
     */
    public interface LabelFontScale {
        float LABEL_SCALE_SMALLEST = 0.625f;
        float LABEL_SCALE_SMALLER = 0.625f;
        float LABEL_SCALE_SMALL = 0.6875f;
        float LABEL_SCALE_MEDIUM = 0.75f;
        float LABEL_SCALE_LARGE = 0.8125f;
    }
}
