/*
 * Tests whether a touch lands on a view by comparing raw screen coordinates with the view's
 * on-screen bounds.
 */
package com.sohu.uilib.util;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class ViewUtils {
    /**
     * 返回true表示点击的是控件内部，返回false表示点击的区域不包括此控件
     */
    public static boolean isTouchInside(MotionEvent event, View v) {
        int location[] = new int[2];
        v.getLocationOnScreen(location);//获取控件在屏幕中的位置，返回数组分别为控件左顶点的 x、y 的值
        Rect rect = new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
        // Rect.contains excludes the right and bottom edges: a 50 px wide view at x 100 accepts
        // raw x 149 but not 150.
        return rect.contains((int) event.getRawX(), (int) event.getRawY());//判断触摸到的点是否在控件的矩形范围内
    }

}
