/*
 * A View that draws a divider as its background and sets its own thickness in onMeasure. The style
 * picks the thickness in dp and the background drawable. Margin flags inset the first background
 * layer by 16dp on each chosen side, for horizontal dividers only. Orientation decides whether the
 * measured height or the measured width is replaced by the thickness.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonlibrary.R;

public class UIDivider extends View {
    public static final int STYLE_NORMAL = 1;
    public static final int STYLE_SEPARATOR_LARGE = 2;
    public static final int STYLE_SEPARATOR_SMALL = 3;

    public static final int ORIENTATION_HORIZONTAL = 1;
    public static final int ORIENTATION_VERTICAL = 2;

    /**
     * These are bit flags: MARGIN_START | MARGIN_END = 3 sets both margins.
     */
    public static final int MARGIN_NONE = 0;
    public static final int MARGIN_START = 1;
    public static final int MARGIN_END = 2;

    /**
     * Thickness in dp; onMeasure turns it into pixels with dp2px.
     */
    private float dividerWidth = 0.5f;  // 分割线的宽度
    private int orientation = ORIENTATION_HORIZONTAL;  // 横竖向
    private boolean hasStartMargin = false; // 是否有左边距
    private boolean hasEndMargin = false;  // 是否有右边距
    private int styleType = STYLE_NORMAL;

    public UIDivider(Context context) {
        super(context);
        applyStyle();
    }

    public UIDivider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        applyStyle();
    }

    public UIDivider(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        applyStyle();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UIDivider);
        orientation = ta.getInt(R.styleable.UIDivider_orientationType, ORIENTATION_HORIZONTAL);
        int marginType = ta.getInt(R.styleable.UIDivider_marginType, MARGIN_NONE);
        // This local shadows the field until it is assigned below.
        int styleType = ta.getInt(R.styleable.UIDivider_styleType, STYLE_NORMAL);

        // For example, marginType 3 passes both tests; 0 passes neither.
        if ((marginType & MARGIN_START) == MARGIN_START) {
            hasStartMargin = true;
        }
        if ((marginType & MARGIN_END) == MARGIN_END) {
            hasEndMargin = true;
        }

        this.styleType = styleType;
        // An unknown style keeps the 0.5dp width, and applyStyle gives it the normal background.
        if( styleType == STYLE_NORMAL ) {
            dividerWidth = 0.5f;
        }else if( styleType == STYLE_SEPARATOR_LARGE ) {
            dividerWidth = 12;
        }else if( styleType == STYLE_SEPARATOR_SMALL ) {
            dividerWidth = 8;
        }

        ta.recycle();
    }

    /**
     * Vertical dividers get no insets. Only layer 0 of a LayerDrawable is inset; any other
     * background is left as it is.
     */
    private void applyMargins() {
        int left = 0;
        int right = 0;
        if (orientation == ORIENTATION_HORIZONTAL) {
            left = hasStartMargin ? DisplayUtil.dp2px(16) : 0;
            right = hasEndMargin ? DisplayUtil.dp2px(16) : 0;
        }

        Drawable drawable = getBackground();
        if (drawable instanceof LayerDrawable) {
            ((LayerDrawable) drawable).setLayerInset(0, left, 0, right, 0);
        }
    }

    /**
     * Margins are applied again because setBackgroundResource replaces the drawable that held the
     * insets.
     */
    protected void applyStyle() {
        switch (styleType){
            case STYLE_NORMAL:
                setBackgroundResource(R.drawable.uidivider_bg);
                break;

            case STYLE_SEPARATOR_LARGE:
            case STYLE_SEPARATOR_SMALL:
                setBackgroundResource(R.drawable.uidivider_separater_bg);
                break;

            default:
                setBackgroundResource(R.drawable.uidivider_bg);
                break;
        }

        applyMargins();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures first, then the divider keeps one dimension and replaces the other. For
        // example, a horizontal large separator keeps its width and gets a height of dp2px(12).
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (orientation == ORIENTATION_HORIZONTAL) {
            setMeasuredDimension(getMeasuredWidth(), DisplayUtil.dp2px(dividerWidth));
        } else {
            setMeasuredDimension(DisplayUtil.dp2px(dividerWidth), getMeasuredHeight());
        }
    }

    /**
     * 设置分割线宽度和高度
     *
     * @param dividerWidth 分割线宽度
     */
    public void setDividerWidth(int dividerWidth) {
        // Only stored; it takes effect at the next measure pass, which this call does not request.
        this.dividerWidth = dividerWidth;
    }

    /**
     * 分割线两边的margin，使用 MARGIN_NONE、MARGIN_START、MARGIN_END 去进行组合
     *
     * @param marginFlag 四种margin类型
     */
    public void setMarginFlag(int marginFlag) {
        // Both flags are reset first, so each call replaces earlier ones, and MARGIN_NONE clears
        // both.
        hasStartMargin = false;
        hasEndMargin = false;

        if ((marginFlag & MARGIN_START) == MARGIN_START) {
            hasStartMargin = true;
        }
        if ((marginFlag & MARGIN_END) == MARGIN_END) {
            hasEndMargin = true;
        }

        applyMargins();
    }

    /**
     * 分割线方向，ORIENTATION_HORIZONTAL[横向] ，ORIENTATION_VERTICAL[纵向]
     *
     * @param orientation 分割线方向，
     */
    public void setOrientation(int orientation) {
        if (orientation != ORIENTATION_HORIZONTAL && orientation != ORIENTATION_VERTICAL) {
            throw new RuntimeException("Invalid argument !!!");
        }
        // Margins are not reapplied here, so switching to vertical keeps any insets already set.
        this.orientation = orientation;
    }

    /**
     * 设置分割线样式，
     * @param styleType 分割线样式
     * <p>
     * 对应style文件中 UIDivider 中的 styleType
     */
    public void setStyleType(int styleType) {
        if (styleType != STYLE_NORMAL && styleType != STYLE_SEPARATOR_LARGE && styleType != STYLE_SEPARATOR_SMALL) {
            throw new RuntimeException("Invalid argument !!!");
        }

        // The new background drawable gets no insets until applyMargins runs again, for example
        // through setMarginFlag.
        this.styleType = styleType;
        if (styleType == STYLE_NORMAL) {
            dividerWidth = 0.5f;
            setBackgroundResource(R.drawable.uidivider_bg);
        } else if(styleType == STYLE_SEPARATOR_LARGE){
            dividerWidth = 12;
            setBackgroundResource(R.drawable.uidivider_separater_bg);
        } else if(styleType == STYLE_SEPARATOR_SMALL){
            dividerWidth = 8;
            setBackgroundResource(R.drawable.uidivider_separater_bg);
        }
    }
}
