/*
 * Shows the user's gold count in the assets row. A single-click listener on the asset container
 * opens the income screen and sends an analytics event tagged with the page id.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.userModel.activity.UserIncomeActivity;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.commonLib.utils.SingleClickHelper;

public class UserAssetsViewHolder extends BaseViewHolder<UserEntity> {

    ViewGroup assetContainer;
    TextView goldCountView;
    TextView withdrawalView;
    View placeholderView;

    public UserAssetsViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        super(inflater, parent, R.layout.item_new_task_assets);
        assetContainer = itemView.findViewById(R.id.mUserAssetContainer);
        goldCountView = itemView.findViewById(R.id.mIconCountTv);
        withdrawalView = itemView.findViewById(R.id.mWithdrawalBtn);
        // The whole asset container takes the tap, and the navigation happens before the event,
        // which is sent with "0" for both C and D and an empty extension string.
        SingleClickHelper.setDefaultSingleClickListener(assetContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIncomeActivity.start(v.getContext());
                DataAnalysisUtil.sendEventExt("9116", DataAnalysisUtil.createBuryPoint("task", "0", "0", pvId), "");
            }
        });
    }

    @Override
    public void bind(UserEntity data) {
        // With null data the count shows "--" and the stored data keeps its previous value.
        // Otherwise the gold value is formatted by NumberUtils.formatCountWithYi.
        if (data != null) {
            this.data = data;
            goldCountView.setText(NumberUtils.formatCountWithYi(this.data.getGold()));
        }
        else {
            goldCountView.setText("--");
        }
    }
}
