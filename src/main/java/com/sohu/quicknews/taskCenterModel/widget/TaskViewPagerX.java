/*
 * A ViewPager whose pages are GridViews, one per page, each given the full item list together with
 * its page index and page size. dispatchTouchEvent asks the parent not to intercept while the
 * finger moves more horizontally than vertically, so horizontal swipes reach the pager inside a
 * vertically scrolling parent. Item clicks map the page-local position back to an index in the
 * full list and pass that item to the registered OnGridViewItemClickListener.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.sohu.commonLib.bean.request.KingKongBean;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.DebouncedOnItemClickListener;
import com.sohu.quicknews.taskCenterModel.adapter.TaskGridViewAdapterX;
import com.sohu.quicknews.taskCenterModel.adapter.TaskViewPagerAdapterX;

import java.util.ArrayList;
import java.util.List;

public class TaskViewPagerX extends ViewPager {
    private static final String TAG = "TaskViewPagerX";
    private TaskViewPagerAdapterX taskViewPagerAdapter;
    private OnGridViewItemClickListener onGridViewItemClickListener;

    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Raw screen coordinates from the previous ACTION_MOVE; they are updated only on MOVE events.
     */
    int lastX = 0; // 记录上次停靠的x坐标
    int lastY = 0; // 记录y坐标
    // 装 grid view的数组
    private List<View> mViewPagerGridViews = new ArrayList<>();
    private String pvId;

    public TaskViewPagerX(Context context) {
       this(context, null);
    }

    public TaskViewPagerX(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public void setPvId(String pvId) {
        this.pvId = pvId;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        // dealtX and dealtY are locals reset to 0 on each call, so each comparison uses only the
        // distance since the previous MOVE. For example, a move from (100,200) to (112,205) gives
        // 12 against 5 and keeps the parent from intercepting.
        int dealtX = 0;
        int dealtY = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dealtX = 0;
                dealtY = 0;
                // 保证子View能够接收到Action_move事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);
                // 这里是否拦截的判断依据是左右滑动
                if (dealtX >= dealtY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }

        // The event is always passed on to ViewPager; this method only changes whether the parent
        // may intercept.
        return super.dispatchTouchEvent(ev);
    }

    public void initData(final List<KingKongBean.ContentBean> list, final int pageCount,
                         final int pageSize){
        // Old pages are dropped first; with a null or empty list the views are cleared, but the
        // adapter is neither created nor notified.
        this.mViewPagerGridViews.clear();
        if (list != null && list.size() > 0) {

            for (int i = 0; i < pageCount; i++) {
                View view = layoutInflater.inflate(R.layout.task_entrance_gridview_x,this,false);
                GridView gridView = view.findViewById(R.id.task_entrance_gv);
                // Two rows per full page: pageSize 8 gives 4 columns, 10 gives 5, and 4 gives 2.
                gridView.setNumColumns(pageSize / 2);
                gridView.setVerticalSpacing(DisplayUtil.dip2px(12));
                TaskGridViewAdapterX adapter = new TaskGridViewAdapterX(mContext,list,i,pageSize);
                adapter.setPvId(pvId);
                gridView.setAdapter(adapter);
                mViewPagerGridViews.add(view);
                // Copied to a final local so the anonymous listener captures this page's index.
                final int finalI = i;
                gridView.setOnItemClickListener(new DebouncedOnItemClickListener() {
                    @Override
                    public void doItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LogUtil.d(TAG, "doItemClick called position:" + position);
                        // The page-local position plus the items on earlier pages: position 3 on
                        // page 1 with pageSize 8 is item 11.
                        int realPosition = position + finalI * pageSize;
                        KingKongBean.ContentBean domain = list.get(realPosition);
                        if (onGridViewItemClickListener != null) {
                            onGridViewItemClickListener.onGridViewItemClick(domain, realPosition);
                        }
                    }
                });
            }
            // The adapter is created once with mViewPagerGridViews; later calls refill that same
            // list object and notify the existing adapter.
            if (taskViewPagerAdapter == null) {
                taskViewPagerAdapter = new TaskViewPagerAdapterX(mContext, mViewPagerGridViews);
                setAdapter(taskViewPagerAdapter);
            } else {
                taskViewPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only one listener is kept; setting a new one replaces the old, and null stops click
     * forwarding.
     */
    public void setOnGridViewItemClickListener(OnGridViewItemClickListener onGridViewItemClickListener) {
        this.onGridViewItemClickListener = onGridViewItemClickListener;
    }

    public interface OnGridViewItemClickListener{
        void onGridViewItemClick(KingKongBean.ContentBean domain, int position);
    }
}
