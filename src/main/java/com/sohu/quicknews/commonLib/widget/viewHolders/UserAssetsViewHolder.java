/*
 * Shows the user's cash and gold balances in a list row, flags whether there is enough gold to
 * exchange, and opens the income screen when the row is tapped. The constructor looks up the views
 * once and wires the click, while bindData fills the views from a UserEntity and shows placeholder
 * dashes when none is given.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.userModel.activity.UserIncomeActivity;

/**
 * 现金，金币兑换等个人资产
 */
public class UserAssetsViewHolder extends BaseViewHolder<UserEntity> {

    ViewGroup mUserAssetContainer;
    TextView mCashCountTv;
    TextView mIconCountTv;
    TextView mWithdrawalBtn;
    View mWithdrawalsFlagTv;

    public UserAssetsViewHolder(LayoutInflater mInflater, ViewGroup mParent) {
        super(mInflater, mParent, R.layout.item_new_task_assets);
        mUserAssetContainer = itemView.findViewById(R.id.mUserAssetContainer);
        mCashCountTv = itemView.findViewById(R.id.mCashCountTv);
        mIconCountTv = itemView.findViewById(R.id.mIconCountTv);
        mWithdrawalBtn = itemView.findViewById(R.id.mWithdrawalBtn);
        mWithdrawalsFlagTv = itemView.findViewById(R.id.mWithdrawalsFlagTv);

        // Tapping anywhere in the asset area opens the income screen and reports event 9116,
        // tagged with the task page and this holder's pvId.
        SingleClickHelper.click(mUserAssetContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIncomeActivity.start(v.getContext());
                DataAnalysisUtil.event("9116",
                        DataAnalysisUtil.getBury("task", "0", "0", pvId), "");
            }
        });
    }

    @Override
    public void bindData(UserEntity info) {
        if (info != null) {
            itemData = info;

            // Money is multiplied by this factor before formatting, so a stored 12345 shows as
            // roughly 123.45; gold is shown as a whole number.
            mCashCountTv.setText(NumberUtils.formatCount(itemData.getMoney() * 0.009999999776482582));
            mIconCountTv.setText(NumberUtils.formatInteger(itemData.getGold()));

            // Any exception thrown while computing the exchange check is swallowed, which leaves
            // the flag as the previous bind set it.
            try {
                //是否可以兑换
                int cashCount = (int) (info.getNewChangeRate() * info.getGold());
                // The rate times gold is cast to int. For example, rate 0.0001 with 15000 gold
                // gives 1.5, truncated to 1, so the flag shows; with 5000 gold it gives 0.5,
                // truncated to 0, so the flag hides. INVISIBLE keeps the flag's space, so the row
                // does not shift.
                if (cashCount > 0) {
                    mWithdrawalsFlagTv.setVisibility(View.VISIBLE);
                } else {
                    mWithdrawalsFlagTv.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                //ignore
            }
        } else {
            // With no user, the flag is hidden and both counts show dashes, which replaces any
            // values left from an earlier bind.
            mWithdrawalsFlagTv.setVisibility(View.INVISIBLE);
            mCashCountTv.setText("--");
            mIconCountTv.setText("--");
        }
    }
}
