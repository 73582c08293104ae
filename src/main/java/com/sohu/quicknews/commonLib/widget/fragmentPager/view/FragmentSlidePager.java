/*
 * Shows a stack of swipeable cards whose views come from a FragmentAdapterBase; only the last
 * maxVisible adapter items are added as children. Each layout pass positions every visible child
 * by gravity and then sorts the children by adapter position. The highest-positioned child becomes
 * the top view, draws last and gets a CardSwipeListener. That listener forwards swipes, taps and
 * progress to the FlingListener and ItemClickListener, and tells the adapter when the top card
 * leaves. An AdapterObserver rebuilds or updates the children whenever the adapter reports
 * changes, always between startUpdate and finishUpdate.
 */
package com.sohu.quicknews.commonLib.widget.fragmentPager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.fragmentPager.adapter.FragmentAdapterBase;
import com.sohu.quicknews.commonLib.widget.fragmentPager.listener.CardSwipeListener;
import com.sohu.quicknews.commonLib.widget.fragmentPager.listener.FragmentDataSetObserver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 *
 * 拖拽列表
 *
 */
public class FragmentSlidePager extends BaseFragmentPager {

    /**
     * 所有数据项到当前adatperView释放出的全部事件均通过该对象触发
     */
    private CardSwipeListener topCardListener;

    /**
     * 全部数据项都需要通过adapter绑定到当前的adatperView中
     */
    private FragmentAdapterBase adapter;


    /**
     * Required: attach() throws if the context does not implement it, and every swipe callback
     * calls it without a null check.
     */
    private FlingListener flingListener;
    private AdapterObserver adapterObserver;
    private ItemClickListener itemClickListener;

    /**
     * Adapter count cached at bind, reload or update time; it sets how many trailing items become
     * children.
     */
    private int itemCount;
    /**
     * Index of the top card within orderedViews, which is always the last index, orderCount - 1.
     */
    private int currentPage;


    /**
     * Index of the last non-GONE child found by the most recent layoutChildren() pass.
     */
    private int lastVisibleIndex = 0;

    /**
     * Guards onLayout against re-entry and makes addView use addViewInLayout so that adding
     * children during layout does not request another layout.
     */
    private boolean inLayout = false;

    /**当前组件中展示的最上层的view**/
    private View topView = null;

    /**是否是重新加载了数据集**/
    public boolean isReset;

    /**
     * Set by setAdapter and by every observer callback, and cleared at the start of each onLayout
     * that gets past its guard.
     */
    public boolean dataChanged;

    /** 子类在重新布局的过程中如何排序 **/
    private final ViewOrderComparator orderComparator = new ViewOrderComparator();

    /**
     * Static, so the value read from XML or set through setMaxVisible is shared by every instance
     * of this pager.
     */
    public static int maxVisible = 4;


    public FragmentSlidePager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FragmentSlidePager,
                defStyle, 0);
        // Reads the first attribute of the FragmentSlidePager styleable and keeps the current
        // static value as the default.
        maxVisible = a.getInt(0, maxVisible);
        a.recycle();
    }

    public FragmentSlidePager(Context context) {
        this(context, null);
    }

    public FragmentSlidePager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 绑定
     *
     * @param context
     * @param adapter
     */
    public void attach(Context context, FragmentAdapterBase adapter) {
        // The context is normally the hosting Activity. A fling listener is mandatory, while an
        // item click listener is optional.
        if (context instanceof FlingListener) {
            this.flingListener = (FlingListener) context;
        } else
            throw new RuntimeException("Activity does not implement SwipeFlingAdapterView.onFlingListener");

        if (context instanceof ItemClickListener) {
            this.itemClickListener = (ItemClickListener) context;
        }
        setAdapter(adapter);
    }


    /**
     * Lazily runs setTopView, so touch dispatch can find the top card even before the first layout
     * has chosen it.
     */
    public View getSelectedView() {
        if (topView == null) {
            setTopView();
        }
        return this.topView;
    }

    /**
     * Children sorted by adapter position, each tagged with its raw child index. The list is
     * rebuilt by sortChildrenByOrder and read by getChildDrawingOrder.
     */
    private ArrayList<View> orderedViews;
    private Method cachedMethod;

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The i-th child drawn is the i-th in adapter order, so the highest adapter position is
        // drawn on top. For example, if child 0 holds position 5 and child 1 holds position 3, the
        // order is [child1, child0]: drawing slot 0 returns 1 and slot 1 returns 0.
        return (childCount > 0 && orderedViews.size() > i) ? ((Integer) orderedViews.get(i).getTag(R.id.tag_index)) : 0;
    }

    /**
     * Scratch results of measureAndPosition that layoutChild reads right after it, so the two
     * calls must stay paired for each child.
     */
    int childWidth, childHeight, childLeft, childTop;


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Skipping layout while the top card animates keeps the animated card from being snapped
        // back to its resting place.
        if ((topCardListener != null && topCardListener.animating) || inLayout || adapter == null)
            return;

        dataChanged = false;

        inLayout = true;


        layoutChildren();

        // Must run after the children are laid out, because it re-sorts them and may hand the
        // touch listener to a new top card.
        setTopView();
        inLayout = false;

    }

    /**
     * Lays out every non-GONE child in the same slot. The stacked look comes only from drawing
     * order.
     */
    private void layoutChildren() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == View.GONE)
                continue;

            layoutChild(child);

            lastVisibleIndex = i;
        }

    }

    private void sortChildrenByOrder() {
        int childCount = getChildCount();

        //获取所有孩子的排序
        if (orderedViews == null) {
            orderedViews = new ArrayList<>();
        } else {
            orderedViews.clear();
        }

        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);

            // Stores the current child index in the tag, so getChildDrawingOrder can map sorted
            // order back to raw child indices.
            child.setTag(R.id.tag_index, i);
            orderedViews.add(child);

        }

        //按照Adapter对应的数据项进行排序
        Collections.sort(orderedViews, orderComparator);

    }


    /**
     * Measures the child only if it requested layout and otherwise clears its layout state, then
     * stores its size and gravity-based top-left corner in the scratch fields.
     */
    private void measureAndPosition(View child) {


        LayoutParams lp = (LayoutParams) child.getLayoutParams();

        //这里是确认child对应视图大小
        if (child.isLayoutRequested()) {
            int childWidthSpec = getChildMeasureSpec(getWidthMeasureSpec(), getPaddingLeft() + getPaddingRight(), lp.width);
            int childHeightSpec = getChildMeasureSpec(getHeightMeasureSpec(), getPaddingTop() + getPaddingBottom(), lp.height);

            child.measure(childWidthSpec, childHeightSpec);
        } else {
            // The child needs no new measure, so its existing measured size is reused below.
            cleanupLayoutState(child);
        }


        childWidth = child.getMeasuredWidth();
        childHeight = child.getMeasuredHeight();

        int gravity = lp.gravity;
        // A gravity of -1 means unset and becomes top-start. The default constructor leaves
        // gravity at 0, which falls through to the padding-based defaults below.
        if (gravity == -1) {
            gravity = Gravity.TOP | Gravity.START;
        }

        // Layout direction exists only above Jelly Bean. Older versions use 0 (left-to-right), so
        // START resolves to LEFT.
        int layoutDirection = android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN ? getLayoutDirection() : 0;
        final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
        // Vertical gravity does not depend on layout direction, so it is taken from the raw
        // gravity.
        final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

        //这里是确认child的位置参考点
        switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                // Centres the child inside the padded width. With width 1080, padding 20 on each
                // side and child width 1000, childLeft = (1080 + 20 - 20 - 1000) / 2 = 40.
                childLeft = (getWidth() + getPaddingLeft() - getPaddingRight() - childWidth) / 2
                        ;
                break;
            case Gravity.END:
                childLeft = getWidth() + getPaddingRight() - childWidth;
                break;
            default:
                childLeft = getPaddingLeft();
                break;
        }

        switch (verticalGravity) {
            case Gravity.CENTER_VERTICAL:
                childTop = (getHeight() + getPaddingTop() - getPaddingBottom() - childHeight) / 2;
                break;
            case Gravity.BOTTOM:
                // Bottom-aligns inside the padding. With height 1920, bottom padding 20 and child
                // height 1800, childTop = 100.
                childTop = getHeight() - getPaddingBottom() - childHeight;
                break;
            default:
                childTop = getPaddingTop();
                break;
        }
    }

    private void animateHorizontal(final View child, final int from, final int width) {

        TranslateAnimation translateAnimation = new TranslateAnimation(from, width, childTop, childTop);
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        child.startAnimation(translateAnimation);
    }

    private void layoutChild(View child) {

        measureAndPosition(child);


        int l = childLeft;
        int t = childTop;
        int r = childLeft + childWidth;
        int b = childTop + childHeight;
        child.layout(l, t, r, b);

    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isNeedSwipe = true;

    /**
     * Takes effect on the current top card at once. Later top cards read this flag when setTopView
     * creates their listener.
     */
    public void setIsNeedSwipe(boolean isNeedSwipe) {
        this.isNeedSwipe = isNeedSwipe;
        if (topCardListener != null)
            topCardListener.setEnabled(isNeedSwipe);
    }

    /**
     * Picks the child with the highest adapter position as the top card and gives it a fresh
     * CardSwipeListener bound to the adapter's last item.
     */
    private void setTopView() {
        sortChildrenByOrder();

        int childCount = getChildCount();
        int orderCount = orderedViews.size();

        if (childCount > 0 && orderCount > 0) {

            // Returns early when the top card is unchanged, so repeated layouts do not replace its
            // listener mid-gesture.
            if (topView == orderedViews.get(orderCount - 1))
                return;

            LogUtil.log("slidepager", "setTopView  childCount = " + childCount + ", orderCount = " + orderCount);

            currentPage = orderCount - 1;

            //这里topView是排序后的最后一个child
            topView = orderedViews.get(currentPage);


            if (topView != null && flingListener != null) {
                // The listener's data object is the adapter's last item, which matches the top
                // card because children are sorted ascending by adapter position.
                topCardListener = new CardSwipeListener(topView,
                        adapter.getItem(adapter.getCount() - 1),
                        new CardSwipeListener.SwipeCallback() {

                    @Override
                    public void onSwipeFinished() {
                        LogUtil.log("slidepager", "onCardExited");
                        // The adapter drops its top item first, then topView is cleared so the
                        // next setTopView treats the card below as new and attaches a listener to
                        // it.
                        adapter.onTopCardExited();

                        /**clean cache for dismissed item**/
                        topView = null;

                        flingListener.onSwipeFinished();
                    }

                    @Override
                    public void onLeftSwipe(Object dataObject) {
                        flingListener.onLeftCardExit(dataObject);
                    }

                    @Override
                    public void onRightSwipe(Object dataObject) {
                        flingListener.onRightCardExit(dataObject);
                    }

                    @Override
                    public void onSwipeTap(MotionEvent event, View v, Object dataObject) {


                        if (itemClickListener != null)
                            itemClickListener.onItemClick(event, v, dataObject);
                    }

                    @Override
                    public void onSwipeProgress(float scrollProgressPercent, float translationY) {
                        flingListener.onScroll(scrollProgressPercent, translationY);

                    }
                });

                topCardListener.setEnabled(isNeedSwipe);

                // Only the top card receives this listener; lower cards keep whatever touch
                // handling they already had.
                topView.setOnTouchListener(topCardListener);
            }
        }
    }

    public void pause() {
        // The enabled state is left alone during an exit animation so that pausing cannot
        // interrupt it.
        if (topCardListener != null && !topCardListener.animating) {
            topCardListener.setEnabled(false);
        }
    }

    public void resume() {
        if (topCardListener != null && !topCardListener.animating) {
            topCardListener.setEnabled(isNeedSwipe);
        }
    }

    /**
     * Drops the page on top, so the one below it becomes the current page.
     */
    public void showPreviousPage() {
        // Needs at least two items, so the last card is never dropped this way.
        if (adapter != null && adapter.getCount() > 1) {
            topView = null;
            adapter.onTopCardExited();
        }
    }

    /**
     * Null until setTopView has run with a fling listener and at least one child.
     */
    public CardSwipeListener getTopCardListener() throws NullPointerException {

        if (topCardListener == null) {
            throw new NullPointerException("flingCardListener is null");
        }

        return topCardListener;
    }

    public void setMaxVisible(int MAX_VISIBLE) {
        // Writes the shared static, so it affects every pager and only the next bind or adapter
        // set.
        this.maxVisible = MAX_VISIBLE;
    }

    public FragmentAdapterBase getAdapter() {
        return adapter;
    }

    public void setAdapter(FragmentAdapterBase adapter) {

        // A null adapter also fails this check, so the pager never ends up without an adapter
        // through this path.
        if (!(adapter instanceof FragmentAdapterBase)) {
            throw new IllegalArgumentException("adapter is not extends SwipeAdapter !");
        }

        dataChanged = true;

        // The old adapter is detached and emptied before the new one is bound, so views from both
        // can never be children at once.
        if (this.adapter != null && adapterObserver != null) {
            this.adapter.unregisterObserver(adapterObserver);
            adapterObserver = null;

            this.adapter.startUpdate(this);
            this.adapter.removeAll();
        }

        this.adapter = adapter;
        if (this.adapter != null && adapterObserver == null) {
            // Custom drawing order is switched on before children arrive, so getChildDrawingOrder
            // controls the stacking from the start.
            this.setChildrenDrawingOrderEnabled(true);

            adapterObserver = new AdapterObserver();
            this.adapter.registerObserver(adapterObserver);

            itemCount = this.adapter.getCount();

            // Adds only the last maxVisible items. With 10 items and maxVisible 4 the start is 6,
            // and with 2 items it is 0.
            int startIndex  = itemCount - maxVisible >= 0 ? itemCount - maxVisible : 0;
            this.adapter.addVisibleViews(this, startIndex);

            this.adapter.finishUpdate();
        }
    }

    /**
     * Runs after the adapter reports a removal; the adapter resets its items and reloads the
     * children.
     */
    void refreshAfterRemoval() {
        itemCount = this.adapter.getCount();
        this.setChildrenDrawingOrderEnabled(true);


        adapter.startUpdate(this);
        adapter.resetItems();

        adapter.reloadViews(this);
        adapter.finishUpdate();
    }

    /**
     * Updates the existing children in place, without resetting the adapter's items.
     */
    void refreshAfterUpdate() {
        itemCount = adapter.getCount();
        setChildrenDrawingOrderEnabled(true);

        adapter.startUpdate(this);
        adapter.updateViews(this);
        adapter.finishUpdate();
    }

    /**
     * Rebinds after a generic change: items are refreshed and the trailing maxVisible items are
     * added again, with the same start index as setAdapter.
     */
    void bindAdapter() {

        itemCount = adapter.getCount();
        setChildrenDrawingOrderEnabled(true);

        adapter.startUpdate(this);
        adapter.refreshItems();

        int startIndex  = itemCount - maxVisible >= 0 ? itemCount - maxVisible : 0;
        adapter.addVisibleViews(this, startIndex);

        adapter.finishUpdate();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View targetView = getSelectedView();
        if (targetView == null) {
            return super.dispatchTouchEvent(ev);
        } else {
            // Above Jelly Bean, normal dispatch reaches the top card through its touch listener.
            // At Jelly Bean and below, events go straight to the top view.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                return super.dispatchTouchEvent(ev);
            } else {
                return getSelectedView().dispatchTouchEvent(ev);
            }
        }
    }

    public void setFlingListener(FlingListener onFlingListener) {
        this.flingListener = onFlingListener;
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        // Any foreign params are replaced by defaults, so children always fill the parent and use
        // the default gravity.
        if (!checkLayoutParams(params)) {
            params = generateLayoutParams(params);
        }

        // During layout, addViewInLayout adds the child without triggering another requestLayout.
        if (inLayout) {
            addViewInLayout(child, index, params);
        } else {
            super.addView(child, index, params);
        }

    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Ignores the given params entirely, so their width and height are dropped in favour of
        // MATCH_PARENT.
        return generateDefaultLayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    /**
     * Receives the top card's swipe progress, its left or right exit with the item's data, and the
     * end of the swipe.
     */
    public interface FlingListener {

        void onScroll(float progress, float slideRatio);

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onSwipeFinished();
    }

    public interface ItemClickListener {
        void onItemClick(MotionEvent event, View v, Object dataObject);
    }

    /**
     * Default width and height are MATCH_PARENT. gravity decides where measureAndPosition places
     * the child.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public int gravity;

        int priority;

        public LayoutParams() {
            super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams params) {
            super(params);
        }
    }

    class ViewOrderComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareViews((View) lhs, (View) rhs);
        }

        public int compareViews(View lhs, View rhs) {
            // Sorts ascending by adapter position, so the highest position comes last and becomes
            // the top card.
            return adapter.getItemPosition(lhs) - adapter.getItemPosition(rhs);
        }
    }

    /**
     * Turns adapter notifications into rebinds of the children. Every callback marks the data as
     * changed.
     */
    public class AdapterObserver extends FragmentDataSetObserver {

        @Override
        public void onChanged() {
            dataChanged = true;

            bindAdapter();
        }

        @Override
        public void onInvalidated() {
            // Only marks the data as changed; the children stay as they are until another callback
            // or setAdapter.
            dataChanged = true;
        }

        @Override
        public void onRemoved() {
            // isReset is set here and nowhere in this class clears it.
            isReset = true;
            dataChanged = true;

            refreshAfterRemoval();
        }

        @Override
        public void onUpdated() {
            dataChanged = true;

            refreshAfterUpdate();
        }
    }
}
