/*
 * A RecyclerView that wraps the caller's adapter in WrapAdapter and builds one list from it: an
 * optional pull-to-refresh header at position 0, then the added header views, then the caller's
 * items, then a load-more footer in the last slot. When the caller's adapter is empty and the
 * placeholder is on, one placeholder image slot stands in for the items. Finger drags in
 * onTouchEvent move the refresh header. Reaching the bottom when scrolling stops, or coming within
 * one screen of it while scrolling with prestrain on, calls LoadingListener.onLoadMore; the
 * isLoadingData and isNoMore flags block repeat calls until the caller reports a result through
 * loadMoreComplete, setNoMore and the related setters. footViewState keeps the last footer state
 * so a footer created later starts in it, and lifecycle resume and pause replay attach and detach
 * to the holders that are on screen.
 */
package com.sohu.quicknews.commonLib.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.viewholder.WeatherViewHolder;
import com.sohu.quicknews.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.quicknews.reportModel.ReportActionListener;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatImageView;

@SuppressWarnings("all")
public class SohuRecyclerView extends RecyclerView implements LifecycleObserver {
    /**
     * View type for the refresh header at position 0; getItemViewType throws if the inner adapter
     * returns this type, TYPE_FOOTER or any header type.
     */
    private final static int TYPE_REFRESH_HEADER = 10000; //设置刷新头的type
    private final static int TYPE_FOOTER = 10001; //设置加载更多尾部headerView的type
    /**
     * Base type for added headers: the nth header added gets HEADER_INIT_INDEX + n, so three
     * headers use 10002, 10003 and 10004.
     */
    private final static int HEADER_INIT_INDEX = 10002; //设置头部view  type起始位置
    /**
     * Kept index-aligned with mHeaderViews, so the type at index i belongs to the header view at
     * index i.
     */
    private List<Integer> sHeaderTypes = new ArrayList<>();//每个header必须要有一个独立的type值，否则会被覆盖 (包括WrapAdapter中内置的几个type)
    private ArrayList<View> mHeaderViews = new ArrayList<>();
    /**
     * Set just before onLoadMore is called and cleared by the footer-state setters; while it is
     * true no further load-more is triggered.
     */
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    /**
     * -1 means there is no previous Y; onTouchEvent seeds it from the next event it sees.
     */
    private float mLastY = -1;
    /**
     * The refresh header moves by the finger distance divided by this, so a 60px drag moves it
     * 30px.
     */
    private static final float DRAG_RATE = 2;
    private LoadingListener mLoadingListener;
    private AbstractRefreshHeader mRefreshHeader;
    private boolean pullRefreshEnabled = true;//是否启用下拉刷新功能
    private boolean loadingMoreEnabled = true;//是否启用加载更多功能
    /**
     * Returned for the single slot shown in place of the items while showPlaceholder is on and the
     * inner adapter is empty.
     */
    private static final int TYPE_PLACEHOLDER_IMAGE = 10010; //占位区域的type
    /**
     * ishavePlaceholder clears this as soon as the inner adapter has items, so the placeholder
     * stays off until setShowPlaceholder(true) is called again.
     */
    private boolean showPlaceholder = false; //是否显示占位区域
    /**
     * 0 means unset: colour is only pushed to the header and footer when it is non-zero.
     */
    private int headerAndFooterColor;//下拉和尾部区域 背景色
    /**
     * When true, DataObserver.onChanged hides this whole view instead of refreshing the list.
     */
    private boolean showEmpty; //外部标记是否要显示 空的页面占位区域
    private ImageView mPlaceholderView;//显示占位区域的view
    /**
     * Registered on the inner adapter in setAdapter and unregistered when a new adapter replaces
     * it.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new DataObserver();
    /**
     * When true, onMeasure measures with an unbounded AT_MOST height so the list takes the full
     * height of its content.
     */
    private boolean mNeedExpand = false;

    private WrapAdapter mWrapAdapter;
    private View mFootView;

    /**
     * Only reaches headers and footers set or created afterwards; ones already present keep their
     * colour.
     */
    public void setHeaderAndFooterColor(int headerAndFooterColor) {
        this.headerAndFooterColor = headerAndFooterColor;
    }

    public void setLoadingData(boolean loadingData) {
        isLoadingData = loadingData;
    }

    /**
     * Running sum of dy from onScrolled; prestrain loading only runs while it is positive.
     */
    private int scrollY = 0; //记录手指下滑总距离


    public SohuRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SohuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SohuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The header gets the current listener here, and setLoadingListener also passes it on, so the
     * two calls can come in either order.
     */
    public void setRefreshHeaderView(AbstractRefreshHeader refreshheaderView) {
        mRefreshHeader = refreshheaderView;
        if (mRefreshHeader != null && mLoadingListener != null) {
            mRefreshHeader.setLoadListener(mLoadingListener);
        }
        if(headerAndFooterColor != 0){
            mRefreshHeader.setBgColor(headerAndFooterColor);
        }
    }


    /**
     * 添加头部
     */
    public void addHeaderView(View view) {
        // The type comes from the count before adding: the first header gets 10002 and the second
        // gets 10003.
        sHeaderTypes.add(HEADER_INIT_INDEX + mHeaderViews.size());//假如有5个header 那么它的type就是 HEADER_INIT_INDEX + 5
        mHeaderViews.add(view);
    }


    /**
     * 移除头部view
     */
    public void removeHeaderView(View view){
        // The type removed is the one for the last added header (base + count - 1), whatever view
        // is passed; boxing it as Integer makes List.remove match by value instead of by index.
        Integer type = HEADER_INIT_INDEX + mHeaderViews.size() - 1 ;
        sHeaderTypes.remove(type);
        mHeaderViews.remove(view);
    }


    /**
     * 根据 头部的viewType 获取 对应的headerView
     */
    private View getHeaderViewByType(int itemType) {
        // Non-header types return null rather than indexing into the list.
        if (!isHeaderType(itemType)) {
            return null;
        }
        // Header type minus the base gives the list index: type 10003 maps to mHeaderViews index
        // 1.
        return mHeaderViews.get(itemType - HEADER_INIT_INDEX);
    }

    /**
     * 判断是否是Header
     */
    private boolean isHeaderType(int itemViewType) {
        return mHeaderViews.size() > 0 && sHeaderTypes.contains(itemViewType);
    }

    /**
     * 判断一个type是否为HeaderView或RefreshHeader保留
     */
    private boolean isReservedItemViewType(int itemType) {
        // getItemViewType uses this to reject inner adapter types that would clash with the
        // wrapper's own types.
        return itemType == TYPE_REFRESH_HEADER || itemType == TYPE_FOOTER || sHeaderTypes.contains(itemType);
    }

    /**
     * The view replaces the footer that onCreateViewHolder would otherwise create; only a
     * LoadingMoreFooter gets the colour and state codes, and other views are just shown or hidden.
     */
    public void setFootView(View view) {
        mFootView = view;
        if(headerAndFooterColor != 0){
            if(view instanceof LoadingMoreFooter) {
                ((LoadingMoreFooter) view).setBgColor(headerAndFooterColor);
            }
        }
    }

    public View getFootView() {
        return mFootView;
    }

    /**
     * 加载完成
     */
    public void loadMoreComplete() {
        // State codes written in this class: 0 when a load starts, 1 here, 2 from setNoMore(true),
        // 3 from setNoNetWork, 4 at the size limit, and 5 on reset or when load-more is off.
        isLoadingData = false;
        // Stored as well as applied, so a footer holder created later receives the same state.
        footViewState = 1;
        if (mFootView != null) {
            if(mFootView instanceof LoadingMoreFooter){
                ((LoadingMoreFooter) mFootView).setState(1);
            }else {
                // A footer that is not a LoadingMoreFooter has no states; it is shown when a load
                // starts and hidden here.
                mFootView.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置是否没有更多数据
     */
    public void setNoMore(boolean noMore) {
        // Clearing isLoadingData allows the next trigger; with noMore true, isNoMore blocks
        // onLoadMore until setNoMore(false), resetFooterState or refreshComplete clears it.
        isLoadingData = false;
        isNoMore = noMore;
        if(isNoMore) {
            footViewState = 2;
        }else {
            footViewState = 1;
        }
        if (mFootView != null) {
            if(mFootView instanceof LoadingMoreFooter){
                ((LoadingMoreFooter) mFootView).setState(isNoMore ? 2 : 1);
            }else {
                mFootView.setVisibility(GONE);
            }
        }
    }

    /**
     * 重置footerState
     */
    public void resetFooterState(){
        // Both flags are cleared, so the next time the list reaches the bottom it can load again.
        isLoadingData = false;
        isNoMore = false;
        footViewState = 5;
        if (mFootView != null) {
            if(mFootView instanceof LoadingMoreFooter){
                ((LoadingMoreFooter) mFootView).setState(5);
            }else {
                mFootView.setVisibility(GONE);
            }
        }
    }


    /**
     * 数据条数达到上限后不再加载更多
     */
    public void setNoMoreLimitSize(){
        // Blocks further loading just like setNoMore(true), but the footer shows state 4.
        isLoadingData = false;
        isNoMore = true;
        footViewState = 4;
        if (mFootView != null) {
            if(mFootView instanceof LoadingMoreFooter){
                ((LoadingMoreFooter) mFootView).setState(4);
            }else {
                mFootView.setVisibility(GONE);
            }
        }
    }


    public void setNoNetWork() {
        // isNoMore is left as it is, so a later scroll to the bottom triggers onLoadMore again; a
        // custom footer keeps its visibility.
        footViewState = 3;
        isLoadingData = false;
        if (mFootView != null) {
            if(mFootView instanceof LoadingMoreFooter){
                ((LoadingMoreFooter) mFootView).setState(3);
            }
        }
    }

    /**
     * 设置是否没有更多数据，并隐藏footView
     */
    public void setNoMoreWithFootViewInVisible(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        if(isNoMore) {
            footViewState = 2;
        }else {
            footViewState = 1;
        }
        if (mFootView != null) {
            if(mFootView instanceof LoadingMoreFooter){
                ((LoadingMoreFooter) mFootView).setState(isNoMore ? 2 : 1);
                // A LoadingMoreFooter gets the state and is then hidden anyway, so the stored
                // state only shows once the view is made visible again.
                mFootView.setVisibility(GONE);
            }else {
                mFootView.setVisibility(GONE);
            }
        }
    }
    /**
     * 是否在加载新的数据
     */
    public boolean isLoadingData() {
        return isLoadingData;
    }

    /**
     * 刷新资源
     */
    public void reset() {
        // setNoMore(false) and then loadMoreComplete both leave the footer at state 1;
        // refreshComplete then finishes the header.
        setNoMore(false);
        loadMoreComplete();
        refreshComplete();
    }

    /**
     * 刷新完成
     */
    public void refreshComplete() {
        // Allows load-more again after a refresh, even after setNoMore(true).
        isNoMore = false;
        if (mRefreshHeader != null) {
            mRefreshHeader.refreshComplete();
        }
    }



    /**
     * WrapAdapter reads this flag on every position lookup, so changing it moves every row by one
     * position.
     */
    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!pullRefreshEnabled && mRefreshHeader != null) {
            mRefreshHeader.setState(0);
        }
    }

    /**
     * Turning this off also removes the footer slot from getItemCount and isFooter, and records
     * state 5.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!loadingMoreEnabled) {
            footViewState = 5;
            if (mFootView != null) {
                if (mFootView instanceof LoadingMoreFooter) {
                    ((LoadingMoreFooter) mFootView).setState(5);
                }
            }
        }
    }


    public void setEmpty(boolean needEmptyView) {
        showEmpty = needEmptyView;
        // Applies the new flag at once: the view is hidden, or shown and the wrapper is told its
        // data changed.
        mDataObserver.onChanged();
    }


    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches the observer from the old inner adapter so its changes no longer reach this
        // view.
        if (mWrapAdapter != null && mWrapAdapter.adapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        // Order matters: wrap first, hand the wrapper to RecyclerView, then observe the inner
        // adapter, and finally call onChanged to apply showEmpty and refresh.
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        mDataObserver.onChanged();
    }


    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more from this path only starts when scrolling comes to rest; it also needs a
        // listener and load-more turned on.
        if (state == SCROLL_STATE_IDLE && mLoadingListener != null && loadingMoreEnabled) {
            if (isSlideToBottom() && !isLoadingData && !isNoMore) {
                footViewState = 0;
                if (mFootView != null) {
                    if (mFootView instanceof LoadingMoreFooter) {
                        ((LoadingMoreFooter) mFootView).setState(0);
                    }else {
                        mFootView.setVisibility(View.VISIBLE);
                    }
                }
                LogUtil.e("kami", "slideToBottomLoadMoreData");
                // Set before onLoadMore so a second trigger during the call sees a load already in
                // progress.
                isLoadingData = true;
                if(mLoadingListener != null){
                    mLoadingListener.onLoadMore();
                }
            }
        }
    }

    /**
     * When true, onScrolled can start load-more before the bottom is reached.
     */
    private boolean supportPrestrain = false;

    public void setSupportPrestrain(boolean supportPrestrain) {
        this.supportPrestrain = supportPrestrain;
    }

    private void prestrainLoadMoreData(){
        if (loadingMoreEnabled) {
            // Uses the same guards and footer steps as onScrollStateChanged, with
            // isSlideToPrestrain in place of isSlideToBottom.
            if (isSlideToPrestrain() && !isLoadingData && !isNoMore) {
                footViewState = 0;
                if (mFootView != null) {
                    if (mFootView instanceof LoadingMoreFooter) {
                        ((LoadingMoreFooter) mFootView).setState(0);
                    } else {
                        mFootView.setVisibility(View.VISIBLE);
                    }
                }
                LogUtil.e("kami", "prestrainLoadMoreData");
                isLoadingData = true;
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadMore();
                }
            }
        }
    }

    /**
     * 预加载
     */
    public boolean isSlideToPrestrain(){
        // offset is the content left below the viewport; within 5px of the end this returns false,
        // so the bottom case is left to onScrollStateChanged.
        int offset = computeVerticalScrollRange() - computeVerticalScrollOffset() - computeVerticalScrollExtent();
        if(Math.abs(offset)<5){
            return false;
        }
        int viewHeight = 0;
        if(mFootView != null){
            viewHeight = mFootView.getHeight();
        }
        // True when the content left below the viewport, minus the footer height, is at most one
        // more viewport: range 3000, extent 1000, offset 1100, footer 0 gives 2000 + 1100 = 3100
        // >= 3000.
        return computeVerticalScrollExtent()*2 +computeVerticalScrollOffset()+ viewHeight >= computeVerticalScrollRange();
    }

    public  boolean isSlideToBottom() {
        int viewHeight = 0;
        if(mFootView != null){
            viewHeight = mFootView.getHeight();
        }
        // The footer height is added so reaching the top of the footer counts as the bottom: range
        // 3000, extent 1000, footer 100 and offset 1900 give 3000 >= 3000.
        return computeVerticalScrollExtent() + computeVerticalScrollOffset() + viewHeight >= computeVerticalScrollRange();
    }


    public int getRefreshState() {
        if (mRefreshHeader != null) {
            return mRefreshHeader.getState();
        }
        // With no refresh header the state reads as 0.
        return 0;
    }

    public void showRefreshMessage(String message) {
        if(mRefreshHeader != null){
            mRefreshHeader.setMessage(message);
        }
    }


    private boolean mShowCityHeader = false;

    public void setShowCityHeader(boolean showCityHeader) {
        this.mShowCityHeader = showCityHeader;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // dy is negative when scrolling back up, so the sum falls as the user returns toward the
        // top.
        scrollY += dy;
        if(scrollY > 0) {
            if(supportPrestrain) {
                prestrainLoadMoreData();
            }
        }
    }

    public int getMyScrollY(){
        return scrollY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The first event seen may not be ACTION_DOWN, so the baseline is seeded from whichever
        // event comes first.
        if (mLastY == -1) {
            mLastY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down since the last event.
                final float deltaY = event.getRawY() - mLastY;
                mLastY = event.getRawY();
                // The header is only dragged while it is attached to a parent, pull-refresh is on
                // and its state is 0 or 1.
                if (mRefreshHeader != null && isOnTop() && pullRefreshEnabled && (mRefreshHeader.getState() <= 1)) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.getState() <= 1){
                        // Returning false without calling super keeps the list from also scrolling
                        // while the header is absorbing the drag.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Reset so the next gesture seeds a fresh baseline.
                mLastY = -1; // reset
                if (mRefreshHeader != null && isOnTop() && pullRefreshEnabled && (mRefreshHeader.getState() <= 1)) {
                    // On release the header decides what happens next.
                    mRefreshHeader.releaseAction();
                }
                break;
        }
        return super.onTouchEvent(event);
    }


    private int findMax(int[] lastPositions) {
        // Needs at least one element; an empty array makes lastPositions[0] throw.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private boolean isOnTop() {
        // The header has a parent only while its position-0 holder is attached to the list.
        return mRefreshHeader != null && mRefreshHeader.getParent() != null;
    }


    /**
     * Starts at 5, so a footer created before any load begins in the reset state.
     */
    private int footViewState = 5;

    /**
     * 用于跟踪 Item 显示/隐藏
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onLifecycleResume() {
        // Replays attach for every holder on screen, so each exposure report fires again when the
        // screen resumes.
        for (ItemVisibleListener listener : itemVisibleListeners) {
            listener.itemAttach();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onLifecyclePause() {
        for (ItemVisibleListener listener : itemVisibleListeners) {
            listener.itemDetach();
        }
    }

    /**
     * Filled in onViewAttachedToWindow and emptied in onViewDetachedFromWindow, so it holds only
     * attached ItemVisibleListener holders.
     */
    private ArrayList<ItemVisibleListener> itemVisibleListeners = new ArrayList<>();


    /**
     * Counts the refresh header as one when it is on; WrapAdapter.getHeadersCount counts only the
     * added headers.
     */
    public int getHeadersCount() {
        if (pullRefreshEnabled) {
            return mHeaderViews.size() + 1;
        } else {
            return mHeaderViews.size();
        }
    }

    public int getFootersCount() {
        if (loadingMoreEnabled) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Position layout with both features on, 2 headers and 5 items: 0 refresh header, 1–2 headers,
     * 3–7 items, 8 footer, for a total of 2 + 5 + 2 = 9.
     */
    public class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public RecyclerView.Adapter adapter;

        public WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        public boolean isHeader(int position) {
            if (pullRefreshEnabled) {
                return position >= 1 && position < mHeaderViews.size() + 1;
            } else {
                return position >= 0 && position < mHeaderViews.size();
            }
        }

        public boolean isFooter(int position) {
            // Whenever load-more is on, the last position is always the footer, even when there
            // are no items.
            return loadingMoreEnabled && position == getItemCount() - 1;
        }

        /**
         * 是否加载占位图
         */
        public boolean ishavePlaceholder(int position) {
            if (isFooter(position)) {
                return false;
            }
            if (showPlaceholder) {
                if (adapter != null && adapter.getItemCount() > 0) {
                    // Turns the placeholder off for good as soon as items exist, even though this
                    // method reads like a query.
                    showPlaceholder = false;
                    return false;
                }
                return true;
            }
            return false;
        }

        public boolean isRefreshHeader(int position) {
            return pullRefreshEnabled && position == 0;
        }

        /**
         * Counts only the added header views; callers add one for the refresh header when
         * pull-refresh is on.
         */
        public int getHeadersCount() {
            return mHeaderViews.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // A default header is created on first use and given the colour and listener if
                // none was set.
                if (mRefreshHeader == null){
                    mRefreshHeader = new RefreshHeader(getContext());
                    if(headerAndFooterColor != 0){
                        mRefreshHeader.setBgColor(headerAndFooterColor);
                    }
                    if(mLoadingListener != null){
                        mRefreshHeader.setLoadListener(mLoadingListener);
                    }
                }
                return new SimpleViewHolder(mRefreshHeader);
            }
            if (isHeaderType(viewType)) {
                View header = getHeaderViewByType(viewType);
                //WeatherViewHolder 类型的header需要支持曝光上报
                if(header instanceof WeatherViewHolder){
                    // This holder implements ItemVisibleListener, so attaching it to the window
                    // triggers its exposure report.
                    return new HeaderViewHolderWrapper(header);
                }
                return new SimpleViewHolder(header);
            }
            if (viewType == TYPE_FOOTER) {
                if (mFootView == null) {
                    mFootView = new LoadingMoreFooter(getContext());
                    if(headerAndFooterColor != 0){
                        ((LoadingMoreFooter)mFootView).setBgColor(headerAndFooterColor);
                    }
                }
                // Applies the last recorded state each time the footer holder is created, covering
                // state changes made before the footer existed.
                if(mFootView instanceof LoadingMoreFooter){
                    ((LoadingMoreFooter) (mFootView)).setState(footViewState);
                }
                return new SimpleViewHolder(mFootView);
            }

            if (viewType == TYPE_PLACEHOLDER_IMAGE) {
                if(mPlaceholderView == null){
                    // Height is set to the list's height when the view is first created and is not
                    // updated afterwards.
                    mPlaceholderView = new SkinCompatImageView(getContext());
                    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                    layoutParams.height = SohuRecyclerView.this.getHeight();
                    mPlaceholderView.setLayoutParams(layoutParams);
                }
                // The black fill is replaced by the drawable in the next step; placeholderRes is
                // read each time a holder is created.
                mPlaceholderView.setBackgroundColor(Color.BLACK);
                mPlaceholderView.setBackgroundResource(placeholderRes);
                return new SimpleViewHolder(mPlaceholderView);
            }

            // Every other type belongs to the inner adapter.
            return this.adapter.onCreateViewHolder(parent, viewType);
        }

        private class SimpleViewHolder extends RecyclerView.ViewHolder {
            public SimpleViewHolder(View itemView) {
                super(itemView);
            }
        }


        /**
         * 需要实现上报功能的header（itemView 实现了ReportActionListener接口）
         */
        private class HeaderViewHolderWrapper extends RecyclerView.ViewHolder implements ItemVisibleListener{

            public HeaderViewHolderWrapper(View itemView) {
                super(itemView);
            }

            @Override
            public void itemAttach() {
                // Reports exposure only when the header view itself implements
                // ReportActionListener.
                if(itemView instanceof ReportActionListener){
                    ((ReportActionListener)itemView).reportActExposure();
                }
            }

            @Override
            public void itemDetach() {

            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (isHeader(position) || isRefreshHeader(position)) //如果是 header 或者 refresherHeader，就不需要绑定数据
                return;
            // Removes the header offset: position 3 with pull-refresh on and 2 headers gives 3 - 3
            // = 0.
            int adjPosition = position - (pullRefreshEnabled ? (getHeadersCount() + 1) : getHeadersCount());
            // Footer and placeholder positions fall outside the inner range, so they are skipped
            // instead of being passed on.
            if (this.adapter != null && adjPosition >= 0 && adjPosition < this.adapter.getItemCount()) {
                this.adapter.onBindViewHolder(holder, adjPosition);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (isHeader(position) || isRefreshHeader(position) ) {
                return;
            }


            // Same mapping as the bind above; the payloads are passed on so the inner adapter can
            // do a partial update.
            int adjPosition = position - (pullRefreshEnabled ? (getHeadersCount() + 1) : getHeadersCount());
            if (this.adapter != null && adjPosition >= 0 && adjPosition < this.adapter.getItemCount()) {
                this.adapter.onBindViewHolder(holder, adjPosition, payloads);// 关键 调用真正RecyclerView.Adapter的刷新 单个Item的接口
            }
        }

        @Override
        public int getItemCount() {
            if (loadingMoreEnabled && pullRefreshEnabled) {
                if (this.adapter != null) {
                    // Adds 2 for the refresh header and the footer.
                    return addPlaceholderCount(getHeadersCount() + this.adapter.getItemCount() + 2);
                } else {
                    return addPlaceholderCount(getHeadersCount() + 2);
                }
            } else if ((!loadingMoreEnabled && !pullRefreshEnabled)) {
                if (this.adapter != null) {
                    return addPlaceholderCount(getHeadersCount() + this.adapter.getItemCount());
                } else {
                    return addPlaceholderCount(getHeadersCount());
                }
            } else {
                if (this.adapter != null) {
                    // Only one of the two is on, so one extra slot is added.
                    return addPlaceholderCount(getHeadersCount() + this.adapter.getItemCount() + 1);
                } else {
                    return addPlaceholderCount(getHeadersCount() + 1);
                }
            }
        }

        private int addPlaceholderCount(int count) {
            // With items present the total is reported to an MBaseRecyclerAdapter along with the
            // footer count, and no placeholder slot is added.
            if (adapter != null && adapter.getItemCount() > 0) {
                if (adapter instanceof MBaseRecyclerAdapter) {
                    ((MBaseRecyclerAdapter) adapter).setAllItemCount(count, getFootersCount());
                }
                return count;
            }
            if (showPlaceholder) {
                if (adapter != null && adapter instanceof MBaseRecyclerAdapter) {
                    ((MBaseRecyclerAdapter) adapter).setAllItemCount(count + 1, getFootersCount());
                }
                // Empty inner adapter with the placeholder on: one slot is added and reported.
                return count + 1;//把 PlaceHolderType 的数目加上
            } else {
                return count;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Computed as if the refresh header were present, then shifted back by one when it is
            // not: with pull-refresh off, 2 headers and position 2, 2 - 3 + 1 = 0.
            int adjPosition = position - (getHeadersCount() + 1);
            if (!pullRefreshEnabled) {
                adjPosition = adjPosition + 1;
            }
            // Every item position is checked against the reserved types before the wrapper assigns
            // its own type.
            if (this.adapter != null && adjPosition >= 0 && adjPosition < this.adapter.getItemCount()) {
                int type = this.adapter.getItemViewType(adjPosition);
                if (isReservedItemViewType(type)) {
                    throw new IllegalStateException("XRecyclerView require itemViewType in adapter should be less than 10000 ");
                }
            }
            if (isRefreshHeader(position)) {
                return TYPE_REFRESH_HEADER;
            }
            if (isHeader(position)) {
                // Header index: position 1 with pull-refresh on gives index 0, which is type
                // 10002.
                position = pullRefreshEnabled ? position - 1 : position;
                return sHeaderTypes.get(position);
            }

            // Checked before the footer; ishavePlaceholder itself rules out the footer position.
            if (ishavePlaceholder(position)) {
                return TYPE_PLACEHOLDER_IMAGE;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            if (this.adapter != null && adjPosition < this.adapter.getItemCount()) {
                return this.adapter.getItemViewType(adjPosition);
            }
            // Fallback for positions that match nothing above.
            return 0;
        }




        @Override
        public long getItemId(int position) {
            // The offset is always headers + 1: with 2 headers position 3 maps to item 0, and
            // positions before that or past the items return -1.
            if (adapter != null && position >= getHeadersCount() + 1) {
                int adjPosition = position - (getHeadersCount() + 1);
                if (adjPosition < adapter.getItemCount()) {
                    return adapter.getItemId(adjPosition);
                }
            }
            return -1;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) manager);
                // In a grid the refresh header, the added headers and the footer each fill a whole
                // row, while items take one span.
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return (isHeader(position) || isFooter(position) || isRefreshHeader(position)) ? gridManager.getSpanCount() : 1;
                    }
                });
            }
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid the same slots are set to full span.
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams
                    && (isHeader(holder.getLayoutPosition()) || isRefreshHeader(holder.getLayoutPosition()) || isFooter(holder.getLayoutPosition()))) {
                int position = getItemCount();
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
            adapter.onViewAttachedToWindow(holder);
            // Fires the attach callback and then records the holder for lifecycle replay.
            if (holder instanceof ItemVisibleListener){
                ((ItemVisibleListener)holder).itemAttach();
                itemVisibleListeners.add((ItemVisibleListener)holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            if (holder instanceof ItemVisibleListener){
                ((ItemVisibleListener)holder).itemDetach();
                // Removed here, so lifecycle events only reach holders that are on screen.
                itemVisibleListeners.remove(holder);
            }
            adapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            adapter.onViewRecycled(holder);
        }

        @Override
        public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
            return adapter.onFailedToRecycleView(holder);
        }

        /**
         * RecyclerView registers its observer through this method when the wrapper is set, so that
         * observer ends up on the inner adapter and receives its notifications with positions
         * unchanged.
         */
        @Override
        public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            adapter.unregisterAdapterDataObserver(observer);
        }

        @Override
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            adapter.registerAdapterDataObserver(observer);
        }
    }

    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            Adapter adapter = getAdapter();
            LogUtil.d("kami_sohuR", "mEmptyView = "+ showEmpty);
            // Hides the whole list; only a later onChanged with showEmpty false shows it again.
            if (showEmpty) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
                if(mWrapAdapter !=null){
                    mWrapAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // The inner adapter's positions are passed on as given, with no header offset added.
            mWrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Passed on as one item move; itemCount is not used.
            mWrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    private void init() {
    }

    /**
     * onLoadMore is called by this class; the listener is also handed to the refresh header
     * through setLoadListener.
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }


    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
        if (mRefreshHeader != null) {
            mRefreshHeader.setLoadListener(listener);
        }
    }

    public void removeListener(){
        mLoadingListener = null;
        // Also clears every scroll listener added to this view, not just ones added here.
        clearOnScrollListeners();
    }

    @Override
    protected void onMeasure(int widthSpec, int HeightSpec) {
        if(mNeedExpand){
            // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, and with
            // AT_MOST the list measures all its rows, which lets it sit inside a scrolling parent.
            int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);//测量高度时增大获得高度第二个参数
            super.onMeasure(widthSpec, heightSpec);
        }else{
            super.onMeasure(widthSpec, HeightSpec);
        }
    }
    /**
     * 可设置自适应高度
     */
    public void setNeedExpand(boolean needExpand) {
        mNeedExpand = needExpand;
    }

    public void refreshStart() {
        // Only starts from header state 0; it scrolls to position 0 first so the header is laid
        // out before onMove is sent to it.
        if(mRefreshHeader != null && mRefreshHeader.getState() == 0){
            this.scrollToPosition(0);
            if (mRefreshHeader != null) {
                mRefreshHeader.onMove(-Integer.MAX_VALUE);
            }
        }
    }

    public void clearRefreshAnimation(){
        // Only a RefreshHeader is reset to state 0; other headers are left as they are.
        if(mRefreshHeader != null && mRefreshHeader instanceof RefreshHeader){
            mRefreshHeader.setState(0);
        }
    }

    private int placeholderRes = R.drawable.channel_stand_background;

    /**
     * The flag is set first and the drawable second; both take effect when the placeholder holder
     * is created.
     */
    public void setShowPlaceholder(boolean needEmptyView,int res) {
        setShowPlaceholder(needEmptyView);
        placeholderRes = res;
    }

    public void setShowPlaceholder(boolean needEmptyView) {
        this.showPlaceholder = needEmptyView;
    }

    private boolean mIsSearchFragment = false;
    public void setIsSearchFragment(boolean isSearchFragment) {
        this.mIsSearchFragment = isSearchFragment;
    }

    public int getRefreshAnimationSate(){
        if(mRefreshHeader != null){
            return mRefreshHeader.getAnimationSate();
        }
        // With no refresh header this reports 1.
        return 1;
    }
}
