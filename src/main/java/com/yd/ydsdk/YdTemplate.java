package com.yd.ydsdk;

import android.content.Context;
import android.view.View;

import com.yd.base.interfaces.AdViewTemplateListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.util.CommConstant;
import com.yd.config.exception.YdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板广告：SDK 排好版的广告视图
 */
public class YdTemplate {
    private final Context context;
    private final String key;
    private final int adCount;
    private AdViewTemplateListener listener;

    private YdTemplate(Builder builder) {
        context = builder.context;
        key = builder.key;
        adCount = builder.adCount;
        listener = builder.listener;
    }

    public void requestAD() {
        AdInfoPoJo.request(key, CommConstant.AdType.TEMPLATE, adCount, new AdInfoPoJo.OnAdInfoListener() {
            @Override
            public void onAdInfo(List<AdInfoPoJo> ads) {
                if (listener == null) return;
                List<View> views = new ArrayList<>();
                for (AdInfoPoJo ad : ads) {
                    views.add(ad.createView(context));
                    ad.onDisplay();
                }
                listener.onReceived(views);
            }

            @Override
            public void onAdFailed(YdError error) {
                if (listener != null) listener.onAdFailed(error);
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    /**
     * The picture keeps its own ratio inside the width the container gives it, so the size and
     * layout settings are not needed.
     */
    public static class Builder {
        private final Context context;
        private String key;
        private int adCount = 1;
        private AdViewTemplateListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setChannelId(String channelId) {
            return this;
        }

        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder setLayoutType(int layoutType) {
            return this;
        }

        public Builder setTemplateListener(AdViewTemplateListener listener) {
            this.listener = listener;
            return this;
        }

        public YdTemplate build() {
            return new YdTemplate(this);
        }
    }
}
