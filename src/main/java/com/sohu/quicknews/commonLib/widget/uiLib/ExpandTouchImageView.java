/*
 * Image view whose touchable area reaches past its bounds by a margin on each side. init reads the
 * margins from XML attributes once, at construction. Each layout pass that moves or resizes the
 * view then installs a TouchDelegate on its parent, covering the view's frame grown by those
 * margins. The view must sit inside a View parent, since getParent() is cast to View.
 */
package com.sohu.quicknews.commonLib.widget.uiLib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.sohu.quicknews.R;

/**
 * 扩大控件的有效点击区域
 */

public class ExpandTouchImageView extends AppCompatImageView {
    /**
     * Extra touch margins in pixels. They stay 0 with the one-argument constructor, which never
     * calls init.
     */
    private int mExpandPaddingLeft;
    private int mExpandPaddingTop;
    private int mExpandPaddingRight;
    private int mExpandPaddingBottom;

    /**
     * Frame the current delegate was built for; -1 means no delegate has been built yet.
     */
    private int mPreLeft = -1;
    private int mPreTop = -1;
    private int mPreRight = -1;
    private int mPreBottom = -1;

    public ExpandTouchImageView(Context context) {
        super(context);
    }

    public ExpandTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandTouchImageView);
        // index 0 is the shared padding, used as default for each side
        int expandPadding = (int) a.getDimension(0, 0);
        // getDimension returns a float in pixels and the cast truncates it, so 10.7px becomes 10.
        // Any side that is not set falls back to expandPadding.
        mExpandPaddingLeft = (int) a.getDimension(2, expandPadding);
        mExpandPaddingTop = (int) a.getDimension(4, expandPadding);
        mExpandPaddingRight = (int) a.getDimension(3, expandPadding);
        mExpandPaddingBottom = (int) a.getDimension(1, expandPadding);
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: a frame of (100,50,148,98) with 20px margins gives the rect (80,30,168,118) in
        // the parent's coordinates. The parent holds only one delegate, so this call replaces
        // whatever delegate it had.
        if(mPreLeft != left || mPreTop != top || mPreRight != right || mPreBottom != bottom) {
            mPreLeft = left;
            mPreTop = top;
            mPreRight = right;
            mPreBottom = bottom;
            ((View) getParent()).setTouchDelegate(
                    new TouchDelegate(
                            new Rect(left - mExpandPaddingLeft,
                                    top - mExpandPaddingTop,
                                    right + mExpandPaddingRight,
                                    bottom + mExpandPaddingBottom),
                            this));
        }
    }
}
