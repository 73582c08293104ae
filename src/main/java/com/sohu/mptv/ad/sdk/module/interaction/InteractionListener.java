/*
 * Click and touch listener that records where, in screen coordinates, and when the last press went
 * down and came up, plus the tool type, device id and source of the press. On click it passes the
 * stored positions to the subclass's onClick overload. It must be set as both the touch and the
 * click listener of a view so the values are filled before the click arrives.
 */
package com.sohu.mptv.ad.sdk.module.interaction;

import android.view.MotionEvent;
import android.view.View;

/**
 * 记录View点击时的位置
 */

public abstract class InteractionListener implements View.OnClickListener, View.OnTouchListener {
    public int rawXdown;
    public int rawYdown;
    public int rawXup;
    public int rawYup;
    public long timeDown;
    public long timeUp;
    public int toolType;
    public int deviceId;
    public int source;


    @Override
    public void onClick(View view) {
        onClick(view, rawXdown, rawYdown, rawXup, rawYup);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                rawXup = (int) motionEvent.getRawX();
                rawYup = (int) motionEvent.getRawY();
                timeUp = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_DOWN:
                rawXdown = (int) motionEvent.getRawX();
                rawYdown = (int) motionEvent.getRawY();
                timeDown = System.currentTimeMillis();
                // The tool type comes from the first pointer (index 0), and like the device id and
                // source it is captured only on the press.
                toolType = motionEvent.getToolType(0);
                deviceId = motionEvent.getDeviceId();
                source = motionEvent.getSource();
                break;
        }
        // Returning false leaves the event unconsumed, so normal click detection still follows.
        return false;
    }

    public abstract void onClick(View view, int rawXDown, int rawYDown, int rawXUp, int rawYUp);
}
