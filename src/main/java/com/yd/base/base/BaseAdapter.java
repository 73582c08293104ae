/*
 * Generic RecyclerView adapter that holds a list of items and can append one footer row after
 * them. getItemCount counts the list plus one when a FooterPoJo is set, and getItemViewType marks
 * the last position as the footer. The final create and bind methods send that type to
 * FooterViewHolder and every other row to the subclass's onMyCreateViewHolder and
 * onMyBindViewHolder. The data setters replace, append or clear the list and then refresh the
 * whole view.
 */
package com.yd.base.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.pojo.FooterPoJo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 通用适配器
 */
public abstract class BaseAdapter<T,N extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<N> {
    /***************添加尾部***************/
    private static final int TYPE_FOOTER_VIEW = 427893;
    private FooterPoJo footerPoJo;
    private boolean isFooterView(int position) {
        // With a footer set, the last position is the footer; for example, 10 items give a count
        // of 11 and position 10 is the footer row.
        return footerPoJo != null&&position>=getItemCount()-1;
    }
    @Override
    public int getItemViewType(int position) {
        if (isFooterView(position)) {
            return TYPE_FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public final N onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer uses the fixed TYPE_FOOTER_VIEW value, so subclass view types must not use
        // that number.
        if (viewType == TYPE_FOOTER_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.yd_base_list_footer, parent, false);
            return (N) new FooterViewHolder(v);
        }
        return onMyCreateViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull N holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder)holder).setData(footerPoJo);
        }else{
            onMyBindViewHolder(holder, position);
        }
    }

    @Override
    public final int getItemCount() {
        if (ts != null) {
            // A null list counts as empty even when a footer is set, so no footer row shows before
            // data arrives.
            return footerPoJo != null ? ts.size() + 1 : ts.size();
        } else {
            return 0;
        }
    }
    /***************添加尾部***************/

    /**
     * 原 create 方法
     * @param parent
     * @param viewType
     * @return
     */
    public abstract N onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * 原 bind 方法
     * @param holder
     * @param position
     */
    public abstract void onMyBindViewHolder(@NonNull N holder, int position);

    /**
     * 数据列表
     */
    private List<T> ts;

    /**
     * 获取数据数量
     *
     * @return
     */
    public final int getDataCount() {
        // Unlike getItemCount, this excludes the footer row.
        if (ts == null) {
            return 0;
        } else {
            return ts.size();
        }
    }

    public void setData(List<T> ts,FooterPoJo...footerPoJos){
        // Only the first footer argument is used; passing none leaves any existing footer
        // unchanged.
        if(footerPoJos.length>0){
            footerPoJo=footerPoJos[0];
        }
        setData(ts);
    }

    /**
     * 设置数据 并更新
     * @param ts
     */
    public void setData(List<T> ts) {
        this.ts = ts;
        notifyDataSetChanged();
    }

    public void setListData(List<T> ts){
        if(this.ts==null){
            this.ts=ts;
            notifyDataSetChanged();
        }else{
            // When a list is already held, the new items are appended into that same list object,
            // which is the one the caller passed earlier.
            this.ts.addAll(ts);
            notifyDataSetChanged();
        }
    }

    public void addItemData(T t){
        if(ts==null) ts=new ArrayList<>();
        ts.add(t);
        notifyDataSetChanged();
    }

    /**
     * 清空数据 并更新
     */
    public void clearData() {
        // Clearing also drops the footer; when no list has been set, nothing happens at all.
        if (ts != null) {
            ts.clear();
            footerPoJo=null;
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据
     * @return
     */
    public List<T> getDatas() {
        return ts;
    }

    /**
     * 获取某一个条目
     * @param position
     * @return
     */
    public T getDataToIndex(int position){
        // Out-of-range positions return null; the list must already be set.
        if(ts.size()>position){
            return ts.get(position);
        }else{
            return null;
        }
    }

    public void setFooter(FooterPoJo footerPoJo){
        // Neither this method nor setLoadFinish notifies the view, so the footer change appears on
        // the next refresh.
        this.footerPoJo=footerPoJo;
    }

    public void setLoadFinish(boolean isMore){
        if(footerPoJo==null) footerPoJo=new FooterPoJo();
        footerPoJo.setText(isMore?"正在加载更多数据":"已展示全部内容");
    }
}
