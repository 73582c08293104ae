/*
 * Records where the latest primary-pointer down and up touches land in this layout as the events
 * pass through dispatch, before any child sees them, and exposes those points as integers through
 * getters. Each value stays at -999 until a matching event arrives, and every event is still
 * passed on unchanged.
 */
package com.sohu.quicknews.adModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class DispachRelativeLayout extends RelativeLayout {

    private static final String TAG = DispachRelativeLayout.class.getSimpleName();

    /**
     * Sentinel returned by the getters before any down or up has been recorded.
     */
    public static final int ERROR_VALUE = -999;

    public DispachRelativeLayout(Context context) {
        super(context);
    }

    public DispachRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispachRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Volatile so a read from another thread sees the latest value written on the UI thread.
     */
    private volatile float clickTouchDownX = ERROR_VALUE;
    private volatile float clickTouchDownY = ERROR_VALUE;
    private volatile float clickTouchUpX = ERROR_VALUE;
    private volatile float clickTouchUpY = ERROR_VALUE;

    /**
     * The float coordinate is truncated toward zero, so 12.7 is returned as 12.
     */
    public int getClickTouchDownX(){
        return (int) clickTouchDownX;
    }

    public int getClickTouchDownY(){
        return (int) clickTouchDownY;
    }

    public int getClickTouchUpX(){
        return (int) clickTouchUpX;
    }

    public int getClickTouchUpY(){
        return (int) clickTouchUpY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction() includes pointer-index bits, so secondary-pointer down or up events match no
        // case and leave the stored points unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "ACTION_MOVE, x = " + ev.getX() + ", y = " + ev.getY());
                break;
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "ACTION_DOWN, x = " + ev.getX() + ", y = " + ev.getY());
                // Coordinates are relative to this layout's own top-left corner.
                clickTouchDownX = ev.getX();
                clickTouchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "ACTION_UP, x = " + ev.getX() + ", y = " + ev.getY());
                clickTouchUpX = ev.getX();
                clickTouchUpY = ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d(TAG, "ACTION_CANCEL, x = " + ev.getX() + ", y = " + ev.getY());
                break;
        }

        // Always delegates, so recording never consumes or blocks the event.
        return super.dispatchTouchEvent(ev);
    }
}
