package com.sohu.quicknews.articleModel.widget.hotTopic;

import android.content.Context;

/**
 * dp与px的换算。
 */
public class DimenUtil {

    /**
     * 12dp on a density-3 screen gives 36px; halves round up.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
