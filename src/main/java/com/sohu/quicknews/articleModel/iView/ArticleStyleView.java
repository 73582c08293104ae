/*
 * Declares article styling hooks on a view: zoom with a scale and end value, background and font
 * by string, and a numeric theme.
 */
package com.sohu.quicknews.articleModel.iView;

import com.sohu.quicknews.commonLib.mvp.view.BaseView;

public interface ArticleStyleView extends BaseView {
    /**
     * Theme codes accepted by setArticleTheme.
     */
    int THEME_DAY = 1;
    /**
     * Interface fields are implicitly public, static and final, so these two codes are shared
     * constants and need no implementing instance.
     */
    int THEME_NIGHT = 2;

    void zoomTo(float scale, float end);

    void setBackground(String background);

    void setFontFamily(String font);

    void setArticleTheme(int theme);

}
