package com.sohu.uilib.theme;

import android.content.res.Resources;

/**
 * 随主题换色的控件: ThemeAttrs 通过 getView 取到它。
 * 这类控件在各自的 setAttrXxx 方法里重新取主题属性, 所以整体换主题时无需另做处理。
 */
public interface ThemeView extends ThemeAware {

    @Override
    default void applyTheme(Resources.Theme theme) {
    }
}
