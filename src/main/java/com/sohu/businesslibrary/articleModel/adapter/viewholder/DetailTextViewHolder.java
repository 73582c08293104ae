/*
 * Text item holder for detail pages: bindItem hides time and pin, makes dislike invisible and
 * nulls those fields, then binds with the divider always hidden; onViewsBound does nothing.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.businesslibrary.commonLib.bean.ResourceBean;

public class DetailTextViewHolder extends TextInfoViewHolderX {

    public DetailTextViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
    }

    @Override
    public void onViewsBound() {
    }

    @Override
    public void bindItem(ResourceBean item, int position, boolean hideDivider) {
        // After the first bind these fields are null, so the hiding runs once and later binds skip
        // it.
        if (articleTime != null) {
            articleTime.setVisibility(View.GONE);
            articleTime = null;
        }
        if (articleDislike != null) {
            articleDislike.setVisibility(View.INVISIBLE);
            articleDislike = null;
        }
        if (articleTop != null) {
            articleTop.setVisibility(View.GONE);
            articleTop = null;
        }
        // Ignores the hideDivider argument and refreshes the divider as hidden.
        bindHideDivider(item, true);
    }
}
