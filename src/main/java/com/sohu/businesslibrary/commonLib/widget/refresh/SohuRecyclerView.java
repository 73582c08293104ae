/*
 * Wraps any RecyclerView adapter so the list shows, in order, an optional pull-to-refresh header,
 * any added header views, either the inner adapter's items or a single placeholder item, and an
 * optional load-more footer. WrapAdapter turns list positions into view types and inner positions
 * by subtracting the header counts, and gives reserved types to the extra rows. Touch handling
 * passes drag distance to the refresh header, and scroll handling fires LoadingListener.onLoadMore
 * near or at the bottom. The loading, noMore and loadMoreState fields are shared by the scroll
 * code and the public completion setters, which callers must use to end each load. Holders that
 * implement ItemVisibleListener are tracked while attached and told again about lifecycle pause
 * and resume.
 */
package com.sohu.businesslibrary.commonLib.widget.refresh;

import android.content.Context;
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

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.WeatherViewHolder;
import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.businesslibrary.reportModel.ReportActionListener;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.lib_annotation.annotation.SkinCustomView;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatImageView;

/**
 * Registered as a LifecycleObserver, so the ON_RESUME and ON_PAUSE methods run only after a caller
 * adds this view to a Lifecycle. Inner adapters must not use the reserved view types declared
 * below. getItemViewType checks each inner type against them and throws if one collides.
 */
@SkinCustomView
public class SohuRecyclerView extends RecyclerView implements LifecycleObserver {

    /**
     * Finger movement is divided by this before it reaches the refresh header, so a 100px drag
     * pulls the header 50px.
     */
    private static final float DRAG_RATIO = 2.0f;

    /**
     * View types kept for the extra rows. Added header views take types counting up from
     * HEADER_TYPE_BASE, so the first added header is 10002 and the second is 10003.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_LOAD_MORE_FOOTER = 10001;
    private static final int HEADER_TYPE_BASE = 10002;
    private static final int TYPE_PLACEHOLDER = 10010;

    /**
     * Receives both refresh and load-more callbacks. It is also passed to the refresh header
     * whenever the header or this listener is set.
     */
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;

    private AbstractRefreshHeader refreshHeader;
    private View footView;


    //刷新头部和footer的颜色
    private int headerFooterColor;

    //刷新状态相关变量
    private boolean loading = false;
    /**
     * While true, neither the idle-scroll check nor the preload check starts another load-more.
     * Only setNoMore, setNoMoreWithFootViewInVisible, setNoMoreLimitSize, resetLoadMore and
     * refreshComplete change it.
     */
    private boolean noMore = false;

    //header view集合
    private ArrayList<View> headerViews = new ArrayList<>();
    /**
     * -1 means no touch is being tracked. onTouchEvent sets it on the first event it sees and
     * resets it to -1 when the finger lifts.
     */
    private float lastTouchY = -1f;

    //refreshHeader使能标志，即是否显示；默认显示
    private boolean pullRefreshEnabled = true;

    //footView使能标志，即是否显示；默认显示
    private boolean loadMoreEnabled = true;

    //占位图
    private ImageView placeholderView;
    //是否显示占位图标志，默认为false
    private boolean showPlaceholder = false;
    //header view 类型的集合，存放header view类型
    private List<Integer> headerViewTypes = new ArrayList<>();

    /**
     * Registered on each inner adapter in setAdapter. It hides this view when empty is set and
     * relays inner change events to the wrapper.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new DataObserver();
    /**
     * When true, the next DataObserver.onChanged hides the whole list with GONE instead of
     * refreshing it.
     */
    private boolean empty;

    //是否外层Layout需要展开
    private boolean needExpand = false;
    //记录滚动的y轴坐标
    private int scrollY = 0;
    //是否显示城市头部：天气+房产
    private boolean showCityHeader = false;
    //是否支持预加载请求后台数据
    private boolean supportPrestrain = false;

    //是否是搜索
    private boolean isSearchFragment = false;
    //记录加载更多的状态
    private int loadMoreState = 5;

    //占位图id
    private int placeholderResId = R.drawable.channel_stand_background;
    /**
     * Holds the holders that are attached and implement ItemVisibleListener, in the order they
     * were attached. The lifecycle callbacks notify every entry.
     */
    private ArrayList<ItemVisibleListener> itemVisibleListeners = new ArrayList<>();

    public SohuRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SohuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so inflation from XML and creation in code run the
     * same setup.
     */
    public SohuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }


    //页面可见时恢复相关状态
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onLifecycleResume() {
        // Re-sends visibility to every holder still attached, because attach and detach callbacks
        // do not fire when the page only resumes.
        for (ItemVisibleListener listener : itemVisibleListeners) {
            listener.onItemVisible();
        }
    }

    //页面不可见时通知相关item
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onLifecyclePause() {
        for (ItemVisibleListener listener : itemVisibleListeners) {
            listener.onItemInvisible();
        }
    }

    /**
     * Drops the load listener and removes every scroll listener, so no more load callbacks reach
     * the caller. The refresh header keeps any listener it was already given.
     */
    public void release() {
        loadingListener = null;
        //清除滚动监听
        clearOnScrollListeners();
    }

    /**
     * Both the header list and the type list must hold entries. The type alone is not enough once
     * every header has been removed.
     */
    private boolean isHeaderViewType(int itemViewType) {
        return headerViews.size() > 0 && headerViewTypes.contains(itemViewType);
    }

    private View getHeaderView(int itemType) {
        if (!isHeaderViewType(itemType)) {
            return null;
        }
        // Works because the types were handed out as HEADER_TYPE_BASE plus the list index when
        // each header was added. For example, type 10003 maps to index 1.
        return headerViews.get(itemType - HEADER_TYPE_BASE);
    }

    /**
     * When expansion is on, the height spec is replaced with a very large AT_MOST bound, so the
     * list measures tall enough to lay out all its content. MeasureSpec keeps its mode in the top
     * two bits, so the size is shifted right by two to fit in the remaining bits.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (needExpand) {
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthSpec, expandSpec);
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    /**
     * Reports whether a load-more is running, started either by a scroll check or by
     * setLoadingData.
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * The footer height is added so the footer row counts as already at the bottom. With no
     * content rows, the method returns true at once, so an empty list can still trigger load-more.
     */
    public boolean isOnBottom() {
        int footerViewHeight = null != footView ? footView.getHeight() : 0;
        // Example: extent 1000, offset 4400, footer 100 and range 5500 give 5500 ≥ 5500, which is
        // true.
        return computeVerticalScrollExtent() + computeVerticalScrollOffset() + footerViewHeight >= computeVerticalScrollRange()
                || (getAdapter() != null && getAdapter().getItemCount() - getFootersCount() - getHeadersCount() == 0);
    }

    /**
     * Used for preloading, it returns true when the bottom is within about one extra screen of
     * view. It deliberately returns false when the view is already within 5px of the exact end.
     */
    public boolean isNearBottom() {
        int offset = Math.abs(computeVerticalScrollOffset() + computeVerticalScrollExtent() - computeVerticalScrollRange());
        if (offset < 5) {
            return false;
        }

        int footerViewHeight = null != footView ? footView.getHeight() : 0;
        // Example: extent 1000, offset 3500, footer 100 and range 5500. The end gap is |3500 +
        // 1000 − 5500| = 1000, so the 5px check passes. Then 2000 + 3500 + 100 = 5600 ≥ 5500,
        // which is true.
        return computeVerticalScrollExtent() * 2 + computeVerticalScrollOffset() + footerViewHeight >= computeVerticalScrollRange();
    }

    /**
     * Checks for load-more only when scrolling comes to rest, so one fling triggers at most one
     * check.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        // A load-more needs a listener and an enabled footer, the list at the bottom, and no load
        // that is running or finished with noMore.
        if (state == RecyclerView.SCROLL_STATE_IDLE && loadingListener != null && loadMoreEnabled) {
            //这里对滑到底部加载作出了处理
            if (isOnBottom() && !loading && !noMore) {
                // The state is stored as well as applied, so a footer created later in
                // onCreateViewHolder starts in the same state (0, loading).
                loadMoreState = 0;
                if (null != footView) {
                    if (footView instanceof LoadingMoreFooter) {
                        ((LoadingMoreFooter) footView).setState(0);
                    } else {
                        footView.setVisibility(View.VISIBLE);
                    }
                }

                LogUtil.logErrorWithTag("kami", "slideToBottomLoadMoreData");
                // Set before the callback, so a scroll event raised during onLoadMore cannot start
                // a second load.
                loading = true;
                if (loadingListener != null) {
                    loadingListener.onLoadMore();
                }
            }
        }
    }

    //获取RecyclerView的HeadersCount
    public int getHeadersCount() {
        // The refresh header is counted here as a header row, while WrapAdapter.getHeaderCount
        // counts only the added header views.
        if (pullRefreshEnabled) {
            return headerViews.size() + 1; //如果下拉刷新开启，就要捆绑刷新头部header view+1
        } else {
            return headerViews.size(); //如果没开下拉刷新，就只返回header view的数量就行
        }
    }

    //获取FootView的Count
    public int getFootersCount() {
        // The footer row always exists when load-more is enabled, even if it is hidden or has not
        // been created yet.
        if (loadMoreEnabled) {
            return 1;
        } else {
            return 0;
        }
    }

    //获取FootView
    public View getFootView() {
        return footView;
    }

    //获取刷新状态
    public int getRefreshState() {
        // Returns 0 when no refresh header exists.
        return null != refreshHeader ? refreshHeader.getState() : 0;
    }

    //获取刷新动画状态
    public int getRefreshAnimationSate() {
        // Returns 1 when no refresh header exists.
        if (refreshHeader != null) {
            return refreshHeader.getAnimationSate();
        }
        return 1;
    }

    /**
     * The header has a parent only while its row is laid out in this list. Touch handling uses
     * this to skip pulling a header that is scrolled off screen.
     */
    private boolean isRefreshHeaderAttached() {
        return null != refreshHeader && (refreshHeader.getParent() != null);
    }

    /**
     * This is the sum of every dy passed to onScrolled, not the View's own scrollY. It can drift
     * if the content changes size without scrolling.
     */
    public int getMyScrollY() {
        return scrollY;
    }

    //用于判断是否是保留的ViewType，即刷新Header/FootView/自定义header View
    private boolean isReservedViewType(int itemViewType) {
        // Checks only the refresh-header type, the footer type and the types of added headers. Any
        // inner type equal to one of these would be drawn with the wrong row.
        if (itemViewType == TYPE_REFRESH_HEADER//刷新Header
                || itemViewType == TYPE_LOAD_MORE_FOOTER//刷新FootView
                || headerViewTypes.contains(itemViewType)) {//自定义View
            return true;
        }

        return false;
    }

    /**
     * Adds the extra rows around the inner adapter. Positions run: refresh header (when enabled),
     * added headers, inner items or the placeholder, then the footer (when enabled).
     */
    public class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Public so setAdapter can unregister the observer from the old inner adapter before
         * replacing this wrapper.
         */
        public RecyclerView.Adapter innerAdapter;

        //构造函数
        public WrapAdapter(Adapter adapter) {
            this.innerAdapter = adapter;
        }

        /**
         * Reserved types get holders for the shared header, footer and placeholder views. Every
         * other type is created by the inner adapter.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // The refresh header is created lazily and then reused. Color and listener are
                // applied only on first creation, because the setters pass them on to an existing
                // header themselves.
                if (null == refreshHeader) {//new对象
                    refreshHeader = new RefreshHeader(getContext());
                    if (headerFooterColor != 0) {
                        refreshHeader.setBgColor(headerFooterColor);
                    }
                    if (loadingListener != null) {
                        refreshHeader.setLoadListener(loadingListener);
                    }
                }
                return new SimpleViewHolder(refreshHeader);
            } else if (SohuRecyclerView.this.isHeaderViewType(viewType)) {
                // A header is wrapped so it can receive visibility callbacks only when it is a
                // WeatherViewHolder. Other headers get a plain holder.
                View headerView = getHeaderView(viewType);
                if (headerView instanceof WeatherViewHolder) {
                    return new HeaderViewHolderWrapper(headerView);
                } else {
                    return new SimpleViewHolder(headerView);
                }
            } else if (viewType == TYPE_LOAD_MORE_FOOTER) {
                // A default LoadingMoreFooter is created only if setFootView has not supplied one.
                if (null == footView) {
                    footView = new LoadingMoreFooter(getContext());
                    if (headerFooterColor != 0) {
                        ((LoadingMoreFooter) footView).setBgColor(headerFooterColor);
                    }

                }

                // Applies the stored state because a load may have changed state before this
                // footer existed.
                if (footView instanceof LoadingMoreFooter) {
                    ((LoadingMoreFooter) footView).setState(loadMoreState);
                }

                return new SimpleViewHolder(footView);
            } else if (viewType == TYPE_PLACEHOLDER) {
                // The placeholder takes the list's current height when it is first created. Later
                // size changes do not update it.
                if (placeholderView == null) {
                    placeholderView = new SkinCompatImageView(getContext());
                    LayoutParams params
                            = new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT);
                    // If this runs before layout, getHeight is 0 and the placeholder keeps a
                    // height of 0.
                    params.height = SohuRecyclerView.this.getHeight();
                    placeholderView.setLayoutParams(params);
                }
                placeholderView.setBackgroundColor(0xff000000);
                placeholderView.setBackgroundResource(placeholderResId);
                return new SimpleViewHolder(placeholderView);
            }

            // Inner types reach here unchanged. Header, footer and placeholder positions never do,
            // because getItemViewType gives them reserved types.
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }


        /**
         * 调整item总数：数据为空且显示占位图时多加一个占位item，并同步头尾数给内部adapter
         * @param count
         * @return
         */
        private int adjustItemCount(int count) {
            // Called from getItemCount, so every count recalculation also pushes the current
            // header and footer counts into an MBaseRecyclerAdapter.
            if (innerAdapter != null && innerAdapter.getItemCount() > 0) {
                if (innerAdapter instanceof MBaseRecyclerAdapter) {
                    //先设置头尾数
                    ((MBaseRecyclerAdapter) innerAdapter).setCounts(count, getFootersCount());
                }
                return count;
            } else if (showPlaceholder) {

                // With no inner items and the placeholder on, the placeholder row is counted as an
                // extra header row. Example: no added headers, refresh and load-more both on gives
                // 2 + 1 = 3 rows: refresh header, placeholder, footer.
                if (innerAdapter != null && innerAdapter instanceof MBaseRecyclerAdapter) {
                    //先设置头尾数
                    ((MBaseRecyclerAdapter) innerAdapter).setCounts(count + 1, getFootersCount());
                }
                count = count + 1;
            }
            return count;

        }

        public int getHeaderCount() {
            return headerViews.size();
        }

        /**
         * The footer is always the last position, so this depends on getItemCount, which runs
         * adjustItemCount as a side effect.
         */
        public boolean isFooterPosition(int position) {
            return loadMoreEnabled && position == getItemCount() - 1;
        }

        /**
         * Example: refresh on with two headers gives positions 1 and 2. With refresh off, the same
         * headers are at 0 and 1.
         */
        public boolean isHeaderPosition(int pos) {
            return pullRefreshEnabled ? (pos >= 1 && pos < headerViews.size() + 1) : (pos >= 0 && pos < headerViews.size());
        }

        public boolean isRefreshHeaderPosition(int position) {
            return pullRefreshEnabled && position == 0;
        }

        /**
         * Apart from the footer, any position asked about here counts as the placeholder while it
         * is shown and the inner adapter is empty. getItemViewType checks the refresh header and
         * header positions first.
         */
        public boolean isPlaceholderPosition(int position) {
            if (isFooterPosition(position)) {
                return false;
            }
            //这里的showPlaceholder是默认都设置为了false
            if (showPlaceholder) {
                if (innerAdapter != null && innerAdapter.getItemCount() > 0) {
                    // Turns the placeholder off permanently once real items exist. It stays off
                    // until setShowPlaceholder turns it on again.
                    showPlaceholder = false;
                    return false;
                }
                return true;
            }
            return false;
        }


        //绑定ViewHolder
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header rows are bound once when their holder is created and have no inner data, so
            // binding skips them.
            if (isHeaderPosition(position) || isRefreshHeaderPosition(position)) {
                return;
            }
            // Turns the list position into an inner index. Example: refresh on with two headers
            // turns position 3 into inner index 0.
            int adjPosition = position - (pullRefreshEnabled ? (getHeaderCount() + 1) : getHeaderCount());
            int adapterCount;
            if (innerAdapter != null) {
                adapterCount = innerAdapter.getItemCount();
                // Positions outside the inner range, such as the placeholder and the footer, are
                // skipped silently.
                if (adjPosition >= 0 && adjPosition < adapterCount) {//进行数据绑定
                    innerAdapter.onBindViewHolder(holder, adjPosition);
                }
            }
        }

        //绑定ViewHolder
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payload) {
            // Payload version of the bind above, with the same position mapping and the same
            // skips.
            if (isHeaderPosition(position) || isRefreshHeaderPosition(position)) {
                return;
            }

            //内部adapter中的实际位置
            int adjPosition = position - (pullRefreshEnabled ? (getHeaderCount() + 1) : getHeaderCount());
            int adapterCount;//推荐item数
            if (innerAdapter != null) {
                adapterCount = innerAdapter.getItemCount();
                if (adjPosition >= 0 && adjPosition < adapterCount) {//进行数据绑定
                    innerAdapter.onBindViewHolder(holder, adjPosition, payload);
                }
            }
        }

        //计算item总数
        @Override
        public int getItemCount() {
            // Adds 2 when both refresh header and footer are on, 0 when both are off, and 1 when
            // only one is on. Example: 2 headers, 5 inner items and both on give 9 rows, with the
            // footer at position 8.
            if (loadMoreEnabled && pullRefreshEnabled) {
                // When the inner adapter is null, only the extra rows are counted.
                return innerAdapter != null ? adjustItemCount((getHeaderCount() + innerAdapter.getItemCount()) + 2) : adjustItemCount((getHeaderCount() + 2));
            } else if (!loadMoreEnabled && !pullRefreshEnabled) {//这种情况下就不需要算刷新头部和footer
                return innerAdapter != null ? adjustItemCount((getHeaderCount() + innerAdapter.getItemCount())) : adjustItemCount((getHeaderCount()));
            } else {
                return innerAdapter != null ? adjustItemCount((getHeaderCount() + innerAdapter.getItemCount()) + 1) : adjustItemCount((getHeaderCount() + 1));
            }
        }

        /**
         * Returns the inner item id after removing the added headers and one refresh slot.
         * Positions outside the inner range get -1 (NO_ID).
         */
        @Override
        public long getItemId(int position) {
            // The offset here always includes the refresh slot, whatever pullRefreshEnabled is set
            // to.
            if (null != innerAdapter && position >= getHeaderCount() + 1) {
                int adjPosition = position - (getHeaderCount() + 1);
                if (adjPosition < innerAdapter.getItemCount()) {
                    return innerAdapter.getItemId(adjPosition);
                }
            }
            return -1;
        }

        /**
         * 获取itemViewType
         * @param position
         * @return
         */
        @Override
        public int getItemViewType(int position) {
            // adjPosition 是adapter内部数据的实际位置
            int adjPosition = position - (getHeaderCount() + 1);
            // With refresh off there is no refresh slot, so the offset becomes just the number of
            // added headers.
            if (!pullRefreshEnabled) {
                adjPosition++;
            }
            // Only positions inside the inner adapter are checked, so header, footer and
            // out-of-range indices never reach it.
            if (null != innerAdapter && adjPosition >= 0 && adjPosition < innerAdapter.getItemCount()
                    && isReservedViewType(innerAdapter.getItemViewType(adjPosition))) {
                // Runs on every call, before the reserved types are checked, so an inner adapter
                // with a colliding type fails when the list asks for that row's type.
                throw new IllegalStateException("XRecyclerView require itemViewType in adapter should be less than 10000 ");
            }

            // 刷新头部位置
            if (isRefreshHeaderPosition(position)) {
                return TYPE_REFRESH_HEADER;
            }

            // header view位置
            if (isHeaderPosition(position)) {
                //这里看看是否需要按刷新的栏进行修正，若是则减1，若不是则为本身position
                int headerPos = pullRefreshEnabled ? position - 1 : position;
                //返回header具体的类型
                return headerViewTypes.get(headerPos);
            }

            // Checked before the footer so an empty list shows its placeholder above the footer.
            // isPlaceholderPosition itself rules out the footer position.
            if (isPlaceholderPosition(position)) {
                return TYPE_PLACEHOLDER;
            }
            //若是进行到了底部，则表示正处理加载更多的位置
            if (isFooterPosition(position)) {
                return TYPE_LOAD_MORE_FOOTER;
            }


            // Falls back to type 0 for positions past the inner items that none of the checks
            // above matched.
            if (null != innerAdapter) {
                //若是不在以上几个选项中，最后就会把内容给分发给真正的adapter去处理了
                if (adjPosition < innerAdapter.getItemCount()) {
                    return innerAdapter.getItemViewType(adjPosition);
                }
            }
            //否则默认返回0
            return 0;
        }

        /**
         * Observers attached to this wrapper are attached to the inner adapter instead, so the
         * RecyclerView listens to the inner adapter directly.
         */
        @Override
        public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
            innerAdapter.registerAdapterDataObserver(observer);
        }

        @Override
        public void unregisterAdapterDataObserver(
                @NonNull RecyclerView.AdapterDataObserver observer) {
            innerAdapter.unregisterAdapterDataObserver(observer);
        }

        /**
         * For a GridLayoutManager, the refresh header, added headers and footer take the full row
         * width, while the placeholder and inner items take one span. This is set only if the
         * layout manager is already in place when the adapter attaches.
         */
        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Asks about row positions through the wrapper's own position checks, so
                        // the spans follow any change in header or footer counts.
                        boolean isHeaderOrFooter =
                                isHeaderPosition(position) || isFooterPosition(position) || isRefreshHeaderPosition(position);
                        return isHeaderOrFooter ? gridLayoutManager.getSpanCount() : 1;
                    }
                });
            }
            innerAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
            return innerAdapter.onFailedToRecycleView(holder);
        }

        /**
         * For StaggeredGridLayoutManager, header and footer holders are marked full-span when they
         * attach. The check uses the holder's layout position.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // The instanceof check also rules out null, so the separate null check has no effect
            // on the result.
            if (layoutParams != null
                    && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams
                    && (isHeaderPosition(holder.getLayoutPosition())
                    || isRefreshHeaderPosition(holder.getLayoutPosition())
                    || isFooterPosition(holder.getLayoutPosition()))) {

                // The getItemCount call below is made only for its side effect, which passes the
                // current counts to an MBaseRecyclerAdapter.
                StaggeredGridLayoutManager.LayoutParams p =
                        (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                //同步头尾数
                getItemCount();
                p.setFullSpan(true);
            }
            innerAdapter.onViewAttachedToWindow(holder);

            // A visible holder that implements ItemVisibleListener is notified and stored, so
            // lifecycle pause and resume can reach it while it stays attached.
            if (holder instanceof ItemVisibleListener) {
                ItemVisibleListener visibleListener = (ItemVisibleListener) holder;
                visibleListener.onItemVisible();
                itemVisibleListeners.add(visibleListener);
            }
        }

        /**
         * Mirrors the attach logic: the holder is notified, then removed from the tracking list
         * before the inner adapter gets the callback.
         */
        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            // ArrayList.remove takes out only the first matching entry. A holder attached twice
            // without a detach would stay in the list once.
            if (holder instanceof ItemVisibleListener) {
                ((ItemVisibleListener) holder).onItemInvisible();
                itemVisibleListeners.remove(holder);
            }
            innerAdapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            innerAdapter.onViewRecycled(holder);
        }

        private class SimpleViewHolder extends RecyclerView.ViewHolder {
            public SimpleViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Used only for header views that are WeatherViewHolder instances. It makes them receive
         * the visibility calls driven by attach, detach and the lifecycle.
         */
        private class HeaderViewHolderWrapper extends RecyclerView.ViewHolder implements ItemVisibleListener {
            public HeaderViewHolderWrapper(View itemView) {
                super(itemView);
            }

            /**
             * Each time the header becomes visible, it triggers a report if its view implements
             * ReportActionListener.
             */
            @Override
            public void onItemVisible() {
                if (itemView instanceof ReportActionListener) {
                    ((ReportActionListener) itemView).onReportAction();
                }
            }


            @Override
            public void onItemInvisible() {

            }
        }
    }

    /**
     * Early load-more driven by scrolling, using isNearBottom instead of isOnBottom. It does not
     * check for a listener before changing state, so with no listener, loading still becomes true.
     */
    private void prestrainLoadMore() {
        if (loadMoreEnabled && isNearBottom() && !loading && !noMore) {
            loadMoreState = 0;
            if (null != footView) {
                if (footView instanceof LoadingMoreFooter) {
                    ((LoadingMoreFooter) footView).setState(0);
                } else {
                    footView.setVisibility(View.VISIBLE);
                }
            }
            LogUtil.logErrorWithTag("kami", "prestrainLoadMoreData");
            loading = true;
            if (loadingListener != null) {
                loadingListener.onLoadMore();
            }
        }
    }

    /**
     * Adds up vertical scroll, and tries preloading only after the list has moved down from its
     * start and preloading is enabled.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // dy is negative when scrolling up, so the sum tracks net downward travel.
        scrollY = scrollY + dy;
        if (scrollY > 0 && supportPrestrain) {
            prestrainLoadMore();
        }
    }

    /**
     * During a drag that starts at the top, pulls the refresh header instead of scrolling the
     * list. Raw screen Y is used so the delta is not affected by the list moving under the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //用户上次拖动的位置
        if (lastTouchY == -1) {
            // Covers gestures whose ACTION_DOWN was taken by a child view, so the first MOVE does
            // not measure distance from -1.
            lastTouchY = ev.getRawY();
        }

        // getAction, not getActionMasked, is compared, so pointer actions that carry an index do
        // not match these cases.
        switch (ev.getAction()) {//判断触摸事件的类型
            case MotionEvent.ACTION_DOWN: {
                lastTouchY = ev.getRawY();
                break;
            }
            // Each MOVE applies only the distance since the last event. lastTouchY is updated
            // before pulling so deltas do not add up twice.
            case MotionEvent.ACTION_MOVE: {
                final float deltaY = ev.getRawY() - lastTouchY;//计算移动的距离
                lastTouchY = ev.getRawY();
                // Pulls only while the header is in the list, refresh is enabled and the header
                // state is 0 or 1. Higher states leave the gesture to normal scrolling.
                if (refreshHeader != null && isRefreshHeaderAttached() && pullRefreshEnabled && refreshHeader.getState() <= 1) {
                    refreshHeader.onPull(deltaY / DRAG_RATIO);
                    // Returning false while the header is visible keeps RecyclerView from also
                    // scrolling the list by the same finger movement.
                    if (refreshHeader.getVisibleHeight() > 0 && refreshHeader.getState() <= 1) {// 正在下拉refreshHeader
                        return false;
                    }
                }
                break;
            }
            // Release is handled only for ACTION_UP. ACTION_CANCEL goes to default and leaves
            // lastTouchY as it was.
            case MotionEvent.ACTION_UP:
                //用户松手后lastTouchY置-1
                lastTouchY = -1;
                // Lets the header decide whether to refresh or retract, based on how far it was
                // pulled.
                if (isRefreshHeaderAttached() && pullRefreshEnabled && refreshHeader.getState() <= 1) {
                    refreshHeader.onRelease();
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);

    }


    /**
     * Also clears noMore, so a fresh refresh lets load-more run again.
     */
    public void refreshComplete() {
        noMore = false;
        if (null != refreshHeader) {
            refreshHeader.refreshComplete();
        }
    }

    /**
     * 还原刷新头部为初始状态
     */
    public void resetRefreshState() {
        // Only a RefreshHeader instance is reset. Other AbstractRefreshHeader subclasses are left
        // as they are.
        if (null != refreshHeader && refreshHeader instanceof RefreshHeader) {
            refreshHeader.setState(0);
        }
    }

    /**
     * 开始刷新, 如果下拉刷新开启, 调用此方法自动下拉刷新
     */
    public void startRefresh() {
        // Starts only when a header exists and is in state 0, so calling it during a refresh does
        // nothing.
        boolean load = (refreshHeader != null) &&
                (refreshHeader.getState() == 0);

        if (load) {
            // Scrolls to the top first so the refresh header row is laid out before it is pulled.
            scrollToPosition(0);
            if (refreshHeader != null) {
                //完全显示refreshHeader
                refreshHeader.onPull(Integer.MIN_VALUE);
            }
        }
    }

    /**
     * 加载完成
     */
    public void loadMoreComplete() {
        // Stores state 1 and clears loading, so the next bottom check can start another load-more.
        // A custom footer is hidden instead.
        loading = false;
        loadMoreState = 1;
        if (null != footView) {
            if (footView instanceof LoadingMoreFooter) {
                ((LoadingMoreFooter) footView).setState(1);
            } else {
                footView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 全部刷新完成
     */
    public void loadComplete() {
        // setNoMore(false) and loadMoreComplete both store state 1. refreshComplete then ends any
        // refresh that is running.
        setNoMore(false);
        loadMoreComplete();
        refreshComplete();
    }

    //重置加载更多footer
    public void resetLoadMore() {
        // Returns load-more to its starting values: not loading, more data available, state 5.
        loading = false;
        noMore = false;
        loadMoreState = 5;
        if (null != footView) {
            if (footView instanceof LoadingMoreFooter) {
                ((LoadingMoreFooter) footView).setState(5);
            } else { //其他用户定义的view
                footView.setVisibility(View.GONE);
            }
        }
    }

    public void setRefreshMessage(String msg) {
        if (refreshHeader != null) {
            refreshHeader.setMessage(msg);
        }
    }

    /**
     * 设置是否还有更多
     */
    public void setNoMore(boolean flag) {
        // Ends the current load and stores state 2 when no more data remains, or 1 otherwise. A
        // custom footer is hidden in both cases.
        loading = false;
        noMore = flag;

        if (noMore) {
            loadMoreState = 2;
        } else {
            loadMoreState = 1;
        }

        if (null != footView) {
            if (footView instanceof LoadingMoreFooter) {
                ((LoadingMoreFooter) footView).setState(noMore ? 2 : 1);
            } else { //其他用户定义的view
                footView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置是否还有更多，并隐藏footView
     */
    public void setNoMoreWithFootViewInVisible(boolean flag) {
        // Same state changes as setNoMore, but the default footer is also hidden after its state
        // is set.
        loading = false;
        noMore = flag;

        if (noMore) {
            loadMoreState = 2;
        } else {
            loadMoreState = 1;
        }

        if (null != footView) {
            if (footView instanceof LoadingMoreFooter) {
                ((LoadingMoreFooter) footView).setState(noMore ? 2 : 1);
                // Hiding happens after setState, so the footer stays hidden even if setState
                // changes its visibility.
                footView.setVisibility(View.GONE);
            } else { //其他用户定义的view
                footView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ends the current load without setting noMore, so scrolling to the bottom again retries. A
     * custom footer view is left unchanged.
     */
    public void setNoNetWork() {
        loadMoreState = 3;
        loading = false;
        if (null != footView) {
            if (footView instanceof LoadingMoreFooter) {
                ((LoadingMoreFooter) footView).setState(3);
            }
        }
    }

    /**
     * Like setNoMore(true), but stores state 4 so the default footer can show a different end
     * state.
     */
    public void setNoMoreLimitSize() {
        loading = false;
        noMore = true;
        loadMoreState = 4;

        if (null != footView) {
            if (footView instanceof LoadingMoreFooter) {
                ((LoadingMoreFooter) footView).setState(4);
            } else { //其他用户定义的view
                footView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Replaces the refresh header that onCreateViewHolder would build. It must be set before that
     * row's holder is created to take effect.
     */
    public void setRefreshHeaderView(AbstractRefreshHeader refreshView) {
        refreshHeader = refreshView;
        if (null != refreshHeader && loadingListener != null) {
            refreshHeader.setLoadListener(loadingListener);
        }
        if (headerFooterColor != 0) {
            refreshView.setBgColor(headerFooterColor);
        }
    }

    /**
     * Type and view are added at the same index, so getHeaderView can turn a type back into its
     * view.
     */
    public void addHeaderView(View view) {
        headerViewTypes.add(HEADER_TYPE_BASE + headerViews.size());//类型从HEADER_TYPE_BASE逐步增加
        headerViews.add(view);
    }


    /**
     * The type removed is always the highest one handed out, whichever view is passed in.
     */
    public void removeHeaderView(View view) {
        // Declared as Integer so the call below uses List.remove(Object) and removes by value. An
        // int would select remove(int index) and likely throw.
        Integer type = HEADER_TYPE_BASE + headerViews.size() - 1;
        headerViewTypes.remove(type);
        headerViews.remove(view);
    }

    public void setSupportPrestrain(boolean supportPrestrain) {
        this.supportPrestrain = supportPrestrain;
    }

    /**
     * 设置下拉刷新使能标志位
     */
    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        // Turning refresh on or off shifts every later position by one, because getHeadersCount
        // and the position mapping read this flag.
        this.pullRefreshEnabled = pullRefreshEnabled;
        if (!pullRefreshEnabled && null != refreshHeader) {
            refreshHeader.setState(0);
        }
    }

    public void setShowCityHeader(boolean showCityHeader) {
        this.showCityHeader = showCityHeader;
    }

    public void setIsSearchFragment(boolean isSearchFragment) {
        this.isSearchFragment = isSearchFragment;
    }

    /**
     * Disabling also stores state 5 and pushes it to a default footer, so turning load-more back
     * on later shows a reset footer.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!loadMoreEnabled) {
            loadMoreState = 5;
            if (null != footView) {
                if (footView instanceof LoadingMoreFooter) {
                    ((LoadingMoreFooter) footView).setState(5);
                }
            }
        }
    }

    /**
     * A LoadingMoreFooter gets state changes through setState. Any other view is only shown or
     * hidden by the load-more methods.
     */
    public void setFootView(final View view) {
        footView = view;
        if (headerFooterColor != 0 && view instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) view).setBgColor(headerFooterColor);
        }
    }

    /**
     * Applied only to headers and footers created or set after this call. A header or footer that
     * already exists keeps its old color.
     */
    public void setHeaderAndFooterColor(int resID) {
        headerFooterColor = resID;
    }

    /**
     * The placeholder is shown only while the inner adapter has no items. It switches itself off
     * once items appear.
     */
    public void setShowPlaceholder(boolean showPlaceholder) {
        this.showPlaceholder = showPlaceholder;

    }

    /**
     * The new resource is used the next time the placeholder holder is created.
     */
    public void setShowPlaceholder(boolean showPlaceholder, int resId) {
        this.setShowPlaceholder(showPlaceholder);
        placeholderResId = resId;
    }

    public void setNeedExpand(boolean needExpand) {
        this.needExpand = needExpand;
    }

    /**
     * Setting true blocks automatic load-more until a completion or state method clears it.
     */
    public void setLoadingData(boolean loadingData) {
        loading = loadingData;
    }

    /**
     * Moves the shared data observer from the old inner adapter to the new one, wraps the adapter,
     * and runs onChanged once so visibility reflects the current empty flag.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregisters first so the old adapter stops relaying events into a wrapper that is about
        // to be replaced.
        if (wrapAdapter != null && wrapAdapter.innerAdapter != null) {
            wrapAdapter.innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        // A null adapter clears the wrapper, and no observer is registered.
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
        dataObserver.onChanged();
    }

    /**
     * Applies the new empty flag right away by running onChanged, which shows or hides the list.
     */
    public void setEmpty(boolean empty) {
        this.empty = empty;
        dataObserver.onChanged();
    }

    /**
     * Passed to an existing refresh header at once. A header created later gets the listener in
     * onCreateViewHolder.
     */
    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
        if (null != refreshHeader) {
            refreshHeader.setLoadListener(listener);
        }
    }

    /**
     * onRefresh is used only by the refresh header, which is given this listener. onLoadMore is
     * called from this class after a scroll check.
     */
    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    /**
     * Registered on the inner adapter. It relays that adapter's change events through the wrapper
     * with the positions unchanged, and applies the empty flag on full changes.
     */
    private class DataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            // The returned adapter is not used.
            getAdapter();
            LogUtil.logInfoWithTag("kami_sohuR", "mEmptyView = " + empty);
            // An empty list is hidden completely rather than showing the placeholder. A non-empty
            // list is made visible and fully rebound.
            if (empty) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                if (wrapAdapter != null) {
                    wrapAdapter.notifyDataSetChanged();
                }
            }
        }


        /**
         * The relayed calls below assume a wrapper exists. setAdapter(null) clears it after
         * unregistering this observer.
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            //这里回调到wrapAdapter的notifyItemChanged
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            //这里回调到wrapAdapter的notifyItemInserted
            wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);

        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            //这里回调到wrapAdapter的notifyItemMoved
            wrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            //这里回调到wrapAdapter的notifyItemRemoved
            wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        /**
         * Passes the payload on so partial binds reach the payload version of onBindViewHolder.
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);

        }
    }

}
