/*
 * Extends the hot topic layout with a one-time shake: about a second after construction, the first
 * two item views slide left and spring back. initView repeats the parent's setup but halves the
 * item spacing. The delayed runnable measures the first child's width once through
 * setRecycleItemWidth and shifts by half that width. It falls back to dp2px(150) when no width is
 * known yet.
 */
package com.sohu.businesslibrary.articleModel.widget.hotTopic;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.widget.hotTopic.foot.BezierFooterDrawer;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;

/**
 * 定制的TopicLayout,扩展了抖动效果
 * <p>
 * 需要每次宽度不能变化
 */
public class HotTopicLayoutB extends HotTopicLayout {

    private static  final String TAG = "HotTopicLayoutB";

    public HotTopicLayoutB(Context context) {
        // This goes to the parent's one-argument constructor, which continues through the parent's
        // own three-argument constructor, so no handler is created and no shake is posted.
        super(context);
    }

    public HotTopicLayoutB(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * new Handler() binds to the constructing thread's Looper, so the shake runs on that thread,
     * which must have a Looper.
     */
    private Handler handler;

    /**
     * Zero means not measured yet; once set, the value is kept, which relies on the item width
     * staying the same.
     */
    private int  recycleItemWidth = 0;

    public HotTopicLayoutB(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 开始延迟执行抖动动画
        handler = new Handler();
        // This runs after the subclass field initializers, so delayExecuteRunnable is already
        // assigned when posted.
        handler.postDelayed(delayExecuteRunnable,1000);

    }

    Runnable delayExecuteRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable is posted only once, so any early return here or below skips the shake
            // for good.
            if (recycleView == null){
                LogUtil.logWarnWithTag(TAG,"delayExecuteRunnable return ,for the recycleview is null");
                return;
            }
            // Child indices refer to the currently attached item views, so these are the first two
            // on screen, not necessarily adapter positions 0 and 1.
            View view1 =  recycleView.getChildAt(0);
            View view2 = recycleView.getChildAt(1);
            if (view1 == null || view2 == null){
                LogUtil.logWarnWithTag(TAG,"delayExecuteRunnable return ,for the child view is null");
                return;
            }

            setRecycleItemWidth();
            int offeset = DisplayUtil.dp2px(150);
            // With a measured width of 600 px the shift is 300 px; without one it stays at
            // dp2px(150).
            if (recycleItemWidth != 0){
                offeset = recycleItemWidth/2;
            }

            // 前两个item向左抖动后回弹
            AnimatorSet animatorSet = new AnimatorSet();
            // Slides to -offset over 400 ms, waits 100 ms, then moves over 250 ms to +5 rather
            // than 0, so the view ends 5 px right of its resting place.
            ObjectAnimator left = ObjectAnimator.ofFloat(view1, "translationX", 0f,-offeset);
            ObjectAnimator left_back = ObjectAnimator.ofFloat(view1, "translationX", -offeset,5f);
            left.setDuration(400);
            left_back.setDuration(250);
            left_back.setStartDelay(100);
            animatorSet.playSequentially(left,left_back);
            animatorSet.start();

            // The second view gets an identical set started right after, so both move together.
            AnimatorSet animatorSet1 = new AnimatorSet();
            ObjectAnimator  right = ObjectAnimator.ofFloat(view2, "translationX", 0,-offeset);
            ObjectAnimator  right_back = ObjectAnimator.ofFloat(view2, "translationX", -offeset,5f);
            right.setDuration(400);
            right_back.setDuration(250);
            right_back.setStartDelay(100);
            animatorSet1.playSequentially(right,right_back);
            animatorSet1.start();

        }
    };

    @Override
    public void initView(AttributeSet attrs) {
        // This matches the parent's setup except that the item decoration receives half of the
        // converted left and right spacing.
        View view = inflate(context, R.layout.recycleview_hot_topic, this);

        recycleView = view.findViewById(R.id.ht_recycleview);
        dragContainer = view.findViewById(R.id.ht_recycleview_dragcontainer);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HotTopicLayout);


        normalTitle = typedArray.getString(R.styleable.HotTopicLayout_normal_title);
        eventTitle = typedArray.getString(R.styleable.HotTopicLayout_event_title);
        textSize = typedArray.getFloat(R.styleable.HotTopicLayout_ht_text_size, DEFAULT_TEXT_SIZE);
        textColor = typedArray.getColor(R.styleable.HotTopicLayout_ht_text_color, DEFAULT_TEXT_COLOR);
        backgroundColor = typedArray.getColor(R.styleable.HotTopicLayout_ht_background_color, DEFAULT_BACKGROUND_COLOR);
        leftSpace = typedArray.getFloat(R.styleable.HotTopicLayout_ht_left_space, DEFAULT_LEFT_SPACE);
        rightSpace = typedArray.getFloat(R.styleable.HotTopicLayout_ht_right_space, DEFAULT_RIGHT_SPACE);
        typedArray.recycle();

        if (TextUtils.isEmpty(normalTitle)) {
            normalTitle = getResources().getString(NORMAL_TITLE_RES);
        }
        if (TextUtils.isEmpty(eventTitle)) {
            eventTitle = getResources().getString(EVENT_TITLE_RES);
        }

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(layoutManager);

        recycleView.setBackgroundResource(R.color.transparent);
        // This is integer halving of the pixel values: for example, 32 px left and 12 px right
        // become 16 and 6.
        HotTopicItemDecoration itemDecoration = new HotTopicItemDecoration(DisplayUtil.dp2px(leftSpace)/2, DisplayUtil.dp2px(rightSpace)/2);
        recycleView.addItemDecoration(itemDecoration);

        SnapHelper snapHelper = new PagerSnapHelper();
        recycleView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recycleView);

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (getCurrentPosition() == -1) {
                    return;
                }
                if (lastPosition == getCurrentPosition()) {
                    return;
                }
                lastPosition = getCurrentPosition();
                if (lastPosition >= 0 && lastPosition <= getDataSize() - 1
                        && null != dragListener) {
                    dragListener.onPositionSelected(lastPosition);
                }
            }

        });

        dragContainer.setDragListener(this);

        dragContainer.setFooterDrawer(new BezierFooterDrawer.Builder(context, backgroundColor)
                .setNormalTitle(normalTitle)
                .setEventTitle(eventTitle)
                .setTextColor(textColor)
                .setTextSize(textSize)
                .build());
    }

    private void setRecycleItemWidth(){
        if (recycleItemWidth != 0){
            LogUtil.logWarnWithTag(TAG,"setRecycleItemWidth return , for the width is not zero");
            return;
        }
        ViewGroup viewGroup =  this.getmRecycleview();

        if (viewGroup != null){
            View view1 =  viewGroup.getChildAt(0);
            // A zero width means the child has not been measured yet, so the field stays 0 and the
            // caller falls back to the fixed offset.
            if (view1 != null && view1.getWidth() != 0){
                recycleItemWidth =  view1.getWidth();
            }
        }
    }
}
