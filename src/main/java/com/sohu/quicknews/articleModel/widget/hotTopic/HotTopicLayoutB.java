/*
 * A variant of HotTopicLayout that halves the item spacing and plays a nudge on the first two
 * visible items one second after construction: they slide left by half an item width, then slide
 * back. The init override repeats the superclass setup except for the halved spacing, and the
 * superclass constructor already dispatches to this override. The two- and three-argument
 * constructors post the nudge through a Handler. The one-argument constructor goes through the
 * superclass's own chain and posts nothing.
 */
package com.sohu.quicknews.articleModel.widget.hotTopic;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.hotTopic.foot.BezierFooterDrawer;

public class HotTopicLayoutB extends HotTopicLayout {

    private static final String TAG = "HotTopicLayoutB";
    private Handler mHandler;
    /**
     * Cached width of the first child in pixels; 0 means it has not been measured yet.
     */
    private int mRecycleItemWidth = 0;//recycle中的每个item view的宽度

    public HotTopicLayoutB(Context context) {
        super(context);
    }

    public HotTopicLayoutB(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotTopicLayoutB(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (mRecycleview == null) {
            // Normally skipped, because the superclass constructor has already run this class's
            // init and set mRecycleview.
            init(attrs);
        }
        // The Handler is bound to the constructing thread's Looper, so the runnable runs on that
        // thread. delayExecuteRunnable is already assigned at this point, because field
        // initializers run right after super() returns.
        mHandler = new Handler();
        mHandler.postDelayed(delayExecuteRunnable, 1000);
    }

    /**
     * 设置recycle中每个item view的宽度
     */
    private void setRecycleItemWidth() {
        // The width is taken only once; later calls keep the first nonzero value even if the items
        // are resized.
        if (mRecycleItemWidth != 0) {
            LogUtil.i(TAG, "setRecycleItemWidth return , for the width is not zero");
            return;
        }
        RecyclerView recyclerView = getmRecycleview();
        if (recyclerView != null) {
            View view = recyclerView.getChildAt(0);
            // A child that exists but has not been laid out yet has width 0. It is ignored, which
            // leaves the cache unset for a later call.
            if (view != null && view.getWidth() != 0) {
                mRecycleItemWidth = view.getWidth();
            }
        }
    }

    Runnable delayExecuteRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRecycleview == null) {
                LogUtil.i(TAG, "delayExecuteRunnable return ,for the recycleview is null");
                return;
            }
            View firstView = mRecycleview.getChildAt(0);
            View secondView = mRecycleview.getChildAt(1);
            // Needs at least two attached children. With zero or one item, or before the first
            // layout pass, no animation plays.
            if (firstView == null || secondView == null) {
                LogUtil.i(TAG, "delayExecuteRunnable return ,for the child view is null");
                return;
            }
            setRecycleItemWidth();
            // Falls back to 150dp when no width could be read. With a 300px item the distance is
            // 150px.
            int defaultDistance = DisplayUtil.dip2px(150);
            if (mRecycleItemWidth != 0) {
                defaultDistance = mRecycleItemWidth / 2;//每次滚动一半
            }
            // Each item runs its own set: a 400ms slide to -distance, a 100ms pause, then 250ms
            // back to 5px. The items therefore end 5px right of their resting place rather than at
            // 0.
            AnimatorSet showAs = new AnimatorSet();
            ObjectAnimator showX = ObjectAnimator.ofFloat(firstView, "translationX", 0f,
                    -defaultDistance);
            ObjectAnimator showGoBackX = ObjectAnimator.ofFloat(firstView, "translationX",
                    -defaultDistance, 5f);
            showX.setDuration(400L);
            showGoBackX.setDuration(250L);
            showGoBackX.setStartDelay(100L);
            showAs.playSequentially(showX, showGoBackX);
            showAs.start();

            // Uses the same timings as the first item and starts right after it, so the two items
            // move together.
            AnimatorSet showAs2 = new AnimatorSet();
            ObjectAnimator secondViewX = ObjectAnimator.ofFloat(secondView, "translationX",
                    0f, -defaultDistance);
            ObjectAnimator secondGoBackX = ObjectAnimator.ofFloat(secondView, "translationX",
                    -defaultDistance, 5f);
            secondViewX.setDuration(400L);
            secondGoBackX.setDuration(250L);
            secondGoBackX.setStartDelay(100L);
            showAs2.playSequentially(secondViewX, secondGoBackX);
            showAs2.start();

        }
    };

    @Override
    public void init(AttributeSet attrs) {
        View view = View.inflate(mContext, R.layout.recycleview_hot_topic, this);
        mRecycleview = view.findViewById(R.id.ht_recycleview);
        mDragcontainer = view.findViewById(R.id.ht_recycleview_dragcontainer);
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.HotTopicLayout);
        normalTitle = typedArray.getString(R.styleable.HotTopicLayout_normalTitle);
        eventTitle = typedArray.getString(R.styleable.HotTopicLayout_eventTitle);
        textSize = typedArray.getFloat(R.styleable.HotTopicLayout_textSize, DEFAULT_TEXT_SIZE);
        textColor = typedArray.getColor(R.styleable.HotTopicLayout_textColor, DEFAULT_TEXT_COLOR);
        backgroundColor = typedArray.getColor(R.styleable.HotTopicLayout_background,
                DEFAULT_BACKGROUND_COLOR);
        leftSpace = typedArray.getFloat(R.styleable.HotTopicLayout_leftSpace, DEFAULT_LEFT_SPACE);
        rightSpace = typedArray.getFloat(R.styleable.HotTopicLayout_rightSpace,
                DEFAULT_RIGHT_SPACE);
        typedArray.recycle();
        if(TextUtils.isEmpty(normalTitle)){
            normalTitle = getResources().getString(DEFAULT_NORMAL_TITLE);
        }
        if(TextUtils.isEmpty(eventTitle)){
            eventTitle = getResources().getString(DEFAULT_EVENT_TITLE);
        }

        //初始化RecycleView--------------
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                false);       //第一个参数代表context，,第二个参数代表当前的RecyclerView是横向排列还是纵向排列，
        mRecycleview.setLayoutManager(linearLayoutManager);
        mRecycleview.setBackgroundResource(R.color.transparent);
        // Uses the integer halves of the converted spacing. If the conversion gives 48px and 18px,
        // the outer edges get 24px and neighbours sit 9+9=18px apart.
        HotTopicItemDecoration decoration = new HotTopicItemDecoration(DisplayUtil.dip2px(leftSpace) / 2, DisplayUtil.dip2px(rightSpace) / 2);
        mRecycleview.addItemDecoration(decoration);
        PagerSnapHelper snapHelper = new PagerSnapHelper();

        //必须先清除onFlingListener，设置为空即可，否则在attachToRecyclerView的时候，会抛出异常
        mRecycleview.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(mRecycleview);
        mRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same reporting rule as the superclass: only a change in the first fully visible
                // position reaches the listener.
                int position = getCurrentPosition();
                if (position == -1) {
                    return;
                }
                if (currentPosition == getCurrentPosition()) {
                    return;
                }
                // 保证位置改变后再进入
                currentPosition = getCurrentPosition();
                if(currentPosition<0 || currentPosition > getDataSize()-1){
                    return;
                }
                if(listener!=null)listener.onScrollItem(currentPosition);
            }
        });
        //Footer---------
        mDragcontainer.setDragListener(this);
        mDragcontainer.setFooterDrawer(new BezierFooterDrawer.Builder(mContext, backgroundColor)
                .setNormalString(normalTitle)
                .setEventString(eventTitle)
                .setTextColor(textColor)
                .setTextSize(textSize)
                .build());
    }
}
