/*
 * Builds a horizontal, page-snapping list of topics with a drag footer, configured from the
 * HotTopicLayout XML attributes. The constructor chain leads into init, which inflates the layout,
 * reads colours, sizes and titles, then wires up the RecyclerView and the drag container. A scroll
 * listener turns scrolling into one onScrollItem call per newly settled item. Drags reported by
 * the container become onDragHtDrag calls. Both go to the single listener set with
 * setOnHotTopicDragListener. Because init is public and overridable, a subclass can replace the
 * whole setup.
 */
package com.sohu.quicknews.articleModel.widget.hotTopic;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.hotTopic.foot.BezierFooterDrawer;

public class HotTopicLayout extends RelativeLayout implements DragListener {
    public static final int DEFAULT_BACKGROUND_COLOR = 0XFFF2F3F5;
    public static final float DEFAULT_LEFT_SPACE = 16f;
    public static final float DEFAULT_RIGHT_SPACE = 6f;
    public static final int DEFAULT_TEXT_COLOR =   0XFF939699;
    public static final float DEFAULT_TEXT_SIZE = 11f;
    public static final int DEFAULT_NORMAL_TITLE = R.string.hot_topic_normal_string;
    public static final int DEFAULT_EVENT_TITLE = R.string.hot_topic_event_string;

    public Context mContext;
    DragContainer mDragcontainer;
    RecyclerView mRecycleview;
    public float leftSpace,rightSpace,textSize;
    public int backgroundColor,textColor;
    public String normalTitle,eventTitle;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Last position reported to the listener. Starting at -1 makes the first fully visible item
     * count as a change.
     */
    public int currentPosition = -1;
    public OnHotTopicDragListener listener;


    public HotTopicLayout(Context context) {
        this(context,null);
    }

    public HotTopicLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HotTopicLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // init is virtual, so a subclass override runs here, before that subclass's own field
        // initializers have run.
        init(attrs);


    }



    public void init(AttributeSet attrs) {
        View view = View.inflate(mContext, R.layout.recycleview_hot_topic, this);
        mRecycleview = view.findViewById(R.id.ht_recycleview);
        mDragcontainer = view.findViewById(R.id.ht_recycleview_dragcontainer);
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.HotTopicLayout);
        normalTitle = ta.getString(R.styleable.HotTopicLayout_normalTitle);
        eventTitle = ta.getString(R.styleable.HotTopicLayout_eventTitle);
        // Sizes are read as plain floats in dp. textSize goes straight to the footer builder,
        // while leftSpace and rightSpace pass through dip2px below.
        textSize = ta.getFloat(R.styleable.HotTopicLayout_textSize,DEFAULT_TEXT_SIZE);
        textColor = ta.getColor(R.styleable.HotTopicLayout_textColor,DEFAULT_TEXT_COLOR);
        backgroundColor = ta.getColor(R.styleable.HotTopicLayout_background,DEFAULT_BACKGROUND_COLOR);
        leftSpace = ta.getFloat(R.styleable.HotTopicLayout_leftSpace,DEFAULT_LEFT_SPACE);
        rightSpace = ta.getFloat(R.styleable.HotTopicLayout_rightSpace,DEFAULT_RIGHT_SPACE);
        ta.recycle();
        // An absent or empty attribute falls back to the string resources, so the footer never
        // gets a null title.
        if(TextUtils.isEmpty(normalTitle)){
            normalTitle = getResources().getString(DEFAULT_NORMAL_TITLE);
        }
        if(TextUtils.isEmpty(eventTitle)){
            eventTitle = getResources().getString(DEFAULT_EVENT_TITLE);
        }

        // 初始化RecycleView--------------
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);       //第一个参数代表context，,第二个参数代表当前的RecyclerView是横向排列还是纵向排列，
            mRecycleview.setLayoutManager(linearLayoutManager);
        mRecycleview.setBackgroundResource(R.color.transparent);
        // Spacing is converted from dp to pixels once, here. Changing leftSpace or rightSpace
        // afterwards does not affect the decoration.
        HotTopicItemDecoration decoration = new HotTopicItemDecoration(DisplayUtil.dip2px(leftSpace),DisplayUtil.dip2px(rightSpace));
        mRecycleview.addItemDecoration(decoration);
        // PagerSnapHelper makes the list settle on one item after each fling or drag release.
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
                // While no item is fully visible this is -1 and the event is dropped, leaving
                // currentPosition unchanged. For example, dragging from item 0 to item 1 reports
                // nothing until item 1 is fully shown, and then reports 1 once.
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
        // Footer---------
        mDragcontainer.setDragListener(this);
        mDragcontainer.setFooterDrawer(new BezierFooterDrawer.Builder(mContext,backgroundColor)
                .setNormalString(normalTitle)
                .setEventString(eventTitle)
                .setTextColor(textColor)
                .setTextSize(textSize)
                .build());


    }


    @Override
    public void onDragEvent() {
        if(listener!=null)listener.onDragHtDrag();
    }

    public RecyclerView getmRecycleview() {
        return mRecycleview;
    }

    public int getDataSize(){
        // Requires an adapter to be set on the list.
        return mRecycleview.getAdapter().getItemCount();
    }
    /**
     * Returns the first completely visible adapter position. It returns -1 when no item is fully
     * visible, when the position falls outside the adapter's count, or when the layout manager is
     * not linear.
     */
    public int getCurrentPosition(){
        RecyclerView.LayoutManager layoutManager = mRecycleview.getLayoutManager();
        if(layoutManager instanceof LinearLayoutManager){
            int first = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            if(first < 0 || first >= mRecycleview.getAdapter().getItemCount() ){
                return -1;
            }
            return first;
        }
        return -1;

    }

    public void setOnHotTopicDragListener(OnHotTopicDragListener onHotTopicDragListener) {
        this.listener = onHotTopicDragListener;
    }

    /**
     * Callback for position changes and footer drags. While it is null, both kinds of event are
     * ignored.
     */
    public interface OnHotTopicDragListener{
        void onScrollItem(int position);
        void onDragHtDrag();
    }
}
