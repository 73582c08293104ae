/*
 * RecyclerView adapter that keeps its rows in an XList with five slots, numbered 0 to 4. The slots
 * hold user assets, promotion config, the everyday read task, the task card list and a trailing
 * placeholder. Each setter replaces one slot and then refreshes the whole list. View types come
 * from XList, and holders come from CommonViewHolderFactory. Task card holders are registered with
 * a TaskItemReporter, which is given the RecyclerView while the adapter is attached.
 */
package com.sohu.quicknews.newTaskModel;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.bean.EveryDayReadBean;
import com.sohu.commonLib.bean.GetUrlConfigBean;
import com.sohu.commonLib.bean.NewHandInfo;
import com.sohu.commonLib.bean.TaskCard;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.infonews.baselibrary.collections.XList;
import com.sohu.quicknews.commonLib.widget.viewHolders.BaseViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.CommonTaskCardViewHolder;
import com.sohu.quicknews.commonLib.widget.viewHolders.CommonViewHolderFactory;

import java.util.List;

public class NewTaskAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private NewHandInfo newHandInfo;
    private XList data = new XList(0,1,2,3,4);
    private String pvId;

    private final TaskItemReporter taskItemReporter = new TaskItemReporter();



    public NewTaskAdapter(String pvId) {
        this.pvId = pvId;
    }

    public void setUserAssets(UserEntity userEntity) {
        data.replaceWithItem(0, userEntity);
        notifyDataSetChanged();
    }

    public void setPromotionPositions(GetUrlConfigBean config) {
        data.replaceWithItem(1, config);
        notifyDataSetChanged();
    }

    public void setEverydayReadTask(EveryDayReadBean everydayReadTask) {
        data.replaceWithItem(2, everydayReadTask);
        notifyDataSetChanged();
    }

    public void setTaskList(List<TaskCard> tasks, NewHandInfo newHandInfo) {
        // Slot 3 takes the whole list through replace, while the other slots hold a single item
        // through replaceWithItem.
        data.replace(3, tasks);
        this.newHandInfo = newHandInfo;
        // Slot 4 is filled with a bare Object only here, so that row only appears once a task list
        // has been set.
        data.replaceWithItem(4, new Object());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = CommonViewHolderFactory.create(parent, viewType,pvId);
        // Holders are added to the reporter when they are created, not when they are bound, so
        // each task card holder is registered once.
        if(holder instanceof CommonTaskCardViewHolder){
            taskItemReporter.addListener((TaskItemReporter.ReportListener) holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        if (data.get(position) instanceof TaskCard && holder instanceof CommonTaskCardViewHolder) {
            // newHandInfo goes only to new-user cards and is set to null on the others, so a
            // recycled holder never keeps the value from an earlier card.
            if (((TaskCard) data.get(position)).isNewUser()) {
                ((CommonTaskCardViewHolder) holder).setNewHandInfo(newHandInfo);
            } else {
                ((CommonTaskCardViewHolder) holder).setNewHandInfo(null);
            }
        }

        holder.bindData(data.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return data.getType(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The reporter gets the RecyclerView on attach and lets it go on detach.
        taskItemReporter.setRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        taskItemReporter.removeRecyclerView();
    }
}
