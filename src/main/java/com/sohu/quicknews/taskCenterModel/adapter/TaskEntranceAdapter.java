/*
 * Feeds one page of a paged grid of task entrances: each adapter instance holds the whole shared
 * list but shows only the slice for its page, shifting every position by page * columns. Each
 * entry's type picks one of three cells: a plain icon-and-title cell, a SignTask widget or a
 * LimitTask widget. getItemViewType and getView map type values the same way (1 and unknown to the
 * plain cell, 2 to sign, 3 to limit), so a recycled view always has the holder its layout needs.
 * Sign and limit cells are stretched to full width, and their height depends on the size of the
 * whole list.
 */
package com.sohu.quicknews.taskCenterModel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.taskCenterModel.bean.TaskEntranceConfigBean;
import com.sohu.quicknews.taskCenterModel.widget.LimitTask;
import com.sohu.quicknews.taskCenterModel.widget.SignTask;

import java.util.List;

public class TaskEntranceAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Full list shared by every page; positions coming from the grid are relative to this page and
     * must be offset before indexing it.
     */
    private List<TaskEntranceConfigBean> entrances;
    private int columns;
    /**
     * Zero-based page index; together with columns it gives the absolute offset page * columns.
     */
    private int page;

    /**
     * Only the fields for the inflated layout are set: icon and title for the plain cell, signTask
     * or limitTask otherwise; the rest stay null.
     */
    public class EntranceViewHolder {
        ImageView icon;
        TextView title;
        SignTask signTask;
        LimitTask limitTask;
    }

    public TaskEntranceAdapter(Context context, List<TaskEntranceConfigBean> entrances, int page, int columns) {
        this.context = context;
        this.entrances = entrances;
        this.columns = columns;
        this.page = page;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A full page shows columns cells, and the last page shows what remains. With 6 entries
        // and 4 columns, page 0 has 6 > 4 and shows 4, while page 1 has 6 <= 8 and shows 6 - 4 =
        // 2.
        return entrances.size() <= (page + 1) * columns ? entrances.size() - page * columns : columns;
    }

    @Override
    public Object getItem(int position) {
        return entrances.get(position + page * columns);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute index into the shared list, not the position within the page.
        return position + page * columns;
    }

    /**
     * View type values must stay in the range 0 to getViewTypeCount() - 1, here 0 to 2.
     */
    private final int viewTypeDefined = 0;
    private final int viewTypeSign = 1;
    private final int viewTypeLimit = 2;

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int currentPosition = position + page * columns;
        // Unknown type values fall back to the plain cell, matching the default branch in getView.
        switch (entrances.get(currentPosition).type){
            case 1:
                return viewTypeDefined;
            case 2:
                return viewTypeSign;
            case 3:
                return viewTypeLimit;
        }
        return viewTypeDefined;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int currentPosition = position + page * columns;
        TaskEntranceConfigBean entrance = entrances.get(currentPosition);
        int itemViewType = entrance.type;

        EntranceViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new EntranceViewHolder();
            // The layout is chosen from the entry's type when nothing can be recycled; the holder
            // keeps the looked-up children so rebinding skips findViewById.
            switch (itemViewType){
                case 1:
                default:
                    convertView = inflater.inflate(R.layout.task_entrance_item_defined, parent, false);
                    viewHolder.icon = convertView.findViewById(R.id.defined_iv);
                    viewHolder.title = convertView.findViewById(R.id.defined_tv);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.task_entrance_item_sign, parent, false);
                    viewHolder.signTask = convertView.findViewById(R.id.entrance_sign_task);
                    break;
                case 3:
                    convertView = inflater.inflate(R.layout.task_entrance_item_limit, parent, false);
                    viewHolder.limitTask = convertView.findViewById(R.id.entrance_limit_task);
                    break;
            }
            convertView.setTag(viewHolder);
        }else{
            // A recycled view comes from the same view type, so its holder already holds the
            // widget that this branch binds below.
            viewHolder = (EntranceViewHolder)convertView.getTag();
        }

        switch (itemViewType){
            case 1:
            default:
                ImageLoaderUtil.displayUrlWithPlaceholder(context, entrance.pic, viewHolder.icon, R.drawable.img_task_activity_loading_normal);
                viewHolder.title.setText(entrance.title);
                break;
            case 2:
                LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams)viewHolder.signTask.getLayoutParams();
                lp1.width = LinearLayout.LayoutParams.MATCH_PARENT;
                // This checks the size of the whole list, not the page. With 2 entries in total
                // the cell uses layout type 1 at 80dp; with 3 or more it uses type 2 at 70dp.
                if (entrances.size() <= 2){
                    viewHolder.signTask.setLayoutType(1);
                    lp1.height = DensityUtils.dp2px(80.0F);
                }else {
                    viewHolder.signTask.setLayoutType(2);
                    lp1.height = DensityUtils.dp2px(70.0F);
                }
                viewHolder.signTask.setLayoutParams(lp1);
                break;
            case 3:
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams)viewHolder.limitTask.getLayoutParams();
                lp2.width = LinearLayout.LayoutParams.MATCH_PARENT;
                if (entrances.size() <= 2){
                    viewHolder.limitTask.setLayoutType(1);
                    lp2.height = DensityUtils.dp2px(80.0F);
                }else {
                    viewHolder.limitTask.setLayoutType(2);
                    lp2.height = DensityUtils.dp2px(70.0F);
                }
                viewHolder.limitTask.setLayoutParams(lp2);
                viewHolder.limitTask.config = entrance;
                // The one-based absolute index is given to the widget, so the third entry of the
                // list gets 3.
                viewHolder.limitTask.position = currentPosition + 1;
                break;
        }

        return convertView;
    }
}
