/*
 * Shows a right-image ad on the detail page. It sizes the image from the screen width, binds as a
 * detail item, and hides the dislike button after the first bind.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;
import com.sohu.quicknews.commonLib.utils.CdnImageUrls;

/**
 * 详情页的右图广告
 */

public class DetailAdPicInfoViewHolder extends AdPicInfoViewHolder {
    public DetailAdPicInfoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
    }

    @Override
    protected void initViews() {
        // The width is nine tenths of one third of the screen minus 36dp, for example ((1080 - 96
        // - 12) × 0.9) / 3 = 291.6 px at density 3.
        float width = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(32.0F) - DensityUtils.dp2px(4.0F)) * 0.9f / 3.0f;
        // A non-positive width leaves the layout width untouched, but the ratio sizing below still
        // runs with that value.
        if (width > 0) {
            articleImg.getLayoutParams().width = (int) width;
        }
        // The card width and height constants set the image's aspect ratio. The parent's initViews
        // is not called here.
        AspectRatioUtil.setHeightByRatio(width, CdnImageUrls.ImageSizes.CARD_WIDTH, CdnImageUrls.ImageSizes.CARD_HEIGHT, articleImg);
    }

    @Override
    public void bindItem(ArticleItemBean model, int itemPosition, boolean isDetail) {
        super.bindItem(model, itemPosition, true);
        if (articleDislike != null) {
            articleDislike.setVisibility(View.GONE);
            // Nulling the reference limits the hide and margin reset to the first bind of this
            // holder.
            articleDislike = null;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvDownLoadFlag.getLayoutParams();
            layoutParams.rightMargin = 0;
        }
    }
}
