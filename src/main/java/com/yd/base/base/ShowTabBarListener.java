package com.yd.base.base;

import android.widget.LinearLayout;

/**
 * 页面自定义标题栏：左、中、右三块
 */
public interface ShowTabBarListener {
    void setTopBarViewContent(LinearLayout leftLinearLayout, LinearLayout centerLinearLayout, LinearLayout rightLinearLayout);
}
