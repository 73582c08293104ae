/*
 * Base listener for ad views that records the screen position and time of the last press down and
 * release, then on click passes those positions to the subclass's onAdViewClicked. For the
 * positions to be filled before the click arrives, it must be set as both the touch and the click
 * listener of the same view.
 */
package com.sohu.mptv.ad.sdk.module.interaction;

import android.view.MotionEvent;
import android.view.View;

public abstract class AdOnClickListener implements View.OnClickListener, View.OnTouchListener {
    public int rawUpX;
    public long rawUpTime;
    public int rawUpY;
    public int rawDownX;
    public int rawDownY;
    public long rawDownTime;

    @Override
    public void onClick(View v) {
        // The click comes after ACTION_UP, so the stored up position belongs to the same press. If
        // no touch was seen, every value is 0.
        onAdViewClicked(v, rawDownX, rawDownY, rawUpX, rawUpY);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rawDownX = rawX;
                rawDownY = rawY;
                rawDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                rawUpX = rawX;
                rawUpY = rawY;
                rawUpTime = System.currentTimeMillis();
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's own click detection still
        // runs and later calls onClick.
        return false;
    }

    public abstract void onAdViewClicked(View view, int downX, int downY, int upX, int upY);
}
