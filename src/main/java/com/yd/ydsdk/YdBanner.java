package com.yd.ydsdk;

import android.content.Context;

import com.yd.base.interfaces.AdViewBannerListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.util.CommConstant;
import com.yd.config.exception.YdError;

import java.util.List;

/**
 * 横幅广告：一张广告图
 */
public class YdBanner {
    private final Context context;
    private final String key;
    private AdViewBannerListener listener;

    private YdBanner(Builder builder) {
        context = builder.context;
        key = builder.key;
        listener = builder.listener;
    }

    public void requestBanner() {
        AdInfoPoJo.request(key, CommConstant.AdType.BANNER, 1, new AdInfoPoJo.OnAdInfoListener() {
            @Override
            public void onAdInfo(List<AdInfoPoJo> ads) {
                if (listener == null) return;
                AdInfoPoJo ad = ads.get(0);
                listener.onReceived(ad.createView(context));
                ad.onDisplay();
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
     * The picture keeps its own ratio, and the request carries the SDK's own channel and user.
     */
    public static class Builder {
        private final Context context;
        private String key;
        private AdViewBannerListener listener;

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

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder setBannerListener(AdViewBannerListener listener) {
            this.listener = listener;
            return this;
        }

        public YdBanner build() {
            return new YdBanner(this);
        }
    }
}
