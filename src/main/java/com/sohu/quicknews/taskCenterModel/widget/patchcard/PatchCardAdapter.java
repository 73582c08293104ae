/*
 * Feeds a RecyclerView from a list of PatchCard items kept in its own field, creating one
 * PatchCardViewHolder per row and handing each row its card when it is bound.
 */
package com.sohu.quicknews.taskCenterModel.widget.patchcard;

import android.content.Context;
import android.view.ViewGroup;

import com.sohu.quicknews.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.quicknews.taskCenterModel.bean.PatchCard;

import java.util.List;

public class PatchCardAdapter extends MBaseRecyclerAdapter<PatchCard,PatchCardViewHolder> {
    /**
     * Set only through setCards. getItemCount and onBindViewHolder read it without a null check,
     * so a list must be set before the RecyclerView lays out.
     */
    private List<PatchCard> cards;
    public PatchCardAdapter(Context context) {
        super(context);
    }

    public void setCards(List<PatchCard> cards) {
        this.cards = cards;
    }

    public List<PatchCard> getCards() {
        return cards;
    }

    @Override
    public PatchCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PatchCardViewHolder(mInflater,parent);
    }

    @Override
    public void onBindViewHolder(PatchCardViewHolder holder, int position) {
        holder.setCard(cards.get(position));

    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
