/*
 * Sets a TextView's default typeface to bold or normal, its color, and a text size given in dp.
 */
package com.sohu.quicknews.taskCenterModel.dialog;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.sohu.commonLib.utils.DensityUtils;

public class TextStyleUtil {
  public static void setBoldText(TextView view, int textSize, int color) {
    view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    // dp2px converts the dp value to pixels, so textSize 14 becomes 14 times the screen density in
    // pixels.
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            DensityUtils.dp2px(textSize));
    view.setTextColor(color);
  }

  public static void setNormalText(TextView view, int textSize, int color) {
    view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            DensityUtils.dp2px(textSize));
    view.setTextColor(color);
  }
}
