/*
 * A feed row for a third-party draw ad: it only inflates its own layout and leaves all binding to
 * AdBaseViewHolder.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sohu.quicknews.R;

public class AdThirdPartyDrawViewHolder extends AdBaseViewHolder {

    public AdThirdPartyDrawViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_ad_third_party_draw);
    }
}
