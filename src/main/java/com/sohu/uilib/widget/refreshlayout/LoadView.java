package com.sohu.uilib.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sohu.uilib.widget.refreshlayout.defaultview.Refresh;

/**
 * NestedRefreshLayout 的上拉加载尾部
 */
public abstract class LoadView extends FrameLayout implements Refresh {

    public LoadView(Context context) {
        super(context);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
