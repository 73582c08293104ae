/*
 * A feed row for an ad showing three pictures side by side, plus an optional media name. initViews
 * sizes the three image slots once. bindItem then fills them by one of two rules, depending on the
 * ad bean's type. The superclass bindItem runs first and supplies the shared ad row setup, the
 * media name view and the image loader.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.adModel.AdItemBean;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdPicGroupViewHolder extends AdBaseViewHolder{

    @BindView(R.id.article_img1)
    UIRoundImageView articleImg1;
    @BindView(R.id.article_img2)
    UIRoundImageView articleImg2;
    @BindView(R.id.article_img3)
    UIRoundImageView articleImg3;

    /**
     * Lets a subclass reuse the three-picture logic with its own layout, provided that layout has
     * the same image ids.
     */
    public AdPicGroupViewHolder(LayoutInflater inflater, ViewGroup parent, int layout) {
        super(inflater, parent, layout);
    }

    public AdPicGroupViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_ad_picgroup);
    }

    @Override
    protected void initViews() {
        // Each image gets one third of what remains after taking off 32dp and a further 4dp; on a
        // 1080px screen at density 3 that is (1080 - 96 - 12) / 3 = 324. The height then follows
        // the 110:74 ratio.
        float width = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(32) - DensityUtils.dp2px(4)) / 3;
        AspectRatioUtil.setHeightByRatio(width, 110, 74, articleImg1);
        AspectRatioUtil.setHeightByRatio(width, 110, 74, articleImg2);
        AspectRatioUtil.setHeightByRatio(width, 110, 74, articleImg3);
    }

    @Override
    public void bindItem(ArticleItemBean data, int position, boolean isLastItem) {
        super.bindItem(data, position, isLastItem);
        // AdItemBean is tested first, so an object of both types takes this branch. Its pictures
        // carry no position, so they fill the three slots in list order.
        if (data instanceof AdItemBean) {
            final AdItemBean pic = (AdItemBean) data;
            String mediaName = data.getMediaName();
            if (!TextUtils.isEmpty(mediaName)) {
                articleMediaName.setVisibility(View.VISIBLE);
                articleMediaName.setText(mediaName);
            } else {
                articleMediaName.setVisibility(View.GONE);
            }
            // With fewer than three pictures no image is loaded in this branch; pictures after the
            // third are ignored.
            if (pic.pics != null && pic.pics.size() >= 3) {
                loadImage(pic.pics.get(0).url, articleImg1);
                loadImage(pic.pics.get(1).url, articleImg2);
                loadImage(pic.pics.get(2).url, articleImg3);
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
            if(pic.pics!=null && pic.pics.size()>0) {
                for (PicBean picBean : pic.pics) {
                        String url = picBean.url;
                        if (PicBean.POSITION.POSITION_LEFT.getValue() == picBean.position) {
                            loadImage(url, articleImg1);
                        } else if (PicBean.POSITION.POSITION_MIDDLE.getValue() == picBean.position) {
                            loadImage(url, articleImg2);
                        } else if (PicBean.POSITION.POSITION_RIGHT.getValue() == picBean.position) {
                            loadImage(url, articleImg3);
                        }
                    }

            }
        }
    }

    /**
     * Passes the holder's context to the inherited three-argument loader.
     */
    private void loadImage(String url, ImageView picIv) {
        loadImage(context,url,picIv);
    }
}
