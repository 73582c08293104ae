/*
 * Binds a big-picture video item. The image is sized to the screen width less 16dp on each side,
 * and the cover is loaded cropped. The play icon is always shown, and the duration and mask are
 * shown or hidden depending on whether the article has video info.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.utils.CloudPictureUtil;
import com.sohu.businesslibrary.commonLib.utils.ImagerAdapterSizeUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.uilib.widget.UIRoundImageView;

public class VideoViewHolder extends ArticleViewHolderX {

    @BindView(R2.id.article_img)
    UIRoundImageView articleImg;
    @BindView(R2.id.ic_play_img)
    ImageView icPlayImg;
    @BindView(R2.id.play_time)
    TextView playTime;
    @BindView(R2.id.pic_count)
    TextView picCount;
    @BindView(R2.id.iv_video_mask)
    ImageView videoMask;


    public VideoViewHolder(LayoutInflater mInflater, ViewGroup parent) {
        super(mInflater, parent,R.layout.item_article_bigpic);
    }

    @Override
    public void onViewsBound() {
        // The width is the screen minus 32dp; fullWidth and smallWidth are passed as the reference
        // width and height, so the image takes their ratio.
        ImagerAdapterSizeUtil.adaptImageSize(DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(16 * 2),CloudPictureUtil.CloudPicture.fullWidth,CloudPictureUtil.CloudPicture.smallWidth, articleImg);
    }

    @Override
    public void bindItem(ResourceBean resourceBean, int position, boolean mLastItem) {
        // Only the divider state comes from the base class; super.bindItem is not called here.
        bindHideDivider(resourceBean,mLastItem);
        ArticleBean articleBean = resourceBean.getArticleBean();
        // Without an article, the divider is still set, but the image and badges keep their
        // previous content.
        if (articleBean == null) {
            return;
        }

        String articleUrl = CloudPictureUtil.toListImage(articleBean.getCover());
        loadCroppedImage(context, articleUrl, articleImg);
        picCount.setVisibility(View.GONE);
        icPlayImg.setVisibility(View.VISIBLE);
        // Both branches set the duration and mask visibility explicitly, so a recycled view shows
        // the duration only when this article has video info; picCount is hidden on every bind
        // that has an article.
        if(articleBean.getVideoInfo() != null){
            playTime.setVisibility(View.VISIBLE);
            videoMask.setVisibility(View.VISIBLE);
            int time = articleBean.getVideoInfo().getDuration();
            playTime.setText(TimeUtil.formatSeconds(time));
        }else {
            playTime.setVisibility(View.GONE);
            videoMask.setVisibility(View.GONE);
        }

    }
}
