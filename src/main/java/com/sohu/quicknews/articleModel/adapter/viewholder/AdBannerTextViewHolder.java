/*
 * Shows an ad as a wide banner image with a media name under it. initViews fixes the image height
 * once from the screen width, and bindItem lets AdBaseViewHolder bind the title, flags and clicks
 * before it fills in the media name and the first picture.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.adModel.AdItemBean;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdBannerTextViewHolder extends AdBaseViewHolder {

    @BindView(R.id.article_img)
    UIRoundImageView articleImg;

    public AdBannerTextViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_ad_banner_text);
    }

    @Override
    protected void initViews() {
        // The width passed on is the screen width less 32dp: a 375dp screen gives 343dp, the same
        // number as IMAGE_RATIO_WIDTH, and the height follows the 343:54 ratio from
        // AdBaseViewHolder.
        float width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(32.0F);
        AspectRatioUtil.setHeightByRatio(width, IMAGE_RATIO_WIDTH, IMAGE_RATIO_HEIGHT, articleImg);
    }

    @Override
    public void bindItem(ArticleItemBean articleItem, int position, boolean isLast) {
        // Super runs first, so the shared fields are bound and articleItem is stored before the
        // banner fields are filled.
        super.bindItem(articleItem, position, isLast);
        if (articleItem instanceof AdItemBean) {
            AdItemBean adItemBean = (AdItemBean) articleItem;
            String medaName = adItemBean.getMediaName();
            // An empty or null media name hides the view with GONE rather than leaving a blank
            // line, and a present name sets it VISIBLE again.
            if (!TextUtils.isEmpty(medaName)) {
                articleMediaName.setVisibility(View.VISIBLE);
                articleMediaName.setText(medaName);
            } else {
                articleMediaName.setVisibility(View.GONE);
            }

            // Only the first picture is used, and with a null or empty list nothing is loaded into
            // articleImg here.
            if (adItemBean.getPics() != null && adItemBean.getPics().size() > 0) {
                loadImageCropped(context, adItemBean.getPics().get(0).url, articleImg);
            }
        } else if (articleItem instanceof AbstractAdItemBean) {
            AbstractAdItemBean abstractAdItemBean = (AbstractAdItemBean) articleItem;
            String medaName = abstractAdItemBean.getMediaName();
            if (!TextUtils.isEmpty(medaName)) {
                articleMediaName.setVisibility(View.VISIBLE);
                articleMediaName.setText(medaName);
            } else {
                articleMediaName.setVisibility(View.GONE);
            }
            if (abstractAdItemBean.getPics() != null && abstractAdItemBean.getPics().size() > 0) {
                loadImageCropped(context, abstractAdItemBean.getPics().get(0).url, articleImg);
            }
        }
    }


}
