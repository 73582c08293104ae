/*
 * Declares how a source creates, binds, identifies by position and describes RecyclerView holders
 * of one holder type H.
 */
package com.sohu.quicknews.articleModel.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemSource<H extends RecyclerView.ViewHolder> {

    H createHolder(ViewGroup parent);

    void bindHolder(H holder, int position);

    long getItemIdAt(int position);

    String describeHolder(H holder);
}
