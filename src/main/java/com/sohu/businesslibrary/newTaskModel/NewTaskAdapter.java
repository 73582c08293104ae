/*
 * Feeds the task page's RecyclerView from a sectioned XList whose slots 0, 1, 3 and 4 are filled
 * by the setters with the user entity, the URL config, the task card list and a plain placeholder
 * object. Each setter replaces its slot and redraws the whole list with notifyDataSetChanged. View
 * holders come from CommonViewHolderFactory, and task card holders are also registered with a
 * TaskItemReporter. The reporter is attached when the adapter joins a RecyclerView and released
 * when it leaves.
 */
package com.sohu.businesslibrary.newTaskModel;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.baselibrary.collections.XList;
import com.sohu.businesslibrary.commonLib.bean.GetUrlConfigBean;
import com.sohu.businesslibrary.commonLib.bean.NewHandInfo;
import com.sohu.businesslibrary.commonLib.bean.TaskCard;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.BaseViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.CommonTaskCardViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.CommonViewHolderFactory;
import com.sohu.commonLib.bean.UserEntity;

import java.util.List;

public class NewTaskAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private String pvId;
    /**
     * Slot keys given here must match the keys used by the setters below (0 user, 1 URL config, 3
     * task cards, 4 placeholder).
     */
    private XList dataList = new XList(0, 1, 3, 4);
    private final TaskItemReporter reporter = new TaskItemReporter();

    /**
     * Shared by every new-user task card and replaced on each setTaskCards call.
     */
    private NewHandInfo handInfo;

    public NewTaskAdapter(String pvId) {
        this.pvId = pvId;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Object object = dataList.getItem(position);
        // Holders are recycled, so non-new-user cards get null explicitly; otherwise a reused
        // holder would keep the hand info from its previous new-user card.
        if (object instanceof TaskCard && holder instanceof CommonTaskCardViewHolder) {
            if(((TaskCard) object).isNewUser()){
                ((CommonTaskCardViewHolder) holder).setNewHandInfo(handInfo);
            }else {
                ((CommonTaskCardViewHolder) holder).setNewHandInfo(null);
            }
        }
        holder.bindData(dataList.getItem(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = CommonViewHolderFactory.createViewHolder(parent, viewType, pvId);
        if (viewHolder instanceof CommonTaskCardViewHolder) {
            // Assumes every CommonTaskCardViewHolder also implements
            // TaskItemReporter.ReportListener, or this cast throws ClassCastException.
            reporter.addListener((TaskItemReporter.ReportListener) viewHolder);
        }
        return viewHolder;
    }

    public void setUrlConfigBean(GetUrlConfigBean urlBean) {
        dataList.setItem(1, urlBean);
        notifyDataSetChanged();
    }

    public void setTaskCards(List<TaskCard> taskCardList, NewHandInfo newInfo) {
        // The hand info and the slot 4 placeholder are set in the same call as the card list, so
        // they always refresh together before the single redraw.
        dataList.replaceList(3, taskCardList);
        handInfo = newInfo;
        dataList.setItem(4, new Object());
        notifyDataSetChanged();
    }

    public void setUserEntity(UserEntity entity) {
        dataList.setItem(0, entity);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size2();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.getItemType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The reporter follows the adapter's RecyclerView lifecycle: attach here, release in
        // onDetachedFromRecyclerView.
        reporter.attach(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        reporter.release();
    }
}
