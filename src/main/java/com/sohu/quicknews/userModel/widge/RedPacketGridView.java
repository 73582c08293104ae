/*
 * A grid that swallows move gestures and measures itself tall enough to hold all its rows instead
 * of scrolling.
 */
package com.sohu.quicknews.userModel.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class RedPacketGridView extends GridView {

    private static final String TAG = "FreeRDP.SessionActivity";

    public RedPacketGridView(Context context) {
        super(context);
    }

    public RedPacketGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedPacketGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RedPacketGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consuming ACTION_MOVE keeps the grid from scrolling, while down and up events still
        // reach it for taps.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec can carry (its top two bits hold the mode) lets the
        // grid take its full content height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));

    }
}
