/*
 * Shows several third-party banners as a carousel and reports each impression when its page
 * scrolls into view. initViews inflates the container, builds each child's view and hands the
 * non-null views to a PagerHelper, with pages two thirds of the pager's width. The helper's scroll
 * callbacks update the offset and call reportAv. reportAv works out each page's horizontal span,
 * reports the child once per visit and clears its flag when the page leaves the viewport. onHidden
 * clears all flags, so pages report again after the banner is hidden and shown.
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
import com.sohu.newsscadsdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合多个第三方banner的轮播
 */

public class CombinedBannerView extends BaseThirdBannerView<List<BaseRender>> implements PagerHelper.ScrollListener {

    private static final String TAG3 = "CombinedBannerView";

    /**
     * Page width as a fraction of pager width, used both by the helper and by reportAv's span
     * maths.
     */
    private float ratio = 2f / 3f;
    private AutoGalleryViewPager viewPager;
    private PagerHelper pagerHelper;

    /**
     * Flag per page position, true while that page is on screen and already reported.
     */
    private List<Boolean> reportedMap ;
    /**
     * Page position to adData index; children without a view get no page, so the two can differ.
     */
    private final List<Integer> pageIndex = new ArrayList<>();
    /**
     * Offset at the last settled page scroll; touch moves count from here.
     */
    private int scrollBase = 0;
    private int scrollOffset = 0;

    public CombinedBannerView(ViewGroup container, Context context, List<BaseRender> data) {
        super(container, context);
        // The list must exist and adData be set before resetReportedMap sizes it; data must not be
        // null.
        this.reportedMap = new ArrayList<>();
        this.adData = data;
        resetReportedMap();
    }

    @Override
    public void initViews() {
        // Runs once: an existing adView or empty data leaves everything as is.
        if (adView != null || CollectionUtils.isEmpty(adData)) {
            LogUtils.log(TAG3, "initViews() empty",new Object[0]);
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
        IBannerView bannerView;
        View view;
        LogUtils.log(TAG3, "initViews() width = " + combinedWidth + ", height = " + ViewGroup.LayoutParams.WRAP_CONTENT,new Object[0]);
        for (int i = 0, N = adData.size(); i < N; i++) {
            bannerView = adData.get(i).getView();
            LogUtils.log(TAG3, "initViews() bannerView = " + bannerView,new Object[0]);
            bannerView.supportCombine();
            if (bannerView instanceof BaseThirdBannerView) {
                ((BaseThirdBannerView) bannerView).initViews();
            }
            view = bannerView.getAdView();
            LogUtils.log(TAG3, "initViews() view = " + view,new Object[0]);
            if (view != null) {
                viewList.add(view);
                pageIndex.add(i);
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
        LogUtils.log(TAG3, "reportAv() mAd = " + adData.size(),new Object[0]);
        // If adData has more entries than flags, the flags are rebuilt and all cleared.
        if (reportedMap.size() < adData.size()) {
            LogUtils.log(TAG3, "reportAv() init showMap",new Object[0]);
            resetReportedMap();
        }
        LogUtils.log(TAG3, "reportAv() showMap = " + reportedMap,new Object[0]);
        IBannerView bannerView;
        int width = (int) (viewPager.getWidth() * ratio);
        for (int i = 0, N = pageIndex.size(); i < N; i++) {
            // Pages sit edge to edge: pager 900 gives pages 600; at scrollOffset 700 page 0 spans
            // -700..-100 (hidden), page 1 -100..500 and page 2 500..1100 (visible).
            int left = i * width - scrollOffset;
            int right = left + width;
            LogUtils.log(TAG3, "reportAv() " + i + " left = " + left + ", right = " + right,new Object[0]);
            if (isVisible(left, right)) {
                if (reportedMap.get(i)) {
                    LogUtils.log(TAG3, "reportAv() " + i + " has reported",new Object[0]);
                } else {
                    LogUtils.log(TAG3, "reportAv() " + i + " is visible to user",new Object[0]);
                    bannerView = adData.get(pageIndex.get(i)).getView();
                    if (bannerView instanceof BaseBannerView) {
                        LogUtils.log(TAG3, "reportAv() " + i + " bannerView",new Object[0]);
                        ((BaseThirdBannerView) bannerView).reportAv();
                    }
                    // Flags are indexed by page position, not adData index.
                    reportedMap.set(i, true);
                }
            } else {
                LogUtils.log(TAG3, "reportAv() " + i + " not visible",new Object[0]);
                // Clearing on exit makes the page report again when it returns.
                reportedMap.set(i, false);
            }
        }
    }

    private void resetReportedMap() {
        reportedMap.clear();
        for (int i = 0; i < adData.size(); i++) {
            reportedMap.add(false);
        }
    }

    private boolean isVisible(int left, int right) {
        // Any overlap with 0..pager width, even one pixel, counts as visible.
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
        LogUtils.log(TAG3, "pageMoveX = " + moveX,new Object[0]);
        scrollOffset = moveX;
        // A settled scroll sets both the offset and the base for later touch moves.
        scrollBase = scrollOffset;
        reportAv();
    }

    @Override
    public void onTouchScroll(int moveX) {
        LogUtils.log(TAG3, "touchMoveX = " + moveX,new Object[0]);
        // Touch deltas subtract from the base and clamp at 0: base 600 with moveX 700 gives 0, and
        // moveX -150 gives 750.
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
                // Lets each child restore its download button on show.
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
        if(pagerHelper != null){
        	// pagerHelper exists only after initViews built the pages.
        	pagerHelper.release();
        }
    }
}
