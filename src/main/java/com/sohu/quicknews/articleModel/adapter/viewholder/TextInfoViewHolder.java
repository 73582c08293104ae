/*
 * Binds a plain text article row: the constructor inflates the text-only layout through the base
 * holder, initViews widens the root to the full screen width, and the three-argument bindItem
 * hands only the bean and the background flag to the base class's two-argument bindItem.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;

public class TextInfoViewHolder extends BaseArticleItemViewHolder {

    @BindView(R.id.article_template_root)
    LinearLayout articleTemplateRoot;

    public TextInfoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_text_old);
    }

    @Override
    public void initViews() {

        // The params are cast to LinearLayout.LayoutParams, edited, and set back, so the root
        // re-lays itself out at screen width with wrap-content height.
        LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) articleTemplateRoot.getLayoutParams();
        itemParams.width = DensityUtils.getScreenWidth();
        itemParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        articleTemplateRoot.setLayoutParams(itemParams);

    }

    @Override
    public void bindItem(ArticleItemBean bean, int position, boolean bgNeedChanged) {
        // The position is not used by this row type.
        bindItem(bean,bgNeedChanged);
    }
}
