/*
 * Shows hot topics in a horizontal RecyclerView that snaps one page at a time and moves forward on
 * its own every few seconds. The scroll listener drives the rotation. Whenever scrolling goes idle
 * it posts autoScrollRunnable, which smooth-scrolls about one page, and any drag or settle cancels
 * the pending post. User swipes and automatic moves therefore share one chain. autoScrollEnabled
 * gates the restart: changes in visibility, window focus or attachment first clear it and cancel,
 * and only a visibility or focus change can turn it back on. Page changes reach listener as
 * indices into the adapter's real items.
 */
package com.sohu.quicknews.articleModel.widget.hotTopic;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.HotTopicBigPicAdapterA;
import com.sohu.quicknews.articleModel.adapter.MyLinearLayoutManager;
import com.sohu.quicknews.homeModel.activity.HomeActivity;

/**
 * 自动轮播滑动的热点话题布局
 */
public class HotTopicLayoutA extends HotTopicLayout {


    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that builds the view.
     */
    private Handler handler;
    /**
     * Checked only when scrolling goes idle, so clearing it stops the next automatic page without
     * touching a scroll already in progress.
     */
    private boolean autoScrollEnabled = true;


    public HotTopicLayoutA(Context context) {
        super(context);
    }

    public HotTopicLayoutA(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotTopicLayoutA(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //自动滑动用的handler
        handler = new Handler();
    }

    @Override
    public void init(AttributeSet attrs) {

        View root = View.inflate(mContext, R.layout.recycleview_hot_topic_a, this);
        mRecycleview = root.findViewById(R.id.ht_recycleview);
        mDragcontainer = root.findViewById(R.id.ht_recycleview_dragcontainer);

        //获取参数
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.HotTopicLayout);
        // Attributes are read by index from the HotTopicLayout styleable, and each one not set in
        // XML takes the listed default.
        normalText = array.getString(6);
        eventText = array.getString(0);
        normalTextSize = array.getFloat(5, DEFAULT_TEXT_SIZE);
        normalTextColor = array.getColor(4, DEFAULT_NORMAL_COLOR);
        eventTextColor = array.getColor(1, DEFAULT_EVENT_COLOR);
        horizontalSpacing = array.getFloat(2, DEFAULT_HORIZONTAL_SPACING);
        verticalSpacing = array.getFloat(3, DEFAULT_VERTICAL_SPACING);
        array.recycle();
        // An empty or missing text falls back to a default string resource, so both texts are
        // non-empty after init.
        if (CharSequenceUtils.isEmpty(normalText)) {
            normalText = getResources().getString(DEFAULT_NORMAL_TEXT_RES);
        }
        if (CharSequenceUtils.isEmpty(eventText)) {
            eventText = getResources().getString(DEFAULT_EVENT_TEXT_RES);
        }

        linearLayoutManager = new MyLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mRecycleview.setLayoutManager(linearLayoutManager);
        mRecycleview.setBackgroundResource(R.color.transparent);
        HotTopicItemDecoration itemDecoration = new HotTopicItemDecoration(DensityUtils.dp2px(horizontalSpacing) / 2, DensityUtils.dp2px(verticalSpacing) / 2);
        mRecycleview.addItemDecoration(itemDecoration);

        //按页吸附；attach 前需先清空已有的 OnFlingListener
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        mRecycleview.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(mRecycleview);
        //监听snapView选中的listener并进行逻辑处理
        mRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滑动初始状态，开始自动滑动
                        if (autoScrollEnabled) {
                            // Every automatic smooth scroll also ends in IDLE, so this post
                            // re-arms the next page 3000 ms later and keeps the rotation going.
                            handler.postDelayed(autoScrollRunnable, 3000);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //滑动中状态，取消自动滑动
                        stopAutoScroll();
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // -1 means no current page could be determined, and an unchanged position means
                // the scroll stayed inside the same page; both skip the callback.
                int positionNow = getCurrentPosition();
                if (positionNow == -1) {
                    return;
                }
                if (currentPosition == positionNow) {
                    return;
                }
                currentPosition = positionNow;
                if (currentPosition >= 0 && currentPosition <= getDataSize() - 1) {
                    if (listener != null) {
                        if (adapter == null) {
                            adapter = (HotTopicBigPicAdapterA) HotTopicLayoutA.this.mRecycleview.getAdapter();
                        }
                        // The adapter may report more items than real topics, so the position is
                        // wrapped. For example, with 5 real items, position 7 gives 7 % 5 = 2.
                        int adpterPosition = currentPosition % adapter.getRealItemCount();
                        listener.onPageSelected(adpterPosition);
                    }
                }
            }
        });
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Disables and cancels first, so any visibility other than VISIBLE, or visible without
        // window focus, leaves the rotation stopped.
        autoScrollEnabled = false;
        stopAutoScroll();
        LogUtil.debug("HotTopicLayoutA", "onVisibilityChanged() visibility :" + visibility + ";hasWindowFocus: " + hasWindowFocus());
        if (visibility == VISIBLE && hasWindowFocus()) {
            autoScrollEnabled = true;
            handler.postDelayed(autoScrollRunnable, 2000);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        autoScrollEnabled = false;
        stopAutoScroll();

        // Stays false if the context is not a HomeActivity or the "news" tab lookup fails, since
        // the catch swallows the exception, and then focus alone decides.
        boolean isHidden = false;
        try {
            HomeActivity homeActivity = (HomeActivity) mContext;
            if (homeActivity != null && homeActivity.getFragmentHelper() != null) {
                Fragment newsFragment = homeActivity.getFragmentHelper().tabMap.get("news").fragment;
                if (newsFragment != null) {
                    isHidden = newsFragment.isHidden();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("HotTopicLayoutA", "onWindowFocusChanged() hasWindowFocus :" + hasWindowFocus + "; isHidden:" + isHidden);

        // Restarts only when the window has focus and the news fragment is not hidden, after a
        // 2000 ms delay.
        if (hasWindowFocus && !isHidden) {
            autoScrollEnabled = true;
            handler.postDelayed(autoScrollRunnable, 2000);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        autoScrollEnabled = false;
        stopAutoScroll();
    }

    /**
     * Creates the handler and runnable if either is still null, because field initializers and the
     * constructor body run only after the superclass constructor returns. The method can then
     * always cancel the pending page turn.
     */
    private void stopAutoScroll(){
        if(handler == null){
            handler = new Handler();
        }
        if(autoScrollRunnable == null){
            autoScrollRunnable = new Runnable() {
                @Override
                public void run() {
                    // Same step as the field runnable, but skips the scroll while mRecycleview is
                    // null.
                    int recycleItemWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(55);
                    int distance = recycleItemWidth + DensityUtils.dp2px((horizontalSpacing + verticalSpacing) / 2);
                    if(mRecycleview != null){
                        mRecycleview.smoothScrollBy(distance, 0);
                    }
                }
            };
        }
        handler.removeCallbacks(autoScrollRunnable);
    }


    /**
     * Taken from mRecycleview on the first reported page change and cast to HotTopicBigPicAdapterA
     * to get the real item count.
     */
    private HotTopicBigPicAdapterA adapter;
    Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // One page is the screen width minus 55 dp plus half the two spacings. At 1080 px wide
            // and 3 px per dp, with spacings 10 and 6, that is 1080 − 165 + 24 = 939 px.
            int recycleItemWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(55);
            int distance = recycleItemWidth + DensityUtils.dp2px((horizontalSpacing + verticalSpacing) / 2);
            mRecycleview.smoothScrollBy(distance, 0);
        }
    };


}
