/*
 * Reports whether a touch event's raw screen coordinates fall inside the view's on-screen
 * rectangle, built from getLocationOnScreen plus the view's width and height.
 */
package com.sohu.uilib.style2;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class ViewTouchUtil {
  public static boolean isTouchInsideView(MotionEvent event, View view) {
    int[] location = new int[2];
    //获取view在屏幕中的位置
    view.getLocationOnScreen(location);
    Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(),
        location[1] + view.getHeight());
    // Rect.contains excludes the right and bottom edges, so a touch exactly at x + width counts as
    // outside.
    if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
      return true;
    } else {
      return false;
    }
  }
}
