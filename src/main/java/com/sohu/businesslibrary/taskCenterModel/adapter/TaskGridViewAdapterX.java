/*
 * Renders one page of a shared list of entrance items as a grid. Each adapter instance sees only
 * the slice that starts at currentPage * pageSize, so several adapters over the same list can back
 * several pages. getView turns a grid position into a list index, binds the icon and name, and
 * attaches a click handler. A click runs through a login interceptor, then navigates to the item's
 * action and sends a tracking event with the one-based index.
 */
package com.sohu.businesslibrary.taskCenterModel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.request.KingKongBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import java.util.List;

public class TaskGridViewAdapterX extends BaseAdapter {
    private static final String TAG = "TaskGridViewAdapterX";
    private Context context;
    private LayoutInflater inflater;
    private List<KingKongBean.ContentBean> contents;

    private int currentPage;
    private int pageSize;
    private String pvId;

    public void setPvId(String pvId) {
        this.pvId = pvId;
    }

    public TaskGridViewAdapterX(Context context, List<KingKongBean.ContentBean> contents, int currentPage, int pageSize) {
        this.context = context;
        this.contents = contents;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        //最后一页显示剩余条数，其余页显示整页
        if (contents.size() <= (currentPage + 1) * pageSize) {
            return contents.size() - currentPage * pageSize;
        } else return pageSize;
    }

    @Override
    public Object getItem(int position) {
        // Positions are page-relative, so the page offset is added to read the same item that
        // getView binds.
        return contents.get(position + currentPage * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // Returns the absolute list index, so ids differ across pages that share the list.
        return position + currentPage * pageSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // On page 1 with pageSize 10, grid position 2 reads list index 12.
        final int index = position + currentPage * pageSize;
        final KingKongBean.ContentBean bean = contents.get(index);
        GridViewViewHolder holder = null;
        // Inflates and caches the holder only for a fresh view. A recycled view returns its holder
        // from the tag.
        if (convertView == null) {
            View view = inflater.inflate(R.layout.task_entrance_item_defined, parent, false);
            holder = new GridViewViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.defined_iv);
            holder.title = (TextView) view.findViewById(R.id.defined_tv);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (GridViewViewHolder) convertView.getTag();
        }
        String imgUrl = bean.getIcon();

        if (bean.getIcon() != null && !bean.getIcon().startsWith("http")){
            imgUrl = "http:" + bean.getIcon();
        }
        ImageLoaderUtil.displayUrlWithPlaceholder(context, imgUrl, holder.icon, R.drawable.img_task_activity_loading_normal);
        holder.title.setText(bean.getName());
        // The listener is set again on every bind so that a recycled view uses the current bean
        // and absolute index.
        convertView.setOnClickListener(view -> handleItemClick(bean, index, view));

        return convertView;
    }

    private void handleItemClick(KingKongBean.ContentBean bean, int position, View view) {

        // Navigation and reporting sit inside execute(), so both depend on what LoginInterceptor
        // does with the target.
        InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(context, 0) {
            @Override
            public void execute() {
                Actions.build(bean.getAction()).withContext(TaskGridViewAdapterX.this.context).navigationWithoutResult();
                reportItemClick(position, bean.getName());
            }
        });

    }

    private void reportItemClick(int position, String name) {
        // The absolute index is reported one-based. Grid position 2 on page 1 of size 10 is index
        // 12 and is sent as 13, both in the bury point and in the "d" property.
        int index = position + 1;
        BuryPointBean buryPoint = DataAnalysisUtil.createBuryPoint("my", "9093", String.valueOf(index), pvId);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("d", String.valueOf(index));
        DataAnalysisUtil.sendEventExt("9093", buryPoint, jsonObject.toString());
    }

    /**
     * Caches the two child views on the item view's tag so that rebinding skips findViewById.
     */
    public static class GridViewViewHolder {
        ImageView icon;
        TextView title;
    }

}
