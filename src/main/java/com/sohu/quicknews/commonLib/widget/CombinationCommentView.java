/*
 * Hosts an article view and its comment list as one scrollable page: the inflated layout puts the
 * content in a collapsing app bar above a HotCommentView, with a comment bar and a custom scroll
 * bar. Size changes of the list and of the app bar feed updateLayoutMetrics, which derives
 * totalScrollRange, baseHeight and bottomOffset. Offset changes of the app bar and scrolls of the
 * list then move the scroll thumb, which fades out a second after the last move.
 * setAppBarLayoutScrollY moves the app bar by feeding nested-scroll calls to its behavior, and
 * toggleExpandState and scrollToTop use it. release detaches the listeners and pending callbacks.
 */
package com.sohu.quicknews.commonLib.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sohu.commonLib.utils.DisplayUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.fragment.CommentDetailFragment;
import com.sohu.quicknews.commonLib.widget.comment.CommentBarView;
import com.sohu.quicknews.commonLib.widget.comment.CommentRecycleView;
import com.sohu.quicknews.commonLib.widget.comment.BundleCallback;
import com.sohu.quicknews.commonLib.widget.comment.HotCommentView;
import com.sohu.uilib.widget.UIDivider;

public class CombinationCommentView extends RelativeLayout {
    /**
     * Reserved gap at the bottom of the track, so the thumb's top is never placed lower than
     * baseHeight minus this margin.
     */
    private static final int SCROLL_BAR_MARGIN = DisplayUtils.dp2px(10);
    /**
     * Runs the fade-out task for the scroll bar; release drops every callback still queued on it.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    protected CommentBarView commentBar;
    protected HotCommentView hotCommentView;
    protected ScrollAppBarLayout appBarLayout;

    private RelativeLayout contentLayout;
    protected RelativeLayout rootView;
    private CoordinatorLayout coordinatorLayout;

    private Context context;

    private ViewTreeObserver observer;

    /**
     * Last app bar height seen by the global layout listener; a change makes the list jump to its
     * top and metrics be recomputed.
     */
    private int appBarHeight;
    /**
     * Scroll range of the comment list when it is visible, otherwise the empty view's height.
     */
    private int commentListHeight;
    /**
     * Coordinator height, taken on the first updateLayoutMetrics call where this is still 0, and
     * kept from then on.
     */
    private int baseHeight;
    /**
     * appBarHeight plus commentListHeight; compared with baseHeight to decide whether anything can
     * scroll or collapse.
     */
    private int totalScrollRange;
    /**
     * Starts at -1 so that the first app bar offset of 0 is not skipped as a repeat.
     */
    private int lastOffset = -1;
    /**
     * Set once the content is taller than baseHeight; updateScrollBar does nothing until then.
     */
    private boolean scrollBarVisible = false;
    private int minimumHeight = 0;

    /**
     * First visible list item, captured only when scrolling goes idle; used to keep that item in
     * place when the app bar expands again.
     */
    private int firstVisiblePosition;
    /**
     * Sum of the list's vertical scroll deltas, clamped at 0 and reset when the list is sent to
     * its top.
     */
    private int recyclerScrollY;
    private RecyclerView.OnScrollListener scrollListener;

    private CustomScrollBarView scrollBar;
    private CommentBarClickListener commentBarClickListener;
    private StateChangedListener stateChangedListener;

    private ValueAnimator scrollAnimator;

    private StableOffsetTracker offsetTracker;

    private UIDivider separator;

    /**
     * Coordinator height minus commentListHeight, never below minimumHeight; used as the content's
     * minimum height and as the target bottom when scrolling back.
     */
    private int bottomOffset;
    /**
     * Last state reported by HotCommentView; it chooses which scroll range updateScrollBar divides
     * by.
     */
    private int commentScrollState;
    private boolean autoCollapseEnabled;
    /**
     * App bar bottom saved just before a collapse, so the restore can scroll back by the same
     * distance.
     */
    private int savedBottom;
    private boolean shadowEnabled = true;
    private boolean detailKeepsPosition = true;
    private boolean detailFullHeight = true;
    /**
     * Cached on the first detail dialog, taken from the parent view's height.
     */
    private int parentHeight;


    public CombinationCommentView(Context context) {
        super(context);
        // Created before init because the offset listener registered in setListeners reads it.
        offsetTracker = new StableOffsetTracker();
        init(context);
    }

    public CombinationCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        offsetTracker = new StableOffsetTracker();
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The separator is made here but has no parent yet; addContent inserts it into the hosted
        // content view, and it stays hidden until the comment view is visible.
        separator = new UIDivider(context);
        separator.setStyleType(2);
        separator.setVisibility(GONE);
        // Inflates into this view, so when the view comes from XML, child 0 is this layout and any
        // declared child follows it, which is what onFinishInflate relies on.
        View.inflate(this.context, R.layout.layout_combination_comment, this);
        // Views must be bound before setListeners, which attaches callbacks to them.
        bindViews();
        setListeners();

    }

    private void bindViews() {
        rootView = findViewById(R.id.fc_root);
        contentLayout = findViewById(R.id.fc_content);
        coordinatorLayout = findViewById(R.id.fc_coordinatorLayout);
        appBarLayout = findViewById(R.id.fc_appbar);
        hotCommentView = findViewById(R.id.fc_commentView);
        commentBar = findViewById(R.id.commentBar);
        scrollBar = findViewById(R.id.fc_scrollBar);
    }


    private void setListeners() {
        commentBar.setOnCommentClickListener(new CommentBarView.CommentClickListener() {
            @Override
            public void onMoreClick() {
                if (commentBarClickListener != null) {
                    commentBarClickListener.onClick();
                }
            }

            @Override
            public void onShareClick() {
                // The bar's share action switches between the collapsed and the restored app bar
                // position.
                toggleExpandState();
            }
        });

        //        listView 矩形变换监听
        hotCommentView.getCommentRecyclerView().setCommentRectChangedListener(new CommentRecycleView.OnRectChangedListener() {
            int lastRange = 0;
            boolean firstLayoutPass = true;// 仅在首次布局完成时回调一次stateChangedListener

            @Override
            public void onCommentRectChanged() {
                // Height the list occupies: its full scroll range when shown, else the empty
                // placeholder's height.
                int currRange;
                if (hotCommentView.getCommentRecyclerView().getVisibility() == View.VISIBLE) {
                    currRange = hotCommentView.getCommentRecyclerView().computeVerticalScrollRange();//评论列表高度

                    // When the list is at least as tall as the coordinator, it is told it no
                    // longer needs to expand.
                    if (currRange >= coordinatorLayout.getHeight()) {
                        hotCommentView.getCommentRecyclerView().setNeedExpand(false);
                    }
                    lastRange = currRange;
                } else {
                    currRange = hotCommentView.getEmptyViewHeight();
                }
                // setSeparaterVisibility ignores repeats, so calling it on every rect change only
                // has an effect the first time.
                if (hotCommentView.getVisibility() == VISIBLE) {
                    setSeparaterVisibility(VISIBLE);
                }
                // Metrics and scroll bar are recomputed only when the list height really changed.
                if (commentListHeight != currRange) {
                    commentListHeight = currRange;
                    updateLayoutMetrics();
                }
                //                文章下有间隙时调节contentView高度
                bottomOffset = coordinatorLayout.getHeight() - commentListHeight;
                // E.g. coordinator 1200 and list 800 give 400; a list of 1500 gives -300, which is
                // raised to minimumHeight (0 by default), so the content fills the gap above a
                // short list.
                bottomOffset = bottomOffset > minimumHeight ? bottomOffset : minimumHeight;
                contentLayout.setMinimumHeight(bottomOffset);

                // firstLayoutPass is cleared right after, so the external listener hears only the
                // first rect change.
                if (stateChangedListener != null && firstLayoutPass) {
                    stateChangedListener.onStateChanged();
                }
                firstLayoutPass = false;

                // Each rect change also calls the app bar behavior's onStartNestedScroll, with the
                // comment view as both child and target.
                appBarLayout.getBehavior().onStartNestedScroll(coordinatorLayout, appBarLayout, hotCommentView, hotCommentView, 0);
            }
        });

        // The observer is cached inside the listener on its first run so release can remove the
        // listener again.
        appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        appBarLayout.setOnVerticalChangedListener(new ScrollAppBarLayout.OnVerticalChangedListener() {
            @Override
            public void onOffsetChanged(int scroll) {
                // Repeated offsets are ignored; only real changes are recorded in the tracker and
                // move the thumb.
                if (lastOffset != scroll) {
                    lastOffset = scroll;
                    int top = hotCommentView.getTop();
                    // If the comment view's top was the same across five successive offset
                    // changes, recheckLayout clears the app bar's pending layout flags.
                    if (offsetTracker.recordAndCheckStable(top)) {

                        LogUtil.debug("tracer", "fixCoordinatorBug");

                        recheckLayout();
                    }
                    updateScrollBar();
                }
            }
        });

        hotCommentView.getCommentRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Deltas are summed and floored at 0, so overscroll past the top cannot make the
                // total negative.
                recyclerScrollY += dy;
                recyclerScrollY = recyclerScrollY > 0 ? recyclerScrollY : 0;
                updateScrollBar();

                // The external listener is called after the thumb is updated.
                if (scrollListener != null) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The cast requires the list to use a LinearLayoutManager.
                    firstVisiblePosition = ((LinearLayoutManager) hotCommentView.getCommentRecyclerView().getLayoutManager())
                            .findFirstVisibleItemPosition();
                }

                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }
        });

        hotCommentView.setDetailListener(new BundleCallback() {
            @Override
            public void onBundle(Bundle args) {

                CommentDetailFragment commentDetailFragment = new CommentDetailFragment();
                commentDetailFragment.setArgsBundle(args);
                if (!detailKeepsPosition) {
                    commentDetailFragment.disableDim();
                }
                // Read once; the parent must be a View and should be laid out, or 0 is cached for
                // later dialogs.
                if (parentHeight == 0) {
                    parentHeight = ((View) getParent()).getHeight();
                }
                // Both size arguments are the same value: parentHeight in full-height mode,
                // otherwise baseHeight plus the comment bar height, e.g. 1200 + 100 = 1300.
                commentDetailFragment.setDialogSize(detailFullHeight ? parentHeight : baseHeight + commentBar.getHeight(), detailFullHeight ? parentHeight : baseHeight + commentBar.getHeight());
                if (!detailFullHeight) {
                    commentDetailFragment.enableShowInput();
                }
                // The context must be an Activity; the dialog is shown through its framework
                // fragment manager.
                commentDetailFragment.show(((Activity) context).getFragmentManager(), "CommentDetailPage");
            }
        });

        // Fades the thumb from opaque to transparent over 200 ms; updateScrollBar puts alpha back
        // to 1 on the next move.
        hideScrollBarTask = new Runnable() {
            @Override
            public void run() {
                ObjectAnimator anim = ObjectAnimator.ofFloat(scrollBar, "alpha", 1.0f, 0.0f);
                anim.setDuration(200);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.start();
            }
        };

        hotCommentView.setStateListener(new HotCommentView.StateListener() {
            @Override
            public void onStateChanged(int currentState) {
                // The stored state picks the scroll range used in updateScrollBar.
                commentScrollState = currentState;
                setAppBarLayoutScrollY(0, false);
            }
        });
    }

    private Runnable hideScrollBarTask;

    /**
     * Reacts only to a change in app bar height: the list returns to item 0 and metrics are
     * rebuilt with the new height.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (appBarHeight != appBarLayout.getHeight()) {
                appBarHeight = appBarLayout.getHeight();

                if (hotCommentView.getCommentRecyclerView().getVisibility() == VISIBLE) {
                    hotCommentView.getCommentRecyclerView().scrollToPosition(0);
                }
//                当appBar高度发生变化时，更新相关布局参数
                updateLayoutMetrics();
            }

            if (null == observer) {
                observer = appBarLayout.getViewTreeObserver();
            }
        }
    };

    /**
     * The separator goes at the end of a LinearLayout or at the bottom of a RelativeLayout; other
     * view types get none. The content then fills the width of contentLayout at its own height.
     */
    private void addContent(View view) {
        if (view instanceof LinearLayout) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ((LinearLayout) view).addView(separator, lp);
        } else if (view instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            ((RelativeLayout) view).addView(separator, lp);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(view, lp);
    }

    /**
     * Does nothing unless enableAutoCollapse was called, or when the total content already fits in
     * baseHeight.
     */
    private void toggleExpandState() {

        if (!autoCollapseEnabled) {
            return;
        }

        //        如果不够折叠，不做处理
        if (totalScrollRange <= baseHeight) {
            return;
        }

        // A bottom above the coordinator's bottom edge takes the collapse path; otherwise the
        // saved position is restored.
        if (appBarLayout.getBottom() < coordinatorLayout.getHeight()) {
            //        记住当前appbar的Bottom，恢复展开时使用
            savedBottom = appBarLayout.getBottom();
            //        折叠之前，将列表滚动至顶
            if (hotCommentView.getCommentRecyclerView().getVisibility() == VISIBLE) {
                hotCommentView.getCommentRecyclerView().scrollToPosition(0);
                recyclerScrollY = 0;
            }

            int appBarTop = -appBarLayout.getOffsetTop();

            if (appBarLayout.getOffsetBottom() < coordinatorLayout.getHeight()) {
//                        appbar内部仍然存在不彻底折叠的情况
                setAppBarLayoutScrollY(-lastOffset, true);
            } else {
                // E.g. appBarHeight 2000, bottomOffset 400, offset top -500 gives appBarTop 500;
                // if lastOffset exceeds 500 the call gets -(2000 - 400 - 500) = -1100.
                if (appBarTop > 0 && appBarTop < lastOffset) {
//                    折叠部分存在
                    setAppBarLayoutScrollY(-(appBarHeight - bottomOffset + appBarLayout.getOffsetTop()), true);
                } else {
//                        折叠至0
                    setAppBarLayoutScrollY(-lastOffset, true);
                }
            }
        } else {
//            恢复展开状态
            int diff1 = appBarLayout.getBottom() - savedBottom;
            int diff2 = appBarLayout.getBottom() - bottomOffset;
            // When the list was scrolled, its first visible item is pinned to the top first; both
            // branches then make the same scroll call.
            if (firstVisiblePosition > 0) {
                //    选取第一个可见item,使它相对屏幕的位置保持不变（即偏移量保持不变）
                ((LinearLayoutManager) hotCommentView.getCommentRecyclerView().getLayoutManager()).scrollToPositionWithOffset(firstVisiblePosition, 0);
                setAppBarLayoutScrollY(Math.min(diff1, diff2), true);
            } else {
//                    保证展开时尽快恢复至展开时状态
                setAppBarLayoutScrollY(Math.min(diff1, diff2), true);
            }
        }
    }

    /**
     * The article goes to the comment view first, then the bar is bound to that same view.
     */
    public void bindData(ArticleItemBean articleBean, String mediaRuleJson) {
        hotCommentView.bindArticle(articleBean, mediaRuleJson);
        commentBar.bindHotCommentView(hotCommentView);
    }

    /**
     * @return 获取当前appbar滚动进度，偏移量
     */
    public int getAppBarLayoutScrollY() {
        return appBarLayout.getAppBarLayoutScrollY();
    }

    /**
     * @return 获取(可折叠)appbar高度
     */
    public int getAppBarLayoutHeight() {
        return appBarLayout.getHeight();
    }

    /**
     * The sign of toOffset picks the mechanism: positive values go to onNestedPreScroll as dy,
     * negative ones to onNestedScroll as unconsumed dy followed by onStopNestedScroll. Without
     * animation, 0 does nothing.
     */
    public void setAppBarLayoutScrollY(final int toOffset, boolean animated) {
        if (animated) {
            // Cancelling a running negative-direction animation also runs its cancel handler,
            // which stops the nested scroll.
            if (scrollAnimator != null) {
                scrollAnimator.cancel();
            }

            if (toOffset > 0) {
                int currentOffset = 0;
                scrollAnimator = ValueAnimator.ofInt(currentOffset, toOffset);
                scrollAnimator.setDuration(300);
                scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    // lastValue starts at 0 like the animator, so each frame sends only the new
                    // delta: 0 → 37 → 80 sends 37 then 43, and the sum equals toOffset.
                    int lastValue;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final int scrollY = (Integer) animation.getAnimatedValue();
                        if (lastValue != scrollY) {
                            int consumed = scrollY - lastValue;

                            // The consumed array is a throwaway; how much the behavior used is not
                            // checked.
                            appBarLayout.getBehavior().onNestedPreScroll(coordinatorLayout, appBarLayout, hotCommentView, 0, consumed, new int[2]);

                            lastValue = scrollY;
                        }
                    }
                });

                scrollAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Completion is reported only on a normal end, not on cancel.
                        if (getOnScrollChangedListener() != null) {
                            getOnScrollChangedListener().onScrollFinish(true);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                scrollAnimator.start();
            } else {
                int currentOffset = 0;
                // The distance is negated so the animator counts up from 0; the per-frame delta is
                // negated back below.
                scrollAnimator = ValueAnimator.ofInt(currentOffset, -toOffset);
                scrollAnimator.setDuration(300);
                scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    int lastValue;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final int scrollY = (Integer) animation.getAnimatedValue();
                        if (lastValue != scrollY) {
                            int consumed = scrollY - lastValue;

                            appBarLayout.getBehavior().onNestedScroll(coordinatorLayout, appBarLayout, hotCommentView, 0, 0, 0, -consumed);

                            lastValue = scrollY;

                        }
                    }
                });

                scrollAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The nested scroll is stopped on end and also on cancel, so the behavior
                        // is not left mid-scroll.
                        appBarLayout.getBehavior().onStopNestedScroll(coordinatorLayout, appBarLayout, hotCommentView);
                        if (getOnScrollChangedListener() != null) {
                            getOnScrollChangedListener().onScrollFinish(true);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        appBarLayout.getBehavior().onStopNestedScroll(coordinatorLayout, appBarLayout, hotCommentView);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                scrollAnimator.start();
            }

        } else {
            if (toOffset > 0) {
                // Without animation the whole distance is applied in one call.
                appBarLayout.getBehavior().onNestedPreScroll(coordinatorLayout, appBarLayout, hotCommentView, 0, toOffset, new int[2]);

                if (getOnScrollChangedListener() != null) {
                    getOnScrollChangedListener().onScrollFinish(true);
                }
            } else if (toOffset < 0) {
                appBarLayout.getBehavior().onNestedScroll(coordinatorLayout, appBarLayout, hotCommentView, 0, 0, 0, toOffset);
                appBarLayout.getBehavior().onStopNestedScroll(coordinatorLayout, appBarLayout, hotCommentView);

                if (getOnScrollChangedListener() != null) {
                    getOnScrollChangedListener().onScrollFinish(true);
                }
            }
        }
    }

    /**
     * E.g. an app bar of 2000 and a list of 800 give totalScrollRange 2800; with a coordinator of
     * 1200 the scroll bar is shown. Nothing in this class hides it again.
     */
    private void updateLayoutMetrics() {
        totalScrollRange = appBarHeight + commentListHeight;

        if (baseHeight == 0) {
            // If the coordinator is not laid out yet, this stays 0 and is retried on the next
            // call.
            baseHeight = coordinatorLayout.getHeight();
            bottomOffset = baseHeight - commentListHeight;
            bottomOffset = bottomOffset > minimumHeight ? bottomOffset : minimumHeight;
            contentLayout.setMinimumHeight(bottomOffset);
        }

        if (baseHeight != 0 && totalScrollRange > baseHeight) {
            scrollBarVisible = true;
//            判断是否需要滚轮条
            updateScrollBar();
            scrollBar.setVisibility(VISIBLE);
        }
    }

    /**
     * E.g. lastOffset 300, list offset 0, range 2800, baseHeight 1200: the thumb top is 300/2800 ×
     * 1200 = 128 and its bottom is 1500/2800 × 1200 = 642, so the length is 514.
     */
    private void updateScrollBar() {
        if (!scrollBarVisible) {
            return;
        }

        scrollBar.setAlpha(1.0f);

        int top = lastOffset + hotCommentView.getVerticalScrollOffset();
        // Because scrollRange is a float, the divisions below are not truncated to integers.
        float scrollRange = commentScrollState == 3 ?
                appBarHeight + hotCommentView.getVerticalScrollRange()
                : totalScrollRange;
        float scrollScale = top / scrollRange;
        int topForBar = (int) (scrollScale * baseHeight);
        // A thumb whose top would leave less than the margin at the bottom is pulled up to
        // baseHeight minus the margin.
        topForBar = topForBar + SCROLL_BAR_MARGIN > baseHeight ? baseHeight - SCROLL_BAR_MARGIN : topForBar;

        int bottom = (int) ((top + baseHeight) / scrollRange * baseHeight);
        scrollBar.setThumbRange(topForBar, bottom - topForBar);

        // Every update restarts the one-second countdown to the fade.
        scheduleScrollBarHide();
    }

    private void scheduleScrollBarHide() {
        // Removing before posting keeps a single pending fade, timed from the latest update.
        mainHandler.removeCallbacks(hideScrollBarTask);
        mainHandler.postDelayed(hideScrollBarTask, 1000);
    }

    /**
     * Clears the pending layout state of the appbar and all its children
     * while a layout is still requested and the comment view has a height.
     */
    public void recheckLayout() {
        // Skipped while the comment view has just loaded or has no height yet.
        if (appBarLayout.isLayoutRequested() && !hotCommentView.isRecentlyLoaded() && hotCommentView.getHeight() > 0) {
            forceLayoutRecursive(this.appBarLayout);
            LogUtil.e("quill--", "checkScrollBarState  " + appBarLayout.isLayoutRequested());
        }
    }

    /**
     * Depth first: each group is cleared before its children, and leaf views are cleared directly.
     */
    private void forceLayoutRecursive(ViewGroup viewGroup) {
        cleanupLayoutState(viewGroup);
        int count = viewGroup.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ViewGroup) {
                    forceLayoutRecursive((ViewGroup) child);
                } else {
                    cleanupLayoutState(child);
                }
            }
        }
    }

    public void setCommentBarClickListener(CommentBarClickListener commentBarClickListener) {
        this.commentBarClickListener = commentBarClickListener;
    }

    public interface CommentBarClickListener {
        void onClick();
    }

    public void setStateChangedListener(StateChangedListener listener) {
        this.stateChangedListener = listener;
    }

    public interface StateChangedListener {
        void onStateChanged();
    }

    public HotCommentView getHotCommentView() {
        return hotCommentView;
    }

    public CommentBarView getCommentBarView() {
        return commentBar;
    }

    /**
     * One listener serves both the app bar and the comment view; passing null clears both, as
     * release does.
     */
    public void setOnScrollChangedListener(ScrollAppBarLayout.OnScrollChangedListener listener) {
        appBarLayout.setOnScrollChangedListener(listener);
        hotCommentView.setOnScrollChangedListener(listener);
    }


    public void setOnRecycleViewScrollListener(RecyclerView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Read back from the app bar, which is where setAppBarLayoutScrollY reports finished scrolls.
     */
    public ScrollAppBarLayout.OnScrollChangedListener getOnScrollChangedListener() {
        return appBarLayout.getOnScrollChangedListener();
    }

    public void setAppBarLayoutExpand(boolean expand) {
        appBarLayout.setExpanded(expand);
    }

    public void setScaleView(View scaleView) {
        appBarLayout.getBehavior().setScaleView(scaleView);
    }

    public ViewGroup getContentRootView() {
        return rootView;
    }

    /**
     * 设置文章下有间隙时，contentView的最小高度,默认为0
     */
    public void setAppBarLayoutMinimumHeight(int height) {
        this.minimumHeight = height;
    }

    /**
     * Remembers the last five top values and reports when they are all equal.
     */
    class StableOffsetTracker {
        int[] buffer;
        int index = 0;
        int size = 5;

        StableOffsetTracker() {
            buffer = new int[size];
        }

        public boolean recordAndCheckStable(int newValue) {
            buffer[index++ % size] = newValue;
            if (index == size) {
                index = 0;
                if (buffer[0] == buffer[1] && buffer[1] == buffer[2] && buffer[2] == buffer[3] && buffer[3] == buffer[4]) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * dialog模式下的显示状态
     *
     * @param shadowEnabled        为false时禁用回复和评论
     * @param detailKeepsPosition  是否保留mask
     * @param detailKeepsFullHeight 是否全屏
     */
    public void setDialogShadowAndState(boolean shadowEnabled, boolean detailKeepsPosition, boolean detailKeepsFullHeight) {
        this.shadowEnabled = shadowEnabled;
        this.detailKeepsPosition = detailKeepsPosition;
        this.detailFullHeight = detailKeepsFullHeight;
        if (!this.shadowEnabled) {
            hotCommentView.disableReply();
            commentBar.disableComment();
        }
    }

    public void releaseComments() {
        hotCommentView.release();
    }

    /**
     * Child 0 is the layout inflated in init; a single declared child is moved into contentLayout,
     * and two or more declared children throw.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount;
        childCount = getChildCount();
        if (childCount < 2) {
            return;
        }
        if (childCount != 2) {
            throw new RuntimeException("CombinationCommentView can host only one direct child");
        }

        final View child = getChildAt(1);
        removeView(child);
        addContent(child);
    }

    /**
     * Smooth scrolling is used only when bottomOffset is 0. E.g. bottom 1500 and bottomOffset 400
     * give toY 1100, a positive, pre-scroll move.
     */
    public void scrollToTop() {
        if (bottomOffset == 0) {
            hotCommentView.getCommentRecyclerView().smoothScrollToPosition(0);
        } else {
            hotCommentView.getCommentRecyclerView().scrollToPosition(0);
        }
        recyclerScrollY = 0;

        int toY = appBarLayout.getBottom() - bottomOffset;
        setAppBarLayoutScrollY(toY, true);
    }

    /**
     * 开启两段式滑动，默认关闭
     */
    public void enableAutoCollapse() {
        this.autoCollapseEnabled = true;
    }

    /**
     * Clears external listeners and removes the global layout listener through the cached observer
     * if it is still alive, choosing the API name by SDK level. It also drops queued fade tasks
     * and the app bar's own listeners.
     */
    public void release() {
        setOnScrollChangedListener(null);
        setCommentBarClickListener(null);
        setStateChangedListener(null);

        if (observer != null && observer.isAlive()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                observer.removeOnGlobalLayoutListener(globalLayoutListener);
            } else {
                observer.removeGlobalOnLayoutListener(globalLayoutListener);
            }
        }

        mainHandler.removeCallbacksAndMessages(null);
        appBarLayout.removeAllListener();
    }


    /**
     * Showing the separator also gives it a 40 dp bottom margin; if the separator was never added
     * to a parent it has no params and only its visibility changes.
     */
    private void setSeparaterVisibility(int visibility) {
        if (separator.getVisibility() == visibility) {
            return;
        }
        separator.setVisibility(visibility);
        if (visibility == VISIBLE) {
            if (separator.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) separator.getLayoutParams();
                lp.bottomMargin = DisplayUtils.dp2px(40);
                separator.setLayoutParams(lp);
            } else if (separator.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) separator.getLayoutParams();
                lp.bottomMargin = DisplayUtils.dp2px(40);
                separator.setLayoutParams(lp);
            }
        }
    }
}
