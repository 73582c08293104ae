/*
 * Card stack that shows at most maxVisible items from the end of a SwipeAdapter as stacked child
 * views and lets the top card be flung away. Adapter notifications reach AdapterDataObserver,
 * which has the adapter add, remove or rebuild child views between startUpdate and commitUpdate.
 * On layout each visible child is measured with the specs saved by the base class and placed by
 * its gravity. The children are then sorted by adapter position; that order drives drawing and
 * picks the child with the highest position as the top view. The top view gets a FlingCardListener
 * whose callbacks forward to the fling and click listeners, and the top item is removed once its
 * card leaves.
 */
package com.sohu.quicknews.commonLib.widget.fragmentPager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FragmentSlidePager extends BaseFragmentPager {

    /**
     * Static, so a value read in any constructor or set through setMaxVisible applies to every
     * instance.
     */
    public static int maxVisible = 4; // 最多同时看到几层;
    private final ViewOrderComparator viewComparator = new ViewOrderComparator();
    public boolean dataDirty;
    public boolean adapterChanged;
    int measuredWidth;
    int measuredHeight;
    int childLeft;
    int childTop;
    private int adapterCount;
    private int lastLaidOutIndex = 0;
    private SwipeAdapter adapter;
    private boolean laying = false; //正在布局中...
    private ArrayList<View> sortedChildren;
    private View topView = null;
    private OnItemClickListener onItemClickListener;
    private FlingCardListener flingCardListener;
    private FlingListener flingListener;
    // 是否支持侧滑，默认支持
    public boolean needSwipe = true;
    private AdapterDataObserver adapterObserver;

    public FragmentSlidePager(Context context) {
        this(context, null);
    }

    public FragmentSlidePager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FragmentSlidePager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FragmentSlidePager, defStyle, 0);
        // Reads the first attribute of the styleable and keeps the current value when the
        // attribute is absent.
        maxVisible = a.getInt(0, maxVisible);
        a.recycle();
    }

    /**
     * Writes its results into measuredWidth, measuredHeight, childLeft and childTop, which
     * layoutChild reads right after, so the two calls must stay in this order. It remeasures only
     * a child that requested layout, using the specs from the last onMeasure, so it must run after
     * a measure pass.
     */
    private void measureAndPlace(View view) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        boolean requested = view.isLayoutRequested();
        if (requested) {
            int parentWidthSpec = getWidthMeasureSpec();
            int horizontalExtras = getPaddingLeft() + getPaddingRight();
            int childWidthSpec = getChildMeasureSpec(parentWidthSpec, horizontalExtras, lp.width);
            int parentHeightSpec = getHeightMeasureSpec();
            int verticalExtras = getPaddingTop() + getPaddingBottom();
            int childHeightSpec = getChildMeasureSpec(parentHeightSpec, verticalExtras, lp.height);
            view.measure(childWidthSpec, childHeightSpec);
        } else {
            cleanupLayoutState(view);
        }
        measuredWidth = view.getMeasuredWidth();
        measuredHeight = view.getMeasuredHeight();
        int gravity = lp.gravity;
        // A gravity of 0, the field's default, matches none of the cases below and falls to the
        // default branches, placing the child at the top-left padding corner.
        if (gravity == -1) {
            gravity = Gravity.TOP | Gravity.START;
        }

        int layoutDirection = 0;
        if (Build.VERSION.SDK_INT > 16) {
            layoutDirection = getLayoutDirection();
        }
        final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
        final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

        switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                // For example, width 1080, padding 20 on each side and measured width 1000 give
                // (1080 + 20 - 20 - 1000) / 2 = 40.
                childLeft = (getWidth() + getPaddingLeft() - getPaddingRight() - measuredWidth) / 2;
                break;
            case Gravity.END:
                childLeft = getWidth() + getPaddingRight() - measuredWidth;
                break;
            case Gravity.START:
            default:
                childLeft = getPaddingLeft();
                break;
        }

        switch (verticalGravity) {
            case Gravity.CENTER_VERTICAL:
                childTop = (getHeight() + getPaddingTop() - getPaddingBottom() - measuredHeight) / 2;
                break;
            case Gravity.BOTTOM:
                childTop = getHeight() - getPaddingBottom() - measuredHeight;
                break;
            case Gravity.TOP:
            default:
                childTop = getPaddingTop();
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void layoutChild(View view) {
        measureAndPlace(view);
        view.layout(childLeft, childTop, childLeft + measuredWidth, childTop + measuredHeight);
    }

    private void layoutChildren() {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }
            layoutChild(child);
            // Ends up holding the child index of the last child that was not skipped.
            lastLaidOutIndex = i;
        }
    }

    /**
     * 按adapter中的位置对子view排序
     */
    private void sortChildrenByOrder() {
        final int childCount = getChildCount();
        if (sortedChildren == null) {
            sortedChildren = new ArrayList<View>();
        } else {
            sortedChildren.clear();
        }
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            // The tag keeps the child's own index so that getChildDrawingOrder can map a sorted
            // slot back to a child index.
            child.setTag(R.id.tag_index, i);//子view标记为i.
            sortedChildren.add(child);
        }
        // Sorts ascending by adapter position, so the last element is the child with the highest
        // position.
        Collections.sort(sortedChildren, viewComparator);
    }

    /**
     * 按照adapter的index设置顶层的View，并设置拖动监听..
     */
    private void updateTopView() {
        sortChildrenByOrder();
        // A new listener is built only when the highest-positioned child differs from the current
        // top view, so repeated layouts keep the same listener.
        if (getChildCount() > 0 && sortedChildren.size() > 0
                && topView != sortedChildren.get(sortedChildren.size() - 1)) {
            LogUtil.d("pagerdev", "setTopView  childCount = " + getChildCount() + ", orderCount = " + sortedChildren.size());
            topView = sortedChildren.get(sortedChildren.size() - 1);
            if (topView != null && flingListener != null) {
                // The card is bound to the adapter's last item. No touch listener is attached
                // while flingListener is null, which also keeps these callbacks from running
                // without one.
                flingCardListener = new FlingCardListener(topView, adapter.getItem(adapter.getCount() - 1), new FlingCardListener.FlingCallback() {
                    @Override
                    public void onCardExited() {
                        adapter.removeTopItem();
                        // Clearing the field makes the next onLayout or getSelectedView choose a
                        // new top view and listener.
                        topView = null;  // 下次布局时重新选出顶层view
                        flingListener.onFlingEnd();
                    }

                    @Override
                    public void onScroll(float scrollProgress, float scrollXProgress) {
                        flingListener.onScroll(scrollProgress, scrollXProgress);

                    }


                    @Override
                    public void onClick(MotionEvent ev, View v, Object dataObject) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(ev, v, dataObject);
                        }
                    }

                    @Override
                    public void leftExit(Object data) {
                        flingListener.onFlingLeft(data);
                    }

                    @Override
                    public void rightExit(Object data) {
                        flingListener.onFlingRight(data);
                    }
                });
                flingCardListener.setIsNeedSwipe(needSwipe);
                topView.setOnTouchListener(flingCardListener);
            }
        }
    }

    /**
     * 回弹顶部的card到中间位置
     */
    public void resetTopCard() {
        // A card that is still animating is left alone, so a reset never interrupts a fling or
        // return in progress.
        if (flingCardListener != null && !flingCardListener.isAnimating) {
            flingCardListener.resetCardPosition();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!checkLayoutParams(params)) {
            params = generateLayoutParams(params);
        }
        // During this view's own layout pass, addViewInLayout adds the child without requesting
        // another layout.
        if (laying) {
            addViewInLayout(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    void refreshAdapterData() {
        adapterCount = adapter.getCount();
        setChildrenDrawingOrderEnabled(true);
        adapter.startUpdate(this);
        adapter.clearItems();
        // 只显示最后的maxVisible个
        int start = (adapterCount - maxVisible >= 0) ? adapterCount - maxVisible : 0;
        adapter.instantiateItems(this, start);
        adapter.commitUpdate();
    }

    void onAdapterItemsInserted() {
        adapterCount = adapter.getCount();
        setChildrenDrawingOrderEnabled(true);
        adapter.startUpdate(this);

        adapter.prepareInsertedItems();

        adapter.addInsertedItems(this);

        adapter.commitUpdate();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    void onAdapterItemsRemoved() {
        adapterCount = adapter.getCount();
        setChildrenDrawingOrderEnabled(true);
        adapter.startUpdate(this);
        adapter.removeItems(this);
        adapter.commitUpdate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Calling getSelectedView may sort the children and choose a top view lazily.
        View topView = getSelectedView();
        //没有topView时交给系统处理
        if (topView == null) {
            return super.dispatchTouchEvent(ev);
        }

        // Above API level 16 the event is dispatched normally; on older levels it goes straight to
        // the top view, bypassing this group's own dispatch.
        if (android.os.Build.VERSION.SDK_INT > 16) {
            return super.dispatchTouchEvent(ev);
        } else {
            return getSelectedView().dispatchTouchEvent(ev);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Ignores the given params and returns MATCH_PARENT in both directions with gravity 0.
        return generateDefaultLayoutParams();
    }

    public SwipeAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int result = 0;
        // Slot i draws the child at position i of the sorted list. For example, children 0, 1 and
        // 2 at adapter positions 5, 3 and 4 give drawing order 1, 2, 0, so child 0 is drawn last,
        // on top.
        if (childCount > 0 && sortedChildren.size() > i) {
            result = (Integer) sortedChildren.get(i).getTag(R.id.tag_index);
        }
        return result;
    }

    public View getSelectedView() {
        if (topView == null) {
            sortChildrenByOrder();//初始化 TopView..
            updateTopView();
        }
        return topView;
    }

    public FlingCardListener getTopCardListener()
            throws NullPointerException {
        // Throws until a top view has received a listener, which requires children and a non-null
        // flingListener.
        if (flingCardListener == null) {
            throw new NullPointerException("flingCardListener is null");
        } else {
            return flingCardListener;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout is skipped while the top card animates, while a layout is already running, or
        // when no adapter is set, so children keep their positions during a fling.
        if ((flingCardListener == null || !flingCardListener.isAnimating)
                && !laying && adapter != null) {
            dataDirty = false;
            // The flag blocks re-entrant layout and routes views added meanwhile through
            // addViewInLayout.
            laying = true;//防止再次请求layout 可能几次..
            layoutChildren();//新建的需要layout处理.
            updateTopView();
            laying = false;
        }
    }

    public void setAdapter(SwipeAdapter adapter) {
        // instanceof is false for null, so a null adapter also throws here.
        if (!(adapter instanceof SwipeAdapter)) {
            throw new IllegalArgumentException("adapter is not extends SwipeAdapter !");
        }
        dataDirty = true;

        // The old adapter stops notifying this view and detaches its items before the new one is
        // attached.
        if (this.adapter != null && adapterObserver != null) {
            this.adapter.unregisterDataObserver(adapterObserver);
            adapterObserver = null;
            this.adapter.startUpdate(this);
            this.adapter.detachItems();
        }
        this.adapter = adapter;

        if (this.adapter != null && adapterObserver == null) {
            setChildrenDrawingOrderEnabled(true);
            adapterObserver = new AdapterDataObserver();
            this.adapter.registerDataObserver(adapterObserver);
            adapterCount = this.adapter.getCount();
            // The same window as refreshAdapterData: only the last maxVisible items are
            // instantiated.
            int start = (adapterCount - maxVisible >= 0) ? adapterCount - maxVisible : 0;
            this.adapter.instantiateItems(this, start);
            this.adapter.commitUpdate();
        }

    }

    public void setFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setIsNeedSwipe(boolean needSwipe) {
        this.needSwipe = needSwipe;
    }

    public void setMaxVisible(int MAX_VISIBLE) {
        this.maxVisible = MAX_VISIBLE;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewOrderComparator implements Comparator<View> {
        @Override
        public int compare(View o1, View o2) {
            return compareViews(o1, o2);
        }

        public int compareViews(View v1, View v2) {
            // Requires a non-null adapter; a lower adapter position sorts earlier and is drawn
            // further down the stack.
            return adapter.getItemPosition(v1) - adapter.getItemPosition(v2);
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int gravity;

        public LayoutParams() {
            // gravity is left at 0, which measureAndPlace treats as top-left.
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }

    public interface FlingListener {
        void onFlingEnd();

        void onScroll(float scrollProgress, float scrollXProgress);

        void onFlingLeft(Object dataObject);

        void onFlingRight(Object dataObject);
    }

    public interface OnItemClickListener {
        void onItemClick(MotionEvent event, View view, Object data);
    }

    public class AdapterDataObserver extends SwipeDataObserver {


        @Override
        public void onItemInserted() {
            // adapterChanged is set only by insertions; removals and full changes leave it as it
            // is.
            adapterChanged = true;
            dataDirty = true;
            onAdapterItemsInserted();
        }

        @Override
        public void onItemRemoved() {
            dataDirty = true;
            onAdapterItemsRemoved();
        }

        @Override
        public void onChanged() {
            dataDirty = true;
            refreshAdapterData();
        }

        @Override
        public void onInvalidated() {
            // Only marks the data dirty; no child views are added, removed or rebuilt.
            dataDirty = true;
        }
    }
}
