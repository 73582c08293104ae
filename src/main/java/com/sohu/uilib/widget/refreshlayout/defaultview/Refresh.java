/*
 * Contract for a refresh header that receives drag progress with heights, each pull-state change
 * and a reset.
 */
package com.sohu.uilib.widget.refreshlayout.defaultview;

public interface Refresh {
    void setHeight(float percent, float totalDragHeight, float headerHeight);

    void setPullToRefresh();
    void setReleaseToRefresh();
    void setRefresh();

    void reset();
}
