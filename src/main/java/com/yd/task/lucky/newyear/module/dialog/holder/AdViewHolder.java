package com.yd.task.lucky.newyear.module.dialog.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.third.YdAdManager;
import com.yd.config.exception.YdError;
import com.yd.task.lucky.newyear.R;

import java.util.List;

/**
 * 弹窗底部的模板广告，没有广告时收起
 */
public class AdViewHolder {
    private final FrameLayout adFrameLayout;
    private final int height;
    private final YdAdManager ydAdManager = new YdAdManager();

    public AdViewHolder(View view, int height) {
        adFrameLayout = view.findViewById(R.id.ad_fl);
        this.height = height;
    }

    public void requestNativeTemplateAd(AdPoJo adPoJo) {
        if (adPoJo == null || TextUtils.isEmpty(adPoJo.nativeTemplateMedia)) {
            adFrameLayout.setVisibility(View.GONE);
            return;
        }
        ydAdManager.setOnNativeTemplateListener(new YdAdManager.OnNativeTemplateListener() {
            @Override
            public void onAdDisplay(List<View> adViews) {
                if (adViews.isEmpty()) return;
                adFrameLayout.removeAllViews();
                adFrameLayout.addView(adViews.get(0), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
                adFrameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed(YdError errorMsg) {
                adFrameLayout.setVisibility(View.GONE);
            }
        });
        ydAdManager.requestNativeTemplate(adFrameLayout, adPoJo.nativeTemplateMedia);
    }
}
