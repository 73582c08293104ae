/*
 * A ViewPager whose pages are grids, each showing one slice of a shared list of entry items.
 * fillPages inflates one GridView per page and gives it an adapter holding the full list plus its
 * page index and page size. Item clicks go to the registered OnGridViewItemClickListener with the
 * item's position in the whole list. dispatchTouchEvent stops the parent from intercepting mostly
 * horizontal drags, so swiping between pages works inside a scrolling container.
 */
package com.sohu.businesslibrary.taskCenterModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.request.KingKongBean;
import com.sohu.businesslibrary.commonLib.utils.DebouncedOnItemClickListener;
import com.sohu.businesslibrary.taskCenterModel.adapter.TaskGridViewAdapterX;
import com.sohu.businesslibrary.taskCenterModel.adapter.TaskViewPagerAdapterX;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskViewPagerX extends ViewPager {

    /**
     * position is the index in the full list passed to fillPages, not the index within the page.
     */
    public interface OnGridViewItemClickListener {
        /**
         * grid item点击
         *
         * @param entranceItem 入口对象
         * @param position 位置
         */
        void onGridItemClick(KingKongBean.ContentBean entranceItem, int position);

    }


    private static final String TAG = "TaskViewPagerX";

    private Context context;
    private LayoutInflater inflater;

    /**
     * Holds one view per page. The same list object is cleared and refilled on every fillPages
     * call, and it is handed to the pager adapter when that adapter is first created.
     */
    private List<View> pageViews = new ArrayList<>();
    private OnGridViewItemClickListener itemClickListener;
    private TaskViewPagerAdapterX adapter;
    private String pvId;

    public TaskViewPagerX(Context context) {
        this(context, null);
    }

    public TaskViewPagerX(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Every page gets the full list plus its page index and pageSize to slice from. For null or
     * empty contents, pageViews is cleared and an existing adapter is notified.
     */
    public void fillPages(final List<KingKongBean.ContentBean> contents, int pageCount, final int pageSize) {
        pageViews.clear();
        if (contents != null && contents.size() > 0) {
            for (int i = 0; i < pageCount; i++) {
                View page = inflater.inflate(R.layout.task_entrance_gridview_x, this, false);
                GridView gv = (GridView) page.findViewById(R.id.task_entrance_gv);
                // Using half the page size as the column count gives two rows per page; for
                // example, pageSize 8 gives 4 columns.
                gv.setNumColumns(pageSize/2);
                gv.setVerticalSpacing(DisplayUtil.dp2px(12));
                TaskGridViewAdapterX adapter = new TaskGridViewAdapterX(context, contents, i, pageSize);
                // pvId must already be set at this point; a later setPvId call does not reach
                // adapters built here.
                adapter.setPvId(pvId);
                gv.setAdapter(adapter);
                pageViews.add(page);
                final int pageIndex = i;
                gv.setOnItemClickListener(new DebouncedOnItemClickListener() {
                    @Override
                    public void doItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LogUtil.logInfoWithTag(TAG, "doItemClick called position:" + position);
                        // Converts the tapped cell's index within its page to the full-list index:
                        // on page 1 with pageSize 10, cell 3 maps to 13.
                        position = position + pageIndex * pageSize;
                        KingKongBean.ContentBean data = contents.get(position);
                        if (itemClickListener != null) {
                            itemClickListener.onGridItemClick(data, position);
                        }
                    }
                });
            }

            // The pager adapter is created only once; later calls notify it after pageViews has
            // been refilled.
            if (adapter == null) {
                adapter = new TaskViewPagerAdapterX(context, pageViews);
                this.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    int lastX = 0;
    int lastY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int currX = (int) ev.getRawX();
        int currY = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On touch down the parent is told not to intercept, so the pager receives the
                // start of every gesture.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 横向滑动为主时禁止父布局拦截
                if (0 + Math.abs(currX - lastX) >= 0 + Math.abs(currY - lastY)) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // The coordinates are stored only on move, so each move is compared with the
                // previous move.
                lastX = currX;
                lastY = currY;
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // The parent request only affects interception; the event still goes through the normal
        // ViewPager dispatch.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnGridViewItemClickListener(OnGridViewItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setPvId(String pvId){
        this.pvId = pvId;
    }

}
