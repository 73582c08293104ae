/*
 * Same contract as the theme package's ThemeCallback, declared as a separate type here.
 */
package com.sohu.uilib.util;

import android.content.res.Resources;
import android.view.View;

/**
 * @des: 皮肤切换接口
 */
public interface ThemeCallback {

    public void applyTheme(Resources.Theme theme);

    public View getView();
}
