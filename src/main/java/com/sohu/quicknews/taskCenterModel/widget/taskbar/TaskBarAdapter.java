/*
 * Binds a list of TaskBarBean to TaskBarView rows for the sliding task carousel. With two or more
 * tasks it reports Integer.MAX_VALUE items and maps each adapter position back onto the list with
 * modulo, so scrolling past the last task continues into the first.
 */
package com.sohu.quicknews.taskCenterModel.widget.taskbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.quicknews.R;
import com.sohu.quicknews.taskCenterModel.bean.TaskBarBean;

import java.util.List;

public class TaskBarAdapter extends RecyclerView.Adapter {

  private Context mContext;
  private LayoutInflater mInflater;
  private List<TaskBarBean> mTaskList;
  private TaskBarView.TaskBarListener mListener;

  public TaskBarAdapter(Context context, List<TaskBarBean> list) {
    mContext = context;
    mTaskList = list;
    mInflater = LayoutInflater.from(mContext);
  }

  /**
   * The list is held by reference; a null or empty list gives zero items.
   */
  public void setDataAndNotify(List<TaskBarBean> list) {
    mTaskList = list;
    notifyDataSetChanged();
  }

  public void setListener(TaskBarView.TaskBarListener listener) {
    mListener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = mInflater.inflate(R.layout.task_bar_item, parent, false);
    return new TaskViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int currentIndex = getRealPosition(position);
    TaskBarBean taskBarBean = mTaskList.get(currentIndex);
    ((TaskViewHolder)holder).setData(taskBarBean);
  }

  @Override
  public int getItemCount() {
    if (mTaskList == null || mTaskList.size() == 0) {
      return 0;
    } else if (mTaskList.size() == 1) {
      return 1;
    } else {
      // With more than one task the count is effectively endless and positions repeat the list:
      // for 3 tasks, positions 0 to 5 show tasks 0, 1, 2, 0, 1, 2.
      return Integer.MAX_VALUE;
    }
  }

  /**
   * Needs a non-empty list; getItemCount returns 0 for an empty list, so binding never reaches
   * this division in that case.
   */
  public int getRealPosition(int position) {
    return position % mTaskList.size();
  }

  class TaskViewHolder extends RecyclerView.ViewHolder {

    private TaskBarView taskBarView;

    public TaskViewHolder(View itemView) {
      super(itemView);
      taskBarView = (TaskBarView) itemView.findViewById(R.id.task_bar);
    }

    public void setData(TaskBarBean taskBarBean) {
      taskBarView.setData(taskBarBean);
      // The listener is handed to the bound view only when one is set; otherwise the view keeps
      // whatever listener it already had.
      if (mListener != null) {
        taskBarView.setListener(mListener);
      }
    }

  }
}
