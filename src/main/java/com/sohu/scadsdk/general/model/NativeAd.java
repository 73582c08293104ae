/*
 * Gives one view of a native feed ad whose content comes either from the SDK's own ad data or from
 * a third-party network, and MEDIATION_TYPE values tell which network. Callers read the display
 * fields, then report user events back through onExposured, onClick, the video methods and
 * notIntersted. Third-party ads also need registerViewForInteraction with the views that should
 * receive clicks, and may provide their own video view and video listener. getAdType returns one
 * of the AD_TYPE strings.
 */
package com.sohu.scadsdk.general.model;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.scadsdk.general.loader.MediationAdActionListener;

import java.util.List;

/**
 * 原生类广告接口
 */
public interface NativeAd extends Parcelable {
    /**
     * Values for onClick: TYPE_CLICK_BTN reports the button's click tracking, and
     * TYPE_CLICK_DEFAULT reports the default click tracking.
     */
    int TYPE_CLICK_BTN = 1;
    int TYPE_CLICK_DEFAULT = 2;

    String AD_TYPE_DYNAMIC_AD = "dynamic_ad";//信息图
    String AD_TYPE_DYNAMIC_WINDOW = "dynamic_window";//信息图
    String AD_TYPE_PICTURE_TITLE = "picturetitle";//信息图
    String AD_TYPE_FLOATING = "floating";//悬浮图
    String AD_TYPE_FOCUS = "focus";//焦点图
    //文本正文图
    String AD_TYPE_INFO_PICTXT = "info_pictxt";
    //文本正文大图
    String AD_TYPE_INFO_BIGPICTXT = "info_bigpictxt";
    //文本正文混图
    String AD_TYPE_INFO_MIXPICTXT = "info_mixpictxt";
    //纯文icon本
    String AD_TYPE_INFO_BANNERTXT = "info_bannertxt";
    //图片icon版本,即图片下载
    String AD_TYPE_INFO_PICDOWNLOAD = "info_picdownload";
    //混图图文icon版本,即混图下载
    String AD_TYPE_INFO_MIXPICDOWNLOAD = "info_mixpicdownload";
    //大图图文icon版本,即大图下载
    String AD_TYPE_INFO_BIGPICDOWNLOAD = "info_bigpicdownload";
    //大图icon版本对应拨打电话
    String AD_TYPE_INFO_BIGPICDIAL = "info_bigpicdial";
    //混图icon版本对应拨打电话
    String AD_TYPE_INFO_MIXPICDIAL = "info_mixpicdial";
    //视频
    String AD_TYPE_INFO_VIDEO = "info_video";
    //视频下载
    String AD_TYPE_INFO_VIDEODOWNLOAD = "info_videodownload";

    //百度的信息流广告
    int MEDIATION_TYPE_BAIDU = 1;
    //头条(穿山甲联盟)的信息流广告
    int MEDIATION_TYPE_TOUTIAO = 2;
    //广点通的信息流广告
    int MEDIATION_TYPE_GDT = 3;

    /**
     * Action for the ad's button, kept separate from getDefaultClickAction, which is used for a
     * click on the ad body.
     */
    ClickAction getButtonClickAction();

    String getAdType();

    int getAdStyle();

    /**
     * NativeAdImpl hides the tag only for its own ads with style 2.
     */
    boolean isAdTagVisiable();

    ClickAction getDefaultClickAction();

    String getTitle();

    String getDesc();

    String getSecondaryButtonText();

    String getButtonText();

    Image getIcon();

    Image getImage();

    Video getVideo();

    List<Image> getImageList();

    String getItemSpaceId();

    String getAdvertiser();

    int getAdPosition();

    String getDspSource();

    String getPkg();

    /**
     * 点击时处理埋点
     * @param type {@link #TYPE_CLICK_BTN} 或 {@link #TYPE_CLICK_DEFAULT}
     */
    void onClick(int type);

    /**
     * Call once per exposure; NativeAdImpl counts the calls and reports the count with each one.
     */
    void onExposured();

    /**
     * @return 广告是否为空，第三方广告同时考虑敏感标记与其可用状态
     */
    boolean isEmptyAd();

    /**
     * 仅判断自有广告是否为空，不包括第三方广告的因素
     */
    boolean isSohuAdEmpty();

    /**
     * Each video event reports its own tracking list in NativeAdImpl.
     */
    void onVideoStart();

    void onVideoResume();

    void onVideoComplete();

    /**
     * 不感兴趣
     */
    void notIntersted();

    /**
     * 是否第三方广告
     */
    boolean isMediationAd();

    /**
     * 注册第三方广告相关各类view曝光，点击的处理
     *
     * @param adContainer 广告view的容器，
     * @param clickViews 第三方广告需要的点击交互的各种view
     * @param creativeViews 响应点击后跳转到广告落地页的交互view
     */
    void registerViewForInteraction(ViewGroup adContainer, List<View> clickViews,
            List<View> creativeViews, MediationAdActionListener actionListener);

    /**
     * @return 参考 MEDIATION_TYPE_ 开头的常量，非第三方广告返回-1
     */
    int getMediationType();

    /**
     * @return 第三方广告的视频view，非第三方广告返回null
     */
    View getVideoView();

    /**
     * 参看对应第三方的广告视屏事件回调
     */
    void setNativeVideoListener(NativeVideoListener listener);

    /**
     * @return 广告是否敏感
     */
    boolean isSensitive();

    /**
     * @return 获取广告敏感标签，0为正常，其余为敏感
     */
    String getSensitiveFlag();

    /**
     * 区分普通信息流和可播放视频广告
     * @return 当前广告类型为 info_video(视频类型) 与 info_videodownload(视频下载类型)
     */
    boolean isVideoAd();

    //参看对应的第三方广告接口
    interface NativeVideoListener {
        /** 视频加载成功回调 */
        void onVideoLoad();

        /** 视频出错回调 */
        void onVideoError();

        /** 视频开始播放回调 */
        void onVideoAdStartPlay();

        /** 视频播放暂停回调 */
        void onVideoAdPaused();

        /** 视频恢复播放回调 */
        void onVideoAdContinuePlay();

    }

}
