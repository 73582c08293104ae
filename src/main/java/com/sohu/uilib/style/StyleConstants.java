/*
 * Collects the shared style constants: the preference key and values for light and dark theme, the
 * preference key and modes 1–5 for font scaling, three families of float scale factors with five
 * entries each, and screen size levels 0–3.
 */
package com.sohu.uilib.style;

/**
 * <p/>
 * 皮肤常量
 */
public class StyleConstants {

    /**
     * 夜间、日间模式
     */
    public interface ThemeStyleKeys {
        String THEME_STYLE_KEY = "theme_style";
        int THEME_LIGHT = 0;
        int THEME_DARK  = 1;
    }

    /**
     * 字体缩放
     */
    public interface FontScaleKeys {
        String FONT_SCALE_KEY   = "fontScaleKey";
        int MODE_1              = 1;
        int MODE_2              = 2;
        int MODE_3              = 3;
        int MODE_4              = 4;
        int MODE_5              = 5;
    }
    /**
     * Ratios over 16, for example TINY_3 = 11/16 = 0.6875; entries 1 and 2 are both 10/16 = 0.625.
     */
    public interface TinyFontScales {
        float TINY_1            = 10.0f  / 16.0f;
        float TINY_2            = 10.0f  / 16.0f;
        float TINY_3            = 11.0f  / 16.0f;
        float TINY_4            = 12.0f  / 16.0f;
        float TINY_5            = 13.0f  / 16.0f;
    }
    public interface SmallFontScales {
        float SMALL_1            = 0.72f;
        float SMALL_2            = 0.79f;
        float SMALL_3            = 0.89f;
        float SMALL_4            = 0.94f;
        float SMALL_5            = 1.0f;
    }
    /**
     * Entries 1 and 2 both leave size unchanged at 1.0, and entries 3 to 5 grow it up to 1.35.
     */
    public interface LargeFontScales {
        float LARGE_1            = 1.0f;
        float LARGE_2            = 1.0f;
        float LARGE_3            = 1.13f;
        float LARGE_4            = 1.25f;
        float LARGE_5            = 1.35f;
    }

    /**
     * 屏幕尺寸等级
     *
     */
    public interface ScreenSizeLevel {
        int LEVEL_0 = 0;
        int LEVEL_1 = 1;
        int LEVEL_2 = 2;
        int LEVEL_3 = 3;
    }

}
