/*
 * Fills up to three fixed promotion slots from the bound config's ad list. bind maps list indexes
 * 0, 1 and 2 onto taskPosition1 to taskPosition3, but only as far as the list reaches.
 * bindAdPosition loads the slot's image, title and subtitle, then attaches a click that navigates
 * to the ad's URL through Actions and sends an analytics event carrying the 1-based slot number.
 * Entries past the third are ignored.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.GetUrlConfigBean;
import com.sohu.businesslibrary.commonLib.bean.PromotionPositionBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;

import java.util.HashMap;

public class PromotionPositionViewHolder extends BaseViewHolder<GetUrlConfigBean> {

    private ViewGroup taskPosition1;
    private ViewGroup taskPosition2;
    private ViewGroup taskPosition3;

    public PromotionPositionViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        super(inflater, parent, R.layout.item_new_task_promotion_position);

        taskPosition1 = itemView.findViewById(R.id.mTaskPosition1);
        taskPosition2 = itemView.findViewById(R.id.mTaskPosition2);
        taskPosition3 = itemView.findViewById(R.id.mTaskPosition3);
    }

    /**
     * The index must be below the ad list's size, which the size checks in bind guarantee. ad is
     * final, so each click listener keeps the ad it was bound with rather than re-reading data
     * later.
     */
    private void bindAdPosition(ViewGroup root, int index) {
        final PromotionPositionBean ad = data.getAdList().get(index);
        ImageView mTaskBgTv = root.findViewById(R.id.mTaskBgTv);
        TextView mTaskTitleTv = root.findViewById(R.id.mTaskTitleTv);
        TextView mTaskDescTv = root.findViewById(R.id.mTaskDescTv);
        // The image is loaded with a corner value taken from R.dimen.Radius4 and passed through
        // DisplayUtil.z.
        ImageLoaderUtil.C(itemView.getContext(), ad.getImageUrl(), mTaskBgTv,
                DisplayUtil.z(itemView.getContext().getResources().getDimension(R.dimen.Radius4)));
        mTaskTitleTv.setText(ad.getTitle());
        mTaskDescTv.setText(ad.getSubtitle());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad != null) {
                    Actions.build(ad.getUrl())
                            .withContext(v.getContext())
                            .navigationWithoutResult();
                    HashMap<String, String> extMap = new HashMap<>();
                    extMap.put("name", ad.getTitle());
                    // The slot number is 1-based and is reused as the spm D value. For example,
                    // index 2 (the third slot) gives "3".
                    extMap.put("d", String.valueOf(index + 1));
                    extMap.put("s", String.valueOf(ad.getUrlStatus()));
                    DataAnalysisUtil.sendEventExt("9082", DataAnalysisUtil.createBuryPoint("task", "rec", String.valueOf(index + 1), pvId), new Gson().toJson(extMap));
                }
            }
        });
    }

    @Override
    public void bind(GetUrlConfigBean data) {
        if (data == null) return;
        this.data = data;
        // A null list returns without touching any slot. With a shorter list, the slots past its
        // end keep whatever they showed before.
        if (this.data.getAdList() != null) {
            if (this.data.getAdList().size() > 0) {
                bindAdPosition(taskPosition1, 0);
            }
            if (this.data.getAdList().size() > 1) {
                bindAdPosition(taskPosition2, 1);
            }
            if (this.data.getAdList().size() > 2) {
                bindAdPosition(taskPosition3, 2);
            }
        }
    }
}
