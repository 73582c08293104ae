/*
 * Shows a view in its own window, centred over an Activity. The window is not focusable and not
 * touchable, and is sized to the view's measured size. A view is attached with showView or
 * showGoldeAnimate, which also removes itself after a delay. It is removed with dismissFloatView.
 * All of these share one set of layout params and the current view field.
 */
package com.sohu.commonLib.widget;

import static android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
import static android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sohu.commonLib.utils.DisplayUtil;

public class FloatView {

    private View mView;

    private Activity mContext;

    private WindowManager mWindowManager;

    private WindowManager.LayoutParams mFloatBallParams;


    public FloatView(Context context) {
        // The context must be an Activity; any other context fails this cast.
        mContext = (Activity) context;
        initFloatBallParams(mContext);
    }

    private void initFloatBallParams(Context context) {
        mFloatBallParams = new WindowManager.LayoutParams();
        //允许窗口以外响应事件
        mFloatBallParams.flags |= FLAG_NOT_FOCUSABLE;
        //保留背后事件可以点击
        mFloatBallParams.flags |= FLAG_NOT_TOUCH_MODAL;
        // With this flag the window receives no touches, so taps pass to what is underneath.
        mFloatBallParams.flags |= FLAG_NOT_TOUCHABLE;
        //透明状态栏
        mFloatBallParams.flags |= FLAG_TRANSLUCENT_STATUS;
        mFloatBallParams.dimAmount = 0.2f;
        //窗口在界面中的位置
        mFloatBallParams.gravity = Gravity.CENTER;
        mFloatBallParams.format = PixelFormat.RGBA_8888;
        //设置透明
        mFloatBallParams.alpha = 1;
        // With centre gravity, x and y are offsets from the screen centre.
        mFloatBallParams.x = 0;
        mFloatBallParams.y = 0;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void showView(View view) {
        mView = view;
        if (mView.getLayoutParams() == null) {
            mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A measure spec of 0 means unspecified size, so the view reports its natural size, which
        // becomes the window size.
        mView.measure(0, 0);
        mFloatBallParams.height = mView.getMeasuredHeight();
        mFloatBallParams.width = mView.getMeasuredWidth();
        mWindowManager.addView(mView, mFloatBallParams);
    }

    public void showGoldeAnimate(View view, long delay){
        mView = view;
        if (mView.getLayoutParams() == null) {
            mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mView.measure(0, 0);
        mFloatBallParams.height = mView.getMeasuredHeight();
        mFloatBallParams.width = mView.getMeasuredWidth();
        // Moves the window 80dp above centre; the shared params keep this offset, so a later
        // showView on the same instance also appears shifted.
        mFloatBallParams.y = -DisplayUtil.dip2px(80);
        mWindowManager.addView(mView, mFloatBallParams);

        // The removal is posted on the view itself, so it runs on the view's thread after delay
        // milliseconds.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissFloatView();
            }
        }, delay);
    }

    public void dismissFloatView() {
        try {
            if (mView != null) {
                // Any exception from removal, such as a view that is not attached, is ignored, and
                // the finally block still clears both fields.
                mWindowManager.removeViewImmediate(mView);
            }
        } catch (Exception e) {
        } finally {
            mContext = null;
            mView = null;
        }
    }

    public void updateWindowManager(){
        // Pushes the current shared params to the shown view; it needs a view shown and not yet
        // dismissed.
        mWindowManager.updateViewLayout(mView, mFloatBallParams);
    }
}
