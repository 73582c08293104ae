/*
 * Contract for restyleable views; getView gives ThemeAttrs the view to change.
 */
package com.sohu.uilib.theme;

import android.content.res.Resources;
import android.view.View;

/**
 * <p/>
 * 夜间、日间模式
 */
public interface ThemeAware {
    void applyTheme(Resources.Theme theme);

    View getView();

}
