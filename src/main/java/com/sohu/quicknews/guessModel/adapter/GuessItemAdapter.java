/*
 * Recycler adapter that binds each guess item bean to a GuessItemViewHolder inflated from
 * item_guess. Every holder gets the all-guesses flag when it is created. On each bind the holder
 * also receives the page-view id and the tracking fields: section "guess", "fd" for the full list
 * or "fd-my" otherwise, and the row index. After that, reporting is switched on.
 */
package com.sohu.quicknews.guessModel.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sohu.commonLib.bean.GuessItemBean;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.quicknews.guessModel.adapter.viewholder.GuessItemViewHolder;

public class GuessItemAdapter extends MBaseRecyclerAdapter<GuessItemBean, GuessItemViewHolder> {

    private String mPvId;
    private boolean mIsAllGuess;

    public GuessItemAdapter(Context context, boolean isAllGuess, String mPvId) {
        super(context);
        this.mIsAllGuess = isAllGuess;
        this.mPvId = mPvId;
    }

    /**
     * A new id reaches only rows bound after this call, because the holder reads it in
     * onBindViewHolder.
     */
    public void setPvId(String pvId){
        this.mPvId = pvId;
    }

    @Override
    public GuessItemViewHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuessItemViewHolder(mInflater, parent, R.layout.item_guess, mIsAllGuess);
    }

    @Override
    public void onBindViewHolder(GuessItemViewHolder holder, int position) {
        holder.setData(data.get(position));
        holder.setPvId(mPvId);
        holder.setSpmB("guess");
        if (mIsAllGuess) {
            holder.setSpmC("fd");
        } else {
            holder.setSpmC("fd-my");
        }
        // Index is 1-based, so the first row reports 1.
        holder.setSpmD(position + 1);
        holder.enableReport(true);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
