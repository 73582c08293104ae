/*
 * Holds list items in a LinkedList and leaves holder creation and binding to subclasses. Clicks
 * reach the adapter through two internal listeners that each holder receives both when it is
 * created and on every bind. These listeners forward to dispatch methods, which call whichever
 * external listener is set at the time of the click. Child ids registered before a holder is
 * created get element click handling in that holder. After the first page, appendData places its
 * insert notice at allCount - footCount, so setCounts must already hold the current totals.
 */
package com.sohu.businesslibrary.commonLib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseElementListener;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.commonLib.utils.LogUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 简易的适配器以及监听封装，无头布局或者足布局
 */
public abstract class MBaseRecyclerAdapter<T, VH extends MBaseViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int VIEW_TYPE_DEFAULT = 1;
    protected Context context;
    protected LayoutInflater inflater;
    protected LinkedList<T> dataList;
    //所有的内部控件点击可以在这个接口 实现，监听item的方法，只适用于有唯一id的控件
    protected MBaseItemListener        itemClickListener;
    protected MBaseElementListener elementClickListener;
    /**
     * Only setCounts writes these values, and only appendData reads them. After setCounts(25, 1),
     * appending 10 items to a non-empty list notifies an insert of 10 items at position 24.
     */
    public int allCount;
    public int footCount;

    public MBaseRecyclerAdapter(Context context) {
        this.context = context;
        // The list is created once here, so the other methods can use it without creating it
        // themselves.
        if (dataList == null) {
            dataList = new LinkedList<>();
        }
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 添加多个item的数据,添加一组新的数据
     */
    public void appendData(List<T> dataList) {
        // Null or empty input returns early without any change notification.
        if (dataList == null || dataList.size() <= 0) return;
        int start = this.dataList.size();
        this.dataList.addAll(dataList);
        LogUtil.logInfoWithTag("kami", "start = " + start + ",size = " + this.dataList.size() + ",allCount = " + allCount);
        // An empty list before the append means a first page, which needs a full refresh. Later
        // pages report only the inserted range.
        if (start == 0) {//说明分页从第一页进来
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(allCount - footCount, dataList.size());
        }
    }

    private ArrayList<Integer> childClickIds;

    /**
     * Ids take effect only in holders created after this call. A duplicate id is added again.
     */
    public void addChildClickIds(Integer... ids) {
        if (childClickIds == null) {
            childClickIds = new ArrayList<>();
        }
        for (Integer id : ids) {
            childClickIds.add(id);
        }
    }

    /**
     * 向头插入一组新的数据
     */
    public void addFirstData(List<T> dataList) {
        // A null list is ignored. An empty list still causes a full refresh.
        if (dataList == null) {
            return;
        }
        int size = dataList.size();
        // Walking backwards keeps the input order: prepending [a, b] to [x] gives [a, b, x].
        for (int i = size - 1; i >= 0; i--) {
            this.dataList.addFirst(dataList.get(i));
        }
        notifyDataSetChanged();
    }


    /**
     * 清除所有的数据集合，不刷新数据
     */
    public void clearData() {
        // The view keeps showing the old rows until the caller triggers a refresh.
        dataList.clear();
    }

    /**
     * 清除所有的数据集合，并刷新数据
     */
    public void clearAll() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // An out-of-range position throws from LinkedList.get, and each lookup walks the linked
        // nodes.
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public List<T> getDataList() {
        // Returns the live list, so changes made through it send no notifications.
        return dataList;
    }


    /**
     * 在pos插入数据，通知pos+1位置的刷新 注意要在刷新的线程 里面使用
     */
    public void insertItem(T data, int beforePos) {
        // Null data or a position outside 0..size is ignored. The item is stored at beforePos, but
        // the notice names beforePos + 1; for example, beforePos 0 puts the item first in dataList
        // and notifies position 1.
        if (dataList != null && data != null && beforePos >= 0 && beforePos <= dataList.size()) {
            dataList.add(beforePos, data);
            notifyItemInserted(beforePos + 1);
        }
    }

    /**
     * 在pos插入数据 注意要在刷新的线程 里面使用
     */
    public void insertItemAt(T data, int beforePos) {
        if (dataList != null && data != null && beforePos >= 0 && beforePos <= dataList.size()) {
            dataList.add(beforePos, data);
            // Unlike insertItem, this notifies the same index the item was stored at.
            notifyItemInserted(beforePos);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH controller, int position, @NonNull List<Object> payloads) {
        // Because the listeners are reassigned on every bind, holders bound after releaseListeners
        // get null listeners.
        controller.setItemListener(itemListener);
        controller.setElementListener(elementListener);
        // Non-empty payloads go to bindViewHolderWithPayloads, which does nothing unless a
        // subclass overrides it. Without payloads the full two-argument bind runs.
        if (payloads != null && !payloads.isEmpty()) {
            bindViewHolderWithPayloads(controller, position, payloads);
        } else {
            onBindViewHolder(controller, position);
        }
    }

    public void bindViewHolderWithPayloads(VH vh, int position, List<Object> payloads) {

    }

    /**
     * Subclasses must override this, because onCreateViewHolder uses the returned holder at once
     * and a null causes a NullPointerException.
     */
    public VH createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        VH holder = createItemViewHolder(viewGroup, viewType);
        holder.setItemListener(itemListener);
        holder.setElementListener(elementListener);
        if (childClickIds != null) {
            for (Integer childIds : childClickIds) {
                View v = holder.itemView.findViewById(childIds);
                // Registered ids that do not exist in this item's layout are skipped.
                if (v != null) {
                    holder.bindElementClick(v);
                }
            }
        }
        return holder;
    }

    public void removeItem(int pos) {
        if (pos >= 0 && pos < dataList.size()) {
            dataList.remove(pos);
            notifyItemRemoved(pos);
            // The full refresh follows the removal notice so that rows after pos are bound again
            // with their shifted positions.
            notifyDataSetChanged();
        }
    }

    /**
     * Holders keep this forwarder rather than the external listener, so setItemClickListener still
     * takes effect for holders that already exist.
     */
    MBaseItemListener itemListener = new MBaseItemListener() {
        @Override
        public void onItemClick(View view, int pos) {
            dispatchItemClick(view, pos);
        }
    };

    MBaseElementListener elementListener = new MBaseElementListener() {
        @Override
        public void onElementClick(View view, int pos) {
            dispatchElementClick(view, pos);
        }
    };

    /**
     * Clears the external item listener and both forwarders. The element click listener set
     * through setElementClickListener is left in place.
     */
    public void releaseListeners() {
        itemClickListener = null;
        itemListener = null;
        elementListener = null;
    }

    public void setCounts(int count, int footCount) {
        allCount = count;
        this.footCount = footCount;
    }

    public void replaceData(List<T> list) {
        // Null is ignored. An empty list clears every item and refreshes.
        if (list == null) return;
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    protected void dispatchElementClick(View view, int pos) {
        if (elementClickListener != null) {
            elementClickListener.onElementClick(view, pos);
        }
    }

    /**
     * Sets the external element listener and appends the ids, the same way addChildClickIds does,
     * so both must be called before the holders are created.
     */
    public void setElementClickListener(MBaseElementListener listener, Integer... ids) {
        elementClickListener = listener;
        if (childClickIds == null) {
            childClickIds = new ArrayList<>();
        }
        for (Integer id : ids) {
            childClickIds.add(id);
        }
    }

    protected void dispatchItemClick(View view, int pos) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, pos);
        }
    }

    public void setItemClickListener(MBaseItemListener listener) {
        itemClickListener = listener;
    }
}
