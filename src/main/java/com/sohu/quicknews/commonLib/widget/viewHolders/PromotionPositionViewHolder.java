/*
 * Fills up to three fixed promotion slots from the bound config's ad list, taking the entries in
 * order, one per slot. Each filled slot gets a rounded background image, a title, a subtitle, and
 * a click handler. The click routes to the entry's URL and logs an analytics event with the slot's
 * 1-based position. Entries after the third are not shown.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sohu.commonLib.bean.GetUrlConfigBean;
import com.sohu.commonLib.bean.PromotionPositionBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;

import java.util.HashMap;
import java.util.Map;

public class PromotionPositionViewHolder extends BaseViewHolder<GetUrlConfigBean> {

    private ViewGroup mTaskPosition1 = itemView.findViewById(R.id.mTaskPosition1);
    private ViewGroup mTaskPosition2 = itemView.findViewById(R.id.mTaskPosition2);
    private ViewGroup mTaskPosition3 = itemView.findViewById(R.id.mTaskPosition3);

    public PromotionPositionViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_new_task_promotion_position);
    }

    @Override
    public void bindData(GetUrlConfigBean itemData) {
        if (itemData == null) {
            return;
        }
        this.itemData = itemData;

        // A null list leaves all slots untouched. A list of two entries fills slots 1 and 2 and
        // leaves slot 3 as an earlier bind left it.
        if (null != this.itemData.getAdList()) {
            if (this.itemData.getAdList().size() > 0) {
                setSinglePosition(mTaskPosition1, 0);
            }
            if (this.itemData.getAdList().size() > 1) {
                setSinglePosition(mTaskPosition2, 1);
            }
            if (this.itemData.getAdList().size() > 2) {
                setSinglePosition(mTaskPosition3, 2);
            }
        }
    }


    /**
     * Looks up the image and text views inside the given slot on every bind. The corner radius is
     * the Radius4 dimension, converted from px to dip before it is passed to the image loader.
     */
    private void setSinglePosition(ViewGroup layout, final int index) {
        final PromotionPositionBean data = itemData.getAdList().get(index);
        ImageView mTaskBgTv = layout.findViewById(R.id.mTaskBgTv);
        TextView mTaskTitleTv = layout.findViewById(R.id.mTaskTitleTv);
        TextView mTaskDescTv = layout.findViewById(R.id.mTaskDescTv);

        ImageLoaderUtil.loadRoundImageView(itemView.getContext(), data.getImageUrl(), mTaskBgTv, DisplayUtil.px2dip(itemView.getContext().getResources().getDimension(R.dimen.Radius4)));
        mTaskTitleTv.setText(data.getTitle());
        mTaskDescTv.setText(data.getSubtitle());

        // Setting the listener again on each bind ties the click to the current entry. index + 1
        // gives positions 1 to 3, which are used both for the d param and for the d segment of the
        // bury.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    ActionRouter.route(v.getContext(), data.getUrl());

                    Map<String, String> params = new HashMap<>();
                    params.put("name", data.getTitle());
                    params.put("d", String.valueOf(index + 1));
                    params.put("s", String.valueOf(data.getUrlStatus()));

                    DataAnalysisUtil.event("9082", DataAnalysisUtil.getBury("task", "rec", String.valueOf(index + 1), pvId), new Gson().toJson(params));
                }
            }
        });

    }

}
