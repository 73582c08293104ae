/*
 * Binds a video-style ad item in a feed list by sizing its video area to a 16:9 box from the
 * screen width, then filling the media name, title colour, action label, duration and cover image
 * from the ad bean. Clicks on the cover, the play icon and the bottom layout all go to one
 * handler. That handler reports the click to the bean and releases all playing videos unless the
 * item action is a download.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.adModel.BaseAd;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;

import java.util.List;

public class AdVideoViewHolder extends AdBaseViewHolder {

    @BindView(R.id.doload_divider)
    View divider;
    @BindView(R.id.rlVideoContainer)
    RelativeLayout rlVideoContainer;
    @BindView(R.id.article_img)
    ImageView ivCover;
    @BindView(R.id.ic_play_img)
    ImageView ivPlay;
    @BindView(R.id.layout_ad)
    public  View adBtmLayout;

    public AdVideoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater,parent, R.layout.item_article_ad_video);
    }

    @Override
    protected void initViews() {
        // Multiplying before dividing keeps integer precision; a 1080 px screen width gives 1080 *
        // 9 / 16 = 607 px, truncated from 607.5.
        int h = VideoHolder.screenWidth * 9 / 16;
        rlVideoContainer.getLayoutParams().height = h;
        ivCover.getLayoutParams().height = h;
    }

    @Override
    public void bindItem(ArticleItemBean itemBean, int position, boolean isFooter) {
        super.bindItem(itemBean, position, isFooter);
        if (itemBean instanceof AbstractAdItemBean) {
            AbstractAdItemBean adItemBean = (AbstractAdItemBean) itemBean;
            if (!CharSequenceUtils.isEmpty((CharSequence) adItemBean.getMediaName())) {
                articleMediaName.setText(adItemBean.getMediaName());
            }

            articleTitle.setTextColor(SkinResources.getColor(R.color.cl_white1));

            // Labels, duration, cover image and click wiring are set here only when the bean does
            // not need its view registered for interaction; otherwise only the label and divider
            // are hidden.
            if (!adItemBean.needRegisterViewForInteraction()) {
                tvDownLoadFlag.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                // The button action type picks the label: download shows the download flag,
                // webview or deeplink shows the see-detail text, and any other value hides both
                // the label and the divider.
                if (adItemBean.getButtonActionType() == BaseAd.ActionType.ACTION_TYPE_DOWNLOAD.getValue()){
                    tvDownLoadFlag.setText(R.string.ad_download_flag);
                }else if (adItemBean.getButtonActionType() == BaseAd.ActionType.ACTION_TYPE_WEBVIEW.getValue()
                        || adItemBean.getButtonActionType() == BaseAd.ActionType.ACTION_TYPE_DEEPLINK.getValue()){
                    tvDownLoadFlag.setText(R.string.ad_see_detail);
                }else {
                    tvDownLoadFlag.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
                // Only the first video is used, and click listeners are attached only when at
                // least one video exists.
                if (adItemBean.getVideos() != null && adItemBean.getVideos().size() > 0) {
                    VideoSumBean videoSumBean = adItemBean.getVideos().get(0);

                    articleTime.setText(DateUtils.formatDuration(videoSumBean.getDuration()));

                    ivCover.setOnClickListener((v) -> {
                        onCoverClick(adItemBean,v);
                    });
                    ivPlay.setOnClickListener((v) -> {
                        onPlayClick(adItemBean,v);
                    });
                    adBtmLayout.setOnClickListener((v) -> {
                        onLayoutClick(adItemBean,v);
                    });
                }
                // The first picture becomes the cover; with no pictures, a black rectangle
                // drawable is shown instead.
                List<PicBean> pic = adItemBean.getPics();
                if (pic != null && pic.size() > 0) {
                    ImageLoaderUtil.displayImage(context, pic.get(0).url, ivCover,
                            R.color.LGray1);
                } else {
                    ivCover.setImageResource(R.drawable.shape_rect_black_background);
                }
            }else {
                tvDownLoadFlag.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            // The dislike control is hidden for every ad bean, whichever branch ran above.
            articleDislike.setVisibility(View.GONE);
        }
    }

    /**
     * The cover, play and layout handlers ignore the clicked view and behave the same, each
     * delegating to onItemClick.
     */
    private void onPlayClick(AbstractAdItemBean bean, View view) {
        onItemClick(bean);
    }

    private void onCoverClick(AbstractAdItemBean bean, View view) {
        onItemClick(bean);
    }

    private void onLayoutClick(AbstractAdItemBean bean, View view) {
        onItemClick(bean);
    }

    /**
     * The click is reported to the bean first. This check uses the item action type, not the
     * button action type used for the label, so a download item leaves playing videos running.
     */
    public void onItemClick(AbstractAdItemBean bean) {
        bean.itemClick();
        if (bean.getItemActionType() != BaseAd.ActionType.ACTION_TYPE_DOWNLOAD.getValue()) {
            SohuStandardVideo.releaseAllVideos("AdVideoViewHoler go2Detail");
        }
    }
}
