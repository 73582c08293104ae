/*
 * Shows one page of a shared list of content beans in a grid. Each adapter instance is fixed to a
 * page index and a page size, and every position the grid passes in is shifted by currentPage *
 * pageSize to find the item in the whole list. getView binds the icon and name, and on a tap it
 * routes the bean's action and then reports a click event. That event carries the absolute
 * position plus one and whatever pvId holds when the tap happens.
 */
package com.sohu.quicknews.taskCenterModel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sohu.commonLib.bean.request.KingKongBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import java.util.List;

public class TaskGridViewAdapterX extends BaseAdapter {
    private static final String TAG = "TaskGridViewAdapterX";
    private Context mContext;
    private int currentPage;
    private int pageSize;
    private List<KingKongBean.ContentBean> mDatas;
    private LayoutInflater inflater;
    private String pvId;

    public TaskGridViewAdapterX(Context context, List<KingKongBean.ContentBean> mDatas, int currentPage, int pageSize) {
        mContext = context;
        this.mDatas = mDatas;
        this.pageSize = pageSize;
        this.currentPage = currentPage;

        inflater = LayoutInflater.from(context);
    }

    public void setPvId(String pvId) {
        this.pvId = pvId;
    }

    @Override
    public int getCount() {
        //最后一页
        if (mDatas.size() <= (currentPage + 1) * pageSize) {
            return mDatas.size() - currentPage * pageSize;
        } else {
            //其他页
            return pageSize;
        }
    }

    @Override
    public Object getItem(int position) {
        //计算实际的position
        return mDatas.get(position + currentPage * pageSize);
    }

    @Override
    public long getItemId(int position) {
        //计算实际的position
        return position + currentPage * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewViewHolder holder = null;
        //计算实际的position
        int pos = position + currentPage * pageSize;
        KingKongBean.ContentBean bean = mDatas.get(pos);
        // A new cell is inflated only when there is no recycled view, and the holder stored in its
        // tag saves repeated findViewById calls on reuse.
        if (convertView == null) {
            holder = new GridViewViewHolder();
            convertView = inflater.inflate(R.layout.task_entrance_item_defined, parent, false);
            holder.iv = convertView.findViewById(R.id.defined_iv);
            holder.titleTv = convertView.findViewById(R.id.defined_tv);
            convertView.setTag(holder);
        } else {
            holder = (GridViewViewHolder) convertView.getTag();
        }
        String img = bean.getIcon();
        // A non-null icon without an http prefix gets "http:" prepended, so a value starting with
        // "//" becomes a full http URL. Values starting with "https" already pass the
        // startsWith("http") check and stay as they are.
        if (bean.getIcon() != null && !bean.getIcon().startsWith("http")) {
            img = "http:" + bean.getIcon();
        }
        ImageLoaderUtil.displayUrlWithPlaceholder(mContext, img, holder.iv, R.drawable.img_task_activity_loading_normal);
        holder.titleTv.setText(bean.getName());
        // The listener is replaced on every bind, so a recycled cell routes and reports the bean
        // it currently shows, not the one it was built for.
        convertView.setOnClickListener((v) -> {
            ActionRouter.route(mContext, bean.getAction());
            reportClickKingkongEvent(pos, bean.getName());
        });

        return convertView;
    }

    private void reportClickKingkongEvent(int pos, String name) {
        // The bury point and the event payload both use the 1-based absolute position, so the
        // first item on page 0 reports "1".
        BuryPointBean bury = DataAnalysisUtil.getBury("my", "9093", pos + 1 + "", pvId);
        JsonObject obj = new JsonObject();
        obj.addProperty("name", name);
        obj.addProperty("d", pos + 1 + "");
        DataAnalysisUtil.event("9093", bury, obj.toString());
    }

    public static class GridViewViewHolder {
        ImageView iv;
        TextView titleTv;
    }
}
