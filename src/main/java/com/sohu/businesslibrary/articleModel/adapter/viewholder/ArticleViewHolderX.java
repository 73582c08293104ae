/*
 * Base for article list items whose layout may hold a title. It fills the title after the parent
 * binding and leaves the rest of the layout to subclasses. bindData needs a non-null item, and
 * items without an article bean get only the parent binding.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.uilib.widget.ScaleTextView;

/**
 * Base view holder for article items with an optional title.
 */
public abstract class ArticleViewHolderX extends BaseLayoutViewHolderX {
    /**
     * Nullable because some layouts lack this view; the optional lookup leaves it null, and
     * bindData then skips it.
     */
    @BindView(R2.id.article_title) @Nullable public ScaleTextView articleTitle;

    public ArticleViewHolderX(LayoutInflater mInflater, ViewGroup parent, int layoutResId) {
        super(mInflater, parent, layoutResId);
    }

    @Override public void bindData(final ResourceBean item, boolean hideDivider, boolean needRefreshDivider) {
        super.bindData(item, hideDivider, needRefreshDivider);

        ArticleBean articleBean = item.getArticleBean();
        if (articleBean == null) {
            return;
        }

        if (articleTitle != null) {
            // An empty or null title hides the view instead of leaving blank space.
            if (TextUtils.isEmpty(articleBean.getTitle())) {
                articleTitle.setVisibility(View.GONE);
            } else {
                articleTitle.setVisibility(View.VISIBLE);
                articleTitle.setText(articleBean.getTitle());
                articleTitle.setLineSpacing(0f, 1.15f);
                // Read items use the level-3 colour unless isHideDislikeType is set; all others
                // use level-1.
                articleTitle.setTextColor(item.isHaveRead() && !item.isHideDislikeType() ? InfoNewsSkinManager.getSkinColor(R.color.cl_text_level3) :
                        InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
            }
        }
    }

    /**
     * Only applies the divider rule; it ignores position and does not call the parent bindItem.
     */
    @Override public void bindItem(ResourceBean item, int position, boolean hideDivider) {
        bindHideDivider(item, hideDivider);
    }

    /**
     * Wraps an already inflated view instead of inflating a layout id.
     */
    public ArticleViewHolderX(Context context, ViewGroup parent, View view) {
        super(context, parent, view);
    }
}
