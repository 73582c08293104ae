/*
 * Shows hot topics as a horizontal RecyclerView that moves one item at a time, inside a
 * DragContainer whose Bezier footer is built from the same styled attributes. The constructor
 * inflates the layout and runs initView, which reads the attributes with fallbacks and sets up the
 * layout manager, spacing, snapping and scroll listener. initView also registers this view as the
 * container's drag listener. During scrolling, the first fully visible item is compared with
 * lastPosition, so onPositionSelected fires once per change. The container's drag callback reaches
 * onDragCompleted through onDrag.
 */
package com.sohu.businesslibrary.articleModel.widget.hotTopic;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.widget.hotTopic.foot.BezierFooterDrawer;
import com.sohu.commonLib.utils.DisplayUtil;

/**
 *
 * 热词视图
 *
 */
public class HotTopicLayout  extends RelativeLayout implements DragListener {

    /**
     * Used when ht_text_size is absent; it is read with getFloat, so it is a raw number handed to
     * the footer builder, not a resolved dimension.
     */
    public static final float DEFAULT_TEXT_SIZE = 11;

    public static final int DEFAULT_TEXT_COLOR = 0xff939699;

    public static final int DEFAULT_BACKGROUND_COLOR = 0xfff2f3f5;

    public static final float DEFAULT_LEFT_SPACE = 16;

    public static final float DEFAULT_RIGHT_SPACE = 6;

    public static final int NORMAL_TITLE_RES = R.string.hot_topic_normal_string;

    public static final int EVENT_TITLE_RES = R.string.hot_topic_event_string;

    public Context context;

    public String normalTitle;
    public String eventTitle;

    public float textSize;
    public int textColor;
    public int backgroundColor;
    public float leftSpace;
    public float rightSpace;
    /**
     * RecyclerView
     */
    RecyclerView recycleView;
    /**
     * DragContainer
     */
    DragContainer dragContainer;
    /**
     * LinearLayoutManager
     */
    public LinearLayoutManager layoutManager;

    public OnHotTopicDragListener dragListener;


    public HotTopicLayout(Context context) {
        this(context, null);
    }

    public HotTopicLayout(Context context, @Nullable AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public HotTopicLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initView runs inside the constructor, so an override in a subclass executes before that
        // subclass's own field initializers have run.
        initView(attrs);
    }


    /**
     * 最后一次选中位置
     */
    public int lastPosition = -1;



    /**
     * 初始化布局
     */
    public void initView(AttributeSet attrs) {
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

        // An empty or missing attribute falls back to the string resource, so both titles reach
        // the footer builder non-null.
        if (TextUtils.isEmpty(normalTitle)) {
            normalTitle = getResources().getString(NORMAL_TITLE_RES);
        }
        if (TextUtils.isEmpty(eventTitle)) {
            eventTitle = getResources().getString(EVENT_TITLE_RES);
        }

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recycleView.setLayoutManager(layoutManager);

        recycleView.setBackgroundResource(R.color.transparent);
        HotTopicItemDecoration itemDecoration = new HotTopicItemDecoration(DisplayUtil.dp2px(leftSpace), DisplayUtil.dp2px(rightSpace));
        recycleView.addItemDecoration(itemDecoration);

        // The pager snap makes each fling settle on a single item, which is what keeps the first
        // completely visible position meaningful for the scroll listener.
        SnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so any
        // existing one is cleared first.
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

                // Mid-scroll frames where no item is fully visible give -1 and are ignored rather
                // than reported.
                if (getCurrentPosition() == -1) {
                    return;
                }
                // onScrolled fires on every frame, so only a change is reported: scrolling from
                // item 0 to item 1 yields one onPositionSelected(1), and later frames still
                // showing item 1 return here.
                if (lastPosition == getCurrentPosition()) {
                    return;
                }
                lastPosition = getCurrentPosition();
                // The listener is skipped when none is set, but lastPosition has already been
                // updated, so the same position is not reported later.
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

    /**
     * 获取当前item位置
     */
    public int getCurrentPosition() {
        RecyclerView.LayoutManager layoutManager = recycleView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // An item counts only once it lies fully on screen; a partly visible first item is
            // passed over.
            int position = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            // Anything outside 0..itemCount-1, including the -1 returned when no item is fully
            // visible, collapses to -1.
            if (position >= 0 && position < recycleView.getAdapter().getItemCount()) {
                return position;
            }
        }
        return -1;
    }

    /**
     * 获取数据大小总数
     */
    public int getDataSize() {
        // Reads the adapter directly, so an adapter must be attached before this or
        // getCurrentPosition is called.
        return recycleView.getAdapter().getItemCount();

    }


    /***
     * 获取recycleview
     */
    public RecyclerView getmRecycleview() {
        return recycleView;
    }


    /**
     * 滑动切换回调监听
     *
     * @param dragListener
     */

    public void setOnHotTopicDragListener(OnHotTopicDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public interface OnHotTopicDragListener {

        /**
         * 切换刷新
         */
        void onDragCompleted();

        /**
         * 切换卡片
         */
        void onPositionSelected(int currentPosition);


    }



    @Override
    public void onDrag() {
        if (dragListener != null) {
            // The container's drag notification is forwarded as onDragCompleted; with no listener
            // set it is dropped.
            dragListener.onDragCompleted();
        }
    }
}
