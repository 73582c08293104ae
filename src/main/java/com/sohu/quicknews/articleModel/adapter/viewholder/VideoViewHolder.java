/*
 * Binds a video article as a full-width cover image with a play icon, plus a duration label and
 * mask when video info is present. initView sizes articleImg once, from the screen width minus
 * 16dp padding on each side and the BIGPIC width and height constants. setData fills the base
 * fields, loads the large cloud cover, hides the image-count label and toggles the duration
 * overlays.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.CloudPictureUtil;
import com.sohu.quicknews.commonLib.utils.ImagerAdapterSizeUtil;
import com.sohu.uilib.widget.UIRoundImageView;

/**
 * 视频播放类型的模版
 */

public class VideoViewHolder extends ArticleViewHolderX{

    @BindView(R.id.article_img)
    UIRoundImageView articleImg;
    @BindView(R.id.ic_play_img)
    ImageView icPlayImg;
    @BindView(R.id.play_time)
    TextView playTime;
    @BindView(R.id.iv_video_mask)
    ImageView videoMask;
    @BindView(R.id.pic_count)
    TextView picCount;

    public VideoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_bigpic);
    }

    @Override
    public void initView() {

        // For example, 1080px at density 3 gives 1080 - 96 = 984px of image width.
        int width = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(16 * 2);
        ImagerAdapterSizeUtil.adapterSize(width,
                CloudPictureUtil.CloudPicture.BIGPIC_Item_ImageWidth,
                CloudPictureUtil.CloudPicture.BIGPIC_Item_ImageHigh,
                articleImg);

    }

    /**
     * 设置item的数据等
     *
     * @param resourceBean
     */
    @Override
    public void setData(ResourceBean resourceBean, int pos, boolean nightMode) {
        // Calls setBaseData instead of super.setData before reading the article.
        setBaseData(resourceBean, nightMode);

        ArticleBean articleBean = resourceBean.getArticleBean();

        // Without an article, the cover and overlays keep their previous state.
        if (articleBean == null) {
            return;
        }

        String url = CloudPictureUtil.getCloudUrl4BigImg(articleBean.getCover());
        loadBigPicImage(mContext, url, articleImg);
        picCount.setVisibility(View.GONE);
        // The play icon is shown for every bound article, whether or not video info exists.
        icPlayImg.setVisibility(View.VISIBLE);

        // The duration label and mask are shown or hidden together.
        if (articleBean.getVideoInfo() != null) {
            playTime.setVisibility(View.VISIBLE);
            videoMask.setVisibility(View.VISIBLE);
            long duration = articleBean.getVideoInfo().getDuration();
            playTime.setText(TimeUtil.formatSecond(duration));
        } else {
            playTime.setVisibility(View.GONE);
            videoMask.setVisibility(View.GONE);
        }

    }
}
