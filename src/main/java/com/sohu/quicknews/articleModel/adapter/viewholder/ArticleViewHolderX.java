/*
 * Abstract article row that adds a title to the bottom-bar holder it extends. Subclasses get the
 * base binding first and the title after it.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.quicknews.R;
import com.sohu.uilib.widget.ScaleTextView;

public abstract class ArticleViewHolderX extends BottomLayoutViewHolderX {

    /**
     * Bound as optional, so layouts without the title id leave it null.
     */
    @BindView(R.id.article_title)
    public ScaleTextView articleTitle;

    public ArticleViewHolderX(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        super(inflater,parent,layoutId);
    }

    public ArticleViewHolderX(Context context, ViewGroup parent, View itemView) {
        super(context,parent,itemView);
    }

    @Override
    public void setData(ResourceBean resourceBean, int position, boolean isShowShareTip) {
        setBaseData(resourceBean,isShowShareTip);
    }

    @Override
    public void setBaseData(ResourceBean resourceBean, boolean isShowShareTip, boolean isDropTagClose) {
        // The superclass binds first. A missing ArticleBean then stops before the title is
        // touched.
        super.setBaseData(resourceBean, isShowShareTip, isDropTagClose);
        ArticleBean articleBean = resourceBean.getArticleBean();
        if (articleBean == null){
            return;
        }

        // Needed because the title binding is optional.
        if (articleTitle != null){
            if (TextUtils.isEmpty(articleBean.getTitle())){
                articleTitle.setVisibility(View.GONE);
            } else {
                articleTitle.setVisibility(View.VISIBLE);
                articleTitle.setText(articleBean.getTitle());

                // A 1.15 line-spacing multiplier with no extra spacing, applied again on every
                // bind.
                articleTitle.setLineSpacing(0f,1.15f);

                // Articles already read get the level3 text color and unread ones get level1. Both
                // are set every time, so a reused row does not keep the old color.
                if (resourceBean.isHaveRead()) {
                    articleTitle.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
                } else {
                    articleTitle.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                }
            }
        }
    }
}
