package com.sohu.quicknews.commonLib.widget.uiLib;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Restyles a view tree from a theme: every ThemeableView in it applies the theme itself.
 */
public class ThemeUtil {

    public static void applyTheme(View view, Resources.Theme theme) {
        if (view == null) {
            return;
        }
        if (view instanceof ThemeableView) {
            ((ThemeableView) view).applyTheme(theme);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i), theme);
            }
        }
    }
}
