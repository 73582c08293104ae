package com.sohu.uilib.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sohu.uilib.widget.refreshlayout.defaultview.Refresh;

/**
 * NestedRefreshLayout 的下拉头部; 除了刷新状态, 还有继续下拉进入的"二楼"状态
 */
public abstract class RefreshView extends FrameLayout implements Refresh {

    public RefreshView(Context context) {
        super(context);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setReleaseToSecondFloor();

    public abstract void setToSecondFloor();

    public abstract void setToFirstFloor();

    /**
     * 刷新结束、头部收回之前调用
     */
    public void refreshFinished() {
    }

    /**
     * 头部完全收回后调用
     */
    @Override
    public void reset() {
    }
}
