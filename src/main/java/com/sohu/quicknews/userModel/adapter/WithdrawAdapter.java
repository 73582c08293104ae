/*
 * Lists withdrawal amounts as RecyclerView rows of WithdrawItemView and tracks one selected row.
 * selectPosition starts at 0, and onBindViewHolder highlights the row whose index equals it.
 * setSelectPosition clamps the index to the data range and rebinds every row.
 * getSelectWithdrawAmountBean reads the bean at that index from the current data.
 */
package com.sohu.quicknews.userModel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.commonLib.bean.WithdrawAmountBean;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.iView.WithdrawItemView;
import com.sohu.quicknews.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseViewHolder;

public class WithdrawAdapter extends MBaseRecyclerAdapter<WithdrawAmountBean.Detail, WithdrawAdapter.WithdrawViewHolder> {

    private int selectPosition;

    public WithdrawAdapter(Context context) {
        super(context);
        selectPosition = 0;
    }

    @Override
    public WithdrawViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
        return new WithdrawViewHolder(parent, mContext);
    }

    @Override
    public void onBindViewHolder(final WithdrawViewHolder holder, int position) {
        holder.setData(getItem(position), position == selectPosition);

    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        // Clamps into 0..size-1 in two steps. With 3 items, -2 becomes 0 and 5 becomes 2. With an
        // empty list the second step gives -1.
        selectPosition = selectPosition < 0 ? 0 : selectPosition;
        this.selectPosition = selectPosition >= getData().size() ? getData().size() - 1 : selectPosition;
        // Rebinds all rows, since both the previously selected row and the new one change their
        // highlight.
        notifyDataSetChanged();
    }

    public WithdrawAmountBean.Detail getSelectWithdrawAmountBean() {
        // Reads the bean at the stored index, so the data must hold at least selectPosition + 1
        // items when this is called.
        return getData().get(selectPosition);
    }

    public static class WithdrawViewHolder extends MBaseViewHolder {
        private WithdrawItemView withdrawItemView;

        public WithdrawViewHolder(ViewGroup parent, Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.withdraw_viewholder_item, parent, false));
            withdrawItemView = (WithdrawItemView) itemView;
        }

        public void setData(WithdrawAmountBean.Detail data, boolean isSelect) {
            try {
                // The amount is scaled by 0.01 before formatting, so 1500 becomes 15.0. A
                // NumberFormatException from formatting is only logged, and the row keeps whatever
                // text it had before.
                withdrawItemView.setText(itemView.getContext().getString(R.string.withdraw_money_num,
                        NumberUtils.formatCountDecimal(data.getAmount() * 0.01)));
            } catch (NumberFormatException e) {
                LogUtil.printException(e);
            }
            if (TextUtils.isEmpty(data.getType())) {
                withdrawItemView.setTagVisibility(View.GONE);
            } else {
                withdrawItemView.setTagVisibility(View.VISIBLE);
                withdrawItemView.setTag(data.getType());
            }
            withdrawItemView.setSelect(isSelect);
        }
    }

}
