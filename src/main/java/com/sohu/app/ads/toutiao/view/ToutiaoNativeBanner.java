/*
 * Adapts a native ad from the ad SDK to the app's IToutiaoBanner interface, so host UI can read
 * its title, description, images, logo, video view and download label, and can register its own
 * views for clicks. Page-view, click and impression reports all follow one recipe. First, take the
 * slot id at the banner's 1-based position from the pipe-separated allslotid param. Then build
 * report params from the code id and a DSP name chosen by the ad's type, and add
 * p=flow_<position>. Impressions are deduplicated by a hidden flag that onHidden sets and onShow
 * clears.
 */
package com.sohu.app.ads.toutiao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sohu.app.ads.sdk.common.base.AdMetaData;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.sdk.common.view.INativeBanner;
import com.sohu.app.ads.sdk.common.view.IToutiaoBanner;
import com.sohu.app.ads.sdk.common.view.IVideoFlowBanner;
import app.ad.util.Logger2;
import com.sohu.app.ads.toutiao.util.AdReportManager;
import com.sohu.app.ads.toutiao.util.AppDownloadHelper;
import com.sohu.app.ads.toutiao.util.ToutiaoLog;
import com.sohu.newsscadsdk.banner.R;

import java.util.List;
import java.util.Map;

public class ToutiaoNativeBanner implements IToutiaoBanner {

    private static final String TAG2 = "ToutiaoNativeBanner";
    private TextView downloadButton;
    private int extra;
    /**
     * Passed to reportAv and then incremented, so the first reported impression carries 1 and the
     * second carries 2.
     */
    private int impressionCount = 1; //第几条展示
    /**
     * Starts as true so the first onShow reports. onShow clears it, and only onHidden sets it
     * again.
     */
    private boolean hidden = true; //广告是否隐藏
    private Map<String, String> params;
    private Context context;

    private ImageView downloadIcon;
    private TTNativeAd nativeAd;
    private TTAppDownloadListener downloadListener;
    private String codeId;
    /**
     * An AQuery loader built from the constructor's context and reused by every loadImage call.
     */
    private com.androidquery.AQuery imageLoader;

    private AdMetaData metaData;

    /**
     * 构造函数
     */
    public ToutiaoNativeBanner(Context context, AdMetaData metaData, TTNativeAd nativeAd, String codeId, Map<String, String> params) {
        this.context = context;
        this.nativeAd = nativeAd;
        imageLoader = new com.androidquery.AQuery(context);
        this.codeId = codeId;
        this.params = params;
        this.metaData = metaData;
    }

    //广告位编号
    private int position;

    @Override
    public void setPosition(int position) {
        // Position is 1-based for slot lookup: position n selects the nth allslotid entry. Until
        // this is called, position is 0, which yields an empty slot id and p=flow_0.
        this.position = position;
    }

    @Override
    public int getExtra() {
        return extra;
    }

    @Override
    public void setExtra(int extra) {
        this.extra = extra;
    }

    @Override
    public void reportPv() {
        Logger2.debug(TAG2, "reportPv()");
        String allslotid = "";
        // A null params map skips the slot lookup entirely, but the null map is still handed to
        // buildReportParams.
        if (params != null) {
            String allslotidstr = params.get("allslotid");
            if (allslotidstr != null) {
                try {
                    // Example: allslotid a|b|c with position 2 gives slot b, while position 0 or 4
                    // leaves the slot empty. The pipe is escaped because split takes a regular
                    // expression. split also drops trailing empty entries, so a||c keeps three
                    // entries but a|b|| yields only two.
                    String[] array = allslotidstr.split("\\|");
                    if (array != null && position >= 1 && position <= array.length) {
                        allslotid = array[position - 1];
                    }
                } catch (Exception e) {
                    Logger2.debug(TAG2, "allslotidstr.split exception = " + e);
                }
            }
        } else {
            Logger2.debug(TAG2, "mParams = null");
        }

        Logger2.debug(TAG2, "allslotid = " + allslotid);
        Map<String, String> info = AdReportManager.getInstance().buildReportParams(
                allslotid, codeId, getDspName(), params);
        info.put("p", "flow_" + position);
        AdReportManager.getInstance().reportPv(info);
    }

    @Override
    public IVideoFlowBanner.AdDsp getAdDsp() {
        return IVideoFlowBanner.AdDsp.TOUTIAO;
    }

    @Override
    public AdType getAdType() {
        // Only video mode maps to VIDEO; every other image mode, including three-picture, reports
        // PIC.
        return nativeAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO ? AdType.VIDEO : AdType.PIC;
    }

    @Override
    public AdMetaData getMetaData() {
        return metaData;
    }

    /**
     * Any callback passed in is ignored; this banner keeps no callback.
     */
    @Override
    public void setCallback(INativeBanner.INativeBannerCallback INativeBannerCallback) {
        //暂无回调
    }

    @Override
    public boolean isUnion() {
        return false;
    }


    @Override
    public void registerInteractionViews(ViewGroup container, List<View> clickViews, List<View> createViews, final View.OnClickListener creativeClickListener, final View.OnClickListener adClickListener) {
        // createViews go to the SDK as its creative views, and clickViews as its plain click
        // views. Each click callback first calls the matching caller listener when it is non-null,
        // then sends a click report. onAdShow only logs; impressions are reported from onShow
        // instead.
        nativeAd.registerViewForInteraction(container, createViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    ToutiaoLog.info(TAG2, "广告" + ad.getTitle() + "被点击");
                }
                if (adClickListener != null) {
                    adClickListener.onClick(view);
                }

                reportClick3();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    ToutiaoLog.info(TAG2, "广告" + ad.getTitle() + "被创意按钮被点击");
                }
                if (creativeClickListener != null) {
                    creativeClickListener.onClick(view);
                }

                reportClick3();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    ToutiaoLog.info(TAG2, "广告" + ad.getTitle() + "展示");
                }
            }
        });
    }

    /**
     * 初始化下载按钮
     */
    private void bindDownloadViews(List<View> clickViews, List<View> createViews) {
        // Looks for the download controls inside the first click view. Only a LinearLayout with
        // exactly two children is used, with child 0 as the icon and child 1 as the button. Any
        // other shape leaves both fields as they were. The casts assume those child types.
        if (!CollectionUtils.isEmpty(clickViews)) {
            //下载按钮，放在clickViews中的第一个的子元素中
            View view = clickViews.get(0);
            if (view instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) view;
                if (linearLayout.getChildCount() == 2) {
                    downloadIcon = (ImageView) linearLayout.getChildAt(0);
                    downloadButton = (TextView) linearLayout.getChildAt(1);
                }
            }
        } else {
            ToutiaoLog.debug(TAG2, "initDownloadBtn() createViews is empty");
        }
    }

    /**
     * 绑定下载状态监听
     */
    private void bindDownloadListener2(final TextView downloadButton, final TTNativeAd ad) {
        // Maps the SDK's download states onto the button. Active and paused states pass progress
        // to AppDownloadHelper and hide the icon. Failure restores the download label and shows
        // the icon. Finished and installed set the install and open labels and hide the icon.
        // onIdle only logs.
        downloadListener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                ToutiaoLog.info(TAG2, "mAd = " + ad.getTitle() + ", onIdle()");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                AppDownloadHelper.showDownloadProgress(downloadButton, ad, totalBytes, currBytes, fileName, appName);
                hideView(downloadIcon);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                AppDownloadHelper.showDownloadPaused(downloadButton, ad, totalBytes, currBytes, fileName, appName);
                hideView(downloadIcon);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                ToutiaoLog.info(TAG2, "mAd = " + ad.getTitle() + ", onDownloadFailed() totalBytes = " + totalBytes +
                        ", curBytes = " + currBytes + ", appName = " + appName);
                downloadButton.setText(" 立即下载");
                showView(downloadIcon);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                ToutiaoLog.info(TAG2, "mAd = " + ad.getTitle() + ", onInstalled() fileName = " + fileName +
                        ", appName = " + appName);
                downloadButton.setText(" 直接打开");
                hideView(downloadIcon);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                ToutiaoLog.info(TAG2, "mAd = " + ad.getTitle() + ", onDownloadFinished() totalBytes = " + totalBytes +
                        ", fileName = " + fileName + ", appName = " + appName);
                downloadButton.setText(" 立即安装");
                hideView(downloadIcon);
            }
        };
        ToutiaoLog.debug(TAG2, "bindDownloadListener() downloadBtn = " + downloadButton + ", ad = " + ad.getTitle());
        // The listener is set on the ad and also stored as the button's tag, so the button holds a
        // reference to the listener currently bound to it.
        ad.setDownloadListener(downloadListener);
        downloadButton.setTag(downloadListener);
    }

    /**
     * Both show and hide check for null because downloadIcon is assigned only when
     * bindDownloadViews finds the two-child layout.
     */
    private void showView(ImageView iv) {
        if (iv != null) {
            iv.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(ImageView iv) {
        if (iv != null) {
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same slot lookup as reportPv but sends a click report. Both click callbacks call
     * it, so each creative or plain click produces one report.
     */
    private void reportClick3() {
        Logger2.debug(TAG2, "reportClick()");
        String allslotid = "";
        if (params != null) {
            String allslotidstr = params.get("allslotid");
            if (allslotidstr != null) {
                try {
                    String[] array = allslotidstr.split("\\|");
                    if (array != null && position >= 1 && position <= array.length) {
                        allslotid = array[position - 1];
                    }
                } catch (Exception e) {
                    Logger2.debug(TAG2, "reportClick() allslotidstr.split exception = " + e);
                }
            }
        } else {
            Logger2.debug(TAG2, "mParams = null");
        }

        Logger2.debug(TAG2, "allslotid = " + allslotid);
        Map<String, String> info = AdReportManager.getInstance().buildReportParams(
                allslotid, codeId, getDspName(), params);
        info.put("p", "flow_" + position);
        AdReportManager.getInstance().reportClick(info);
    }

    @Override
    public Bitmap getAdLogo() {
        return nativeAd.getAdLogo();
    }

    @Override
    public String getAdText() {
        // The ad-label text comes from the app's string resources, not from the ad.
        return context.getResources().getString(R.string.ad_text);
    }

    @Override
    public String getAltText() {
        // getAltText returns the ad's title, while getTitle below returns its description;
        // getBackgroundText reuses the title.
        return nativeAd.getTitle();
    }

    @Override
    public String getTitle() {
        return nativeAd.getDescription();
    }

    @Override
    public String getBackgroundText() {
        return getAltText();
    }

    @Override
    public String getImageUrl() {
        // Only the first image is used. An empty image list yields an empty string here, and the
        // width and height getters below return 0 in the same case.
        List<TTImage> list = nativeAd.getImageList();
        if (CollectionUtils.isEmpty(list)) {
            return "";
        } else {
            return list.get(0).getImageUrl();
        }
    }

    @Override
    public View getVideoView() {
        // Non-video ads get null after a warning; only video mode returns the ad's own view.
        if (nativeAd.getImageMode() != TTAdConstant.IMAGE_MODE_VIDEO) {
            Logger2.warn(TAG2, "非视频广告");
            return null;
        } else {
            return nativeAd.getAdView();
        }
    }

    @Override
    public int getOriginImageWidth() {
        List<TTImage> list = nativeAd.getImageList();
        if (CollectionUtils.isEmpty(list)) {
            return 0;
        } else {
            return list.get(0).getWidth();
        }
    }

    @Override
    public int getOriginImageHeight() {
        List<TTImage> list = nativeAd.getImageList();
        if (CollectionUtils.isEmpty(list)) {
            return 0;
        } else {
            return list.get(0).getHeight();
        }
    }

    @Override

    public void loadImage(ImageView imageView, String url) {
        // TextUtils.isEmpty treats both null and empty URLs as empty, so both are skipped.
        // Otherwise AQuery targets imageView and loads the URL into it.
        if (TextUtils.isEmpty(url)) {
            ToutiaoLog.info(TAG2, "url is empty");
            return;
        }
        ToutiaoLog.info(TAG2, "loadImage(): url = " + url);
        imageLoader.id(imageView).image(url);
        ToutiaoLog.info(TAG2, "#load bitmap success, title is " + getTitle());
    }


    @Override
    public String getDownloadButtonText() {
        // Download-type ads get the download label; every other interaction type gets the
        // view-details label.
        if (nativeAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return " 查看详情";
        } else {
            return " 立即下载";
        }
    }

    @Override
    public Drawable getDownloadDrawable() {
        if (nativeAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Bounds are set to the drawable's minimum size because TextView.setCompoundDrawables
            // draws a drawable at whatever bounds it already has.
            Drawable drawable = context.getResources().getDrawable(com.sohu.app.ads.toutiao.R.drawable.common_third_eyes);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            return drawable;
        } else {
            Drawable drawable = context.getResources().getDrawable(com.sohu.app.ads.toutiao.R.drawable.common_third_download);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            return drawable;
        }
    }

    @Override
    public String getDspSource() {
        return nativeAd.getSource();
    }

    @Override
    public void onHidden() {
        ToutiaoLog.debug(TAG2, "banner onHidden, title is: " + getTitle());
        // Re-arms onShow so that the next show counts as a new impression.
        hidden = true;
    }

    @Override
    public void onShow() {
        // Example: the sequence onShow, onShow, onHidden, onShow reports impressions 1 and 2. The
        // second call only logs because hidden was already false.
        if (hidden) {
            hidden = false;
        } else {
            ToutiaoLog.debug(TAG2, "banner not call onHidden");
            return;
        }

        ToutiaoLog.debug(TAG2, "banner onShow, title is: " + getTitle());
        ToutiaoLog.debug(TAG2, "video impression tracking urls");


        reportImpression();
    }

    private void reportImpression() {
        Logger2.debug(TAG2, "reportAv()");
        String allslotid = "";
        if (params != null) {
            String allslotidstr = params.get("allslotid");
            if (allslotidstr != null) {
                try {
                    String[] array = allslotidstr.split("\\|");
                    if (array != null && position >= 1 && position <= array.length) {
                        allslotid = array[position - 1];
                    }
                } catch (Exception e) {
                    Logger2.debug(TAG2, "allslotidstr.split exception = " + e);
                }
            }
        } else {
            Logger2.debug(TAG2, "mParams = null");
        }

        Logger2.debug(TAG2, "allslotid = " + allslotid);
        Map<String, String> info = AdReportManager.getInstance().buildReportParams(
                allslotid, codeId, getDspName(), params);
        info.put("p", "flow_" + position);

        // The count is sent before it is incremented, so each report carries its own 1-based
        // sequence number.
        AdReportManager.getInstance().reportAv(info, impressionCount);
        impressionCount++;
    }

    private DspName getDspName() {
        // An ad that is a TTFeedAd reports under the feed DSP name; any other native ad reports
        // under the banner name.
        return nativeAd instanceof TTFeedAd ? DspName.TOUTIAO_FEED : DspName.TOUTIAO_BANNER;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void onDestroy() {
        // Only logs; no ad, listener or loader is released here.
        ToutiaoLog.debug(TAG2, "onDestroy()");
    }

    public TTNativeAd getTtFeedAd() {
        return nativeAd;
    }

}
