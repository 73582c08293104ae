/*
 * A horizontally paged grid of task entrances. setEntrances inflates one GridView page per
 * requested page and backs each with a TaskEntranceAdapter over the full list plus that page's
 * index. The pages go to a TaskViewPagerAdapter, which is created once and afterwards only
 * notified. An item click maps its page-local position back to a list index, reports it and passes
 * the bean to the registered GridItemClickListener. Touch dispatch stops the parent from
 * intercepting mostly horizontal drags. The sign and limit-task lookups search inside the pager's
 * first child view, so they return null until that child exists.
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

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.DebouncedItemClickListener;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.taskCenterModel.adapter.TaskEntranceAdapter;
import com.sohu.quicknews.taskCenterModel.adapter.TaskViewPagerAdapter;
import com.sohu.quicknews.taskCenterModel.bean.TaskEntranceConfigBean;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TaskViewPager  extends ViewPager {
    private Context context;
    private LayoutInflater inflater;
    private List<View> pageViews = new ArrayList<>(); //需要设置的多页数据集合
    /**
     * Created on the first non-empty setEntrances call and reused by later calls.
     */
    private TaskViewPagerAdapter adapter;
    private GridItemClickListener itemClickListener;

    private float downX;
    private float downY;
    public TaskViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public TaskViewPager(Context context) {
        this(context, null);
    }

    boolean touchHandled = false;

    /**
     * Raw screen coordinates of the previous move event, used to measure the step of the next one.
     */
    int lastRawX = 0;
    int lastRawY = 0;

    @Override
    public boolean dispatchTouchEvent( MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On press the gesture is claimed, so the parent cannot intercept before the drag
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);;
                break;
            case MotionEvent.ACTION_MOVE:
                // 获取每次增加的偏移值，横向滑动时禁止父容器拦截
                int deltaX = 0;
                int deltaY = 0;
                deltaX = deltaX + Math.abs(rawX - lastRawX);
                deltaY = deltaY + Math.abs(rawY - lastRawY);
                // Ties count as horizontal: a step of dx=5, dy=5 still blocks the parent, while
                // dx=3, dy=7 releases it so a vertical scroll container can take over.
                if (deltaX >= deltaY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Updated after each move, so the next move is compared with this one.
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // The pager still receives every event; this method only changes whether the parent may
        // intercept.
        return super.dispatchTouchEvent(event);
    }

    private List<TaskEntranceConfigBean> entranceConfigs;
    /**
     * Builds one grid page for each of pageSize pages. Each page holds maxOnePageSize items in
     * maxOnePageSize / 2 columns, so always two rows. A null or empty list leaves pageViews empty;
     * no adapter is created, but an existing one is notified.
     */
    public void setEntrances(final List<TaskEntranceConfigBean> entrances,int pageSize, final int maxOnePageSize) {
        this.entranceConfigs = entrances;
        pageViews.clear();
        if(entrances != null && entrances.size() > 0) {
            for (int i = 0; i < pageSize; i++) {
                View view = inflater.inflate(R.layout.task_entrance_gridview, this,false);
                GridView gridView = view.findViewById(R.id.task_entrance_gv);
                // Integer division: 8 items per page give 4 columns and 10 give 5.
                gridView.setNumColumns(maxOnePageSize / 2);
                gridView.setVerticalSpacing(DensityUtils.dp2px(12));
                // Every page adapter gets the whole list together with its page index i, and
                // TaskEntranceAdapter does the slicing.
                TaskEntranceAdapter adapter = new TaskEntranceAdapter(context, entrances, i,maxOnePageSize);
                gridView.setAdapter(adapter);
                pageViews.add(view);

                // Copied into a final local so the anonymous listener keeps this page's index.
                final int pageIndex = i;
                gridView.setOnItemClickListener(new DebouncedItemClickListener(){
                    @Override
                    public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Converts a page-local position to a list index: with 8 items per page,
                        // position 2 on page 1 gives 2 + 1*8 = 10.
                        int index = position+pageIndex*maxOnePageSize;
                        TaskEntranceConfigBean bean = entrances.get(index);
                        // Reports element 16 with the bean id, plus its type, 1-based index,
                        // title, action and picture.
                        ReportUtil.getInstance().reportDyncElement(16, ""+bean.id, null, new String[]{""+bean.type, ""+(index+1), bean.title, bean.action, bean.pic});
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(bean, index);
                        }
                    }
                });
            }

            if (adapter == null) {
                adapter = new TaskViewPagerAdapter(context, pageViews);
                setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks the entrances in order, and for the first of type 3 whose same-index cell exists in
     * the first child's grid, returns that cell's entrance_limit_task view; otherwise returns
     * null.
     */
    public LimitTask getLimitTaskView() {
        View view = getChildAt(0);
        if(view != null) {
            final GridView gridView = view.findViewById(R.id.task_entrance_gv);

            if(entranceConfigs != null && entranceConfigs.size() > 0) {
                for (int i = 0; i < entranceConfigs.size(); i++) {
                    TaskEntranceConfigBean configBean = entranceConfigs.get(i);
                    if (configBean.type == 3) { //定时福袋
                        View v = gridView.getChildAt(i);
                        if (v != null) {
                            return v.findViewById(R.id.entrance_limit_task);
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * The sign task is taken from the first cell of the first child's grid; the result is null if
     * the child, grid or cell is missing.
     */
    private SignTask getSignTaskView() {
        View view = getChildAt(0);
        SignTask signTask = null;
        if(view != null) {
            final GridView gridView = view.findViewById(R.id.task_entrance_gv);
            if (gridView != null) {
                View v = gridView.getChildAt(0);
                if (v != null) {
                    signTask = v.findViewById(R.id.entrance_sign_task);
                }
            }
        }

        return signTask;
    }

    /**
     * This method and the three after it do nothing when the sign cell cannot be found.
     */
    public void setSignInfo(GetSignInfoBean signInfo) {
        if(getSignTaskView() != null) {
            getSignTaskView().getSignInfoSuccess(signInfo);
        }
    }

    public void getSignInfoFailed() {
        if(getSignTaskView() != null) {
            getSignTaskView().getSignInfailed();
        }
    }

    public void refreshSignTask() {
        if(getSignTaskView()!=null){
            getSignTaskView().unLoginHint();
        }
    }

    public void setSignStatus(int leftTime) {
        if (getSignTaskView() != null) {
            getSignTaskView().changeSignState(leftTime);
        }
    }

    /**
     * The index passed is the position in the full entrance list, not the page-local one.
     */
    public interface GridItemClickListener {
        void onItemClick(TaskEntranceConfigBean entryBean, int positon);
    }

    public void setOnGridViewItemClickListener(GridItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
