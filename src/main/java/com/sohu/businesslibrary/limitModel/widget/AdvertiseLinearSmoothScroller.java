/*
 * A RecyclerView smooth scroller that keeps the default scroll speed and always moves the target
 * item so its start edge lands on the start of the visible area, whatever snap preference was
 * asked for.
 */
package com.sohu.businesslibrary.limitModel.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.sohu.commonLib.utils.LogUtil;

/**
 * <describe>自定义滑动速度的SmoothScroller</describe>
 */
public class AdvertiseLinearSmoothScroller extends LinearSmoothScroller {
    public AdvertiseLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Only the two start edges decide the result: viewStart 300 and boxStart 0 give -300,
        // which moves the item back 300 px to the start.
        LogUtil.d("wrl","viewStart="+viewStart+"  viewEnd="+viewEnd+"  boxStart="+boxStart+"   boxEnd="+boxEnd);
        // 将目标项对齐到可见区域的起始位置
        return boxStart - viewStart;
    }

}
