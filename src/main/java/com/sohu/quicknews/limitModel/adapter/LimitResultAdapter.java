/*
 * Subclass of ArticleItemAdapter that adds nothing and passes context, channel code and selected
 * position straight to the parent constructor.
 */
package com.sohu.quicknews.limitModel.adapter;

import android.content.Context;

import com.sohu.quicknews.articleModel.adapter.ArticleItemAdapter;

public class LimitResultAdapter extends ArticleItemAdapter {
    public LimitResultAdapter(Context context, String channelCode, int selectedPosition) {
        super(context, channelCode, selectedPosition);
    }
}
