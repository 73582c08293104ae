package com.sohu.uilib.widget.refreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 下拉刷新、上拉加载的容器: 内容是第一个子 View, 头部和尾部由 setRefreshView/setLoadView 放入。
 * 内容滑到顶后继续下拉露出头部, 拉过 refreshHeight 松手即刷新; 滑到底后继续上拉露出尾部, 拉过
 * loadHeight 松手即加载。刷新或加载结束时调用方调用 setRefreshing(false)/setLoading(false)。
 */
public class NestedRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * 手指移动距离换算成头部位移的比例, 小于 1 使下拉有阻力
     */
    private static final float DRAG_RATE = 0.5f;

    private View content;
    private RefreshView refreshView;
    private LoadView loadView;
    private int refreshHeight;
    private int loadHeight;
    private boolean loadEnable = true;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;

    /**
     * 内容当前的位移: 正值为下拉露出头部, 负值为上拉露出尾部
     */
    private float offset;
    private float lastY;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private ValueAnimator animator;

    public NestedRefreshLayout(Context context) {
        this(context, null);
    }

    public NestedRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshView(RefreshView view) {
        if (refreshView != null) {
            removeView(refreshView);
        }
        refreshView = view;
        addView(view);
    }

    public void setLoadView(LoadView view) {
        if (loadView != null) {
            removeView(loadView);
        }
        loadView = view;
        addView(view);
    }

    public void setRefreshHeight(int height) {
        refreshHeight = height;
    }

    public void setLoadHeight(int height) {
        loadHeight = height;
    }

    public void setLoadEnable(boolean enable) {
        loadEnable = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    /**
     * true: 头部停在刷新位置并通知 onRefresh; false: 收回头部
     */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            if (refreshView != null) {
                refreshView.setRefresh();
            }
            animateTo(refreshHeight);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else {
            if (refreshView != null) {
                refreshView.refreshFinished();
            }
            animateTo(0);
        }
    }

    public void setLoading(boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (loading) {
            if (loadView != null) {
                loadView.setRefresh();
            }
            animateTo(-loadHeight);
            if (onLoadListener != null) {
                onLoadListener.onLoad();
            }
        } else {
            animateTo(0);
        }
    }

    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != refreshView && child != loadView) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child == content() ? height : Math.max(child == refreshView ? refreshHeight : loadHeight, 0);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        int shift = (int) offset;
        View view = content();
        if (view != null) {
            view.layout(left, top + shift, left + view.getMeasuredWidth(), top + shift + view.getMeasuredHeight());
        }
        if (refreshView != null) {
            refreshView.layout(left, top + shift - refreshView.getMeasuredHeight(), left + refreshView.getMeasuredWidth(), top + shift);
        }
        if (loadView != null) {
            loadView.layout(left, bottom + shift, left + loadView.getMeasuredWidth(), bottom + shift + loadView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loading || content() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1) && refreshView != null) {
                    dragging = true;
                } else if (dy < -touchSlop && loadEnable && !content.canScrollVertically(1) && loadView != null) {
                    dragging = true;
                }
                lastY = ev.getY();
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) * DRAG_RATE;
                lastY = ev.getY();
                moveTo(offset + dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float newOffset) {
        if (newOffset > 0 && refreshView != null) {
            offset = newOffset;
            float percent = refreshHeight > 0 ? offset / refreshHeight : 1f;
            refreshView.setHeight(percent, offset, refreshHeight);
            if (offset >= refreshHeight) {
                refreshView.setReleaseToRefresh();
            } else {
                refreshView.setPullToRefresh();
            }
        } else if (newOffset < 0 && loadView != null && loadEnable) {
            offset = newOffset;
            loadView.setHeight(-offset, -offset, loadHeight);
            if (-offset >= loadHeight) {
                loadView.setReleaseToRefresh();
            } else {
                loadView.setPullToRefresh();
            }
        } else {
            offset = 0;
        }
        requestLayout();
    }

    private void release() {
        if (offset > 0 && offset >= refreshHeight) {
            setRefreshing(true);
        } else if (offset < 0 && -offset >= loadHeight) {
            setLoading(true);
        } else {
            animateTo(0);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            requestLayout();
            if (offset == 0) {
                if (refreshView != null) {
                    refreshView.reset();
                }
                if (loadView != null) {
                    loadView.reset();
                }
            }
        });
        animator.start();
    }
}
