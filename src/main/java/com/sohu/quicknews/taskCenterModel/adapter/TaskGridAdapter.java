/*
 * Backs one page of a paged grid of content beans with the same page * columns offset as the
 * entrance adapter, so each instance shows only its slice of the shared list. Every cell uses the
 * plain icon-and-title layout, and its icon URL gets an http scheme when it lacks one. Tapping a
 * cell routes to the bean's action and then logs a click whose position is the one-based absolute
 * index, tagged with the page name set through setTrackingPage.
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
import com.sohu.commonLib.account2.BuryPointHelper;
import com.sohu.commonLib.bean.request.KingKongBean;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import java.util.List;

public class TaskGridAdapter extends BaseAdapter{

    private static final String TAG = "TaskGridViewAdapterX";

    private Context context;
    private LayoutInflater inflater;
    private List<KingKongBean.ContentBean> contents;
    private int columns;
    private int page;
    /**
     * Page name sent with click tracking; it stays null until setTrackingPage is called.
     */
    private String trackingPage;

    public static class GridViewHolder {
        ImageView icon;
        TextView title;
    }

    public TaskGridAdapter(Context context, List<KingKongBean.ContentBean> contents, int page, int columns) {
        this.context = context;
        this.contents = contents;
        this.columns = columns;
        this.page = page;
        inflater = LayoutInflater.from(context);
    }

    public void setTrackingPage(String trackingPage){
        this.trackingPage = trackingPage;
    }

    @Override
    public int getCount() {
        // With 10 items and 4 columns, pages 0 and 1 show 4 cells each, and page 2 shows 10 - 8 =
        // 2.
        return contents.size() <= (page + 1) * columns ? contents.size() - page * columns : columns;
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position + page * columns);
    }

    @Override
    public long getItemId(int position) {
        return position + page * columns;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder viewHolder;
        // Absolute index into contents, reused for binding and for the click position.
        final int currentPosition = position + page * columns;
        KingKongBean.ContentBean content = contents.get(currentPosition);
        if (convertView == null){
            viewHolder = new GridViewHolder();
            convertView = inflater.inflate(R.layout.task_entrance_item_defined, parent, false);
            viewHolder.icon = convertView.findViewById(R.id.defined_iv);
            viewHolder.title = convertView.findViewById(R.id.defined_tv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (GridViewHolder) convertView.getTag();
        }

        String url = content.getIcon();
        if(content.getIcon() != null && !content.getIcon().startsWith("http")){
            url = "http:" + content.getIcon();
        }

        ImageLoaderUtil.displayUrlWithPlaceholder(context, url, viewHolder.icon, R.drawable.img_task_activity_loading_normal);
        viewHolder.title.setText(content.getName());
        // The listener is set again on every bind, so a recycled view always routes the content it
        // currently shows.
        convertView.setOnClickListener(v -> onItemClick(content, currentPosition, v));

        return convertView;
    }

    private void onItemClick(KingKongBean.ContentBean content, int position, View v) {
        ActionRouter.route(context, content.getAction());
        // 埋点
        trackClick(position, content.getName());
    }

    private void trackClick(int position, String name) {
        // The position is reported one-based, so the first cell of page 1 with 4 columns reports
        // "5".
        BuryPointBean buryPoint = BuryPointHelper.buildBuryPoint("my", "button-m", String.valueOf(position + 1), trackingPage);
        JsonObject exParams = new JsonObject();
        // The name is unicode-encoded before it goes into the extra JSON, while the d field
        // repeats the one-based position.
        exParams.addProperty("name", StringUtil2.unicodeEncode(name));
        exParams.addProperty("d",String.valueOf(position + 1));
        BuryPointHelper.trackBuryWithRef("button-m", buryPoint, exParams.toString());
    }
}
