/*
 * Shows a looping image banner of user-page promotions in a list row, routes taps to each entry's
 * action, and reports each page's exposure once. The constructor sets the indicator style and ties
 * auto-play to the view's window attachment. bindData builds the image list, starts the banner and
 * installs the page listener that feeds reportBannerEv. Exposure state lives in reportEvMap, keyed
 * by page position, for the life of the holder.
 */
package com.sohu.quicknews.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.sohu.commonLib.bean.UserBannerBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.bannerview.Banner;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户页banner
 */
public class UserBannerViewHolder extends BaseViewHolder<List<UserBannerBean>> {

    private static final String TAG = "UserBannerViewHolder";

    /**
     * Records which positions have already been reported. Entries are never removed, so rebinding
     * with new data does not report those positions again.
     */
    private Map<Integer, Boolean> reportEvMap = new HashMap<>();

    /**
     * This field initializer runs after the super constructor has inflated the layout, so the
     * banner exists by the time initBanner runs.
     */
    private Banner mUserBanner = itemView.findViewById(R.id.mUserBanner);

    public UserBannerViewHolder(LayoutInflater mInflater, ViewGroup mParent) {
        super(mInflater, mParent, R.layout.item_user_banner);
        initBanner();
    }

    @Override
    public void bindData(List<UserBannerBean> data) {
        if (data == null) {
            return;
        }
        itemData = data;

        List<String> images = new ArrayList<>();
        for (UserBannerBean bean : itemData) {
            String image = bean.getImg();
            if (image != null && !image.startsWith("http")) {
                image = "http:" + image;
            }
            images.add(image);
        }
        mUserBanner.setImages(images)
                .setOnBannerListener(position -> {
                    // The tap position indexes itemData, which lines up one to one with images.
                    // The click is reported as event 9343, with d set to the one-based position.
                    ActionRouter.route(mUserBanner.getContext(), itemData.get(position).getAction());

                    JsonObject jo = new JsonObject();
                    jo.addProperty("d", position + 1); // 第几位
                    DataAnalysisUtil.event("9343", null, jo.toString());
                })
                .start();

        mUserBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // images is the list built in this bind, so each page position maps to the data
                // that was current when the listener was set.
                String img = images.get(position);
                reportBannerEv(position, img);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 曝光上报
     */
    private void reportBannerEv(int position, String img) {
        // A missing or false entry means the page has not been reported yet. The exposure is sent
        // with the image URL and the one-based position, then marked, so swiping back to this page
        // sends nothing more.
        Boolean hasReport = reportEvMap.get(position);
        if (hasReport == null || !hasReport) {
            PageInfoBean bean = new PageInfoBean("", "", "", "");
            bean.url = img;
            DataAnalysisUtil.ev(bean, DataAnalysisUtil.getBury("my", "banner", String.valueOf(position + 1), getPvId()));
            reportEvMap.put(position, true);
        }
    }

    private void initBanner() {
        mUserBanner.setIndicatorGravity(Banner.CENTER);
        mUserBanner.setBannerStyle(Banner.CIRCLE_INDICATOR);

        // Auto-play runs only while the banner is attached to a window. It starts on attach and
        // stops on detach.
        mUserBanner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mUserBanner.startAutoPlay();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mUserBanner.stopAutoPlay();
            }
        });
    }
}
