/*
 * Shows an ad in a video feed with a large picture half as tall as the screen is wide. After
 * AdBaseViewHolder binds the title, flags and clicks, bindItem forces a white title, loads the
 * first picture, sets the media name and hides the dislike button. For an AbstractAdItemBean it
 * also picks the download label and shows or hides the divider beside it.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.adModel.AdItemBean;
import com.sohu.quicknews.adModel.BaseAd;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;

public class AdBigPicInVideoViewHolder extends AdBaseViewHolder {

    @BindView(R.id.article_img)
    ImageView articleImg;
    @BindView(R.id.doload_divider)
    View divider;
    public AdBigPicInVideoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_ad_video_bigpic);
    }

    @Override
    protected void initViews() {
        // The height is half the width, so the ratio passed is 2:1; for example, a 1080-pixel-wide
        // screen gives a width of 1080 and a height of 540.
        float width = DensityUtils.getScreenWidth();
        float height = width;
        height = height/2;
        AspectRatioUtil.setHeightByRatio(width, width, height, articleImg);
    }

    @Override
    public void bindItem(ArticleItemBean articleItem, int position, boolean isLast) {
        super.bindItem(articleItem, position, isLast);
        // Set after super.bindItem, so white replaces the level-1 or level-2 colour chosen there.
        articleTitle.setTextColor(SkinResources.getColor(R.color.cl_white1));
        if (articleItem instanceof AdItemBean) {
            AdItemBean adItemBean = (AdItemBean) articleItem;
            if (adItemBean.getPics() != null && adItemBean.getPics().size() > 0) {
                loadImageCropped(context, adItemBean.getPics().get(0).url, articleImg);
            }
            // A missing media name clears the text but keeps the view visible, whereas the banner
            // holder hides it.
            if (!CharSequenceUtils.isEmpty((CharSequence) adItemBean.getMediaName())) {
                articleMediaName.setText(adItemBean.getMediaName());
            } else {
                articleMediaName.setText("");
            }
            articleDislike.setVisibility(View.GONE);
         } else if (articleItem instanceof AbstractAdItemBean) {
            AbstractAdItemBean abstractAdItemBean = (AbstractAdItemBean) articleItem;
            if (abstractAdItemBean.getPics() != null && abstractAdItemBean.getPics().size() > 0) {
                loadImageCropped(context, abstractAdItemBean.getPics().get(0).url, articleImg);
            }
             if (!CharSequenceUtils.isEmpty((CharSequence) abstractAdItemBean.getMediaName())) {
                 articleMediaName.setText(abstractAdItemBean.getMediaName());
             } else {
                 articleMediaName.setText("");
             }
            // needDlFlag decides the divider, and super has already set the flag's own visibility
            // from the same check.
            if (abstractAdItemBean.needDlFlag()) {
                divider.setVisibility(View.VISIBLE);

                // The label is chosen here only for items on the debounced click path, while items
                // registered for interaction keep the flag's current text.
                if (!abstractAdItemBean.needRegisterViewForInteraction()) {
                    // tvDownLoadFlag is an optional binding, so this layout must contain
                    // tv_download_flag for these calls to work.
                    if (abstractAdItemBean.getButtonActionType() == BaseAd.ActionType.ACTION_TYPE_DOWNLOAD.getValue()) {
                        tvDownLoadFlag.setText(R.string.ad_download_flag);
                    } else if (abstractAdItemBean.getButtonActionType() == BaseAd.ActionType.ACTION_TYPE_WEBVIEW.getValue()
                            || abstractAdItemBean.getButtonActionType() == BaseAd.ActionType.ACTION_TYPE_DEEPLINK.getValue()) {
                        tvDownLoadFlag.setText(R.string.ad_see_detail);
                    } else {
                        tvDownLoadFlag.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    }
                }
             } else {
                 divider.setVisibility(View.GONE);
             }

            articleDislike.setVisibility(View.GONE);
        }
    }


}
