/*
 * Shows a text item in a detail page. setData hides the time, dislike and top label once and drops
 * the references so later binds leave them alone, then binds base data as the last item.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.commonLib.bean.ResourceBean;

public class DetailTextViewHolder extends TextInfoViewHolderX {

    public DetailTextViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
    }

    @Override
    public void setData(ResourceBean bean, int pos, boolean isLast) {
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
        // Calls setBaseData directly rather than super.setData, always with isLast true, so the
        // base divider logic hides the divider when it is bound.
        setBaseData(bean, true);
    }

    @Override
    public void initView() {

    }
}
