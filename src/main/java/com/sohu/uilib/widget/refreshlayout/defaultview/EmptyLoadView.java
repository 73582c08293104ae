/*
 * A LoadView in which every overridden callback has an empty body. The height updates and state
 * changes it receives draw nothing and store nothing, so the load view stays static while the
 * layout drives it.
 */
package com.sohu.uilib.widget.refreshlayout.defaultview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sohu.uilib.widget.refreshlayout.LoadView;

public class EmptyLoadView extends LoadView {
    public EmptyLoadView(Context context) {
        super(context);
    }

    public EmptyLoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The drag, step and header heights are all discarded.
     */
    @Override
    public void setHeight(float totalDragHeight, float stepDragUpValue, float headerHeight) {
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

    @Override
    public void reset() {

    }
}
