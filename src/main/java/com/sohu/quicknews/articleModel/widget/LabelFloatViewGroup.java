/*
 * Arranges label TextViews into rows that wrap when a row is full (or into columns that wrap when
 * a column is full), and reports taps on those labels, with an optional delete mode in which
 * tapping a label's right edge removes it. Setters and the label-list loaders change children or
 * settings and then call refreshVisibility, which requests a new layout pass. onMeasure restyles
 * the children, measures them and sizes the group through calculateSize, which walks the children
 * with a MeasureState. onLayout walks them again with a LayoutState to place each one. Both walks
 * use a shared list of the views in the current line, and isLineBreak counts that list to force a
 * wrap. A delete tap records the removed index, so the next layout animates the shifted children
 * and then resets the delete state.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.skin.inflaters.views.SkinCompatTextView2;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Flow container that places children in their add order, starting at the top-left padding corner,
 * and moves to a new row or column when the next child would cross the content edge or the
 * configured per-line count is reached.
 */
public class LabelFloatViewGroup extends ViewGroup {

    private static final String TAG = "LabelFloatViewGroup";

    /**
     * Sentinel for maxColumnNum and maxLineNum meaning "no per-line limit"; isLineBreak returns
     * false as soon as it sees this value.
     */
    public static final int UNSET = -1;
    /**
     * Duration in milliseconds passed to the ViewPropertyAnimator that slides shifted children
     * into place after a delete.
     */
    public static final int ANIM_DURATION = 300;

    /**
     * 横向排列
     */
    public static final int HORIZONTAL = 0x0000;

    /**
     * 纵向排列
     */
    public static final int VERTICAL = 0x0001;

    /**
     * 排布方向
     */
    private int orientation = HORIZONTAL;

    /**
     * 最大列数（横向排列）
     */
    private int maxColumnNum = UNSET;

    /**
     * 最大行数（纵向排列）
     */
    private int maxLineNum = UNSET;

    /**
     * 水平间隔像素
     */
    private int horizontalSpacing = 0;

    /**
     * 垂直间隔像素
     */
    private int verticalSpacing = 0;

    /**
     * 是否将超出范围的标签移出可见区域
     */
    private boolean hideOverflow = true;

    /**
     * When true, updateChildStyles gives every TextView child a trailing delete icon, and
     * onTouchEvent treats taps inside the icon-wide strip at a label's right edge as deletes.
     */
    private boolean delMode;
    /**
     * Holds the exact list object last given to setLabelList or setSearchLabelList, including
     * entries that setLabelList filtered out or cut off, so its size can be larger than
     * getChildCount().
     */
    private List<String> labels;
    /**
     * Set when a delete tap removes a child and cleared when layoutRow or layoutColumn reaches the
     * last child, so a second delete is ignored until the removal has been laid out.
     */
    private boolean deleting;
    /**
     * Rebuilt on every measure pass: a 16dp-square drawable in delete mode, null otherwise;
     * onTouchEvent reads its minimum width as the width of the delete hit zone.
     */
    private Drawable deleteIcon = null;
    /**
     * Index of the child removed by the last delete; during the next layout every child at this
     * index or later is animated to its new slot, and Integer.MAX_VALUE means no animation is
     * pending.
     */
    private int deletedIndex = Integer.MAX_VALUE;
    /**
     * Views already placed in the current row (or column) during layout; its size is what
     * isLineBreak tests, and it is cleared on each wrap and after the last child.
     */
    private List<View> layoutLine = new ArrayList<>();
    /**
     * Measurement-pass counterpart of layoutLine, cleared on each wrap and after the last child so
     * the next onMeasure starts with an empty line.
     */
    private List<View> measureLine = new ArrayList<>();
    /**
     * Receives onLabelTap from onTouchEvent; while null, taps still delete labels in delete mode
     * but no other tap handling happens.
     */
    public OnTapListener tapListener;

    private static final int DEFAULT_PADDING = 10;
    private static final int DEFAULT_HEIGHT = 40;
    /**
     * Wall-clock time of the last ACTION_DOWN; an ACTION_UP less than 300 ms later counts as a
     * tap.
     */
    private long touchDownTime = 0;
    /**
     * Raw screen coordinates of the last ACTION_DOWN; the hit test uses these (not the UP
     * position) against each child's global visible rect.
     */
    private float downX = 0,downY = 0;
    /**
     * Stamped from DateUtils.getCurrentServerTime after each accepted tap or delete; both paths
     * reject taps that come within 1000 ms of this stamp.
     */
    private long lastTapTime = 0;    // 防止连续点击

    /**
     * The three generateLayoutParams overrides route through the newLayoutParams factories, so
     * XML-inflated children and children added with foreign params get this class's
     * MarginLayoutParams subclass, whose margins getMargins reads.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return newDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return newLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return newLayoutParams(p);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnly {}

    /**
     * Code-created instance with no XML attributes; the chain reaches readAttributes, which then
     * uses every default.
     */
    public LabelFloatViewGroup(Context context) {
        this(context, null);
    }

    public LabelFloatViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so attribute defaults are applied once, before any label is
     * added.
     */
    public LabelFloatViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Defaults are horizontal flow, no column or line limit, zero spacing and delete mode off; the
     * spacing dimensions are converted to pixels and truncated by the int cast, e.g. 7.6px becomes
     * 7.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelFloatViewGroup, defStyleAttr, 0);
        orientation = a.getInt(R.styleable.LabelFloatViewGroup_orientation1, HORIZONTAL);
        maxColumnNum = a.getInt(R.styleable.LabelFloatViewGroup_max_column_number, UNSET);
        maxLineNum = a.getInt(R.styleable.LabelFloatViewGroup_max_line_number, UNSET);
        horizontalSpacing = (int) a.getDimension(R.styleable.LabelFloatViewGroup_horizontal_spacing, 0);
        verticalSpacing = (int) a.getDimension(R.styleable.LabelFloatViewGroup_vertical_spacing, 0);
        delMode = a.getBoolean(R.styleable.LabelFloatViewGroup_delete_enabled, false);
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Accepts HORIZONTAL or VERTICAL; the new value takes effect in the next measure and layout
     * passes, which refreshVisibility requests when children exist.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        refreshVisibility();
    }

    public boolean isDelMode() {
        return delMode;
    }

    /**
     * Only stores the flag; the icon and padding change happens in updateChildStyles during the
     * onMeasure that refreshVisibility's requestLayout triggers.
     */
    public void setDelMode(boolean delEnabled) {
        this.delMode = delEnabled;
        refreshVisibility();
    }

    /**
     * Returns the stored list itself, not the visible labels; see the note on the labels field.
     */
    public List<String> getStrList(){
        return labels;
    }

    /**
     * 设置标签
     * @param labels 标签字符串集合
     */
    public void setLabelList(List<String> labels, int textMaxWidth, int maxCount) {

        // Old children are removed first, so a null or empty list leaves the group with no
        // children.
        clearViews();
        this.labels = labels;
        if (labels == null || labels.size() == 0)  return;
        LogUtil.debug("devlog", "setLabelList: = " + labels.size());
        int currentCount = 0;
        // Each label is trimmed and its length taken from DensityUtils.getTextLength; labels of
        // zero length or longer than textMaxWidth are skipped and do not use up maxCount. Example
        // with textMaxWidth 8, maxCount 3 and lengths [5, 0, 4, 9, 2, 6]: indexes 0, 2 and 4 are
        // added, and the loop stops at index 5.
        for (int i = 0; i < labels.size(); i++) {
            String tag = labels.get(i).trim();
            LogUtil.debug("devlog", "setLabelList: tag = " + tag + "， i= " + i);
            int length = DensityUtils.getTextLength(tag);
            if (length > 0 && length <= textMaxWidth){
                LogUtil.debug("devlog", "setLabelList: addView = " + tag + ",index = " + currentCount);
                // The count check comes after the length filter, so the loop ends at the first
                // acceptable label beyond maxCount; a maxCount of zero or less adds nothing.
                if (currentCount >= maxCount)  break;
                // currentCount equals the number of children already added, so each view is
                // appended in list order.
                addView(createTagView(tag), currentCount);
                currentCount += 1;
            } else {
                LogUtil.debug("devlog", "tag = " + tag + ",length = " + length);
            }
        }

        // Shows the group and requests layout now that children exist.
        refreshVisibility();
    }

    /**
     * Unlike setLabelList, labels are not trimmed, filtered or capped; every entry becomes a
     * search-styled view in list order.
     */
    public void setSearchLabelList(List<String> labels) {
        clearViews();
        this.labels = labels;
        if (labels == null || labels.size() == 0)
            return;

        for (int i = 0; i < labels.size(); i++) {
            TextView tagView = createSearchView(labels.get(i));
            addView(tagView, i);
        }

        refreshVisibility();
    }

    /**
     * Appends a hash-prefixed tag view after the existing children; addView itself requests a new
     * layout.
     */
    public void addLabel(String tag, int color) {
        TextView tagView = createTagView(tag);
        addView(tagView, getChildCount());
    }

    /**
     * Shows the label as "#" plus the text, with only the leading '#' coloured, at a fixed 26dp
     * height and ellipsized on one line. The raw text is kept in the view tag, and onTouchEvent
     * passes that tag to the listener. Padding and text colour set here are replaced by
     * updateChildStyles on every measure pass.
     */
    private TextView createTagView(String tag) {
        SpannableString string = new SpannableString("#" + tag);
        string.setSpan(new ForegroundColorSpan(SkinResources.getColor(R.color.cl_yellow5)), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView tv = new SkinCompatTextView2(getContext());
        // Plain ViewGroup.LayoutParams carry no margins, so getMargins yields zero for these
        // views, and spacing between them comes only from padding and the spacing fields.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(26f));
        tv.setGravity(Gravity.CENTER_VERTICAL);

        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tv.setTextColor(SkinResources.getColor(R.color.cl_text_level2));
        tv.setPadding(0, 0, DensityUtils.dp2px(16f), DensityUtils.dp2px(10f));
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setLayoutParams(lp);
        //使用tag存储实际存储的字符串内容
        tv.setTag(tag);
        tv.setText(string);
        return tv;
    }

    /**
     * Search-style label: unprefixed text on a rounded background at 30dp height, with the raw
     * text in the view tag for the tap callback; as with tag views, the padding is replaced on
     * each measure pass.
     */
    private TextView createSearchView(String tag) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(30f));
        TextView tv = new SkinCompatTextView2(getContext());
        tv.setGravity(Gravity.CENTER_VERTICAL);

        tv.setTextAppearance(getContext(), R.style.T5);//设置字号、字体
        tv.setTextColor(SkinResources.getColor(R.color.cl_text_level2));
        tv.setPadding(DensityUtils.dp2px(8f), 0, 0, 0);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setBackgroundResource(R.drawable.shape_hotsearch_item_corner);
        tv.setLayoutParams(lp);
        //使用tag存储实际存储的字符串内容
        tv.setTag(tag);
        tv.setText(tag);
        return tv;
    }

    /**
     * Removes every child but leaves the labels field unchanged.
     */
    public void clearViews() {
        this.removeAllViews();
    }

    /**
     * 获取横向排列的最大列数限定
     * @return 最大列数。无列数限制时返回{@link #UNSET}
     */
    public int getMaxColumnNum() {
        return maxColumnNum;
    }

    /**
     * 设置横向排列的最大列数限定
     * @param maxColumnNum 最大列数
     */
    public void setMaxColumnNum(int maxColumnNum) {
        // Use a positive count or UNSET; isLineBreak computes the row size modulo this value, so
        // zero would throw ArithmeticException once a row holds a view.
        this.maxColumnNum = maxColumnNum;
        refreshVisibility();
    }

    /**
     * 获取纵向排列的最大行数限定
     * @return 最大行数。无行数限制时返回{@link #UNSET}
     */
    public int getMaxLineNum() {
        return maxLineNum;
    }

    /**
     * 设置纵向排列的最大行数限定
     * @param maxLineNum 最大行数
     */
    public void setMaxLineNum(int maxLineNum) {
        // Same precondition as setMaxColumnNum: positive or UNSET, because isLineBreak takes the
        // column size modulo this value in vertical mode.
        this.maxLineNum = maxLineNum;
        refreshVisibility();
    }

    /**
     * 获取水平间隔
     * @return 水平间隔像素值
     */
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    /**
     * 设置水平间隔
     * @param horizontalSpacing 间隔像素
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        // The new spacing is applied when refreshVisibility's requestLayout leads to the next
        // measure and layout passes.
        this.horizontalSpacing = horizontalSpacing;
        refreshVisibility();
    }

    /**
     * 获取竖直间隔
     * @return 竖直间隔像素值
     */
    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    /**
     * 设置竖直间隔
     * @param verticalSpacing 间隔像素
     */
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        refreshVisibility();
    }

    /**
     * With no children the group becomes GONE and takes no space; otherwise it is made visible and
     * a new measure and layout pass is requested, which is how every setter's change takes effect.
     */
    private void refreshVisibility() {
        if (getChildCount() > 0) {
            if (getVisibility() != View.VISIBLE) setVisibility(View.VISIBLE);
            requestLayout();
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a default size first. That size stays in place when measureContent
        // applies none, which happens when both specs are EXACTLY.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Styling runs before measuring because the delete icon and padding change each child's
        // measured width.
        updateChildStyles();
        measureContent(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rebuilds the delete icon, then gives each TextView child delete-mode styling (8dp left, 4dp
     * right padding, 4dp gap, icon on the right) or normal styling (10dp padding on both sides, no
     * icon). Children of other types are left untouched.
     */
    private void updateChildStyles() {
        if (delMode) {
            deleteIcon = SkinResources.getDrawable(R.drawable.ic_card_delete);
            deleteIcon.setBounds(0, 0, DensityUtils.dp2px(16f), DensityUtils.dp2px(16f));
        } else {
            deleteIcon = null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                if (delMode) {
                    TextView textView = (TextView) child;
                    textView.setTextColor(SkinResources.getColor(R.color.cl_text_level2));
                    child.setPadding(DensityUtils.dp2px(8f), 0, DensityUtils.dp2px(4f), 0);
                    textView.setCompoundDrawablePadding(DensityUtils.dp2px(4f));
                    textView.setCompoundDrawables(null, null, deleteIcon, null);
                } else {
                    TextView textView = (TextView) child;
                    textView.setTextColor(SkinResources.getColor(R.color.cl_text_level2));
                    child.setPadding(DensityUtils.dp2px(10f), 0, DensityUtils.dp2px(10f), 0);
                    textView.setCompoundDrawablePadding(0);
                    textView.setCompoundDrawables(null, null, null, null);
                }
            }

        }
    }

    /**
     * Always returns true, so the group keeps receiving the UP after a DOWN. A tap is an UP within
     * 300 ms of its DOWN; the DOWN point is tested against each child's global rect with strict
     * bounds, so a touch exactly on an edge hits nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                touchDownTime = System.currentTimeMillis();
                LogUtil.debug("LabelFloatViewGroup", "onTouchEvent: ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.debug("LabelFloatViewGroup", "onTouchEvent: ACTION_UP ");
                // Elapsed time since ACTION_DOWN is measured on the System.currentTimeMillis
                // clock, separate from the server-time clock used for the 1000 ms throttle below.
                if (System.currentTimeMillis() - touchDownTime < 300) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View tag = getChildAt(i);
                        Rect rect = new Rect();
                        tag.getGlobalVisibleRect(rect);
                        if (downX > rect.left  && downX < rect.right && downY > rect.top && downY < rect.bottom){
                            View delView = tag;
                            if (delView != null){
                                int minimumWidth = 0;
                                if (delMode && deleteIcon != null) {
                                    minimumWidth = deleteIcon.getMinimumWidth();
                                }
                                // Distance from the touch point to the child's right edge is width
                                // minus the offset into the rect. Example: width 200, rect.left
                                // 100, downX 290 gives 200 - 190 = 10; with an icon minimum width
                                // of 48 that is a delete, while downX 200 gives 100 and is an
                                // ordinary tap.
                                if (delView.getWidth() - (downX - rect.left) < minimumWidth && delMode) {
                                    // A delete needs no removal still waiting for layout and at
                                    // least 1000 ms since the last accepted tap.
                                    if (!deleting && DateUtils.getCurrentServerTime() - lastTapTime > 1000) {
                                        lastTapTime = DateUtils.getCurrentServerTime();
                                        // layout with animation
                                        deleting = true;
                                        // Recording the index lets the next layout animate every
                                        // child that shifted into the freed slot.
                                        deletedIndex = i;
                                        // removeViewInLayout does not request a layout itself, so
                                        // refreshVisibility follows to request one, or to hide the
                                        // group when the last label was removed.
                                        removeViewInLayout(delView);
                                        refreshVisibility();
                                        // callback
                                        if (tapListener != null) {
                                            // Reports the raw label text from the view tag, with
                                            // isDelete true, after the view is already gone.
                                            tapListener.onLabelTap((String) tag.getTag(), true);
                                        }
                                    }
                                } else {
                                    // callback
                                    if (tapListener != null && DateUtils.getCurrentServerTime() - lastTapTime > 1000) {
                                        tapListener.onLabelTap((String) tag.getTag(), false);
                                        lastTapTime = DateUtils.getCurrentServerTime();
                                    }
                                }
                            } else {
                                LogUtil.error(TAG, "onTouchEvent: delView == null" + (delView == null));
                            }

                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                LogUtil.debug("LabelFloatViewGroup", "onTouchEvent: ACTION_CANCEL");
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The position arguments are ignored; placement uses the measured size and padding set in
        // onMeasure.
        layoutChildren();
    }

    /**
     * Turns a width and height from calculateSize into the group's measured dimension; each flag
     * marks its value as an exact size rather than an upper bound.
     */
    private void applyMeasuredSize(int resultWidth, boolean containsResultWidth, int resultHeight, boolean containsResultHeight) {
        MeasuredSize resultSize = calculateSize(resultWidth, containsResultWidth, resultHeight, containsResultHeight);
        if (resultSize == null) {
            LogUtil.error("LabelFloatViewGroup", "resultSize null when calculateSize");
            return;
        }

        setMeasuredDimension(resultSize.getWidth(), resultSize.getHeight());
    }

    private void layoutChildren() {
        // Cursor starts at the top-left padding corner, and maxRight and maxBottom are the right
        // and bottom edges of the content box in the group's own coordinates.
        LayoutState layoutState = new LayoutState(
                0 + getPaddingLeft(),
                0 + getPaddingTop(),
                getMeasuredWidth() - getPaddingRight(),
                getMeasuredHeight() - getPaddingBottom(),
                getChildCount(), 0, 0);

        for (int i = 0; i < layoutState.getChildCount3(); i++) {
            View child = getChildAt(i);
            // GONE children get no position and are not added to layoutLine.
            if (child.getVisibility() == GONE) continue;
            LogUtil.debug("LabelFloatViewGroup", "layoutDependOnMode: i = " + i + ", tag = " + child.getTag());
            Margins childMargins = getMargins(child);
            switch (orientation) {
                case HORIZONTAL:
                    // layoutLine's size is the number of views already in this row. Example with
                    // maxColumnNum 3: the fourth view sees size 3, 3 % 3 == 0, and starts a new
                    // row.
                    layoutRow(child, layoutState, childMargins, i, isLineBreak(layoutLine.size()));
                    break;
                case VERTICAL:
                    layoutColumn(child, layoutState, childMargins, i, isLineBreak(layoutLine.size()));
                    break;
            }
        }


    }

    /**
     * 测量内容
     * @param widthMeasureSpec View的宽度测量规则
     * @param heightMeasureSpec View的高度测量规则
     */
    private void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 测量子View的大小
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // 宽高均有上限时，按内容计算大小，且不超过父布局给定的上限
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {

            // With both specs AT_MOST, the group wraps its content in both directions, capped at
            // the given sizes.
            applyMeasuredSize(widthSize, false, heightSize, false);

        } else {
            // 父布局没有限制宽或者高中的至少其中一个，需要根据内容和流式布局的特性变动自己的大小
            boolean needHorizontal = true;
            boolean needVertical = true;

            // Width is an upper bound. Height is taken as exact unless it is UNSPECIFIED with size
            // 0, as inside a vertical scroll container; then the flow may grow downward without
            // limit and the height follows the content.
            if (widthMode == MeasureSpec.AT_MOST) {
                if (heightMode == MeasureSpec.UNSPECIFIED && heightSize == 0) {
                    heightSize = Integer.MAX_VALUE;
                    needVertical = false;
                }
                applyMeasuredSize(widthSize, false, heightSize, needVertical);

            } else if (heightMode == MeasureSpec.AT_MOST) {
                // Mirror of the case above: height is bounded, and width is exact unless it is
                // UNSPECIFIED with size 0, in which case it follows the content.
                if (widthMode == MeasureSpec.UNSPECIFIED && widthSize == 0) {
                    widthSize = Integer.MAX_VALUE;
                    needHorizontal = false;
                }
                applyMeasuredSize(widthSize, needHorizontal, heightSize, false);

            } else {
                // Neither spec is AT_MOST here. Only a mix involving UNSPECIFIED is handled: a
                // side of size 0 becomes unbounded and content-sized, and a non-zero side is used
                // as the exact size. Two EXACTLY specs keep the size from super.onMeasure.
                if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
                    // 宽或高未指定时，大小为0的一边由内容决定，否则使用给定的大小
                    if (widthSize == 0) {
                        widthSize = Integer.MAX_VALUE;
                        needHorizontal = false;
                    }
                    if (heightSize == 0) {
                        heightSize = Integer.MAX_VALUE;
                        needVertical = false;
                    }
                    applyMeasuredSize(widthSize, needHorizontal, heightSize, needVertical);
                }
            }
        }
    }

    /**
     * 计算resultWidth和resultHeight两个值的标准形式
     * @param resultWidth 宽度值。若containsResultWidth为true，则该值为要求的大小；为false则为宽度上限
     * @param containsResultWidth 是否要求resultWidth作为最终大小使用，为true时，计算出的resultSize.width必等于resultWidth，否则计算出的resultSize.width不大于resultWidth
     * @param resultHeight 高度值。若containsResultHeight为true，则该值为要求的大小；为false则为高度上限
     * @param containsResultHeight 是否要求resultHeight作为最终大小使用，为true时，计算出的resultSize.height必等于resultHeight，否则计算出的resultSize.height不大于resultHeight
     */
    private MeasuredSize calculateSize(int resultWidth, boolean containsResultWidth, int resultHeight, boolean containsResultHeight) {

        MeasuredSize state = null;

        // maxWidth and maxHeight are the content-box limits (bounds minus padding) that
        // measureHorizontal and measureVertical wrap against; an Integer.MAX_VALUE bound stays
        // effectively unbounded after the subtraction.
        MeasureState measureState = new MeasureState(
                0,
                0,
                0,
                0,
                getChildCount(),
                resultWidth - getPaddingLeft() - getPaddingRight(),
                resultHeight - getPaddingTop() - getPaddingBottom());

        for (int i = 0; i < measureState.getChildCount2(); i++) {
            View child = getChildAt(i);
            Margins childMargins = getMargins(child);
            int childLeftMargin = childMargins.getLeft2();
            int childRightMargin = childMargins.getRight2();
            int childTopMargin = childMargins.getTop2();
            int childBottomMargin = childMargins.getBottom2();
            // Each child's footprint counts its margins plus one trailing spacing. Example: a
            // 50px-wide child with no margins and spacing 10 takes 60.
            measureState.setChildWidth(child.getMeasuredWidth() + childLeftMargin + childRightMargin + horizontalSpacing);
            measureState.setChildHeight(child.getMeasuredHeight() + childTopMargin + childBottomMargin + verticalSpacing);
            switch (orientation) {
                case HORIZONTAL:
                    measureState = measureHorizontal(measureState, i, isLineBreak(measureLine.size()));
                    break;
                case VERTICAL:
                    measureState = measureVertical(measureState, i, isLineBreak(measureLine.size()));
                    break;
            }
        }

        // Removes the one trailing spacing that the last child of the widest line added. Example:
        // three 50px children with spacing 10 in one row give lineWidth 180 and content width 170.
        measureState.setContentWidth(measureState.getContentWidth() - horizontalSpacing);
        measureState.setContentHeight(measureState.getContentHeight() - verticalSpacing);

        // clampSize adds the padding back and caps each side at the given bound; with padding 8 on
        // each side, 170 becomes 186, or the bound if that is smaller.
        int[] measuredDimension = clampSize(measureState.getContentWidth(), resultWidth, measureState.getContentHeight(), resultHeight);
        measureState.setContentWidth(measuredDimension[0]);
        measureState.setContentHeight(measuredDimension[1]);
        // Exact-size flags override the content-based result, so the child walk only matters for
        // the sides that are not exact.
        if (containsResultWidth) measureState.setContentWidth(resultWidth);
        if (containsResultHeight) measureState.setContentHeight(resultHeight);

        state = new MeasuredSize(measureState.getContentWidth(), measureState.getContentHeight());
        return state;
    }

    private MeasureState measureHorizontal(MeasureState measureState, int i, boolean isLineBreak) {
        // The spacing is taken off the child's footprint so a trailing gap can't force a wrap.
        // Example: maxWidth 170, lineWidth 120 and a 50px child whose footprint is 60: 120 + 50 =
        // 170 is not greater than 170, so it fits. This matches the right-edge test in layoutRow.
        if (measureState.getLineWidth() + (measureState.getChildWidth() - horizontalSpacing) > measureState.getMaxWidth() || isLineBreak) {
            // Child at overflow, start a new line
            measureLine.clear();
            // Closing a row: content width keeps the widest row, and content height adds the
            // finished row's tallest footprint.
            measureState.setContentWidth(Math.max(measureState.getContentWidth(), measureState.getLineWidth()));
            measureState.setContentHeight(measureState.getContentHeight() + measureState.getLineHeight());
            // Once the finished rows exceed maxHeight, the child is not opened on a new row and
            // the state returns as is; clampSize later caps the reported height at the bound.
            if (measureState.getContentHeight() > measureState.getMaxHeight()) {
                LogUtil.error(TAG, "we have no room for view");
                return measureState;
            }

            // The child starts the new row, so the row's width and height become its footprint.
            measureState.setLineWidth(0);
            measureState.setLineHeight(0);
            measureState.setLineWidth(measureState.getLineWidth() + measureState.getChildWidth());
            measureState.setLineHeight(Math.max(measureState.getLineHeight(), measureState.getChildHeight()));
            // The last child's row is never closed by a later wrap, so its width and height are
            // folded into the content here.
            if (i == measureState.getChildCount2() - 1) {
                measureState.setContentWidth(Math.max(measureState.getContentWidth(), measureState.getLineWidth()));
                measureState.setContentHeight(measureState.getContentHeight() + measureState.getLineHeight());
            }
        } else {
            measureState.setLineWidth(measureState.getLineWidth() + measureState.getChildWidth());
            measureState.setLineHeight(Math.max(measureState.getLineHeight(), measureState.getChildHeight()));
            if (i == measureState.getChildCount2() - 1) {
                measureState.setContentWidth(Math.max(measureState.getContentWidth(), measureState.getLineWidth()));
                measureState.setContentHeight(measureState.getContentHeight() + measureState.getLineHeight());
            }
        }

        measureLine.add(getChildAt(i));
        // Clearing after the last child leaves measureLine empty for the next measure pass.
        if (i == getChildCount() - 1) measureLine.clear();
        return measureState;
    }

    /**
     * Column counterpart of measureHorizontal: it wraps on the running column height, keeps the
     * tallest column as content height and adds up column widths for content width.
     */
    private MeasureState measureVertical(MeasureState measureState, int i, boolean isLineBreak) {
        if (measureState.getLineHeight() + (measureState.getChildHeight() - verticalSpacing) > measureState.getMaxHeight() || isLineBreak) {
            // Child at overflow, start a new line
            measureLine.clear();
            measureState.setContentHeight(Math.max(measureState.getContentHeight(), measureState.getLineHeight()));
            measureState.setContentWidth(measureState.getContentWidth() + measureState.getLineWidth());
            if (measureState.getContentWidth() > measureState.getMaxWidth()) {
                LogUtil.error(TAG, "we have no room for view");
                return measureState;
            }

            measureState.setLineWidth(0);
            measureState.setLineHeight(0);
            measureState.setLineHeight(measureState.getLineHeight() + measureState.getChildHeight());
            measureState.setLineWidth(Math.max(measureState.getLineWidth(), measureState.getChildWidth()));
            if (i == measureState.getChildCount2() - 1) {
                measureState.setContentHeight(Math.max(measureState.getContentHeight(), measureState.getLineHeight()));
                measureState.setContentWidth(measureState.getContentWidth() + measureState.getLineWidth());
            }
        } else {
            measureState.setLineHeight(measureState.getLineHeight() + measureState.getChildHeight());
            measureState.setLineWidth(Math.max(measureState.getLineWidth(), measureState.getChildWidth()));
            if (i == measureState.getChildCount2() - 1) {
                measureState.setContentHeight(Math.max(measureState.getContentHeight(), measureState.getLineHeight()));
                measureState.setContentWidth(measureState.getContentWidth() + measureState.getLineWidth());
            }
        }

        measureLine.add(getChildAt(i));
        if (i == getChildCount() - 1) measureLine.clear();
        return measureState;
    }

    /**
     * The argument is the number of views already in the current line, not a child index. Example
     * with maxLineNum 2 in vertical mode: counts 0 and 1 do not wrap, and count 2 does. Because
     * the line list is cleared on each wrap, the count reaches the limit exactly once per line.
     */
    private boolean isLineBreak(int childIndex) {
        switch (orientation) {
            case HORIZONTAL:
                // 如果不限制列数，直接返回false
                if (maxColumnNum == UNSET) return false;
                // 当前行还没有子View时不换行
                if (childIndex == 0) return false;
                // 仅当达到最大列数限定的索引时才应返回true
                return childIndex % maxColumnNum == 0;
            case VERTICAL:
                // 如果不限制行数，直接返回false
                if (maxLineNum == UNSET) return false;
                // 当前列还没有子View时不换列
                if (childIndex == 0) return false;
                // 仅当达到最大行数限定的索引时才应返回true
                return childIndex % maxLineNum == 0;
            default:
                return false;
        }
    }

    /**
     * The first and third arguments are content sizes, which get the padding added; the second and
     * fourth are the bounds they are capped at, returned as {width, height}.
     */
    private int[] clampSize(int resultWidth, int width, int resultHeight, int height) {
        resultWidth += getPaddingLeft() + getPaddingRight();
        resultHeight += getPaddingTop() + getPaddingBottom();
        return new int[]{
                resultWidth > width ? width : resultWidth,
                resultHeight > height ? height : resultHeight};
    }

    /**
     * Reads margins only from MarginLayoutParams; any other params yield zeros. Negative margins
     * are raised to 0 so they can't pull children into each other or past the padding.
     */
    private Margins getMargins(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int leftMargin = 0;
        int rightMargin = 0;
        int topMargin = 0;
        int bottomMargin = 0;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            leftMargin = mlp.leftMargin;
            rightMargin = mlp.rightMargin;
            topMargin = mlp.topMargin;
            bottomMargin = mlp.bottomMargin;
        }

        if (leftMargin < 0) leftMargin = 0;
        if (rightMargin < 0) rightMargin = 0;
        if (topMargin < 0) topMargin = 0;
        if (bottomMargin < 0) bottomMargin = 0;
        Margins margins = new Margins(leftMargin, topMargin, rightMargin, bottomMargin);
        return margins;
    }

    private void layoutRow(View child, LayoutState layoutState, Margins childMargins, int i, boolean isLineBreak) {
        int childLeftMargin = childMargins.getLeft2();
        int childRightMargin = childMargins.getRight2();
        int childTopMargin = childMargins.getTop2();
        int childBottomMargin = childMargins.getBottom2();

        // innerLeft and innerTop are the child's right and bottom edges if placed at the cursor,
        // offset by its left and top margins.
        int innerLeft = layoutState.getCursorX() + child.getMeasuredWidth() + childLeftMargin;
        int innerTop = layoutState.getCursorY() + child.getMeasuredHeight() + childTopMargin;

        // Wraps when the child's right edge would pass the content edge or the column limit is
        // hit. After a wrap the child is placed without a second width check, so a child wider
        // than the content box sits alone on its own row.
        if (innerLeft > layoutState.getMaxRight() || isLineBreak) {

            // 再换一行进行后续流式布局
            clearRow(layoutLine);
            // Flow to the next row
            layoutState.setCursorY(layoutState.getCursorY() + layoutState.getLineHeight());
            layoutState.setCursorX(getPaddingLeft());
            layoutState.setLineHeight(0);
            innerLeft = layoutState.getCursorX() + child.getMeasuredWidth() + childLeftMargin;
            innerTop = layoutState.getCursorY() + child.getMeasuredHeight() + childTopMargin;
            // A row whose bottom passes the content bottom is moved out of view instead of being
            // drawn clipped, while the cursor still advances past it.
            if (innerTop > layoutState.getMaxBottom() && hideOverflow) {
                // 超出范围的标签布局到可见区域之外
                moveOffscreen(child);
            } else {
                // After a delete, the child that was at deletedIndex + 1 now sits at deletedIndex,
                // so every child with i at or after deletedIndex moved one slot and is animated
                // toward its new x and y with a slight overshoot.
                if (delMode && deletedIndex <= i) {
                    child.animate()
                            .setDuration(ANIM_DURATION)
                            .setInterpolator(new OvershootInterpolator(1.2f))
                            .x(layoutState.getCursorX() + childLeftMargin)
                            .y(layoutState.getCursorY() + childTopMargin)
                            .rotation(0f)
                            .start();
                }
                // The frame is set directly to the new slot, so the layout bounds are final even
                // while an animation runs.
                child.layout(
                        layoutState.getCursorX() + childLeftMargin,
                        layoutState.getCursorY() + childTopMargin,
                        innerLeft,
                        innerTop);
            }
            // Moves the cursor past the child's right margin and one spacing, and grows the row
            // height to the child's full vertical footprint.
            layoutState.setCursorX(innerLeft + childRightMargin + horizontalSpacing);
            layoutState.setLineHeight(Math.max(
                    layoutState.getLineHeight(),
                    child.getMeasuredHeight() + childTopMargin + childBottomMargin + verticalSpacing));
        } else {
            if (innerTop > layoutState.getMaxBottom() && hideOverflow) {
                moveOffscreen(child);
            } else {
                if (delMode && deletedIndex <= i) {
                    child.animate()
                            .setDuration(ANIM_DURATION)
                            .setInterpolator(new OvershootInterpolator(1.2f))
                            .x(layoutState.getCursorX() + childLeftMargin)
                            .y(layoutState.getCursorY() + childTopMargin)
                            .rotation(0f)
                            .start();
                }
                child.layout(
                        layoutState.getCursorX() + childLeftMargin,
                        layoutState.getCursorY() + childTopMargin,
                        innerLeft,
                        innerTop);
            }
            layoutState.setCursorX(innerLeft + childRightMargin + horizontalSpacing);
            layoutState.setLineHeight(Math.max(
                    layoutState.getLineHeight(),
                    child.getMeasuredHeight() + childTopMargin + childBottomMargin + verticalSpacing));
        }
        LogUtil.debug("LabelFloatViewGroup", "run:  childViewIndex = " + i + ",tag = " + child.getTag() + ", getChildCount = " + getChildCount());
        layoutLine.add(child);
        // After the last laid-out child, the delete state resets so the next delete tap is
        // accepted and later layouts are no longer animated.
        if (i == getChildCount() - 1) {
            deletedIndex = Integer.MAX_VALUE;
            deleting = false;
            clearRow(layoutLine);
        }
    }

    /**
     * Column counterpart of layoutRow: it wraps when the child's bottom passes the content bottom
     * or the line limit is hit, and moves right by the widest footprint of the finished column.
     */
    private void layoutColumn(View child, LayoutState layoutState, Margins childMargins, int i, boolean isLineBreak) {
        int childLeftMargin = childMargins.getLeft2();
        int childRightMargin = childMargins.getRight2();
        int childTopMargin = childMargins.getTop2();
        int childBottomMargin = childMargins.getBottom2();

        int innerLeft = layoutState.getCursorX() + child.getMeasuredWidth() + childLeftMargin;
        int innerTop = layoutState.getCursorY() + child.getMeasuredHeight() + childTopMargin;

        // On a new column the cursor returns to the top padding and moves right by the finished
        // column's widest footprint.
        if (innerTop > layoutState.getMaxBottom() || isLineBreak) {
            clearColumn(layoutLine);
            layoutState.setCursorX(layoutState.getCursorX() + layoutState.getLineWidth());
            layoutState.setCursorY(getPaddingTop());
            layoutState.setLineWidth(0);
            innerLeft = layoutState.getCursorX() + child.getMeasuredWidth() + childLeftMargin;
            innerTop = layoutState.getCursorY() + child.getMeasuredHeight() + childTopMargin;
            // A column whose right edge passes the content edge is moved out of view, matching the
            // row overflow rule.
            if (innerLeft > layoutState.getMaxRight() && hideOverflow) {
                moveOffscreen(child);
            } else {
                if (delMode && deletedIndex <= i) {
                    child.animate()
                            .setDuration(ANIM_DURATION)
                            .setInterpolator(new OvershootInterpolator(1.2f))
                            .x(layoutState.getCursorX() + childLeftMargin)
                            .y(layoutState.getCursorY() + childTopMargin)
                            .rotation(0f)
                            .start();
                }
                child.layout(
                        layoutState.getCursorX() + childLeftMargin,
                        layoutState.getCursorY() + childTopMargin,
                        innerLeft,
                        innerTop);
            }
            // Moves the cursor down past the child's bottom margin and one spacing, and widens the
            // column to the child's full horizontal footprint.
            layoutState.setCursorY(innerTop + childBottomMargin + verticalSpacing);
            layoutState.setLineWidth(Math.max(
                    layoutState.getLineWidth(),
                    child.getMeasuredWidth() + childLeftMargin + childRightMargin + horizontalSpacing));
        } else {
            if (innerLeft > layoutState.getMaxRight() && hideOverflow) {
                moveOffscreen(child);
            } else {
                if (delMode && deletedIndex <= i) {
                    child.animate()
                            .setDuration(ANIM_DURATION)
                            .setInterpolator(new OvershootInterpolator(1.2f))
                            .x(layoutState.getCursorX() + childLeftMargin)
                            .y(layoutState.getCursorY() + childTopMargin)
                            .rotation(0f)
                            .start();
                    child.layout(
                            layoutState.getCursorX() + childLeftMargin,
                            layoutState.getCursorY() + childTopMargin,
                            innerLeft,
                            innerTop);
                }
                child.layout(
                        layoutState.getCursorX() + childLeftMargin,
                        layoutState.getCursorY() + childTopMargin,
                        innerLeft,
                        innerTop);
            }
            layoutState.setCursorY(innerTop + childBottomMargin + verticalSpacing);
            layoutState.setLineWidth(Math.max(
                    layoutState.getLineWidth(),
                    child.getMeasuredWidth() + childLeftMargin + childRightMargin + horizontalSpacing));
        }

        LogUtil.debug("LabelFloatViewGroup", "run:  childViewIndex = " + i + ",tag = " + child.getTag() + ", getChildCount = " + getChildCount());
        layoutLine.add(child);
        // Same end-of-pass reset as layoutRow: the delete state is cleared and the line list is
        // emptied.
        if (i == getChildCount() - 1) {
            deletedIndex = Integer.MAX_VALUE;
            deleting = false;
            clearColumn(layoutLine);
        }
    }

    /**
     * Gives the child a frame ending at the group's origin, so it lies entirely left of and above
     * the visible area while keeping its measured size.
     */
    private void moveOffscreen(View child) {
        if (child == null) {
            return;
        }
        child.layout(
                -child.getMeasuredWidth(),
                -child.getMeasuredHeight(),
                0,
                0);
    }

    /**
     * Empties the passed line list when a row closes; layoutRow passes layoutLine.
     */
    private void clearRow(List<View> layoutLine) {
        layoutLine.clear();
    }

    private void centerHorizontally(List<View> layoutLine) {
        if (layoutLine == null || layoutLine.size() == 0) return;

        int rowWidth = 0;
        int leftPadding = 0;
        int rightPadding = 0;
        if (layoutLine.size() == 1){
            rowWidth = layoutLine.get(0).getRight() - layoutLine.get(0).getLeft();
            Margins margins = getMargins(layoutLine.get(0));
            leftPadding = margins.getLeft2();
            rightPadding = margins.getRight2();
        } else {
            rowWidth = layoutLine.get(layoutLine.size() - 1).getRight() - layoutLine.get(0).getLeft();
            leftPadding = getMargins(layoutLine.get(0)).getLeft2();
            rightPadding = getMargins(layoutLine.get(layoutLine.size() - 1)).getRight2();
        }

        int offset = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - rowWidth - leftPadding - rightPadding) / 2;

        for (int i = 0; i < layoutLine.size(); i++) {
            View tag = layoutLine.get(i);
            tag.offsetLeftAndRight(offset);
        }
    }

    private void spreadHorizontally(List<View> layoutLine) {
        if (layoutLine == null || layoutLine.size() <= 1) return;
        //把剩余的空间分成 childCount-1  份  准备把每个view往后平移的距离
        int rowWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childAllWidth = 0;
        for (int i = 0; i < layoutLine.size(); i++) {
            childAllWidth += layoutLine.get(i).getMeasuredWidth();
        }

        int offset = (rowWidth - childAllWidth) / (layoutLine.size() - 1);

        for (int i = 1; i < layoutLine.size(); i++) {
            View preChild = layoutLine.get(i - 1);
            View c = layoutLine.get(i);
            int preRight = preChild.getRight();
            int cWidth = c.getMeasuredWidth();
            int left = preRight + offset;
            c.layout(left, c.getTop(), left + cWidth, c.getBottom());
        }

    }

    /**
     * Column counterpart of clearRow, used by layoutColumn.
     */
    private void clearColumn(List<View> layoutLine) {
        layoutLine.clear();
    }

    private void centerVertically(List<View> layoutLine) {
        if (layoutLine == null || layoutLine.size() == 0) return;

        int rowHeight = 0;
        int topPadding = 0;
        int bottomPadding = 0;
        if (layoutLine.size() == 1){
            rowHeight = layoutLine.get(0).getBottom() - layoutLine.get(0).getTop();
            Margins margins = getMargins(layoutLine.get(0));
            topPadding = margins.getTop2();
            bottomPadding = margins.getBottom2();
        } else {
            rowHeight = layoutLine.get(layoutLine.size() - 1).getBottom() - layoutLine.get(0).getTop();
            topPadding = getMargins(layoutLine.get(0)).getTop2();
            bottomPadding = getMargins(layoutLine.get(layoutLine.size() - 1)).getBottom2();
        }

        int offset = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - rowHeight - topPadding - bottomPadding) / 2;

        for (int i = 0; i < layoutLine.size(); i++) {
            View tempChild = layoutLine.get(i);
            tempChild.offsetTopAndBottom(offset);
        }
    }

    private void spreadVertically(List<View> layoutLine) {
        if (layoutLine == null || layoutLine.size() <= 1) return;
        //把剩余的空间分成 行数-1  份  准备把每个view往下平移的距离
        int columnHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int childHeightSum = 0;
        for (int i = 0; i < layoutLine.size(); i++) {
            childHeightSum += layoutLine.get(i).getMeasuredHeight();
        }

        int offset = (columnHeight - childHeightSum) / (layoutLine.size() - 1);

        for (int i = 1; i < layoutLine.size(); i++) {
            View preChild = layoutLine.get(i - 1);
            View tempChild = layoutLine.get(i);
            int preBottom = preChild.getBottom();
            int tempHeight = tempChild.getMeasuredHeight();
            int top = preBottom + offset;
            tempChild.layout(tempChild.getLeft(), top, tempChild.getRight(), top + tempHeight);
        }
    }

    /**
     * Inflation path: XML layout attributes, margins included, are read into this class's
     * LayoutParams.
     */
    public LayoutParams newLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    protected LayoutParams newLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    /**
     * Default for children added without params: wrap content on both sides with zero margins.
     */
    protected LayoutParams newDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * MarginLayoutParams subclass, so margins declared on children are honoured by getMargins
     * during both measure and layout.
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
     * label is the raw text kept in the view tag (without the '#' prefix); isDelete is true when
     * the tap removed that label.
     */
    public interface OnTapListener {
        void onLabelTap(String label, boolean isDelete);
    }

    public void setTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }


    /**
     * Mutable cursor for one layout pass, rebuilt on every onLayout. cursorX and cursorY are the
     * top-left of the next slot in the group's coordinates (padding included), maxRight and
     * maxBottom are the content edges, and lineWidth or lineHeight is the largest footprint in the
     * current column or row.
     */
    static class LayoutState {

        int cursorX, cursorY, maxRight, maxBottom, childCount, lineWidth, lineHeight;

        public LayoutState(int cursorX, int cursorY, int maxRight, int maxBottom, int childCount, int lineWidth, int lineHeight) {
            this.cursorX = cursorX;
            this.cursorY = cursorY;
            this.maxRight = maxRight;
            this.maxBottom = maxBottom;
            this.childCount = childCount;
            this.lineWidth = lineWidth;
            this.lineHeight = lineHeight;
        }

        public int getCursorX() {
            return cursorX;
        }

        public void setCursorX(int cursorX) {
            this.cursorX = cursorX;
        }

        public int getCursorY() {
            return cursorY;
        }

        public void setCursorY(int cursorY) {
            this.cursorY = cursorY;
        }

        public int getMaxRight() {
            return maxRight;
        }

        public void setMaxRight(int maxRight) {
            this.maxRight = maxRight;
        }

        public int getMaxBottom() {
            return maxBottom;
        }

        public void setMaxBottom(int maxBottom) {
            this.maxBottom = maxBottom;
        }

        public int getChildCount3() {
            return childCount;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public int getLineWidth() {
            return lineWidth;
        }

        public void setLineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
        }

        public int getLineHeight() {
            return lineHeight;
        }

        public void setLineHeight(int lineHeight) {
            this.lineHeight = lineHeight;
        }
    }

    /**
     * Running totals for one calculateSize call. contentWidth and contentHeight hold the finished
     * lines, lineWidth and lineHeight the open line, childWidth and childHeight the current
     * child's footprint with margins and spacing, and maxWidth and maxHeight the content-box
     * limits.
     */
    static class MeasureState {
        int contentWidth  = 0,  contentHeight = 0, lineWidth  = 0, lineHeight = 0, childCount = 0, childWidth  = 0,  childHeight = 0, maxWidth = 0, maxHeight = 0;

        public MeasureState(int contentWidth, int contentHeight, int lineWidth, int lineHeight, int childCount, int maxWidth, int maxHeight) {
            this.contentWidth = contentWidth;
            this.contentHeight = contentHeight;
            this.lineWidth = lineWidth;
            this.lineHeight = lineHeight;
            this.childCount = childCount;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;

        }

        public int getContentWidth() {
            return contentWidth;
        }

        public void setContentWidth(int contentWidth) {
            this.contentWidth = contentWidth;
        }

        public int getContentHeight() {
            return contentHeight;
        }

        public void setContentHeight(int contentHeight) {
            this.contentHeight = contentHeight;
        }

        public int getLineWidth() {
            return lineWidth;
        }

        public void setLineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
        }

        public int getLineHeight() {
            return lineHeight;
        }

        public void setLineHeight(int lineHeight) {
            this.lineHeight = lineHeight;
        }

        public int getChildCount2() {
            return childCount;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public int getChildWidth() {
            return childWidth;
        }

        public void setChildWidth(int childWidth) {
            this.childWidth = childWidth;
        }

        public int getChildHeight() {
            return childHeight;
        }

        public void setChildHeight(int childHeight) {
            this.childHeight = childHeight;
        }

        public int getMaxWidth() {
            return maxWidth;
        }

        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        public int getMaxHeight() {
            return maxHeight;
        }

        public void setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
        }
    }

    /**
     * Final measured size, padding included, that applyMeasuredSize passes to
     * setMeasuredDimension.
     */
    static class MeasuredSize {
        int width = 0, height = 0;

        public MeasuredSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * Snapshot of one child's margins, already raised to zero or more by getMargins; the
     * constructor takes them in left, top, right, bottom order.
     */
    static class Margins {
        int left = 0, top = 0, right = 0, bottom = 0;

        public Margins(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public int getLeft2() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getRight2() {
            return right;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public int getTop2() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getBottom2() {
            return bottom;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }

    }

}
