/*
 * Applies a bold or normal default typeface, a color and a text size to a TextView; the size is
 * given in dp, converted by DisplayUtil.dip2px and set as pixels so it is not scaled again.
 */
package com.sohu.quicknews.taskCenterModel.utils;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.sohu.commonLib.utils.DisplayUtil;

public class TaskUtils {

    public static void setTextViewTypeFaceBold(TextView textView, int dimen, int color) {
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(dimen));
        textView.setTextColor(color);
    }

    public static void setTextViewTypeFaceNormal(TextView textView, int dimen, int color) {
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(dimen));
        textView.setTextColor(color);
    }

}
