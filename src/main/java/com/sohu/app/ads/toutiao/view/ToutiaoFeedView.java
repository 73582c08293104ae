/*
 * Builds the on-screen view for one feed ad from the ad SDK, choosing a layout from the ad's image
 * mode and the supportType string given at construction. initViews hands off to a video,
 * three-picture or small-image builder, or to the base class for most large-image ads. Each
 * builder inflates a layout into the inherited adView, tags it, fills the texts and the ad-label
 * bitmap, and splits the layout's clickable views into plain click views and download views. It
 * then registers both lists with the ad through the base class. The video builder also installs a
 * playback listener that sends a video-start report when play begins.
 */
package com.sohu.app.ads.toutiao.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.sohu.app.ads.sdk.common.base.AdCallback;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.sdk.common.utils.UIUtils;
import com.sohu.app.ads.sdk.common.utils.ViewFilter;
import com.sohu.app.ads.toutiao.R;
import com.sohu.app.ads.toutiao.util.AdReportManager;
import com.sohu.app.ads.toutiao.util.ToutiaoLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 封装头条信息流广告展示View
 * 对应TTFeedAd对象
 */

public class ToutiaoFeedView extends ToutiaoBaseBannerView<TTFeedAd> {
    private static final String TAG = "ToutiaoFeedView";
    /**
     * Holds the video view supplied by the ad, which is added into the layout's video container;
     * only the video builder assigns it.
     */
    private View adView2;
    /**
     * Read in initViews, where the exact value pgc_video_detail_support_key moves large-image ads
     * onto the small-image layout.
     */
    private String supportType; //广告样式和supportType相关

    /**
     * 构造函数
     */
    public ToutiaoFeedView(TTFeedAd ttFeedAd, String codeId, String supportType, Activity activity, Map<String, String> params, AdCallback<TTFeedAd> thirdAdFetcher) {
        // The base constructor receives a null ad. The ad, codeId, activity and fetcher callback
        // are then assigned to the inherited fields once super returns, so they are in place
        // before initViews runs.
        super(null, activity, params);
        this.adData = ttFeedAd;
        this.codeId = codeId;
        this.supportType = supportType;
        this.activity = activity;
        this.thirdAdFetcher = thirdAdFetcher;
        ToutiaoLog.info(TAG, "ToutiaoFeedView(): codeId = " + codeId + ", ad = " + ttFeedAd + ", activity = " + activity + ", supportType = " + supportType);
    }

    @Override
    public void initViews() {

        ToutiaoLog.info(TAG, "initViews(): ad = " + adData + ", context = " + context);
        // Without an ad or a context, the method returns before marking the view as shown.
        if (adData == null || context == null) {
            return;
        }
        // A non-null adView means a layout was already built. Repeated calls therefore keep the
        // existing view and its registered interactions instead of inflating and registering
        // again.
        if (adView != null) {
            return;
        }
        // shown is set before the switch, so it is already true even when the image mode matches
        // no case below and adView stays null.
        shown = true;

        // The switch maps each mode to a builder: group image to three pictures, large image to
        // the small layout or the base class, video to the video layout, and small image to the
        // small layout. Any other mode builds nothing.
        int adPatternType = adData.getImageMode();
        switch (adPatternType) {
            case TTAdConstant.IMAGE_MODE_GROUP_IMG: //一组三张图片
                ToutiaoLog.info(TAG, "initViews(): IMAGE_MODE_GROUP_IMG");
                setupThreePicView(adData);
                break;
            case TTAdConstant.IMAGE_MODE_LARGE_IMG:
                ToutiaoLog.info(TAG, "initViews(): IMAGE_MODE_LARGE_IMG");
                // Example: a large-image ad with supportType pgc_video_detail_support_key gets the
                // small-image layout, while any other supportType, including null, goes to the
                // base class. Putting the literal first keeps equals from failing on a null
                // supportType.
                if ("pgc_video_detail_support_key".equals(supportType)) {
                    setupSmallImageView(adData);
                } else {
                    super.initViews();
                }
                break;
            case TTAdConstant.IMAGE_MODE_VIDEO://视频广告
                ToutiaoLog.info(TAG, "initViews(): IMAGE_MODE_VIDEO");
                setupVideoView(adData);
                break;
            case TTAdConstant.IMAGE_MODE_SMALL_IMG://小图
                ToutiaoLog.info(TAG, "initViews(): IMAGE_MODE_SMALL_IMG");
                setupSmallImageView(adData);
                break;
        }
    }

    @Override
    protected DspName getDspName() {
        return DspName.TOUTIAO_FEED;
    }


    /**
     * 视频广告
     */
    private void setupVideoView(TTFeedAd adData) {
        // The layout is inflated without a parent, so adView is not attached anywhere yet. The tag
        // stores the view name under the shared banner tag id.
        adView = inflater.inflate(R.layout.common_third_feed_video_download, null);
        adView.setTag(com.sohu.app.ads.sdk.common.R.id.banner_ad_tag,getAdViewName());
        bottomLine = (ImageView) adView.findViewById(R.id.banner_bottom_line);
        bottomLine.setVisibility(View.GONE);
        topLine = (ImageView) adView.findViewById(R.id.banner_top_line);
        topLine.setVisibility(View.GONE);
        bindTexts();
        ImageView adLogo = (ImageView) adView.findViewById(R.id.dsp_image);
        adLogo.setImageBitmap(adData.getAdLogo());
        FrameLayout videoContainer = (FrameLayout) adView.findViewById(R.id.banner_video);
        // The ad supplies its own video view. It is kept in adView2 and placed into the
        // FrameLayout further down, after the listener is set.
        adView2 = adData.getAdView();
        // Only the start-play callback does any work: each start-play event sends one video-start
        // report. Load, error, pause, resume, progress and completion events are ignored.
        adData.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ttFeedAd) {

            }

            @Override
            public void onVideoError(int p0, int p1) {

            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                bindDownloadBanner();
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ttFeedAd) {

            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {

            }

            @Override
            public void onProgressUpdate(long l, long l1) {

            }

            @Override
            public void onVideoAdComplete(TTFeedAd ttFeedAd) {

            }
        });
        videoContainer.addView(adView2);

        downloadButton = (TextView) adView.findViewById(R.id.banner_btn_download);

        // scanClickViews gathers views from adView that pass the filter. For a download-type ad
        // the filter drops the download button, so the button is registered only as a download
        // view. For other types the button stays among the plain click views.
        ArrayList<View> clickViews = new ArrayList<>();

        final int interactionType = adData.getInteractionType();

        UIUtils.scanClickViews(clickViews, (ViewGroup) adView, new ViewFilter<View>() {
            @Override
            public boolean accept(View v) {
                return !(interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD && v == downloadButton);
            }
        });
        List<View> downloadViews = new ArrayList<>();
        // Example: interaction type 4 gives downloadViews = [downloadButton]. Any other type
        // leaves the list empty, so registerInteraction receives no download views.
        if (adData.getInteractionType() == 4) { //下载
            downloadViews.add(downloadButton);
        }

        // Registration runs only after downloadButton is found and both lists are built.
        // bindDownloadButton then attaches the button to this ad's download handling in the base
        // class.
        registerInteraction(adData, clickViews, downloadViews);

        bindDownloadButton(downloadButton, adData);
    }

    /**
     * Report params come from the inherited posCode, codeId and extraParams, with the feed DSP
     * name. vp is fixed to s, and optype is read from AdReportManager each time a report is sent.
     */
    private void bindDownloadBanner() {
        Map<String, String> videoBannerMap = AdReportManager.getInstance().buildReportParams(posCode,
                codeId, DspName.TOUTIAO_FEED, extraParams);
        videoBannerMap.put("vp", "s");
        videoBannerMap.put("optype", String.valueOf(AdReportManager.getOpType()));
        AdReportManager.getInstance().reportVideoStart(videoBannerMap);
    }

    /**
     * 三张图广告
     * 对应此ad.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG     //一组三张图片
     */
    private void setupThreePicView(TTFeedAd adData) {
        ToutiaoLog.info(TAG, "mAd = " + adData);
        // This follows the same steps as the video builder, but with the three-picture layout.
        // Only the top line is hidden here; the bottom line keeps the visibility set in the
        // layout.
        adView = inflater.inflate(R.layout.common_third_feed_three_pic, null);
        adView.setTag(com.sohu.app.ads.sdk.common.R.id.banner_ad_tag,getAdViewName());
        topLine = (ImageView) adView.findViewById(R.id.banner_top_line);
        topLine.setVisibility(View.GONE);
        bindTexts();//绑定文字
        ToutiaoLog.info(TAG, "mAd = " + adData.getTitle());
        ImageView adLogo = (ImageView) adView.findViewById(R.id.dsp_image);
        adLogo.setImageBitmap(adData.getAdLogo());//设置广告标签图标
        ToutiaoLog.info(TAG, "mAd = " + adData.getSource());
        //设置广告下载按钮
        downloadButton = (TextView) adView.findViewById(R.id.banner_btn_download);

        ArrayList<View> clickViews = new ArrayList<>();

        final int interActionType = adData.getInteractionType();

        UIUtils.scanClickViews(clickViews, (ViewGroup) adView, new ViewFilter<View>() {
            @Override
            public boolean accept(View v) {
                return !(interActionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD && v == downloadButton);
            }
        });
        List<View> downloadViews = new ArrayList<>();
        if (adData.getInteractionType() == 4) { //下载
            downloadViews.add(downloadButton);
        }

        registerInteraction(adData, clickViews, downloadViews);

        bindDownloadButton(downloadButton, adData);
        // Images are bound last, into banner_iv, banner_iv1 and banner_iv2 in list order.
        bindThreeImages(adData, (ImageView) adView.findViewById(R.id.banner_iv), (ImageView) adView.findViewById(R.id.banner_iv1),
                (ImageView) adView.findViewById(R.id.banner_iv2));
    }

    /**
     * 绑定三张图片
     */
    private void bindThreeImages(TTFeedAd ttFeedAd, ImageView image1, ImageView image2, ImageView image3) {
        // At least three images are required. With an empty list or fewer than three, nothing is
        // loaded: for example, two images leave all three views untouched. Entries after the third
        // are ignored.
        List<TTImage> list = ttFeedAd.getImageList();
        ToutiaoLog.info(TAG, "list = " + list);
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        if (list.size() < 3) {
            return;
        }
        ToutiaoLog.info(TAG, "list.get(0) = " + list.get(0).getImageUrl());
        loadImageUrl(image1, list.get(0).getImageUrl());
        ToutiaoLog.info(TAG, "list.get(1) = " + list.get(1).getImageUrl());
        loadImageUrl(image2, list.get(1).getImageUrl());
        ToutiaoLog.info(TAG, "list.get(2) = " + list.get(2).getImageUrl());
        loadImageUrl(image3, list.get(2).getImageUrl());
    }

    /**
     * 小图广告
     */
    private void setupSmallImageView(TTFeedAd ttFeedAd) {

        // This builder serves both small-image ads and large-image ads carrying the pgc support
        // key. The single picture goes into banner_iv through the base class's loadBannerImage.
        adView = inflater.inflate(R.layout.common_third_small_feed_download, null);
        adView.setTag(com.sohu.app.ads.sdk.common.R.id.banner_ad_tag,getAdViewName());

        bindTexts();//绑定文字

        logoImage = (ImageView) adView.findViewById(R.id.banner_iv);
        //设置图片
        loadBannerImage(logoImage, ttFeedAd);

        ImageView adLogo = (ImageView) adView.findViewById(R.id.dsp_image);
        adLogo.setImageBitmap(ttFeedAd.getAdLogo());//设置广告标签图标
        bottomLine = (ImageView) adView.findViewById(R.id.banner_bottom_line);
        bottomLine.setVisibility(View.GONE);
        topLine = (ImageView) adView.findViewById(R.id.banner_top_line);
        topLine.setVisibility(View.GONE);

        //设置广告下载按钮
        downloadButton = (TextView) adView.findViewById(R.id.banner_btn_download);
        ArrayList<View> clickViews = new ArrayList<>();

        final int interActionType = ttFeedAd.getInteractionType();
        UIUtils.scanClickViews(clickViews, (ViewGroup) adView, new ViewFilter<View>() {
            @Override
            public boolean accept(View view) {
                //只过滤下载按钮
                return !(interActionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD && view == downloadButton);
            }
        });
        List<View> downloadViews = new ArrayList<>();
        // As in the other builders, type 4 puts the button into downloadViews. The filter above
        // has already removed it from clickViews when the type is the download constant.
        if (ttFeedAd.getInteractionType() == 4) { //下载
            downloadViews.add(downloadButton);
        }
        registerInteraction(ttFeedAd, clickViews, downloadViews);
        bindDownloadButton(downloadButton, ttFeedAd);
    }
}
