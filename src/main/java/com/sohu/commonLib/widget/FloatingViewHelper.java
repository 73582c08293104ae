/*
 * Shows one view as its own window over an Activity through the WindowManager, sized to the view's
 * measured size. The constructor casts the Context to Activity and prepares one shared set of
 * LayoutParams. show or showForDuration adds the view, updateLayout reapplies the params, and
 * dismiss removes it and drops the stored references. The flags make the window neither focusable
 * nor touchable, so touches go to the windows behind it.
 */
package com.sohu.commonLib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sohu.commonLib.utils.DensityUtils;

/**
 * 悬浮View
 */

public class FloatingViewHelper {
    private WindowManager.LayoutParams layoutParams;
    private Activity                   activity;
    private WindowManager              windowManager;
    private View attachedView;

    public FloatingViewHelper(Context context) {
        // The cast throws ClassCastException for a Context that is not an Activity.
        activity = (Activity) context;
        init(activity);
    }

    private void init(Context context) {
        // windowManager相关
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        //设置阴影0-1
        layoutParams.dimAmount = 0.2f;
        //设置屏幕对齐方式
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.format = PixelFormat.RGBA_8888;
        //透明度 //0-1 0表示透明
        layoutParams.alpha = 1f;
        //窗口的起始位置
        layoutParams.x = 0;
        layoutParams.y = 0;

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void show(final View view) {
        attachedView = view;
        if (attachedView.getLayoutParams() == null) {
            attachedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Measuring with 0, 0 passes UNSPECIFIED specs on both axes, so the window takes the
        // view's natural content size.
        attachedView.measure(0, 0);
        layoutParams.height = attachedView.getMeasuredHeight();
        layoutParams.width = attachedView.getMeasuredWidth();
        windowManager.addView(attachedView, layoutParams);
    }

    public void showForDuration(final View view, long timeInMillis) {
        // 添加view
        attachedView = view;
        if (attachedView.getLayoutParams() == null) {
            attachedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        attachedView.measure(0, 0);
        layoutParams.height = attachedView.getMeasuredHeight();
        layoutParams.width = attachedView.getMeasuredWidth();
        // Moves the centered window 80dp upward; because layoutParams is shared, this y stays for
        // any later show call on the same helper.
        layoutParams.y = -DensityUtils.dipToPx(80);
        windowManager.addView(attachedView, layoutParams);
        // The delayed dismiss is posted through the view, so it runs on that view's UI thread
        // after timeInMillis.
        attachedView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, timeInMillis);
    }

    public void dismiss() {
        try {
            if (attachedView != null) {
                // Any exception from removal is ignored, and the finally block clears the
                // references either way, so a second dismiss does nothing.
                windowManager.removeViewImmediate(attachedView);
            }
        } catch (Exception e) {
        } finally {
            //释放掉activity
            activity = null;
            attachedView = null;
        }
    }

    public void updateLayout() {
        windowManager.updateViewLayout(attachedView, layoutParams);
    }
}
