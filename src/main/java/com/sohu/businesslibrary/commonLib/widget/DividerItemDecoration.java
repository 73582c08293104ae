/*
 * Spaces and draws dividers between RecyclerView items for one orientation, using a drawable from
 * the theme, a given drawable, or only a fixed pixel gap. getItemOffsets reserves room after each
 * item; it is called per child during layout, and it overwrites itemSize with the drawable's size
 * when there is one. onDraw then paints that drawable into the reserved strip, but only when a
 * drawable exists, so the pixel-size constructor yields blank gaps. The parent's adapter must be
 * the wrapping adapter that reports a header count and exposes an inner adapter, or getItemOffsets
 * fails on the cast.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;
    /**
     * Gap in pixels; it is set by the int constructor and replaced by the drawable's intrinsic
     * height or width whenever a divider drawable is present.
     */
    private int itemSize;
    private int orientation;

    /**
     * Reads android:listDivider from the context's theme, so the divider comes from whatever the
     * current theme defines.
     */
    public DividerItemDecoration(Context context, int parentOrientation) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(parentOrientation);
    }

    /**
     * The second argument is a pixel gap, not a drawable; divider stays null, so only spacing is
     * produced and nothing is painted.
     */
    public DividerItemDecoration(int parentOrientation, int divider) {
        this.itemSize = divider;
        setOrientation(parentOrientation);
    }

    public DividerItemDecoration(int parentOrientation, Drawable divider) {
        this.divider = divider;
        setOrientation(parentOrientation);
    }

    /**
     * 绘制垂直分隔线的方法
     */
    public void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Each divider spans the parent's width inside its horizontal padding and starts just
        // below the child's bottom margin.
        int left = parent.getPaddingLeft();//获取左边间距
        int right = parent.getWidth() - parent.getPaddingRight();//获取右边间距
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);//获取每个View
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with bottom 300 and bottomMargin 8, and a divider 2 px high, gives
            // a strip from 308 to 310. Every attached child gets one, including headers and
            // footers.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();//获取分隔线的高度
            //绘制分隔线
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 绘制水平分隔线
     */
    public void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();//获取上边间距
        int bottom = parent.getHeight() - parent.getPaddingBottom();//获取下边间距
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);//获取每个View
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts right after the child's right margin and is as wide as the
            // drawable's intrinsic width.
            int left = child.getRight() + params.rightMargin;
            int right = left + divider.getIntrinsicWidth();//分隔线宽度
            //绘制分隔线
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Converts the adapter position to an inner-adapter index by subtracting the headers.
        // Example: 1 header and 5 inner items give indices -1 for the header, 0 to 4 for the
        // items, and 5 for a footer.
        int position = parent.getChildAdapterPosition(view) - ((SohuRecyclerView.WrapAdapter) parent.getAdapter()).getHeadersCount();
        int item = ((SohuRecyclerView.WrapAdapter) parent.getAdapter()).adapter.getItemCount();
        if (orientation == VERTICAL) {
            if (divider != null) {
                itemSize = divider.getIntrinsicHeight();
            }
            // Only real items get the bottom gap; headers (negative index) and footers (index at
            // or past the inner count) keep a zero offset.
            if (position >= 0 && position < item) {
                outRect.set(0, 0, 0, itemSize);
            }
        } else {
            if (divider != null) {
                itemSize = divider.getIntrinsicWidth();
            }
            // The horizontal branch applies no header or footer range check, so every child gets
            // the right-side gap.
            outRect.set(0, 0, itemSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable there is nothing to paint, so drawing falls back to the base class.
        if (divider != null) {
            //调用绘制方法
            if (orientation == HORIZONTAL) {
                drawHorizontal(c, parent, state);
            } else {
                drawVertical(c, parent, state);
            }
        } else {
            super.onDraw(c, parent, state);
        }
    }

    /**
     * 设置滚动的方向
     *
     * @param orientation
     */
    public void setOrientation(int orientation) {
        // Only HORIZONTAL (0) and VERTICAL (1) are accepted, so getItemOffsets and onDraw never
        // see another value.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
