/*
 * Fills a fixed row of three entry buttons from a list of beans, each button with an icon, a label
 * and a routed action. bindData maps list positions 0 to 2 onto the three slots. initIdiot sets
 * each slot's views and click, and a click routes to the action and reports event 9092 with the
 * one-based position and the entry name.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sohu.commonLib.bean.UserIdiotBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import java.util.List;

/**
 * 三个入口按钮
 */
public class UserThreeIdiotsViewHolder extends BaseViewHolder<List<UserIdiotBean>> {

    private ViewGroup mIdiot1;
    private ViewGroup mIdiot2;
    private ViewGroup mIdiot3;

    public UserThreeIdiotsViewHolder(LayoutInflater mInflater, ViewGroup mParent) {
        super(mInflater, mParent, R.layout.item_three_idiots_view);
        mIdiot1 = itemView.findViewById(R.id.mIdiot1);
        mIdiot2 = itemView.findViewById(R.id.mIdiot2);
        mIdiot3 = itemView.findViewById(R.id.mIdiot3);

    }

    @Override
    public void bindData(List<UserIdiotBean> data) {
        if (data == null) {
            return;
        }
        itemData = data;

        // Only as many slots as the list has entries are filled. Entries beyond the third are
        // ignored, and slots without an entry keep their previous content.
        if (itemData.size() > 0) {
            initIdiot(mIdiot1, itemData.get(0), 0);
        }
        if (itemData.size() > 1) {
            initIdiot(mIdiot2, itemData.get(1), 1);
        }
        if (itemData.size() > 2) {
            initIdiot(mIdiot3, itemData.get(2), 2);
        }
    }

    private void initIdiot(ViewGroup idiot, UserIdiotBean idiotBean, int postion) {
        // A null bean leaves its slot untouched.
        if (idiotBean == null) {
            return;
        }
        ImageView mIconIv = idiot.findViewById(R.id.mIdiotIv);
        TextView mNameTv = idiot.findViewById(R.id.mIdiotTv);
        // The icon is resolved through InfoNewsSkinManager from the bean's resource id.
        mIconIv.setImageDrawable(InfoNewsSkinManager.getDrawable(idiotBean.getIconResId()));
        mNameTv.setText(idiotBean.getName());

        // The listener captures this bean and its position, which are used when the slot is
        // tapped.
        SingleClickHelper.click(idiot, v -> {
            ActionRouter.route(v.getContext(), idiotBean.getAction());
            reportDataAnalysisEvent(postion, idiotBean.getName());
        });
    }

    private void reportDataAnalysisEvent(int postion, String name) {
        // Position 0 becomes 1 in both the bury point and the d property, so the third slot
        // reports 3, sent together with the entry name.
        BuryPointBean bp = DataAnalysisUtil.getBury("my", "button-t", String.valueOf(postion + 1), getPvId());
        JsonObject jo = new JsonObject();
        jo.addProperty("name", name);
        jo.addProperty("d", String.valueOf(postion + 1));
        DataAnalysisUtil.event("9092", bp, jo.toString());
    }
}
