/*
 * Contract for restyling an object from a theme and exposing its view.
 */
package com.sohu.uilib.theme;

import android.content.res.Resources;
import android.view.View;

/**
 * @des: 皮肤切换接口
 */
public interface ThemeCallback {

    public void applyTheme(Resources.Theme theme);

    public View getView();
}
