/*
 * Shows an article's title in a single text view taken from the bound detail bean.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean;

import org.jetbrains.annotations.NotNull;

public class DetailArticleTitleViewHolder extends BaseViewHolder<ArticleDetailBean> {
    private TextView titleTextView;

    public DetailArticleTitleViewHolder(LayoutInflater inflater, @NonNull @NotNull ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_title);
        titleTextView = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(ArticleDetailBean data) {
        // With a null bean, a recycled holder keeps its earlier title.
        if (data == null) {
            return;
        }
        titleTextView.setText(data.getTitle());
    }
}
