/*
 * Shows a picture-group article as three equally sized thumbnails plus an optional picture count.
 * initView sizes the three image views once, from the screen width. setData runs the article base
 * binding and loads up to three image URLs through the group-image cloud URL converter.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ImageBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.CloudPictureUtil;
import com.sohu.quicknews.commonLib.utils.ImagerAdapterSizeUtil;
import com.sohu.uilib.widget.UIRoundImageView;

import java.util.List;

public class PicGroupViewHolder extends ArticleViewHolderX {

    @BindView(R.id.article_img1)
    UIRoundImageView articleImg1;

    @BindView(R.id.article_img2)
    UIRoundImageView articleImg2;

    @BindView(R.id.article_img3)
    UIRoundImageView articleImg3;

    @BindView(R.id.pic_count)
    TextView picCount;

    public PicGroupViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_picgroup);
    }

    @Override
    public void initView() {
        // Screen width minus 32dp and 4dp, split three ways. For example, a 1080px screen at
        // density 3 gives 1080 − 96 − 12 = 972, so each image is 324px wide. The int division
        // drops any remainder before the result becomes a float.
        int realScreenW = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32) - DisplayUtil.dip2px(4);
        float viewWidth = realScreenW / 3;
        ImagerAdapterSizeUtil.adapterSize(viewWidth, CloudPictureUtil.CloudPicture.PICGROUP_Item_ImageWidth, CloudPictureUtil.CloudPicture.PICGROUP_Item_ImageHigh, articleImg1);
        ImagerAdapterSizeUtil.adapterSize(viewWidth, CloudPictureUtil.CloudPicture.PICGROUP_Item_ImageWidth, CloudPictureUtil.CloudPicture.PICGROUP_Item_ImageHigh, articleImg2);
        ImagerAdapterSizeUtil.adapterSize(viewWidth, CloudPictureUtil.CloudPicture.PICGROUP_Item_ImageWidth, CloudPictureUtil.CloudPicture.PICGROUP_Item_ImageHigh, articleImg3);
    }

    @Override
    public void setData(ResourceBean resourceBean, int position, boolean isRealTime) {
        super.setData(resourceBean, position, isRealTime);
        ArticleBean articleBean = resourceBean.getArticleBean();

        if (articleBean == null) {
            return;
        }


        // With a null or empty image list, the image views and the count label are left as a
        // previous bind set them.
        if (articleBean.getImages() != null && articleBean.getImages().size() != 0) {
            List<ImageBean> imageBeanList = articleBean.getImages();

            // Each slot is filled only if the list has that index and the entry is not null.
            // Missing slots keep their earlier image on a recycled holder.
            if (imageBeanList.size() > 0 && imageBeanList.get(0) != null) {
                setImageView(imageBeanList.get(0).getUrl(), articleImg1);
            }

            if (imageBeanList.size() > 1 && imageBeanList.get(1) != null) {
                setImageView(imageBeanList.get(1).getUrl(), articleImg2);
            }

            if (imageBeanList.size() > 2 && imageBeanList.get(2) != null) {
                setImageView(imageBeanList.get(2).getUrl(), articleImg3);
            }

            // The count shows the full list size, which may be more than three. It appears only
            // for image-group content with more than one image.
            if (resourceBean.getContentType() == Constants.ContentType.IMAGE_GROUP.getValue() && imageBeanList.size() > 1) {
                picCount.setVisibility(View.VISIBLE);
                picCount.setText(String.valueOf(imageBeanList.size()));
            } else {
                picCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Converts the raw URL with getCloudUrl4GroupImg before handing it to the base class loader.
     */
    private void setImageView(String pictureUrl, ImageView imageView) {
        String url = CloudPictureUtil.getCloudUrl4GroupImg(pictureUrl);

        loadImage(mContext, url, imageView, 0, 0, true);
    }
}
