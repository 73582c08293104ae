/*
 * Turns a NativeAd into a feed item. setSohuAd copies the ad's images, title, advertiser, landing
 * URL, description, video and position into the inherited article fields. It also picks a numeric
 * layout template from the ad type string. The remaining accessors read back those values or ask
 * the stored ad and AdUtil for style and download status. isVideoChannel must be set before
 * setSohuAd, because it is read only while the template is chosen.
 */
package com.sohu.quicknews.adModel;

import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.scadsdk.general.model.Image;
import com.sohu.scadsdk.general.model.NativeAd;
import com.sohu.scadsdk.general.model.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告item
 */
@Deprecated
public class AdItemBean extends ArticleItemBean {

    private int position;

    private String desc;

    private NativeAd sohuAd;

    private int mediationType;

    public boolean hasBaiduExpd;

    /**
     * Read only inside setSohuAd, to choose between the video-channel templates 205 and 206 and
     * the others, 201 and 208.
     */
    public boolean isVideoChannel;


    public AdItemBean() {
        contentType = -100;
        // Each item gets an id of "Ad-" followed by the creation time from TimeUtil.now().
        this.newsId = "Ad-" + TimeUtil.now();
    }

    public void setSohuAd(NativeAd sohuAd) {
        // A null ad is ignored and leaves any earlier state unchanged.
        if (sohuAd == null) {
            return;
        }
        this.mediationType = sohuAd.getMediationType();
        this.sohuAd = sohuAd;
        if (!sohuAd.isEmptyAd()) {
            List<Image> images = sohuAd.getImageList();
            // pics and picNum are replaced only when the ad has images; an ad without images keeps
            // whatever pics held before.
            if (images != null && images.size() > 0) {
                pics = new ArrayList<>();
                for (Image image : images) {
                    PicBean pic = new PicBean();
                    pic.height = image.getHeight();
                    pic.width = image.getWidth();
                    pic.url = image.getUrl();
                    pics.add(pic);
                }
                setPicNum(pics.size());
            }

            final String adType = sohuAd.getAdType();
            // Ad types not listed leave template at its previous value. Example: "info_video"
            // gives 206 in a video channel and 208 elsewhere.
            switch (adType) {
                case "info_bigpictxt":
                case "info_bigpicdownload":
                    if (isVideoChannel){
                        template = 205;
                    }else {
                        template = 201;
                    }
                    break;
                case "info_pictxt":
                case "info_picdownload":
                    template = 202;
                    break;
                case "info_mixpictxt":
                case "info_mixpicdownload":
                    template = 204;
                    break;
                case "info_video":
                case "info_videodownload":
                    if (isVideoChannel){
                        template = 206;
                    }else {
                        template = 208;
                    }
                    break;
                case "info_bannertxt":
                    template = 207;
                    break;
                case "dynamic_window":
                    template = 209;
                    break;
                case "normal_picture_690*120":
                    template = 210;
                    break;
                case "focus":
                    template = 211;
                    break;
                case "picturetitle":
                    template = 212;
                    break;
                case "normal_picture_644*322":
                    template = 213;
                    break;
            }
            setTitle(sohuAd.getTitle());
            setMediaName(sohuAd.getAdvertiser());
            // Without a click action, the article URL is set to an empty string rather than left
            // as it was.
            if (sohuAd.getDefaultClickAction() != null) {
                setArticleUrl(sohuAd.getDefaultClickAction().getUrl());
            } else {
                setArticleUrl("");
            }
            setDesc(sohuAd.getDesc());

            final Video video = sohuAd.getVideo();
            // At most one video is copied, into a new single-element list.
            if (video != null) {
                videos = new ArrayList<>();
                VideoSumBean videoSumBean = new VideoSumBean();
                videoSumBean.setDuration(video.getDuration());
                videoSumBean.setUrl(video.getUrl());
                videoSumBean.setRate(video.getRatio());
                videos.add(videoSumBean);
            }
        } else {
            // An empty ad skips all content copying and only gets template 203 and its position.
            template = 203;
        }
        setPosition(sohuAd.getAdPosition());
    }

    public NativeAd getSohuAd() {
        return sohuAd;
    }

    public int getMediationType() {
        return mediationType;
    }

    public void setMediationType(int mediationType) {
        this.mediationType = mediationType;
    }

    /**
     * Requires that setSohuAd has already stored a non-null ad.
     */
    public int getAdStyle(){
        return sohuAd.getAdStyle();
    }

    /**
     * 是否需要下载标识
     */
    public boolean needDlFlag(){
        return AdUtil.getInstance().needDownLoad(sohuAd);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getDesc() {
        return desc;
    }
}
