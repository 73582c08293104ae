/*
 * A HorizontalScrollView that reports each change of its horizontal scroll offset to one optional
 * ScrollListener, after the base class has handled the change.
 */
package com.sohu.app.ads.sdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CombinedHorizontalScrollView extends HorizontalScrollView {

    private ScrollListener scrollListener;

    public CombinedHorizontalScrollView(Context context) {
        super(context);
    }

    public CombinedHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null){
            // Only the new left offset is passed on. The vertical position and the old offsets are
            // dropped.
            scrollListener.onScrolled(l);
        }
    }

    public void setOnScrollListener(ScrollListener listener){
        scrollListener = listener;
    }

    public interface ScrollListener{
        public abstract void onScrolled(final int left);
    }

}
