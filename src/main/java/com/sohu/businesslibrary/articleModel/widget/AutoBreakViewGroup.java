/*
 * Lays out its children left to right and wraps to a new row when the next child would not fit the
 * available width, in the way text wraps onto new lines. Spacing, text padding, size, colour and
 * background come from XML attributes when the two-argument constructor is used, and are zero
 * otherwise. setData turns a list of strings into styled TextViews and appends them. onMeasure and
 * onLayout each walk the children in order and decide row breaks separately, using the same
 * spacing values, and setSpacing changes those values for the next measure and layout pass.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.businesslibrary.R;
import com.sohu.lib_skin.inflaters.views.SkinCompatTextView2;

import java.util.ArrayList;

public class AutoBreakViewGroup extends ViewGroup {
    /**
     * Gap between rows in pixels, added below every row during measuring and taken off once at the
     * end.
     */
    private int verticalSpacing;
    /**
     * Gap between neighbouring children in the same row, in pixels.
     */
    private int horizontalSpacing;
    private Context context;
    //===布局自定义属性======
    private int paddingLeft;
    /**
     * The padding fields hold the inner padding given to each TextView created by setData, not the
     * group's own padding.
     */
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private int textSize;
    private int textColor;
    /**
     * A drawable resource id applied as each generated TextView's background; it stays 0 when no
     * attribute is given.
     */
    private int textBackground;
    private static final String TAG = "AutoBreakViewGroup";


    public AutoBreakViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
        if (attrs != null) {
            // Attributes that are missing fall back to 0, so a group without them draws tags with
            // no spacing, no padding and zero text size.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AutoBreakViewGroup, 0, 0);
            verticalSpacing = (int) typedArray.getDimension(R.styleable.AutoBreakViewGroup_autobreakviewverticalSpacing, 0f);
            horizontalSpacing = (int) typedArray.getDimension(R.styleable.AutoBreakViewGroup_autobreakviewhorizontalSpacing, 0f);
            paddingLeft = (int) typedArray.getDimension(R.styleable.AutoBreakViewGroup_autobreakviewtextPaddingLeft, 0f);
            paddingRight = (int) typedArray.getDimension(R.styleable.AutoBreakViewGroup_autobreakviewtextPaddingRight, 0f);
            paddingTop = (int) typedArray.getDimension(R.styleable.AutoBreakViewGroup_autobreakviewtextPaddingTop, 0f);
            paddingBottom = (int) typedArray.getDimension(R.styleable.AutoBreakViewGroup_autobreakviewtextPaddingBottom, 0f);
            textSize = (int) typedArray.getDimension(R.styleable.AutoBreakViewGroup_autobreakviewtextSize, 0f);
            textColor = typedArray.getColor(R.styleable.AutoBreakViewGroup_autobreakviewtextColor, 0);
            textBackground = typedArray.getResourceId(R.styleable.AutoBreakViewGroup_autobreakviewtextBackground, 0);
            typedArray.recycle();
        }
    }

    private void initContext(Context context) {
        this.context = context;
    }

    public AutoBreakViewGroup(Context context) {
        super(context);
        initContext(context);
    }

    /**
     * Appends the view after the existing children, so it is placed last in the flow.
     */
    public void addChild(View v) {
        this.addView(v);
    }

    /**
     * @param widthMeasureSpec  横向空间大小以及类型
     * @param heightMeasureSpec 纵向空间大小以及类型
     *                          <p>
     *                          MeasureSpec.getMode(int measureSpec)
     *                          获取MeasureSpec的模式，MeasureSpec采用两个高阶位来表示SpecMode，
     *                          00，无限制，表示不对View大小做限制，一般用于系统内部。01，精确模式，表示父视图已经决定了View的精确大小，一般对应于具体的值或者match_parent。
     *                          10，最大值模式，表示View的大小不能大于某个值，一般对应于wrap_content.
     *                          getSize(int measureSpec)
     *                          获取MeasureSpec内的值
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //自定义viewgoup，onmeasure这一步一定要调用 measureChild
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec); // 本层限定宽度
        // The width is always the spec size, whatever the spec mode, so the group fills the
        // offered width and only its height depends on the children.
        int count = getChildCount();
        int totalHeight = 0; // height of all finished rows
        int lengthX = 0; // right position of child relative to parent
        int rowHeight = 0; // height of the current row
        for (int i = 0; i < count; i++) {
            final View child = this.getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);    //确定子view render范围
            // Each child's horizontal and vertical spacing is counted against the row, including
            // the first child in the row.
            int width = child.getMeasuredWidth() + horizontalSpacing;
            int height = child.getMeasuredHeight() + verticalSpacing;
            lengthX += width;
            // For example, with maxWidth 100, spacing 10 horizontal and 5 vertical, and three
            // 40x20 children: lengthX runs 50 and 100, which fits, then 150, which wraps. That
            // gives totalHeight 25 + 25 = 50, and the measured height is 50 - 5 = 45.
            if (lengthX > maxWidth) {
                totalHeight += rowHeight;
                rowHeight = height;
                lengthX = width;   // 从左边从0开始
                // When the last child starts a new row, that row's height must be added here
                // because the loop ends right after.
                if (i == count - 1) {
                    totalHeight += rowHeight;
                }
            } else {
                rowHeight = Math.max(rowHeight, height);
                if (i == count - 1) {
                    totalHeight += rowHeight;
                }
            }
        }
        // Removes the vertical spacing counted under the last row, since no row follows it.
        setMeasuredDimension(maxWidth, totalHeight - verticalSpacing);
    }

    /**
     * @param changed
     * @param l       上下左右
     * @param t
     * @param r
     * @param b
     *        //如果不调用child.layout, 则child的视图不显示
     *
     *        layout相对于父视图而言
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        int lengthX = 0;
        int lengthY = 0;
        int row = 0;
        // Uses the width from the last layout rather than the measure spec, so row breaks follow
        // the size the group actually received.
        int width = this.getWidth();
        for (int i = 0; i < childCount; i++) {
            final View child = this.getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();
            // The row height grows only while a child still fits on the current row. A child that
            // wraps instead starts the next row's height below.
            if (childHeight > row && childWidth + lengthX + horizontalSpacing <= width) {
                row = childHeight;
            }
            // With the example from onMeasure, the third child needs 40 + 90 + 10 = 140 > 100. It
            // moves to x 0 and y 20 + 5 = 25, so it ends at 45, which matches the measured height.
            if (childWidth + lengthX + horizontalSpacing > width) {
                lengthX = 0;
                lengthY += row + verticalSpacing;
                row = childHeight;
                child.layout(lengthX, lengthY, lengthX + childWidth, lengthY + childHeight); // which position will show you view
                lengthX += childWidth;
            } else {
                // The very first child is placed flush at the left edge. Later children in the
                // same row get horizontalSpacing in front of them.
                if (i == 0) {
                    child.layout(lengthX, lengthY, lengthX + childWidth, lengthY + childHeight); // which position will show you view
                    lengthX += childWidth; // another child x position(left)
                } else {
                    child.layout(lengthX + horizontalSpacing, lengthY, lengthX + horizontalSpacing + childWidth, lengthY + childHeight); // which position will show you view
                    lengthX += childWidth + horizontalSpacing; // another child x position(left)
                }
            }
        }
    }

    /**
     * Existing children are kept, so calling this twice shows both lists. Each string becomes a
     * centred, wrap-content SkinCompatTextView2 styled from the attribute fields.
     */
    public void setData(ArrayList<String> mData) {
        for (int i = 0; i < mData.size(); i++) {
            TextView tv = new SkinCompatTextView2(context);
            tv.setText(mData.get(i));
            // The stored size is a pixel dimension, so it is applied in pixels to avoid scaling it
            // a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setTextColor(textColor);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(params);
            //需要设置backgroud属性
            tv.setBackgroundResource(textBackground);
            tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            //居中
            tv.setGravity(Gravity.CENTER);
            addView(tv);
        }

    }

    /**
     * The new spacing is used the next time the group is measured and laid out. This method does
     * not request that pass itself.
     */
    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }
}
