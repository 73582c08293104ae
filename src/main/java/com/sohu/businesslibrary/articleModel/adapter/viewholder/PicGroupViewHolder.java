/*
 * Shows an article with three equal-width thumbnails. onViewsBound sizes the image views once from
 * the screen width. bindItem runs the base article binding, loads up to the first three image URLs
 * as small thumbnails and hides the picture count.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ImageBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.utils.CloudPictureUtil;
import com.sohu.businesslibrary.commonLib.utils.ImagerAdapterSizeUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.uilib.widget.UIRoundImageView;

import java.util.List;

public class PicGroupViewHolder extends ArticleViewHolderX {


    @BindView(4092)
    UIRoundImageView articleImg1;
    @BindView(4093)
    UIRoundImageView articleImg2;
    @BindView(4094)
    UIRoundImageView articleImg3;
    @BindView(5449)
    TextView picCount;


    public PicGroupViewHolder(LayoutInflater mInflater, ViewGroup parent) {
        super(mInflater, parent, R.layout.item_article_picgroup);
    }

    /**
     * The URL is turned into its small-thumb form before loading.
     */
    private void loadPicture(String url, ImageView imageView) {
        String picUrl = CloudPictureUtil.toSmallThumb(url);
        loadImageInternal(context, picUrl, imageView, 0, 0, true);
    }

    @Override
    public void onViewsBound() {
        // The three columns share the width left after 32dp of padding and 4dp of gaps. For
        // example, a 1080px screen at density 3 leaves (1080 - 96 - 12) / 3 = 324px per image.
        float itemWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(32.0F) - DisplayUtil.dp2px(4.0F)) / 3;
        //只从宽度角度计算压缩系数
        ImagerAdapterSizeUtil.adaptViewSize(itemWidth, CloudPictureUtil.CloudPicture.mediumFitWidth, CloudPictureUtil.CloudPicture.mediumFitHeight, articleImg1);
        ImagerAdapterSizeUtil.adaptViewSize(itemWidth, CloudPictureUtil.CloudPicture.mediumFitWidth, CloudPictureUtil.CloudPicture.mediumFitHeight, articleImg2);
        ImagerAdapterSizeUtil.adaptViewSize(itemWidth, CloudPictureUtil.CloudPicture.mediumFitWidth, CloudPictureUtil.CloudPicture.mediumFitHeight, articleImg3);
    }

    @Override
    public void bindItem(ResourceBean resourceBean, int position, boolean hideDivider) {
        super.bindItem(resourceBean, position, hideDivider);
        ArticleBean articleBean = resourceBean.getArticleBean();
        // Without images nothing is loaded. Null entries are skipped one at a time, so a null
        // first image still lets the second and third load.
        if (articleBean == null || articleBean.getImages() == null || articleBean.getImages().size() == 0)
            return;
        List<ImageBean> imageBeans = articleBean.getImages();
        if (imageBeans.size() > 0 && imageBeans.get(0) != null) {
            loadPicture(imageBeans.get(0).getUrl(), articleImg1);
        }
        if (imageBeans.size() > 1 && imageBeans.get(1) != null) {
            loadPicture(imageBeans.get(1).getUrl(), articleImg2);
        }
        if (imageBeans.size() > 2 && imageBeans.get(2) != null) {
            loadPicture(imageBeans.get(2).getUrl(), articleImg3);
        }
        // The count label is hidden on every bind.
        picCount.setVisibility(View.GONE);
    }

}
