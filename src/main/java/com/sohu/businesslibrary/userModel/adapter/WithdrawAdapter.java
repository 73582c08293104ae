/*
 * Shows withdrawal amount options and keeps one selected index. setSelectPosition clamps the index
 * into the list's range and redraws every row. getSelectedItem reads the data at the stored index.
 * Each bind shows the formatted amount and an optional tag, and marks the row that matches the
 * stored index.
 */
package com.sohu.businesslibrary.userModel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.iView.WithdrawItemView;
import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.businesslibrary.commonLib.bean.WithdrawAmountBean;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NumberUtils;

public class WithdrawAdapter extends MBaseRecyclerAdapter<WithdrawAmountBean.Detail, WithdrawAdapter.WithdrawViewHolder> {

    /**
     * Starts at 0, so the first item is selected until setSelectPosition is called.
     */
    private int selectedPosition = 0;

    public WithdrawAdapter(Context context) {
        super(context);
    }

    public void setSelectPosition(int position) {
        // Clamps the index into range: with 4 items, -2 becomes 0 and 9 becomes 3.
        if (position < 0) {
            position = 0;
        }
        if (position >= getDataList().size()) {
            position = getDataList().size() - 1;
        }
        selectedPosition = position;
        // A full refresh repaints both the previously selected row and the newly selected row.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public WithdrawAmountBean.Detail getSelectedItem() {
        // Reads by the stored index, so the list must not have shrunk below it since it was last
        // set.
        return getDataList().get(selectedPosition);
    }

    @Override
    public void onBindViewHolder(WithdrawAdapter.WithdrawViewHolder holder, int position) {
        // Selection is decided by comparing positions, not the items themselves.
        holder.bind(getItem(position), position == selectedPosition);
    }

    @Override
    public WithdrawAdapter.WithdrawViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new WithdrawViewHolder(parent, context);
    }

    public static class WithdrawViewHolder extends MBaseViewHolder {

        private WithdrawItemView withdrawItemView;

        public WithdrawViewHolder(ViewGroup parent, Context context) {
            // The row is inflated against the parent for its layout params but not attached,
            // because the RecyclerView attaches it itself.
            super(LayoutInflater.from(context).inflate(R.layout.withdraw_viewholder_item, parent, false));
            // This cast needs the root of withdraw_viewholder_item to be a WithdrawItemView.
            withdrawItemView = (WithdrawItemView) itemView;
        }

        public void bind(WithdrawAmountBean.Detail withdrawAmountBean, boolean selectItem) {
            try {
                // The amount is scaled by 0.01 before formatting, so 500 becomes 5.0. If a
                // NumberFormatException is thrown, it is logged and the view keeps whatever text
                // it had before.
                withdrawItemView.setText(itemView.getContext().getString(R.string.withdraw_money_num, NumberUtils.formatCountDecimal(withdrawAmountBean.getAmount() * 0.01)));
            } catch (NumberFormatException e) {
                LogUtil.logThrowable(e);
            }
            // A null or empty type hides the tag; otherwise the type string is shown as the tag.
            if (TextUtils.isEmpty(withdrawAmountBean.getType())) {
                withdrawItemView.setTagVisibility(View.GONE);
            } else {
                withdrawItemView.setTagVisibility(View.VISIBLE);
                withdrawItemView.setTag(withdrawAmountBean.getType());
            }
            withdrawItemView.setSelect(selectItem);
        }
    }
}
