package com.yd.ydsdk;

import android.content.Context;

import com.yd.base.interfaces.AdViewIconListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.util.CommConstant;
import com.yd.config.exception.YdError;

import java.util.List;

/**
 * 图标广告：一张广告图
 */
public class YdIcon {
    private final Context context;
    private final String key;
    private AdViewIconListener listener;

    private YdIcon(Builder builder) {
        context = builder.context;
        key = builder.key;
        listener = builder.listener;
    }

    public void requestIcon() {
        AdInfoPoJo.request(key, CommConstant.AdType.ICON, 1, new AdInfoPoJo.OnAdInfoListener() {
            @Override
            public void onAdInfo(List<AdInfoPoJo> ads) {
                if (listener == null) return;
                AdInfoPoJo ad = ads.get(0);
                listener.onAdDisplay(ad.createView(context));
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
        private AdViewIconListener listener;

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

        public Builder setIconListener(AdViewIconListener listener) {
            this.listener = listener;
            return this;
        }

        public YdIcon build() {
            return new YdIcon(this);
        }
    }
}
