/*
 * Keeps list rows in a LinkedList and reports each change to RecyclerView with the matching notify
 * call. Every view holder gets the adapter's own relay listeners when it is created and again at
 * each bind. Those relays forward item and element clicks to whatever outer listeners are set at
 * click time. View ids registered for element clicks are looked up in each newly created holder,
 * and any views found are passed to it. Subclasses supply holders through onMCreateViewHolder and
 * full binding through onBindViewHolder(holder, position); payload updates go to
 * onUpdateViewHolder.
 */
package com.sohu.quicknews.commonLib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseElementListener;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class MBaseRecyclerAdapter<T, VH extends MBaseViewHolder> extends
        RecyclerView.Adapter<VH> {
    public static final int ITEM_UPDATE = 1;
    private ArrayList<Integer> resItems;
    /**
     * Set through setAllItemCount. addData uses allCount minus footCount, not the data size, as
     * the first inserted position.
     */
    public int allCount, footCount;
    protected LayoutInflater mInflater;
    protected LinkedList<T> data;
    protected Context mContext;
    protected MBaseItemListener itemClickListener;
    protected MBaseElementListener elementClickListener;

    public MBaseRecyclerAdapter(Context context) {
        this.mContext = context;
        if (data == null) {
            data = new LinkedList<T>();
        }
        mInflater = LayoutInflater.from(context);
    }
    /**
     * 设置列表总数
     */
    public void setAllItemCount(int all, int foot) {
        allCount = all;
        footCount = foot;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addFirstData(List<T> items) {
        if (items == null) {
            return;
        }
        // Walking items from last to first while adding each at the head keeps their order: with
        // data [C] and items [A, B], B goes in first giving [B, C], then A gives [A, B, C].
        for (int i = items.size()-1; i >= 0; i--) {
            data.addFirst(items.get(i));
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> items) {
        if (items != null && items.size() > 0) {
            int start = data.size();
            data.addAll(items);

            LogUtil.d("kami", "start = "+ start+",size = " + data.size() + ",allCount = " + allCount);
            // A list that was empty before the add gets a full refresh. Otherwise the new rows are
            // announced as a range: allCount 12 and footCount 2 with three items reports positions
            // 10 to 12 as inserted.
            if (start == 0){
                notifyDataSetChanged();
            }else {
                notifyItemRangeInserted(allCount - footCount, items.size());
            }
        }
    }

    /**
     * 插入数据到指定的位置
     * The row is reported one place later, past the refresh header of a list that pulls to
     * refresh; a list without one uses insertDataAt.
     * @param items
     * @param position
     */
    public void insertData(T items, int position) {
        // Positions 0 through data.size() are accepted, and the upper end appends; a null item or
        // a position outside that range is ignored without notifying.
        if (data != null && items != null && position >= 0 && position <= data.size()) {
            data.add(position, items);
            notifyItemInserted(position + 1);
        }
    }

    /**
     * 插入数据到指定的位置，通知同一位置的刷新
     */
    public void insertDataAt(T items, int position) {
        if (data != null && items != null && position >= 0 && position <= data.size()) {
            data.add(position, items);
            notifyItemInserted(position);
        }
    }

    /**
     * 覆盖原来的数据
     */
    public void setData(List<T> items) {
        // A null list leaves the current rows untouched, while an empty list clears them.
        if (items == null) return;
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = onMCreateViewHolder(parent, viewType);
        holder.setmItemClickListener(itemlistener);
        holder.setElementClickListener(elementListener);
        // Ids are resolved only here, when a holder is created, so ids added after holders exist
        // reach only holders created later.
        if (holder != null && resItems != null) {
            for (int i : resItems) {
                View resItem = holder.itemView.findViewById(i);
                if (resItem != null) {
                    holder.addElementViews(resItem);
                }
            }
        }
        return holder;
    }


    public VH onMCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        holder.setmItemClickListener(itemlistener);
        holder.setElementClickListener(elementListener);

        // RecyclerView passes an empty payload list for a normal bind; only non-empty payloads
        // take the partial path, whose default does nothing.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onUpdateViewHolder(holder, position, payloads);
        }
    }

    public void onUpdateViewHolder(VH holder, int position, List<Object> payloads) {
    }

    /**
     * Handed to every holder so holders need no change when the outer listener is set, replaced or
     * removed; each click reads itemClickListener afresh through setItemClick.
     */
    MBaseItemListener itemlistener = new MBaseItemListener() {
        @Override
        public void onItemClick(View view, int position) {
            setItemClick(view, position);
        }

    };

    protected void setItemClick(View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
    }

    MBaseElementListener elementListener = new MBaseElementListener() {
        @Override
        public void onElementClick(View view, int position) {
            setElementClick(view, position);
        }
    };

    protected void setElementClick(View view, int position) {
        if (elementClickListener != null) {
            elementClickListener.onElementClick(view, position);
        }
    }

    /**
     * 移除点击监听
     */
    public void removeListener() {
        itemClickListener = null;
        itemlistener = null;
        elementListener = null;
    }

    /**
     * 添加整行点击事件
     * @param itemClickListener
     */
    public void setItemClickListener(MBaseItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 添加整行中不同view的点击事件
     * @param elementClickListener
     * @param resourceIds
     */
    public void setElementClickListener(MBaseElementListener elementClickListener,
                                        Integer... resourceIds) {
        this.elementClickListener = elementClickListener;
        // Ids are appended without checking for repeats, so giving the same id twice makes each
        // new holder find that view and pass it to addElementViews twice.
        if (resItems == null) {
            resItems = new ArrayList<Integer>();
        }
        for (int id : resourceIds) {
            resItems.add(id);
        }
    }

    /**
     * 添加View的点击监听
     *
     * @param resourceIds
     */
    public void addElementClickRes(Integer... resourceIds) {
        if (resItems == null) {
            resItems = new ArrayList<Integer>();
        }
        for (int id : resourceIds) {
            resItems.add(id);
        }

    }

    public T getItem(int position){
        return data.get(position);
    }

    /**
     * Returns the adapter's own list, so changes made through it bypass the notify calls.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Clears rows without notifying, so the caller must tell RecyclerView itself, or use
     * clearDataWithNotify instead.
     */
    public void clearData() {
        this.data.clear();
    }

    public void clearDataWithNotify() {
        this.data.clear();
        notifyDataSetChanged();
    }
}
