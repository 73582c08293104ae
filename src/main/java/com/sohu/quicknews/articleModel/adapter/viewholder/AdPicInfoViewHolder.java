/*
 * A feed row for an ad with one picture and a media name. A small play time box is shown only for
 * template 205. initViews sizes the picture the same way as one slot of the three-picture ad row.
 * bindItem applies the same steps to both ad bean types it accepts.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.adModel.AdItemBean;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdPicInfoViewHolder extends AdBaseViewHolder{


    @BindView(R.id.article_img)
    UIRoundImageView articleImg;

    @BindView(R.id.ll_icon_container)
    LinearLayout llContainer;

    @BindView(R.id.play_time)
    TextView tvPlayTime;

    public AdPicInfoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_ad_picinfo);
    }

    @Override
    protected void initViews() {
        // Same formula as the three-picture row, so this picture matches one of its slots: about
        // 324px wide on a 1080px screen at density 3.
        float width = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(32) - DensityUtils.dp2px(4)) / 3;
        AspectRatioUtil.setHeightByRatio(width, 110, 74, articleImg);
    }

    @Override
    public void bindItem(ArticleItemBean data, int position, boolean isLastItem) {
        super.bindItem(data, position, isLastItem);
        // AdItemBean is checked first, so an object of both types takes this branch. Data of
        // neither type gets only the superclass binding.
        if (data instanceof AdItemBean) {
            AdItemBean pic = (AdItemBean) data;
            String mediaName = data.getMediaName();
            if (!TextUtils.isEmpty(mediaName)) {
                articleMediaName.setVisibility(View.VISIBLE);
                articleMediaName.setText(mediaName);
            } else {
                articleMediaName.setVisibility(View.GONE);
            }

            // Only the first picture is used; with a null or empty list no image is loaded.
            if(data.getPics()!=null && data.getPics().size()>0) {
                String url = data.getPics().get(0).url;
                loadImage(context,url,articleImg);

            }
            // template 205 shows the play time container
            if(pic.getTemplate() == 205){
                llContainer.setVisibility(View.VISIBLE);
                // The text is a fixed literal with a full-width colon; it is not read from the ad
                // data.
                tvPlayTime.setText("00：00");
            }else {
                llContainer.setVisibility(View.GONE);
            }

        }else if(data instanceof AbstractAdItemBean){
            final AbstractAdItemBean pic = (AbstractAdItemBean) data;
            String mediaName = data.getMediaName();
            if (!TextUtils.isEmpty(mediaName)) {
                articleMediaName.setVisibility(View.VISIBLE);
                articleMediaName.setText(mediaName);
            } else {
                articleMediaName.setVisibility(View.GONE);
            }

            if(data.getPics()!=null && data.getPics().size()>0) {
                String url = data.getPics().get(0).url;
                loadImage(context,url,articleImg);
            }
            // template 205 shows the play time container
            if(pic.getTemplate() == 205){
                llContainer.setVisibility(View.VISIBLE);
                tvPlayTime.setText("00：00");
            }else {
                llContainer.setVisibility(View.GONE);
            }
        }
    }
}
