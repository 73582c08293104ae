/*
 * Keeps the coordinates of the latest touch-down and touch-up that reach this layout, measured
 * from its own top-left corner, so other code can read where a click began and ended.
 * dispatchTouchEvent records them before passing the event on, so it also sees touches that child
 * views consume.
 */
package com.sohu.businesslibrary.adModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 记录按下与抬起时的触摸坐标
 */
public class DispachRelativeLayout extends RelativeLayout {

    /**错误值*/
    public static final int ERROR_VALUE = -999;

    private static final String TAG = DispachRelativeLayout.class.getSimpleName();
    /**记录按下的点*/
    private volatile float clickTouchDownX = ERROR_VALUE;
    private volatile float clickTouchDownY = ERROR_VALUE;
    /**记录抬起的点*/
    private volatile float clickTouchUpX = ERROR_VALUE;
    private volatile float clickTouchUpY = ERROR_VALUE;

    public DispachRelativeLayout(Context context) {
        super(context);
    }

    public DispachRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispachRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // getAction is compared without masking, so the down and up events of additional fingers
        // match no case and leave the stored points unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                new StringBuilder().append("ACTION_DOWN, x = ")
                        .append(ev.getX()).append(", y = ")
                        .append(ev.getY());

                // Each new down overwrites the previous one. The up pair still holds the previous
                // gesture's values until this gesture's up arrives.
                clickTouchDownX = ev.getX();
                clickTouchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                new StringBuilder().append("ACTION_MOVE, x = ")
                        .append(ev.getX()).append(", y = ")
                        .append(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                new StringBuilder().append("ACTION_UP, x = ")
                        .append(ev.getX()).append(", y = ")
                        .append(ev.getY());

                clickTouchUpX = ev.getX();
                clickTouchUpY = ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
                new StringBuilder().append("ACTION_CANCEL, x = ")
                        .append(ev.getX()).append(", y = ")
                        .append(ev.getY());
                break;

        }

        // Recording never consumes the event; the return value is whatever normal dispatch
        // returns.
        return super.dispatchTouchEvent(ev);
    }

    public int getClickTouchDownX() {
        // The float is truncated toward zero. Before any down event, this returns -999
        // (ERROR_VALUE), which callers can test for.
        return (int) clickTouchDownX;
    }

    public int getClickTouchDownY() {
        return (int) clickTouchDownY;
    }

    public int getClickTouchUpX() {
        return (int) clickTouchUpX;
    }

    public int getClickTouchUpY() {
        return (int) clickTouchUpY;
    }
}
