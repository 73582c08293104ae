/*
 * Shows a list of banner beans in a Banner carousel that auto-plays while attached. bind turns
 * each bean into an image URL, prefixing "http:" where needed, and starts the banner with a click
 * listener and a page-change listener. A selected page sends an exposure event once per position
 * for the life of this holder, tracked in reportedPositions. A click passes through
 * LoginInterceptor before navigating to the item's action and sending an event with the 1-based
 * position.
 */
package com.sohu.businesslibrary.commonLib.widget.viewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.UserBannerBean;
import com.sohu.businesslibrary.commonLib.widget.bannerview.Banner;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserBannerViewHolder extends BaseViewHolder<List<UserBannerBean>> {

    private static final String TAG = "UserBannerViewHolder";
    private Banner banner;
    /**
     * This map is per instance and bind never clears it, so after a rebind, positions already
     * reported stay suppressed.
     */
    private Map<Integer, Boolean> reportedPositions = new HashMap<>();

    public UserBannerViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent) {
        super(inflater, parent, R.layout.item_user_banner);
        banner = itemView.findViewById(R.id.mUserBanner);
        setupBanner();
    }

    private void setupBanner() {
        banner.setIndicatorGravity(6);
        banner.setBannerStyle(1);
        // Auto-play is tied to window attachment, so it starts when the row is attached and stops
        // when it is detached.
        banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                banner.startAutoPlay();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                banner.stopAutoPlay();
            }
        });
    }

    private void onBannerClick(int itemPosition) {
        // Navigation and the click event run inside the ActionTarget's execute, which is handed to
        // InterceptorUtils.startSingle together with a LoginInterceptor.
        InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(
                itemView.getContext(),
                0) {
            @Override
            public void execute() {
                // itemPosition indexes into data as it stands when execute runs.
                Actions.build(data.get(itemPosition).getAction())
                        .withContext(banner.getContext())
                        .navigationWithoutResult();
                // 点击埋点，d 为位置
                JsonObject jsonObject = new JsonObject();
                // The position is 1-based: the first banner gives d=1. The event is sent with a
                // null bury point.
                jsonObject.addProperty("d", itemPosition + 1);
                DataAnalysisUtil.sendEventExt("9343", null, jsonObject.toString());
            }
        });
    }

    private void reportBannerExposure(int position, String url) {
        Boolean reported = reportedPositions.get(position);
        // The null check covers positions never seen. On the first selection of position 2, the
        // event goes out with spm D "3" and the position is then marked.
        if (reported != null && reported) return;
        // 曝光埋点，每个位置只上报一次
        PageInfoBean pageInfoBean = new PageInfoBean("", "", "", "");
        pageInfoBean.url = url;
        DataAnalysisUtil.sendEvent(pageInfoBean, DataAnalysisUtil.createBuryPoint("my", "banner", String.valueOf(position + 1), getPvId()));
        reportedPositions.put(position, true);
    }

    @Override
    public void bind(List<UserBannerBean> data) {
        if (data == null) return;
        this.data = data;

        final List<String> imageUrls = new ArrayList<>();
        for (UserBannerBean item : this.data) {
            String imageUrl = item.getImg();
            // Any value not starting with "http" is prefixed, so a scheme-relative "//…" value
            // gains "http:", while "https" values pass unchanged. A null stays null and is still
            // added.
            if (imageUrl != null && !imageUrl.startsWith("http")) {
                imageUrl = "http:" + imageUrl;
            }
            imageUrls.add(imageUrl);
        }

        banner.setImages(imageUrls)
                .setOnBannerListener(this::onBannerClick)
                .start();
        // The page listener indexes into imageUrls from this bind, so exposure URLs always match
        // the list the banner was started with.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String url = imageUrls.get(position);
                reportBannerExposure(position, url);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
