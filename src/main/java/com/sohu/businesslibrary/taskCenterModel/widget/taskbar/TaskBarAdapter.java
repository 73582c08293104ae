/*
 * Feeds TaskBarView rows to the carousel. It reports a huge item count for two or more tasks so
 * the list seems to loop, and it maps each adapter position back onto the task list with a modulo.
 * Each row binds one TaskBarBean and gets the shared click listener.
 */
package com.sohu.businesslibrary.taskCenterModel.widget.taskbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.taskCenterModel.bean.TaskBarBean;

import java.util.List;

public class TaskBarAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TaskBarBean> taskList;
    private TaskBarView.TaskBarListener listener;

    private LayoutInflater inflater;

    public TaskBarAdapter(Context context, List<TaskBarBean> taskList) {
        this.context = context;
        this.taskList = taskList;
        inflater = LayoutInflater.from(context);
    }

    // 获取实际位置索引
    public int getRealPosition(int position) {
        // The list must not be empty here; for example, with 4 tasks, position 9 maps to 9 % 4 =
        // 1.
        return position % taskList.size();
    }

    public void setTaskList(List<TaskBarBean> taskList) {
        // Stores the caller's list as is and redraws every row.
        this.taskList = taskList;
        notifyDataSetChanged();
    }

    public void setTaskBarListener(TaskBarView.TaskBarListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        if (null == taskList || taskList.size() == 0) {
            return 0;
        } else if (taskList.size() == 1) {
            // 只有一个就不考虑循环了
            return 1;
        } else {
            // Makes the list seem endless; because the carousel starts at 0, the loop only runs
            // forward from the first task.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int realPosition = getRealPosition(position);
        // Adapter positions far past the list size are folded into a valid index here.
        TaskBarBean taskBarBean = taskList.get(realPosition);
        TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
        taskViewHolder.bind(taskBarBean);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.task_bar_item, parent, false);
        return new TaskViewHolder(view);
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {
        private TaskBarView taskBarView;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            taskBarView = itemView.findViewById(R.id.task_bar);
        }

        public void bind(TaskBarBean taskBarBean) {
            taskBarView.setData(taskBarBean);
            // Set only when a listener is present, so a row that is reused keeps the listener it
            // got last time.
            if (listener != null) {
                taskBarView.setListener(listener);
            }
        }
    }

}
