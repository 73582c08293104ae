package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.lib_skin.inflaters.views.SkinCompatTextView2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Children are placed only by this class's own measure and layout code; the LayoutParams type it
 * generates carries margins, which both passes add around each child.
 */
public class LabelFloatViewGroup extends ViewGroup {

    private static final String TAG = "LabelFloatViewGroup";

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrientationMode {
    }

    /**
     * Values for orientation; with any other value the switch statements in both passes place no
     * child at all.
     */
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    /**
     * Duration in milliseconds of the slide animation run on children after a delete.
     */
    public static final int ANIMATION_DURATION = 300;

    private static final int DEFAULT_SPACING = 10;

    private static final int DEFAULT_PADDING = 40;


    /**
     * Marks maxColumnNum or maxLineNum as unbounded; shouldBreakLine then never forces a break and
     * only the available width or height wraps.
     */
    public static final int NO_LIMIT = -1;

    /**
     * Chooses the flow direction; read by shouldBreakLine, calculateResultSize and
     * layoutAllChildren, and changed through setOrientation, which asks for a new layout.
     */
    @OrientationMode
    private int orientation = ORIENTATION_HORIZONTAL;

    /**
     * In horizontal flow, the number of items after which a row is forced to break; vertical flow
     * ignores it.
     */
    private int maxColumnNum = NO_LIMIT;
    /**
     * In vertical flow, the number of items per column before a forced break; horizontal flow
     * ignores it.
     */
    private int maxLineNum = NO_LIMIT;
    /**
     * Gap in pixels after each child along a row; it is counted into every child's footprint, and
     * one gap is taken off the final measured width.
     */
    private int horizontalSpacing = 0;
    /**
     * Gap in pixels below each child; in horizontal flow it is part of every row's height, in
     * vertical flow it follows each child in a column.
     */
    private int verticalSpacing = 0;
    /**
     * When true, a child whose far edge crosses the limit across the flow direction is laid out
     * off screen instead of being placed partly outside.
     */
    private boolean hideOverflow = true;

    //是否已删除模式
    private boolean delMode;
    /**
     * Icon drawn at the right of each label in delete mode; set by updateDeleteIcons and null
     * otherwise, and its width defines the tap zone that deletes.
     */
    private Drawable deleteIcon = null;
    /**
     * Index from which children animate to their new spot on the next layout; Integer.MAX_VALUE
     * means none do. A delete sets it to the removed child's index, and laying out the last child
     * resets it.
     */
    private int animateFromIndex = Integer.MAX_VALUE;
    /**
     * Last list given to setLabelList or setSearchLabelList, kept as given, including entries that
     * were filtered out or trimmed for the views.
     */
    private List<String> labelList;
    /**
     * Children placed so far in the current row or column during layout; its size drives
     * shouldBreakLine, and it is cleared at each break and after the last child.
     */
    private List<View> layoutViews = new ArrayList<>();
    /**
     * Same role as layoutViews but for the measure simulation; both lists must start empty for a
     * pass to count rows correctly.
     */
    private List<View> measureViews = new ArrayList<>();

    /**
     * True from a delete tap until the following layout reaches the last child; it blocks a second
     * delete in between.
     */
    private boolean isDeleting;
    /**
     * Time and raw screen position of the last ACTION_DOWN; ACTION_UP uses them to decide whether
     * a quick tap landed on a child.
     */
    private long touchDownTime = 0;
    private float touchDownX = 0;
    private float touchDownY = 0;
    /**
     * Time of the last delivered tap or delete, shared by both, so either one blocks the other for
     * one second.
     */
    private long lastTapTime = 0;
    /**
     * Receives taps as the child's tag string plus whether the tap deleted it; when null, plain
     * taps do nothing but deletes still remove the view.
     */
    public TapListener tapListener;

    public LabelFloatViewGroup(Context context) {
        this(context, null);
    }

    public LabelFloatViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so XML attributes and the default style are read on every
     * construction path.
     */
    public LabelFloatViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }


    /**
     * Builds a label showing '#' plus the string. The tag holds the bare string without '#', which
     * is what onTouchEvent passes to the listener. Its plain ViewGroup.LayoutParams are not margin
     * params, and addView keeps them since checkLayoutParams is not overridden, so getChildMargins
     * reports zero margins for it.
     */
    private TextView createHashtagView(String str) {
        SpannableString ss = new SpannableString("#" + str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(InfoNewsSkinManager.getSkinColor(R.color.cl_yellow5));
        // The span covers index 0 to 1, the '#' only; the rest of the text keeps the level-2 color
        // set below.
        ss.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Fixed height of 26dp with wrap-content width, so the width follows the text plus
        // padding.
        ViewGroup.LayoutParams labelParam = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtil.dip2px(26));
        TextView label = new SkinCompatTextView2(getContext());
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        label.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level2));
        // The right and bottom padding set here are replaced on the next measure, because
        // updateDeleteIcons rewrites the padding of every TextView child, bottom included.
        label.setPadding(0, 0,
                DisplayUtil.dip2px(16),
                DisplayUtil.dip2px(10));
        label.setSingleLine();
        // Single line with end ellipsis: a label wider than the width it is measured against is
        // cut with an ellipsis instead of wrapping to a second line.
        label.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        label.setLayoutParams(labelParam);
        // The tag holds the plain string; onTouchEvent casts it back to String for the listener.
        label.setTag(str);
        label.setText(ss);
        return label;
    }

    /**
     * Builds a search-style label: the string as is, 30dp tall, with a rounded background and 8dp
     * left padding; there is no '#' and no tint span.
     */
    private TextView createSearchTagView(String str) {
        ViewGroup.LayoutParams labelParam = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtil.dip2px(30));
        TextView label = new SkinCompatTextView2(getContext());
        label.setGravity(Gravity.CENTER_VERTICAL);
        // The color is set after the text appearance so the skin color wins over any color the
        // style defines.
        label.setTextAppearance(getContext(), R.style.T5);
        label.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level2));
        label.setPadding(DisplayUtil.dip2px(8), 0, 0, 0);
        label.setSingleLine();
        label.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        label.setBackgroundResource(R.drawable.shape_hotsearch_item_corner);
        label.setLayoutParams(labelParam);
        label.setTag(str);
        label.setText(str);
        return label;
    }

    /**
     * Shows the group and requests a new measure and layout when it has children, or hides it with
     * GONE when empty, so an emptied group takes no space. Each setter calls it so new settings
     * take effect.
     */
    private void refreshVisibility() {
        int childCount = getChildCount();
        if (childCount > 0) {
            int currentView = getVisibility();
            if (currentView != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
            requestLayout();
        } else {
            setVisibility(View.GONE);
        }
    }


    /**
     * Adds the padding back to the content size and caps each side at the given maximum. Example:
     * content 230 wide with padding 16 on each side and a max of 300 gives 262; content 290 gives
     * 322, capped to 300.
     */
    private int[] calculateBoundedSize(int resultWidth, int maxWidth, int resultHeight, int maxHeight) {
        int paddingHor = getPaddingLeft() + getPaddingRight();
        int paddingVer = getPaddingTop() + getPaddingBottom();

        resultWidth = resultWidth + paddingHor;
        resultHeight = resultHeight + paddingVer;

        return new int[]{resultWidth > maxWidth ? maxWidth : resultWidth, resultHeight > maxHeight ? maxHeight : resultHeight};
    }


    private void spreadHorizontally(List<View> childViewInThisLineOrColumn) {
        if (childViewInThisLineOrColumn == null) {
            return;
        }

        if (childViewInThisLineOrColumn.size() <= 1) {
            //if only has one child, we have no space to spread;
            return;
        }

        int viewGroupWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int allChildWidth = 0;

        for (int i = 0; i < childViewInThisLineOrColumn.size(); i++) {
            allChildWidth += childViewInThisLineOrColumn.get(i).getMeasuredWidth();
        }
        int spreadSize = (viewGroupWidth - allChildWidth) / (childViewInThisLineOrColumn.size() - 1);

        for (int i = 1; i < childViewInThisLineOrColumn.size(); i++) {
            View lastItem = childViewInThisLineOrColumn.get(i - 1);
            int left = lastItem.getRight() + spreadSize;

            View thisItem = childViewInThisLineOrColumn.get(i);
            int childWidth = thisItem.getMeasuredWidth();

            childViewInThisLineOrColumn.get(i).layout(left, thisItem.getTop(), left + childWidth, thisItem.getBottom());
        }
    }

    private void spreadVertically(List<View> childViewInThisLineOrColumn) {
        if (childViewInThisLineOrColumn == null) {
            return;
        }

        if (childViewInThisLineOrColumn.size() <= 1) {
            //if only has one child, we have no space to spread;
            return;
        }

        int viewGroupHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int allChildHeight = 0;

        for (int i = 0; i < childViewInThisLineOrColumn.size(); i++) {
            allChildHeight += childViewInThisLineOrColumn.get(i).getMeasuredHeight();
        }
        int spreadSize = (viewGroupHeight - allChildHeight) / (childViewInThisLineOrColumn.size() - 1);

        for (int i = 1; i < childViewInThisLineOrColumn.size(); i++) {
            View lastItem = childViewInThisLineOrColumn.get(i - 1);
            int top = lastItem.getBottom() + spreadSize;

            View thisItem = childViewInThisLineOrColumn.get(i);
            int childHeight = thisItem.getMeasuredHeight();

            childViewInThisLineOrColumn.get(i).layout(thisItem.getLeft(), top, thisItem.getRight(), top + childHeight);
        }
    }

    private void centerHorizontally(List<View> childViewInThisLineOrColumn) {
        if (childViewInThisLineOrColumn == null || childViewInThisLineOrColumn.size() == 0) {
            return;
        }
        int childViewsWidth = 0;

        int leftMargin = 0;
        int rightMargin = 0;

        if (childViewInThisLineOrColumn.size() == 1) {
            childViewsWidth = childViewInThisLineOrColumn.get(0).getRight() - childViewInThisLineOrColumn.get(0).getLeft();

            ChildViewMarginSize childViewMarginSize = getChildMargins(childViewInThisLineOrColumn.get(0));
            leftMargin = childViewMarginSize.getLeftMargin();
            rightMargin = childViewMarginSize.getRightMargin();

        } else {
            //left <----> right
            View firstChild = childViewInThisLineOrColumn.get(0);
            View lastChild = childViewInThisLineOrColumn.get(childViewInThisLineOrColumn.size() - 1);

            childViewsWidth = lastChild.getRight() - firstChild.getLeft();

            leftMargin = getChildMargins(firstChild).getLeftMargin();
            rightMargin = getChildMargins(lastChild).getRightMargin();
        }

        int childViewsWidthWithMargin = childViewsWidth + leftMargin + rightMargin;

        int viewGroupWidthWithoutPadding = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int finalOffset = (viewGroupWidthWithoutPadding - childViewsWidthWithMargin) / 2;

        for (int i = 0; i < childViewInThisLineOrColumn.size(); i++) {
            childViewInThisLineOrColumn.get(i).offsetLeftAndRight(finalOffset);
        }

    }

    private void centerVertically(List<View> childViewInThisLineOrColumn) {
        if (childViewInThisLineOrColumn == null || childViewInThisLineOrColumn.size() == 0) {
            return;
        }
        int childViewsHeight = 0;

        int topMargin = 0;
        int bottomMargin =0;
        if (childViewInThisLineOrColumn.size() == 1) {
            childViewsHeight = childViewInThisLineOrColumn.get(0).getBottom() - childViewInThisLineOrColumn.get(0).getTop();

            ChildViewMarginSize childViewMarginSize = getChildMargins(childViewInThisLineOrColumn.get(0));
            topMargin = childViewMarginSize.getTopMargin();
            bottomMargin = childViewMarginSize.getBottomMargin();

        } else {
            View firstChild = childViewInThisLineOrColumn.get(0);
            View lastChild = childViewInThisLineOrColumn.get(childViewInThisLineOrColumn.size() - 1);

            childViewsHeight = lastChild.getBottom() - firstChild.getTop();

            topMargin = getChildMargins(firstChild).getTopMargin();
            bottomMargin = getChildMargins(lastChild).getBottomMargin();
        }

        int childViewsHeightWithMargin = childViewsHeight + topMargin + bottomMargin;

        int viewGroupHeightWithoutPadding = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int finalOffset = (viewGroupHeightWithoutPadding - childViewsHeightWithMargin) / 2;

        for (int i = 0; i < childViewInThisLineOrColumn.size(); i++) {
            childViewInThisLineOrColumn.get(i).offsetTopAndBottom(finalOffset);
        }

    }

    private void clearLineChildren(List<View> childViewInThisLineOrColumn) {
        childViewInThisLineOrColumn.clear();
    }

    private void clearColumnChildren(List<View> childViewInThisLineOrColumn) {
        childViewInThisLineOrColumn.clear();
    }

    /**
     * Adds one child to the simulated row flow. The child joins the open row if the row width plus
     * its footprint, less the trailing spacing, stays within the content width and no forced break
     * applies; otherwise the finished row is committed to the result and a new row starts with
     * this child. Example: content width 300, spacing 10, footprints 110, 130 and 100: 100 and 240
     * fit, 240 + 90 = 330 does not, so rows hold 240 and 100 and the result width is 240.
     */
    private CalculateSize measureHorizontal(CalculateSize calculateSize, int childIndex, boolean shouldBreakLine) {
        // Spacing is taken off the child's footprint because a trailing gap need not fit inside
        // the edge.
        if ((calculateSize.getCalculateWidth() + (calculateSize.getChildViewWidth() - horizontalSpacing)) <= calculateSize.getMaxWidth()
                && !shouldBreakLine) {
            //It means no line break
            calculateSize.setCalculateWidth(calculateSize.getCalculateWidth() + calculateSize.getChildViewWidth());
            //	the max height
            calculateSize.setCalculateHeight(Math.max(calculateSize.getCalculateHeight(), calculateSize.getChildViewHeight()));
            // The last child also closes its row here, since no later break will commit it.
            if (childIndex == calculateSize.getChildCount() - 1) {
                // parent children last one ,update result
                calculateSize.setResultWidth(Math.max(calculateSize.getResultWidth(), calculateSize.getCalculateWidth()));
                calculateSize.setResultHeight(calculateSize.getResultHeight() + calculateSize.getCalculateHeight());
            }

        } else {
            //We have a line break
            // first clear all stuff
            ////	this line is over
            measureViews.clear(); /// clear for this line

            ////	do update result for this line
            calculateSize.setResultWidth(Math.max(calculateSize.getResultWidth(), calculateSize.getCalculateWidth()));
            // Committing a row: the widest row so far sets the width, and row heights add up.
            calculateSize.setResultHeight(calculateSize.getResultHeight() + calculateSize.getCalculateHeight());

            // Once the committed rows exceed the content height, the method returns before
            // starting a new row or adding this child to measureViews, so the next child sees an
            // empty count.
            if (calculateSize.getResultHeight() > calculateSize.getMaxHeight()) {
                LogUtil.logErrorWithTag(TAG, "we have no room for view");
                return calculateSize;
            }

            ////	after update, clear all things
            calculateSize.setCalculateWidth(0);
            // Reset, then seed the new row with the current child's footprint on the following
            // lines.
            calculateSize.setCalculateHeight(0);

            ////	inits for new line , since it left over the new view and we have a view to deal with
            calculateSize.setCalculateWidth(calculateSize.getCalculateWidth() + calculateSize.getChildViewWidth());
            calculateSize.setCalculateHeight(Math.max(calculateSize.getCalculateHeight(), calculateSize.getChildViewHeight()));

            if (childIndex == calculateSize.getChildCount() - 1) {
                // last one, do the same as above
                calculateSize.setResultWidth(Math.max(calculateSize.getResultWidth(), calculateSize.getCalculateWidth()));
                calculateSize.setResultHeight(calculateSize.getResultHeight() + calculateSize.getCalculateHeight());
            }

        }

        // Count of children in the open row; after a break it holds only this child, so
        // shouldBreakLine compares the count of the new row.
        measureViews.add(getChildAt(childIndex));

        //last item, clear it
        if (childIndex == getChildCount() - 1) {
            // Cleared after the last child so the next measure pass starts from an empty row.
            measureViews.clear();
        }
        return calculateSize;
    }

    /**
     * Column version of measureHorizontal: heights add along a column and the widest child sets
     * the column width; finished columns add their widths to the result and the tallest column
     * sets the result height. Example: content height 100, vertical spacing 0, footprints 40, 40,
     * 40: the third child breaks (80 + 40 > 100), giving columns 80 and 40 tall and a result
     * height of 80.
     */
    private CalculateSize measureVertical(CalculateSize calculateSize, int childIndex, boolean shouldBreakLine) {
        if (calculateSize.getCalculateHeight() + (calculateSize.getChildViewHeight() - verticalSpacing) <= calculateSize.getMaxHeight()
                && !shouldBreakLine) {
            //It means no line break
            calculateSize.setCalculateHeight(calculateSize.getCalculateHeight() + calculateSize.getChildViewHeight());
            //	the max width
            calculateSize.setCalculateWidth(Math.max(calculateSize.getCalculateWidth(), calculateSize.getChildViewWidth()));

            if (childIndex == calculateSize.getChildCount() - 1) {
                // parent children last one ,update result
                calculateSize.setResultHeight(Math.max(calculateSize.getResultHeight(), calculateSize.getCalculateHeight()));
                calculateSize.setResultWidth(calculateSize.getResultWidth() + calculateSize.getCalculateWidth());
            }

        } else {
            //We have a column break
            // first clear all stuff
            ////	this column is over
            measureViews.clear(); /// clear for this column

            ////	do update result for this column
            calculateSize.setResultHeight(Math.max(calculateSize.getResultHeight(), calculateSize.getCalculateHeight()));
            // Committing a column: column widths add up, and the tallest column so far sets the
            // height.
            calculateSize.setResultWidth(calculateSize.getResultWidth() + calculateSize.getCalculateWidth());

            // Stops before opening a new column once the committed columns are wider than the
            // content width.
            if (calculateSize.getResultWidth() > calculateSize.getMaxWidth()) {
                LogUtil.logErrorWithTag(TAG, "we have no room for view");
                return calculateSize;
            }

            ////	after update, clear all things
            calculateSize.setCalculateWidth(0);
            calculateSize.setCalculateHeight(0);

            ////	inits for new column , since it left over the new view and we have a view to deal with
            calculateSize.setCalculateHeight(calculateSize.getCalculateHeight() + calculateSize.getChildViewHeight());
            calculateSize.setCalculateWidth(Math.max(calculateSize.getCalculateWidth(), calculateSize.getChildViewWidth()));

            if (childIndex == calculateSize.getChildCount() - 1) {
                // last one, do the same as above
                calculateSize.setResultHeight(Math.max(calculateSize.getResultHeight(), calculateSize.getCalculateHeight()));
                calculateSize.setResultWidth(calculateSize.getResultWidth() + calculateSize.getCalculateWidth());
            }
        }

        measureViews.add(getChildAt(childIndex));

        //last item, clear it
        if (childIndex == getChildCount() - 1) {
            measureViews.clear();
        }
        return calculateSize;
    }

    /**
     * Runs the flow simulation for the given limits and records the outcome as this view's
     * measured size; each keep flag makes the matching side equal its limit whatever the content
     * needs.
     */
    private void setMeasuredResult(int maxWidth, boolean keepMaxWidth, int maxHeight, boolean keepMaxHeight) {
        ResultSize resultSize = calculateResultSize(maxWidth, keepMaxWidth, maxHeight, keepMaxHeight);

        if (resultSize == null) {
            //should not happen
            LogUtil.logErrorWithTag(TAG, "resultSize null when calculateSize");
            return;
        }

        setMeasuredDimension(
                resultSize.getResultWidth(),
                resultSize.getResultHeight()
        );
    }

    /**
     * 更新删除图标
     */
    private void updateDeleteIcons() {
        // Runs on each measure so padding and icon are in place before children are measured,
        // which makes each label's measured width include the icon.
        if (delMode) {
            deleteIcon = InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_card_delete);
            // Explicit 16dp square bounds are needed because setCompoundDrawables, unlike the
            // intrinsic-bounds variant, draws the drawable with the bounds it already has.
            deleteIcon.setBounds(0, 0, DisplayUtil.dip2px(16), DisplayUtil.dip2px(16));
        } else {
            deleteIcon = null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // Only TextView children are restyled; other children keep their own padding and
            // drawables.
            if (view instanceof TextView) {
                if (delMode) {
                    ((TextView) view).setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level2));
                    // Delete mode leaves 4dp between the text and the right-hand icon and
                    // overwrites any padding given at creation.
                    view.setPadding(DisplayUtil.dip2px(8), 0, DisplayUtil.dip2px(4), 0);
                    ((TextView) view).setCompoundDrawablePadding(DisplayUtil.dip2px(4));
                    ((TextView) view).setCompoundDrawables(null, null, deleteIcon, null);
                } else {
                    ((TextView) view).setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level2));
                    // Outside delete mode the icon and its gap are removed, and deleteIcon is
                    // null, so the delete tap zone in onTouchEvent has zero width.
                    view.setPadding(DisplayUtil.dip2px(10), 0, DisplayUtil.dip2px(10), 0);
                    ((TextView) view).setCompoundDrawablePadding(0);
                    ((TextView) view).setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    /**
     * Reads margins only from margin-aware layout params and returns all zeros for any other
     * params. Both passes call it for every child, so XML margins shift children while labels
     * built in this class have none.
     */
    private ChildViewMarginSize getChildMargins(View childAt) {
        ViewGroup.LayoutParams childParams = childAt.getLayoutParams();

        int leftMargin = 0;
        int rightMargin = 0;
        int topMargin = 0;
        int bottomMargin = 0;

        if (childParams instanceof MarginLayoutParams) {
            leftMargin = ((MarginLayoutParams) childParams).leftMargin;
            rightMargin = ((MarginLayoutParams) childParams).rightMargin;
            topMargin = ((MarginLayoutParams) childParams).topMargin;
            bottomMargin = ((MarginLayoutParams) childParams).bottomMargin;

            // Negative margins are clamped to zero, so margins only ever add space around a child.
            if (leftMargin < 0) {
                leftMargin = 0;
            }

            if (rightMargin < 0) {
                rightMargin = 0;
            }

            if (topMargin < 0) {
                topMargin = 0;
            }

            if (bottomMargin < 0) {
                bottomMargin = 0;
            }
        }
        return new ChildViewMarginSize(leftMargin, topMargin, rightMargin, bottomMargin);
    }


    /**
     * Simulates the flow over every child in index order to get the content size, then removes one
     * trailing spacing, adds padding, caps at the limits and applies the keep flags.
     */
    private ResultSize calculateResultSize(int maxWidth, boolean keepMaxWidth, int maxHeight, boolean keepMaxHeight) {
        // The limits are the content area: the max size less padding on both sides.
        CalculateSize calculateSize = new CalculateSize(
                0,
                0,
                0,
                0,
                getChildCount(),
                maxWidth - getPaddingLeft() - getPaddingRight(),//remove padding
                maxHeight - getPaddingTop() - getPaddingBottom()
        );

        // First : loop to get right size
        View child = null;
        for (int i = 0; i < calculateSize.getChildCount(); i++) {
            child = getChildAt(i);

            //1 get children size and its margin
            ChildViewMarginSize childViewMarginSize = getChildMargins(child);
            int leftMargin = childViewMarginSize.getLeftMargin();
            int rightMargin = childViewMarginSize.getRightMargin();
            int topMargin = childViewMarginSize.getTopMargin();
            int bottomMargin = childViewMarginSize.getBottomMargin();

            //2 measure child size with margin and spacing
            calculateSize.setChildViewWidth(child.getMeasuredWidth() + leftMargin + rightMargin + horizontalSpacing);
            calculateSize.setChildViewHeight(child.getMeasuredHeight() + topMargin + bottomMargin + verticalSpacing);

            //2 measure
            switch (orientation) {
                case ORIENTATION_HORIZONTAL:
                    // The argument is the number of children already in the open row or column,
                    // not the child index.
                    calculateSize = measureHorizontal(calculateSize, i, shouldBreakLine(measureViews.size()));
                    break;
                case ORIENTATION_VERTICAL:
                    calculateSize = measureVertical(calculateSize, i, shouldBreakLine(measureViews.size()));
                    break;
                default:

                    break;
            }

        }

        //remove last spacing;
        calculateSize.setResultWidth(calculateSize.getResultWidth() - horizontalSpacing);
        calculateSize.setResultHeight(calculateSize.getResultHeight() - verticalSpacing);

        {
            int[] bounded = calculateBoundedSize(
                    calculateSize.getResultWidth(),
                    maxWidth,
                    calculateSize.getResultHeight(),
                    maxHeight
            );
            calculateSize.setResultWidth(bounded[0]);
            calculateSize.setResultHeight(bounded[1]);
        }
        {
            // Keep flags override the content size; measureChildrenWithMode sets them when a spec
            // gives a definite size on that side.
            if (keepMaxWidth) {
                calculateSize.setResultWidth(maxWidth);
            }
            if (keepMaxHeight) {
                calculateSize.setResultHeight(maxHeight);
            }
        }

        return new ResultSize(calculateSize.getResultWidth(), calculateSize.getResultHeight());
    }

    /**
     * Reads orientation, per-row and per-column limits, spacings and the initial delete mode from
     * XML, falling back to horizontal flow, no limits, zero spacing and delete mode off.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelFloatViewGroup, defStyleAttr, 0);
        orientation = a.getInt(R.styleable.LabelFloatViewGroup_orientation, ORIENTATION_HORIZONTAL);

        maxColumnNum = a.getInt(R.styleable.LabelFloatViewGroup_max_column_num, NO_LIMIT);
        maxLineNum = a.getInt(R.styleable.LabelFloatViewGroup_max_line_num, NO_LIMIT);

        // Dimensions are cast to whole pixels, dropping the fraction, e.g. 10.7px becomes 10.
        horizontalSpacing = (int) a.getDimension(R.styleable.LabelFloatViewGroup_horizontal_spacing, 0);
        verticalSpacing = (int) a.getDimension(R.styleable.LabelFloatViewGroup_vertical_spacing, 0);
        delMode = a.getBoolean(R.styleable.LabelFloatViewGroup_del_mode, false);//默认不可删除
    }


    /**
     * Forces a break when the open row (horizontal) or column (vertical) holds a multiple of the
     * limit, which, as the lists are cleared at every break, means exactly the limit. Example:
     * maxColumnNum 3 gives counts 0, 1, 2 without a break, and the fourth child sees 3 and starts
     * a new row. A limit of 0 is not allowed here, since the modulo by zero would throw
     * ArithmeticException.
     */
    private boolean shouldBreakLine(int childIndex) {
        switch (orientation) {
            case ORIENTATION_HORIZONTAL:
                if (maxColumnNum == NO_LIMIT) {
                    return false;
                }

                // A row or column with no children yet is never forced to break by the count.
                if (childIndex == 0) {
                    return false;
                }

                if (childIndex % maxColumnNum == 0) {
                    return true;
                } else {
                    return false;
                }
            case ORIENTATION_VERTICAL:
                if (maxLineNum == NO_LIMIT) {
                    return false;
                }

                if (childIndex == 0) {
                    return false;
                }

                if (childIndex % maxLineNum == 0) {
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    /**
     * Replays the measured flow with real coordinates, starting at the top-left padding corner;
     * the limits stored in LayoutSize are the right and bottom content edges, not widths. Children
     * with GONE visibility are skipped and neither placed nor counted toward the row or column
     * limit.
     */
    private void layoutAllChildren() {
        LayoutSize layoutSize = new LayoutSize(
                getPaddingLeft() + 0,
                getPaddingTop() + 0,
                getMeasuredWidth() - getPaddingRight(),
                getMeasuredHeight() - getPaddingBottom(),
                getChildCount(),
                0,
                0
        );
        for (int i = 0; i < layoutSize.getChildCount(); i++) {
            View childAt = getChildAt(i);
            //handle view visiblity
            if (childAt.getVisibility() == View.GONE) {
                continue;
            }
            LogUtil.logInfoWithTag(TAG, "layoutDependOnMode: i = " + i + ", tag = " + childAt.getTag());
            final ChildViewMarginSize childViewMarginSize = getChildMargins(childAt);
            switch (orientation) {
                case ORIENTATION_HORIZONTAL:
                    layoutHorizontalChild(childAt, layoutSize, childViewMarginSize, i, shouldBreakLine(layoutViews.size()));
                    break;
                case ORIENTATION_VERTICAL:
                    layoutVerticalChild(childAt, layoutSize, childViewMarginSize, i, shouldBreakLine(layoutViews.size()));
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Places one child in the open row or opens a new row for it; childLeft and childTop hold the
     * child's right and bottom edges if placed at the cursor. A row breaks when that right edge
     * passes the content edge or the count limit applies; the cursor then drops by the row's
     * tallest footprint and returns to the left padding. Example: right edge limit 280, cursor at
     * 200, child 100 wide: 300 > 280, so the child starts the next row at the left padding.
     */
    private void layoutHorizontalChild(final View childAt, final LayoutSize layoutSize, ChildViewMarginSize childViewMarginSize, final int childAtIndex, boolean shouldBreakLine) {
        int leftMargin = childViewMarginSize.getLeftMargin();
        int rightMargin = childViewMarginSize.getRightMargin();
        int topMargin = childViewMarginSize.getTopMargin();
        int bottomMargin = childViewMarginSize.getBottomMargin();

        //确定子View的布局区域
        final int childLeft = layoutSize.getLeft() + childAt.getMeasuredWidth() + leftMargin;
        final int childTop = layoutSize.getTop() + childAt.getMeasuredHeight() + topMargin;
        if (childLeft <= layoutSize.getViewGroupWidth() && !shouldBreakLine) {
            // A child that would reach below the bottom edge is parked off screen but still moves
            // the cursor, so later children keep their place in the flow.
            if (childTop > layoutSize.getViewGroupHeight() && hideOverflow) {
                moveOffScreen(childAt);
            } else {
                int finalLeft = layoutSize.getLeft() + leftMargin;
                int finalTop = layoutSize.getTop() + topMargin;
                // Only children at or after the removed index animate. The animator reads its
                // start position now, before layout() moves the child, so the child slides from
                // its old place to the new one with a slight overshoot.
                if (delMode && animateFromIndex <= childAtIndex) {
                    childAt.animate().setDuration(ANIMATION_DURATION).setInterpolator(new OvershootInterpolator(1.2f))
                            .x(finalLeft)
                            .y(finalTop)
                            .rotation(0).start();
                }
                childAt.layout(finalLeft, finalTop, childLeft, childTop);
            }
            //Left , Top , Right, Bottom
            layoutSize.setLeft(childLeft + rightMargin + horizontalSpacing);
            // Row height is the tallest footprint, margins and vertical spacing included, so the
            // next row starts one spacing below.
            layoutSize.setMaxHeightInThisLine(
                    Math.max(
                            layoutSize.getMaxHeightInThisLine(),
                            childAt.getMeasuredHeight() + topMargin + bottomMargin + verticalSpacing
                    )
            );
        } else {
            //We need new line
            //first update this line
            clearLineChildren(layoutViews);
            // The next row starts below the tallest child of the finished row.
            layoutSize.setTop(layoutSize.getTop() + layoutSize.getMaxHeightInThisLine());

            ////for new line
            layoutSize.setLeft(getPaddingLeft());
            layoutSize.setMaxHeightInThisLine(0);

            // Only the bottom edge is tested in the new row; the child is placed at the left edge
            // whatever its width.
            final int childLeftNew = layoutSize.getLeft() + childAt.getMeasuredWidth() + leftMargin;
            final int childTopNew = layoutSize.getTop() + childAt.getMeasuredHeight() + topMargin;
            if (childTopNew > layoutSize.getViewGroupHeight() && hideOverflow) {
                moveOffScreen(childAt);
            } else {
                int finalLeft = layoutSize.getLeft() + leftMargin;
                int finalTop = layoutSize.getTop() + topMargin;
                if (delMode && animateFromIndex <= childAtIndex) {
                    childAt.animate().setDuration(ANIMATION_DURATION).setInterpolator(new OvershootInterpolator(1.2f))
                            .x(finalLeft)
                            .y(finalTop)
                            .rotation(0).start();

                }
                childAt.layout(finalLeft, finalTop, childLeftNew, childTopNew);
            }
            //Left , Top , Right, Bottom
            layoutSize.setLeft(childLeftNew + rightMargin + horizontalSpacing);
            layoutSize.setMaxHeightInThisLine(
                    Math.max(
                            layoutSize.getMaxHeightInThisLine(),
                            childAt.getMeasuredHeight() + topMargin + bottomMargin + verticalSpacing
                    )
            );
        }
        LogUtil.logInfoWithTag(TAG, "run:  childViewIndex = " + childAtIndex + ",tag = " + childAt.getTag() + ", getChildCount = " + getChildCount());
        // Tracked for the row count that shouldBreakLine reads for the next child.
        layoutViews.add(childAt);

        //last item, clear it
        if (childAtIndex == getChildCount() - 1) {

            // After the last child the delete animation window closes: no index animates on the
            // next layout and a new delete is allowed.
            animateFromIndex = Integer.MAX_VALUE;
            isDeleting = false;

            clearLineChildren(layoutViews);
        }
    }

    /**
     * Column version of layoutHorizontalChild: children stack downward until the bottom edge or
     * the column limit, then a new column starts one widest footprint to the right at the top
     * padding; children whose right edge passes the right limit are parked off screen.
     */
    private void layoutVerticalChild(final View childAt, LayoutSize layoutSize, ChildViewMarginSize childViewMarginSize, final int childAtIndex, boolean shouldBreakLine) {
        int leftMargin = childViewMarginSize.getLeftMargin();
        int rightMargin = childViewMarginSize.getRightMargin();
        int topMargin = childViewMarginSize.getTopMargin();
        int bottomMargin = childViewMarginSize.getBottomMargin();

        //确定子View的布局区域
        final int childLeft = layoutSize.getLeft() + childAt.getMeasuredWidth() + leftMargin;
        final int childTop = layoutSize.getTop() + childAt.getMeasuredHeight() + topMargin;
        if (childTop <= layoutSize.getViewGroupHeight() && !shouldBreakLine) {
            if (childLeft > layoutSize.getViewGroupWidth() && hideOverflow) {
                moveOffScreen(childAt);
            } else {
                int finalLeft = layoutSize.getLeft() + leftMargin;
                int finalTop = layoutSize.getTop() + topMargin;
                if (delMode && animateFromIndex <= childAtIndex) {
                    childAt.animate().setDuration(ANIMATION_DURATION).setInterpolator(new OvershootInterpolator(1.2f))
                            .x(finalLeft)
                            .y(finalTop)
                            .rotation(0).start();
                    childAt.layout(finalLeft, finalTop, childLeft, childTop);
                }
                childAt.layout(finalLeft, finalTop, childLeft, childTop);
            }
            //Left , Top , Right, Bottom
            layoutSize.setTop(childTop + bottomMargin + verticalSpacing);
            layoutSize.setMaxWidthInThisColumn(
                    Math.max(
                            layoutSize.getMaxWidthInThisColumn(),
                            childAt.getMeasuredWidth() + leftMargin + rightMargin + horizontalSpacing
                    )
            );
        } else {
            //We need new column
            //first update this column
            clearColumnChildren(layoutViews);
            // The new column starts right of the finished column's widest footprint, which already
            // includes one horizontal spacing.
            layoutSize.setLeft(layoutSize.getLeft() + layoutSize.getMaxWidthInThisColumn());

            ////for new column
            layoutSize.setTop(getPaddingTop());
            layoutSize.setMaxWidthInThisColumn(0);
            final int childLeftNew = layoutSize.getLeft() + childAt.getMeasuredWidth() + leftMargin;
            final int childTopNew = layoutSize.getTop() + childAt.getMeasuredHeight() + topMargin;
            if (childLeftNew > layoutSize.getViewGroupWidth() && hideOverflow) {
                moveOffScreen(childAt);
            } else {
                int finalLeft = layoutSize.getLeft() + leftMargin;
                int finalTop = layoutSize.getTop() + topMargin;
                if (delMode && animateFromIndex <= childAtIndex) {
                    childAt.animate().setDuration(ANIMATION_DURATION).setInterpolator(new OvershootInterpolator(1.2f))
                            .x(finalLeft)
                            .y(finalTop)
                            .rotation(0).start();
                }
                childAt.layout(finalLeft, finalTop, childLeftNew, childTopNew);
            }
            //Left , Top , Right, Bottom
            layoutSize.setTop(childTopNew + bottomMargin + verticalSpacing);
            layoutSize.setMaxWidthInThisColumn(
                    Math.max(
                            layoutSize.getMaxWidthInThisColumn(),
                            childAt.getMeasuredWidth() + leftMargin + rightMargin + horizontalSpacing
                    )
            );
        }
        LogUtil.logInfoWithTag(TAG, "run:  childViewIndex = " + childAtIndex + ",tag = " + childAt.getTag() + ", getChildCount = " + getChildCount());
        // Tracked for the column count that shouldBreakLine reads for the next child.
        layoutViews.add(childAt);

        //last item, clear it
        if (childAtIndex == getChildCount() - 1) {

            // Same closing step as in horizontal layout: animations and the delete guard reset
            // after the last child.
            animateFromIndex = Integer.MAX_VALUE;
            isDeleting = false;

            clearColumnChildren(layoutViews);
        }
    }

    /**
     * Lays the child out in the rectangle that ends at this group's top-left corner, so it stays a
     * child but sits outside the drawn area; its measured size is untouched.
     */
    private void moveOffScreen(View view) {
        if (view == null) {
            return;
        }
        view.layout(
                -view.getMeasuredWidth(),
                -view.getMeasuredHeight(),
                0,
                0
        );
    }

    /**
     * Measures the children, then chooses limits and keep flags per spec mode before running the
     * flow simulation. sizeWidth and sizeHeight hold the spec modes, maxWidth and maxHeight the
     * spec sizes.
     */
    private void measureChildrenWithMode(int widthMeasureSpec, int heightMeasureSpec) {
        //Parses the specified MeasureSpec into its size and mode components.
        final int sizeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int sizeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        // measureChildren measures only children that are not GONE, each against the group's specs
        // less its padding.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        //sub view will measure itself ,so first run it. then parent can refer to its children's size
        // when parent calculate its size.
        if (sizeWidth == MeasureSpec.AT_MOST && sizeHeight == MeasureSpec.AT_MOST) {
            //It means width and height should not be larger than its children and greater than the max
            setMeasuredResult(maxWidth, false, maxHeight, false);
        }

        //It means the width should NOT be larger than its children and greater than the max
        //its children's height accumulative must not be larger than max
        else if (sizeWidth == MeasureSpec.AT_MOST) {
            // Any other height spec here, EXACTLY or UNSPECIFIED with a nonzero hint, fixes the
            // height to that size.
            if (sizeHeight == MeasureSpec.UNSPECIFIED && maxHeight == 0) {
                //unspecified and size is zero,which means the height can be any size
                setMeasuredResult(maxWidth, false, Integer.MAX_VALUE, false);
            } else {
                //user want the height not larger than maxHeight
                setMeasuredResult(maxWidth, false, maxHeight, true);
            }
        }

        //It means the heigh should NOT be larger than its children and greater than the max
        //its children's width accumulative must not be larger than max
        else if (sizeHeight == MeasureSpec.AT_MOST) {
            //width
            if (sizeWidth == MeasureSpec.UNSPECIFIED && maxWidth == 0) {
                //unspecified and size is zero,which means the width can be any size
                setMeasuredResult(Integer.MAX_VALUE, false, maxHeight, false);
            } else {
                //user want the width not larger than maxWidth
                setMeasuredResult(maxWidth, true, maxHeight, false);
            }
        } else {

            // When both specs are EXACTLY this block is skipped and the size set by
            // super.onMeasure from the specs stays. Otherwise, per side, a zero size is taken as
            // unbounded and a nonzero size becomes the final size.
            if (sizeWidth == MeasureSpec.UNSPECIFIED || sizeHeight == MeasureSpec.UNSPECIFIED) {
                boolean keepMaxWidth = false;
                boolean keepMaxheight = false;

                //width
                if (maxWidth == 0) {

                    maxWidth = Integer.MAX_VALUE;
                } else {
                    keepMaxWidth = true;
                }

                //	height
                if (maxHeight == 0) {

                    maxHeight = Integer.MAX_VALUE;
                } else {
                    keepMaxheight = true;
                }

                setMeasuredResult(maxWidth, keepMaxWidth, maxHeight, keepMaxheight);
            }

        }
    }

    /**
     * 添加Label数据
     */
    public void addLabel(String label, int maxLength) {
        // Appends one hashtag label at the end without filtering; addView requests layout but does
        // not change this group's visibility, so a group left GONE stays GONE until a setter calls
        // refreshVisibility.
        TextView labelView = createHashtagView(label);
        addView(labelView, getChildCount());
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public int getMaxColumnNum() {
        return maxColumnNum;
    }

    public int getMaxLineNum() {
        return maxLineNum;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Returns the list last passed in, not the labels shown; it is null until a list is set.
     */
    public List<String> getStrList() {
        return labelList;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    /**
     * 移除全部Label
     */
    public void removeAllLabels() {
        // Removes every child, including any declared in XML, and leaves visibility as it is.
        removeAllViews();
    }


    /**
     * Children added without params get wrap-content margin params of this class.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * XML children get margin-aware params, so layout_margin attributes reach getChildMargins.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * The flow is recomputed from the measured sizes on every layout; the bounds passed in are not
     * read.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutAllChildren();
    }

    /**
     * super.onMeasure first sets a size from the specs, which stays only when both are EXACTLY;
     * delete-mode styling has to come before the children are measured.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //删除模式
        updateDeleteIcons();
        measureChildrenWithMode(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Consumes every event so the group keeps receiving the whole gesture. Only the ACTION_DOWN
     * point matters: an ACTION_UP within 300 ms of it counts as a tap on each child containing
     * that point, however far the finger moved.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                touchDownTime = System.currentTimeMillis();
                LogUtil.logInfoWithTag(TAG, "onTouchEvent: ACTION_DOWN");
                break;
            case MotionEvent.ACTION_CANCEL:
                LogUtil.logInfoWithTag(TAG, "onTouchEvent: ACTION_CANCEL");
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.logInfoWithTag(TAG, "onTouchEvent: ACTION_UP ");
                // A press held 300 ms or longer is not a tap and is ignored.
                if (System.currentTimeMillis() - touchDownTime < 300) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View childView = getChildAt(i);
                        Rect itemRect = new Rect();
                        // Raw screen coordinates are compared with each child's global visible
                        // rect; the strict comparisons mean a touch exactly on an edge misses.
                        childView.getGlobalVisibleRect(itemRect);
                        if (touchDownX > itemRect.left && touchDownX < itemRect.right
                                && touchDownY > itemRect.top && touchDownY < itemRect.bottom) {
                            // The delete zone is the icon's minimum width in delete mode and zero
                            // otherwise, so no zone exists outside delete mode.
                            int triggerWidth = deleteIcon != null && delMode ? deleteIcon.getMinimumWidth() : 0;
                            // Distance from the touch to the child's right edge; e.g. a 200px
                            // child touched 190px from its left is 10px from the edge, inside a
                            // 48px icon zone.
                            if (childView.getWidth() - (touchDownX - itemRect.left) < triggerWidth && delMode) {
                                // A delete needs the previous one finished by layout and more than
                                // one second since the last tap or delete.
                                if (!isDeleting && TimeUtil.now() - lastTapTime > 1000) {
                                    lastTapTime = TimeUtil.now();
                                    isDeleting = true;
                                    // Children from this index shift down to fill the gap and
                                    // animate to their new spots in the next layout.
                                    animateFromIndex = i;
                                    // removeViewInLayout does not request layout itself;
                                    // refreshVisibility then requests one, or hides the group when
                                    // the last label was removed.
                                    removeViewInLayout(childView);
                                    refreshVisibility();
                                    if (tapListener != null) {
                                        // The removed view's tag still gives its string after
                                        // removal.
                                        tapListener.onTagTapped((String) childView.getTag(), true);
                                    }
                                }
                            } else {
                                // Plain taps are limited to one per second and reported with
                                // false.
                                if (tapListener != null && (TimeUtil.now() - lastTapTime > 1000)) {
                                    tapListener.onTagTapped((String) childView.getTag(), false);
                                    lastTapTime = TimeUtil.now();
                                }
                            }
                        }
                    }

                }
                break;
        }
        return true;
    }

    /**
     * Restyling happens in the next onMeasure, which refreshVisibility triggers by requesting
     * layout when children exist.
     */
    public void setDelMode(boolean delMode) {
        this.delMode = delMode;
        refreshVisibility();
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        // Takes effect from the next measure, which refreshVisibility requests when there are
        // children.
        this.horizontalSpacing = horizontalSpacing;
        refreshVisibility();
    }

    /**
     * 设置LabelList数据
     */
    public void setLabelList(List<String> labelList, int maxCharLength, int maxNumShow) {
        // Old labels are cleared first, so a null or empty list leaves the group empty; visibility
        // is not refreshed on that path.
        removeAllLabels();
        // The full list is stored as given, before trimming and filtering.
        this.labelList = labelList;
        if (labelList == null || labelList.size() == 0) {
            return;
        }
        LogUtil.logInfoWithTag("labeldbg", "setLabelList: = " + labelList.size());
        int indexShow = 0;
        for (int index = 0; index < labelList.size(); index++) {
            String labelTrim = labelList.get(index).trim();
            LogUtil.logInfoWithTag("labeldbg", "setLabelList: tag = " + labelTrim + "， i= " + index);
            int length = DisplayUtil.getTextLength(labelTrim);
            // Entries whose DisplayUtil.getTextLength result is not positive or exceeds
            // maxCharLength are skipped and do not use up a slot.
            if (length <= 0 || length > maxCharLength) {
                LogUtil.logInfoWithTag("labeldbg", "tag = " + labelTrim + ",length = " + length);
                continue;
            }
            LogUtil.logInfoWithTag("labeldbg", "setLabelList: addView = " + labelTrim + ",index = " + indexShow);
            // Stops once maxNumShow labels are added. Example: maxCharLength 6, lengths 4, 8, 5, 3
            // and maxNumShow 2: the first and third are added, the second is skipped, and the
            // fourth hits the limit.
            if (indexShow >= maxNumShow) {
                break;
            }
            TextView labelView = createHashtagView(labelTrim);
            // Inserted at the running count, which keeps list order among the shown labels.
            addView(labelView, indexShow);
            indexShow++;
        }
        refreshVisibility();
    }

    /**
     * 设置最大显示列数
     */
    public void setMaxColumnNum(int maxColumnNum) {
        // Must not be 0, since shouldBreakLine takes the row count modulo this value; NO_LIMIT
        // turns the forced row break off.
        this.maxColumnNum = maxColumnNum;
        refreshVisibility();
    }

    /**
     * 设置最大显示的行数
     */
    public void setMaxLineNum(int maxLineNum) {
        // Must not be 0 for the same modulo reason; NO_LIMIT turns the forced column break off.
        this.maxLineNum = maxLineNum;
        refreshVisibility();
    }

    public void setOrientation(int orientation) {
        // Values other than the two constants leave every child unplaced in both passes.
        this.orientation = orientation;
        refreshVisibility();
    }

    public void setSearchLabelList(List<String> strList) {
        // Adds every string unchanged as a search-style label in list order, with no trimming,
        // length filter or count cap.
        removeAllLabels();
        this.labelList = strList;
        if (strList == null || strList.size() == 0) {
            return;
        }
        for (int i = 0; i < strList.size(); i++) {
            TextView label = createSearchTagView(strList.get(i));
            addView(label, i);
        }
        refreshVisibility();
    }

    public void setTapListener(LabelFloatViewGroup.TapListener tapListener) {
        // Pass null to stop notifications; deletes still remove labels without a listener.
        this.tapListener = tapListener;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        // Takes effect from the next measure, like the horizontal spacing.
        this.verticalSpacing = verticalSpacing;
        refreshVisibility();
    }

    /**
     * Overload resolution uses p's declared type, so this picks the plain-params constructor:
     * width and height are copied and margins start at zero.
     */
    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public boolean isDelMode() {
        return delMode;
    }

    /**
     * Called from onTouchEvent with the tapped label's tag and true when the tap removed the
     * label.
     */
    public interface TapListener {
        void onTagTapped(String str, boolean isDeleted);
    }

    /**
     * Margin-aware params accepted by this group; they add no fields of their own.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Mutable state for one measure simulation: result fields hold the committed rows or columns,
     * calculate fields the open one, childView fields the footprint of the child being placed, and
     * max fields the content-area limits.
     */
    static class CalculateSize {
        /**
         * Committed size: widest row and summed row heights in horizontal flow, summed column
         * widths and tallest column in vertical flow.
         */
        int resultWidth = 0;
        int resultHeight = 0;
        /**
         * Size of the open row or column, reset when a break commits it.
         */
        int calculateWidth = 0;
        int calculateHeight = 0;
        /**
         * Child count taken at the start of the pass, used to spot the last child.
         */
        int childCount = 0;
        /**
         * Footprint of the child being placed, margins and one spacing included.
         */
        int childViewWidth = 0;
        int childViewHeight = 0;

        /**
         * Content-area limits with padding removed; on an unbounded side they are
         * Integer.MAX_VALUE less padding.
         */
        int maxWidth = 0;
        int maxHeight = 0;

        public CalculateSize(int resultWidth, int resultHeight, int calculateWidth, int calculateHeight,
                             int childCount, int maxWidth, int maxHeight) {

            this.resultWidth = resultWidth;
            this.resultHeight = resultHeight;
            this.calculateWidth = calculateWidth;
            this.calculateHeight = calculateHeight;
            this.childCount = childCount;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        public int getCalculateHeight() {
            return calculateHeight;
        }

        public int getCalculateWidth() {
            return calculateWidth;
        }

        public int getChildCount() {
            return childCount;
        }

        public int getChildViewHeight() {
            return childViewHeight;
        }

        public int getChildViewWidth() {
            return childViewWidth;
        }

        public int getMaxHeight() {
            return maxHeight;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public int getResultHeight() {
            return resultHeight;
        }

        public int getResultWidth() {
            return resultWidth;
        }

        public void setCalculateHeight(int calculateHeight) {
            this.calculateHeight = calculateHeight;
        }

        public void setCalculateWidth(int calculateWidth) {
            this.calculateWidth = calculateWidth;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public void setChildViewHeight(int childViewHeight) {
            this.childViewHeight = childViewHeight;
        }

        public void setChildViewWidth(int childViewWidth) {
            this.childViewWidth = childViewWidth;
        }

        public void setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
        }

        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        public void setResultHeight(int resultHeight) {
            this.resultHeight = resultHeight;
        }

        public void setResultWidth(int resultWidth) {
            this.resultWidth = resultWidth;
        }
    }

    /**
     * Final width and height handed to setMeasuredDimension, padding included.
     */
    static class ResultSize {
        int resultWidth = 0;
        int resultHeight = 0;

        public ResultSize(int resultWidth, int resultHeight) {

            this.resultWidth = resultWidth;
            this.resultHeight = resultHeight;
        }

        public int getResultHeight() {
            return resultHeight;
        }

        public int getResultWidth() {
            return resultWidth;
        }

        public void setResultHeight(int resultHeight) {
            this.resultHeight = resultHeight;
        }

        public void setResultWidth(int resultWidth) {
            this.resultWidth = resultWidth;
        }
    }

    /**
     * Margins of one child, each zero or more as produced by getChildMargins.
     */
    static class ChildViewMarginSize {
        int leftMargin = 0;
        int topMargin = 0;
        int rightMargin = 0;
        int bottomMargin = 0;

        public ChildViewMarginSize(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {

            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.rightMargin = rightMargin;
            this.bottomMargin = bottomMargin;
        }

        public int getBottomMargin() {
            return bottomMargin;
        }

        public int getLeftMargin() {
            return leftMargin;
        }

        public int getRightMargin() {
            return rightMargin;
        }

        public int getTopMargin() {
            return topMargin;
        }

        public void setBottomMargin(int bottomMargin) {
            this.bottomMargin = bottomMargin;
        }

        public void setLeftMargin(int leftMargin) {
            this.leftMargin = leftMargin;
        }

        public void setRightMargin(int rightMargin) {
            this.rightMargin = rightMargin;
        }

        public void setTopMargin(int topMargin) {
            this.topMargin = topMargin;
        }
    }


    /**
     * Cursor and limits for one layout pass: left and top mark where the next child's margin box
     * starts, and the viewGroup fields are the right and bottom content edges in this group's
     * coordinates.
     */
    static class LayoutSize {
        int left = 0;
        int top = 0;
        int viewGroupWidth = 0;
        int viewGroupHeight = 0;
        int childCount = 0;

        //calculate
        int maxWidthInThisColumn = 0;
        /**
         * Tallest footprint in the open row; maxWidthInThisColumn is the widest in the open
         * column, and each is reset when a new row or column opens.
         */
        int maxHeightInThisLine = 0;

        public LayoutSize(int left, int top, int viewGroupWidth, int viewGroupHeight,
                          int childCount, int maxWidthInThisColumn, int maxHeightInThisLine) {
            this.left = left;
            this.top = top;
            this.viewGroupWidth = viewGroupWidth;
            this.viewGroupHeight = viewGroupHeight;
            this.childCount = childCount;
            this.maxWidthInThisColumn = maxWidthInThisColumn;
            this.maxHeightInThisLine = maxHeightInThisLine;
        }

        public int getChildCount() {
            return childCount;
        }

        public int getLeft() {
            return left;
        }

        public int getMaxHeightInThisLine() {
            return maxHeightInThisLine;
        }

        public int getMaxWidthInThisColumn() {
            return maxWidthInThisColumn;
        }

        public int getTop() {
            return top;
        }

        public int getViewGroupHeight() {
            return viewGroupHeight;
        }

        public int getViewGroupWidth() {
            return viewGroupWidth;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setMaxHeightInThisLine(int maxHeightInThisLine) {
            this.maxHeightInThisLine = maxHeightInThisLine;
        }

        public void setMaxWidthInThisColumn(int maxWidthInThisColumn) {
            this.maxWidthInThisColumn = maxWidthInThisColumn;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setViewGroupHeight(int viewGroupHeight) {
            this.viewGroupHeight = viewGroupHeight;
        }

        public void setViewGroupWidth(int viewGroupWidth) {
            this.viewGroupWidth = viewGroupWidth;
        }

    }
}
