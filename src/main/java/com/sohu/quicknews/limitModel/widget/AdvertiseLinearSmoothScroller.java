/*
 * Smooth scroller that moves a target view so its start edge meets the box start, whatever snap
 * preference is passed; the speed is the default one.
 */
package com.sohu.quicknews.limitModel.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.sohu.commonLib.utils.LogUtil;

public class AdvertiseLinearSmoothScroller extends LinearSmoothScroller {
    public AdvertiseLinearSmoothScroller(Context context) {
        super(context);
    }


    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        LogUtil.e("wrl", "viewStart=" + viewStart + "  viewEnd=" + viewEnd + "  boxStart=" + boxStart + "   boxEnd=" + boxEnd);

        // This matches the snap-to-start rule. With viewStart 300 and boxStart 0 it returns -300,
        // which brings the view up to the top edge.
        return (boxStart - viewStart);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics);
    }

}
