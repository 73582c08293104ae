/*
 * Variant of OldPicInfoViewHolder for related-article cards on a detail page. It draws the
 * thumbnail at 90% of the parent's width and hides the time, dislike and top markers before the
 * parent binds the item.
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
 * description：详情页相关推荐文章的holder
 */
public class OldDetailPicInfoViewHolder extends OldPicInfoViewHolder {
    public OldDetailPicInfoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
    }

    @Override
    public void initViews() {
        // Replaces the parent's sizing rather than adding to it: 90% of a third of (screen width
        // minus 36dp). At density 3 on a 1080px screen, (1080 - 96 - 12) * 0.9 / 3 = 291.6, which
        // is cut to 291px. The height follows the CARD_WIDTH to CARD_HEIGHT ratio.
        float needWidth=(DensityUtils.getScreenWidth()- DensityUtils.dp2px(32)- DensityUtils.dp2px(4))*0.9f/3;
        if(needWidth>0){
            articleImg.getLayoutParams().width=(int)needWidth;
        }
        AspectRatioUtil.setHeightByRatio(needWidth, CdnImageUrls.ImageSizes.CARD_WIDTH,CdnImageUrls.ImageSizes.CARD_HEIGHT, articleImg);
    }

    @Override
    public void bindItem(ArticleItemBean item, int position, boolean payload) {
        //详情页相关推荐,不显示时间,不喜欢和置顶
        if (articleTime != null) {
            articleTime.setVisibility(View.GONE);
            // Nulling each field after hiding it makes the hiding run once per holder; later binds
            // skip these views.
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
        // Passes payload as true, whatever value the caller gave.
        super.bindItem(item, position, true);
    }
}
