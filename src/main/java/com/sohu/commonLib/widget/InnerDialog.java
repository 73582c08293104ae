package com.sohu.commonLib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

/**
 * 文件名：InnerDialog
 * 用途：内部弹窗
 */
public class InnerDialog extends BaseUIDialog {
    /**
     * Swipe-to-dismiss state. deltaY holds the last move step and decides the direction on
     * release.
     */
    private boolean swipeToDismissEnabled;
    private float deltaY;
    private float lastTouchY;
    private View decorView;
    private boolean needAnimation;

    @Override
    protected void onInitViews() {

    }

    public InnerDialog(Context context) {
        this(context, R.style.Theme_Normal_Dialog, true);
    }

    public InnerDialog(Context context, boolean needAnimation) {
        this(context, R.style.Theme_Normal_Dialog, needAnimation);
    }

    /**
     * The window is full screen and gravity-bottom. The slide animation is applied only when
     * needAnimation is true.
     */
    public InnerDialog(Context context, int theme, boolean needAnimation) {
        super(context, theme);
        this.needAnimation = needAnimation;
        configureWindow();
    }

    private void configureWindow() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        if (needAnimation) {
            lp.windowAnimations = R.style.anim_inner_Dialog;
        }
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // The first back press dismisses, and held-key repeats are ignored. Returning false lets
        // the default back handling run too.
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }

    public void removeBackgroundDim() {
        Window window = getWindow();
        window.setDimAmount(0f);
    }

    /**
     * Call only after setContentView, since decorView is assigned there and the touch handling
     * dereferences it.
     */
    public void enableSwipeToDismiss() {
        swipeToDismissEnabled = true;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (swipeToDismissEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Scrolling by minus the finger delta moves the content with the finger. A
                    // positive scrollY is clamped to 0, so the dialog cannot be dragged above its
                    // resting position.
                    deltaY = event.getY() - lastTouchY;
                    decorView.scrollBy(0, -(int) deltaY);
                    lastTouchY = event.getY();
                    if (decorView.getScrollY() > 0) {
                        decorView.scrollTo(0, 0);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Dismisses when the content is pulled more than 40dp down and the last move
                    // was downward. At 3x density, 40dp is 120 px, so scrollY -150 dismisses.
                    // Otherwise the content snaps back.
                    if (decorView.getScrollY() < -DisplayUtil.dip2px(40f) && deltaY > 0) {
                        dismiss();//dismiss，处理onDismiss
                    } else {
                        decorView.scrollTo(0, 0);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Re-read after each content change so swipe scrolling moves the current decor view.
        decorView = getWindow().getDecorView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        decorView = getWindow().getDecorView();
    }
}
