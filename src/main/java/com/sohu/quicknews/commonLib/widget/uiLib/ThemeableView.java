/*
 * Lets a view wrapper expose its View and restyle itself from a given Theme.
 */
package com.sohu.quicknews.commonLib.widget.uiLib;

import android.content.res.Resources;
import android.view.View;

public interface ThemeableView {
    View getView();

    void applyTheme(Resources.Theme theme);
}
