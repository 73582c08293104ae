/*
 * Overrides each listed RefreshView callback, including the second-floor and first-floor
 * transitions, with an empty body. Drag progress and state changes therefore leave this header
 * unchanged.
 */
package com.sohu.uilib.widget.refreshlayout.defaultview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sohu.uilib.widget.refreshlayout.RefreshView;

/**
 * 空RefreshView
 */
public class EmptyRefreshView extends RefreshView {

    public EmptyRefreshView(Context context) {
        super(context);
    }

    public EmptyRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The percent, drag height and header height are all ignored.
     */
    @Override
    public void setHeight(float percent, float totalDragHeight, float headerHeight) {
    }

    @Override
    public void setPullToRefresh() {
    }

    @Override
    public void setReleaseToRefresh() {
    }

    @Override
    public void setRefresh() {
    }

    /**
     * The second-floor transitions, the return to the first floor and reset are no-ops as well.
     */
    @Override
    public void setToSecondFloor() {
    }

    @Override
    public void setReleaseToSecondFloor() {
    }

    @Override
    public void setToFirstFloor() {
    }

    @Override
    public void reset() {
    }
}
