/*
 * Backs a RecyclerView of patch cards: the list given to setPatchCards is what getItemCount sizes
 * and onBindViewHolder reads by position, and each row is a PatchCardViewHolder built from the
 * base adapter's inflater. The list is held by reference, so caller changes show up once the
 * adapter is notified.
 */
package com.sohu.businesslibrary.taskCenterModel.widget.patchcard;

import android.content.Context;
import android.view.ViewGroup;

import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.businesslibrary.taskCenterModel.bean.PatchCard;

import java.util.List;

/**
 * 功能说明: 列表adapter
 */
public class PatchCardAdapter extends MBaseRecyclerAdapter<PatchCard, PatchCardViewHolder> {
    /**
     * Separate from any list the base adapter keeps; null until setPatchCards is called, and
     * getItemCount reads it without a null check.
     */
    private List<PatchCard> patchCards;

    public PatchCardAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return patchCards.size();
    }

    @Override
    public void onBindViewHolder(PatchCardViewHolder holder, int position) {
        holder.bindPatchCard(patchCards.get(position));
    }

    @Override
    public PatchCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PatchCardViewHolder(inflater, parent);
    }

    public List<PatchCard> getPatchCards() {
        return patchCards;
    }

    public void setPatchCards(List<PatchCard> patchCards) {
        this.patchCards = patchCards;
    }

}
