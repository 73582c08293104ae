/*
 * Widens this image view's tappable area beyond its drawn bounds by installing a TouchDelegate on
 * its parent. The extra size for each side comes from XML in init, with expandPadding as the
 * shared fallback. After each layout, the view compares its bounds with the last ones it saw and
 * rebuilds the delegate only when they changed.
 */
package com.sohu.businesslibrary.commonLib.widget.uiLib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.sohu.businesslibrary.R;

/**
 * 扩展点击区域
 * 用TouchDelegate机制实现
 */
public class ExpandTouchImageView extends androidx.appcompat.widget.AppCompatImageView {
    /*
     * 四个方向上的额外扩展大小
     */
    private int expandLeft;
    private int expandTop;
    private int expandRight;
    private int expandBottom;
    /*
     * 记住上一次 onLayout 的边界参数，边界变化时才重新设置 TouchDelegate
     */
    private int lastLeft = -1;
    /**
     * The -1 starting values make the first onLayout, at any non-negative position, count as a
     * change, so the delegate gets installed.
     */
    private int lastTop = -1;
    private int lastRight = -1;
    private int lastBottom = -1;

    public ExpandTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandTouchImageView(Context context) {
        // init is skipped here, so all four expansions stay 0 and the delegate covers only the
        // view's own bounds.
        super(context);
    }

    public ExpandTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandTouchImageView);
        // Side-specific attributes override this shared value. For example, expandPadding 10px
        // with expandPaddingLeft 4px gives 4 on the left and 10 on the other sides.
        int px = (int) typedArray.getDimension(R.styleable.ExpandTouchImageView_expandPadding, 0);
        expandLeft = (int) typedArray.getDimension(R.styleable.ExpandTouchImageView_expandPaddingLeft, px);
        expandTop = (int) typedArray.getDimension(R.styleable.ExpandTouchImageView_expandPaddingTop, px);
        expandRight = (int) typedArray.getDimension(R.styleable.ExpandTouchImageView_expandPaddingRight, px);
        expandBottom = (int) typedArray.getDimension(R.styleable.ExpandTouchImageView_expandPaddingBottom, px);
        // The TypedArray must not be read after recycle.
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean change, int left, int top, int right, int bottom) {
        super.onLayout(change, left, top, right, bottom);
        if (lastLeft != left || lastTop != top || lastRight != right || lastBottom != bottom) {
            lastLeft = left;
            lastTop = top;
            lastRight = right;
            lastBottom = bottom;
            // The layout bounds are in the parent's coordinates, which is what TouchDelegate
            // expects. With bounds (20,30,60,70) and 10 on every side, the rectangle is
            // (10,20,70,80). A parent holds only one TouchDelegate, so this replaces any delegate
            // set there before.
            View parent = (View) getParent();
            parent.setTouchDelegate(new TouchDelegate(new Rect(left - expandLeft, top - expandTop, right + expandRight, bottom + expandBottom), this));
        }
    }
}
