/*
 * Carousel that mixes the app's own BannerView instances with third-party banners and reports
 * impressions as pages scroll into view. Own banners take combined indexes 0..n-1, and third-party
 * banners follow from n. initViews builds all their views, gives the non-null ones to PagerHelper
 * and records each page's combined index. Scroll callbacks update the offset and call reportAv,
 * which turns page positions into spans and reports a banner when its page first enters the
 * viewport. reportAv clears a banner's flag when its page leaves, and onHidden clears every flag.
 */
package com.sohu.app.ads.sdk.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sohu.app.ads.sdk.R;
import com.sohu.app.ads.sdk.common.render.BaseRender;
import com.sohu.app.ads.sdk.common.render.IRender;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.sdk.common.view.BaseBannerView;
import com.sohu.app.ads.sdk.common.view.BaseThirdBannerView;
import com.sohu.app.ads.sdk.common.view.IBannerView;
import com.sohu.app.ads.sdk.common.widget.AutoGalleryViewPager;
import com.sohu.app.ads.sdk.common.widget.PagerHelper;
import com.sohu.newsscadsdk.banner.view.BannerView;
import com.sohu.newsscadsdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合banner，兼容自有和第三方banner
 */

public class CombinedSohuBannerView extends BaseThirdBannerView<List<BaseRender>> implements PagerHelper.ScrollListener {

    private static final String TAG4 = "CombinedBannerView";

    private float ratio = 2f / 3f;
    private AutoGalleryViewPager viewPager;
    private PagerHelper pagerHelper;

    /**
     * Flag per combined index, own banners first.
     */
    private List<Boolean> reportedMap ;
    private int scrollBase = 0;
    private int scrollOffset = 0;
    /**
     * Must not be null: resetReportedMap and initViews read its size.
     */
    private List<BannerView> bannerViews ;
    /**
     * Page position to combined index; with two own and three third-party banners, if own banner 1
     * has no view this holds 0, 2, 3, 4.
     */
    private List<Integer> pageIndexes = new ArrayList<>();

    public CombinedSohuBannerView(ViewGroup container, Context context, List<BannerView> bannerViews, List<BaseRender> data) {
        super(container, context);
        this.reportedMap = new ArrayList<>();
        // Null or empty data becomes an empty list so later size reads work.
        this.adData = CollectionUtils.isEmpty(data) ? new ArrayList<BaseRender>() : data;
        this.bannerViews = bannerViews;
        resetReportedMap();
    }

    @Override
    public void initViews() {
        // Builds only once, and only if at least one of the two lists has entries.
        if (adView != null || (CollectionUtils.isEmpty(adData) && CollectionUtils.isEmpty(bannerViews))) {
            LogUtils.log(TAG4, "initViews() empty",new Object[0]);
            return;
        }
        adView = inflater.inflate(R.layout.common_third_special_banner_layout, null);
        adView.setTag(com.sohu.app.ads.sdk.common.R.id.banner_ad_tag, getAdViewName());
        viewPager = (AutoGalleryViewPager) adView.findViewById(R.id.auto_gallery_viewpager);
        bottomLine = (ImageView) adView.findViewById(R.id.banner_bottom_line);
        bottomLine.setVisibility(View.GONE);
        topLine = (ImageView) adView.findViewById(R.id.banner_top_line);
        topLine.setVisibility(View.GONE);
        List<View> viewList = new ArrayList<>();
        BannerView bannerView;
        View view;
        LogUtils.log(TAG4, "initViews() width = " + combinedWidth + ", height = " + ViewGroup.LayoutParams.WRAP_CONTENT,new Object[0]);
        //创建自有的banner View
        for (int i = 0, N = bannerViews.size(); i < N; i++) {
            bannerView = bannerViews.get(i);
            LogUtils.log(TAG4, "initViews() bannerView = " + bannerView,new Object[0]);
            bannerView.initViews();
            view = bannerView.getAdView();
            LogUtils.log(TAG4, "initViews() view = " + view,new Object[0]);
            if (view != null) {
                viewList.add(view);
                pageIndexes.add(i);
            }
        }

        //创建第三方banner类型
        for (int i = 0, N = adData.size(); i < N; i++) {
            IBannerView iBannerView = adData.get(i).getView();
            LogUtils.log(TAG4, "initViews() bannerView = " + iBannerView, new Object[0]);
            iBannerView.supportCombine();
            if (iBannerView instanceof BaseThirdBannerView) {
                ((BaseThirdBannerView) iBannerView).initViews();
            }
            view = iBannerView.getAdView();
            LogUtils.log(TAG4, "initViews() view = " + view, new Object[0]);
            if (view != null) {
                viewList.add(view);
                // Shifted by the own-banner count so indexes line up with reportedMap.
                pageIndexes.add(bannerViews.size() + i);
            }
        }
        pagerHelper = new PagerHelper(context, viewPager, viewList, ratio, 0);
        pagerHelper.setScrollListener(this);
    }

    /**
     * 轮播banner的上报
     */
    @Override
    public void reportAv() {
        if (isHidden)
            return;
        LogUtils.log(TAG4, "reportAv() mAd = " + adData.size(),new Object[0]);
        // Rebuilds and clears all flags when there are fewer flags than adData entries.
        if (reportedMap.size() < adData.size()) {
            LogUtils.log(TAG4, "reportAv() init showMap",new Object[0]);
            resetReportedMap();
        }
        LogUtils.log(TAG4, "reportAv() showMap = " + reportedMap,new Object[0]);
        IBannerView iBannerView;
        int width = (int) (viewPager.getWidth() * ratio);
        for (int p = 0, N = pageIndexes.size(); p < N; p++) {
            // Geometry uses the page position p, while dispatch and flags use the combined index
            // i; in the example above p 1 maps to i 2, which is adData[0].
            int i = pageIndexes.get(p);
            // Pager 900 gives pages 600; at scrollOffset 700, p 0 spans -700..-100 (hidden) and p
            // 1 spans -100..500 (visible).
            int left = p * width - scrollOffset;
            int right = left + width;
            LogUtils.log(TAG4, "reportAv() " + i + " left = " + left + ", right = " + right,new Object[0]);
            if (isVisible(left, right)) {
                if (reportedMap.get(i)) {
                    LogUtils.log(TAG4, "reportAv() " + i + " has reported",new Object[0]);
                } else {
                    LogUtils.log(TAG4, "reportAv() " + i + " is visible to user",new Object[0]);
                    // Indexes below the own-banner count are own banners; the rest map back into
                    // adData by subtracting that count.
                    if (i < bannerViews.size()) {
                        bannerViews.get(i).reportAv();
                    } else {
                        iBannerView = adData.get(i - bannerViews.size()).getView();
                        if (iBannerView instanceof BaseBannerView) {
                            LogUtils.log(TAG4, "reportAv() " + i + " bannerView",new Object[0]);
                            ((BaseThirdBannerView) iBannerView).reportAv();
                        }
                    }
                    reportedMap.set(i, true);
                }
            } else {
                LogUtils.log(TAG4, "reportAv() " + i + " not visible",new Object[0]);
                // Leaving the viewport clears the flag so a return visit reports again.
                reportedMap.set(i, false);
            }
        }
    }

    private void resetReportedMap() {
        reportedMap.clear();
        int i = 0;
        // Own-banner flags first, then one per third-party banner, matching the combined indexes.
        for (int j = 0; j < bannerViews.size(); j++) {
            reportedMap.add(false);
        }
        for (; i < adData.size(); i++) {
            reportedMap.add(false);
        }
    }

    private boolean isVisible(int left, int right) {
        // Any overlap with 0..pager width counts as visible.
        return right > 0 && left < viewPager.getWidth();
    }

    @Override
    public void onHidden() {
        super.onHidden();
        resetReportedMap();
    }

    @Override
    protected String isAdViewVisible() {
        return "";
    }

    @Override
    protected String getAdTitle() {
        return "";
    }

    @Override
    public void onPageScroll(int moveX) {
        LogUtils.log(TAG4, "pageMoveX = " + moveX,new Object[0]);
        scrollOffset = moveX;
        // A settled scroll becomes the base for touch moves.
        scrollBase = scrollOffset;
        reportAv();
    }

    @Override
    public void onTouchScroll(int moveX) {
        LogUtils.log(TAG4, "touchMoveX = " + moveX,new Object[0]);
        // Touch moves count from the base and clamp at 0: base 600 with moveX 700 gives 0.
        scrollOffset = scrollBase - moveX;
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
        reportAv();
    }

    @Override
    public void onShow() {
        super.onShow();
        if (!CollectionUtils.isEmpty(adData)) {
            for (IRender data : adData) {
                // Only third-party children get their download buttons reinitialised here.
                data.getView().reinitDownloadBtn();
            }
        }
    }

    @Override
    public void destory() {
        super.destory();
        if (!CollectionUtils.isEmpty(adData)) {
            for (IRender data : adData) {
                data.getView().destory();
            }
        }
        // Own banners are destroyed too; pagerHelper is released only if initViews created it.
        if (!CollectionUtils.isEmpty(bannerViews)) {
            for (BannerView bannerView : bannerViews) {
                bannerView.destory();
            }
        }
        if(pagerHelper != null){
            pagerHelper.release();
        }
    }
}
