/*
 * A row holder for the item_health_class layout, whose bound HealthClassView fills its own
 * content. The item, position and cache flag passed to bindItem are not read.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.iView.HealthClassView;

public class HealthClassViewHolder extends BaseArticleItemViewHolder {

    private static final String TAG = "HealthClassViewHolder";
    @BindView(R.id.healthClassView)
    public HealthClassView healthClassView;

    public HealthClassViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_health_class);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void bindItem(ArticleItemBean itemBean, int position, boolean useCache) {
        // The content is filled again on every bind, including when a recycled holder is rebound.
        healthClassView.fillContentView();
    }
}
