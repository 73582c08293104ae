package com.yd.ydsdk;

import android.content.Context;

import com.yd.base.interfaces.AdViewNativeListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.pojo.YdNativePojo;
import com.yd.common.util.CommConstant;
import com.yd.config.exception.YdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告：把素材交给接入方排版
 */
public class YdNative {
    private final String key;
    private final int adCount;
    private AdViewNativeListener listener;

    private YdNative(Builder builder) {
        key = builder.key;
        adCount = builder.adCount;
        listener = builder.listener;
    }

    public void requestNative() {
        AdInfoPoJo.request(key, CommConstant.AdType.FLOW, adCount, new AdInfoPoJo.OnAdInfoListener() {
            @Override
            public void onAdInfo(List<AdInfoPoJo> ads) {
                if (listener == null) return;
                List<YdNativePojo> natives = new ArrayList<>();
                for (AdInfoPoJo ad : ads) {
                    natives.add(new YdNativePojo(ad));
                }
                listener.onAdDisplay(natives);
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

    public static class Builder {
        private String key;
        private int adCount = 1;
        private AdViewNativeListener listener;

        public Builder(Context context) {
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * The request always carries the SDK's own channel and user.
         */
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

        public Builder setNativeListener(AdViewNativeListener listener) {
            this.listener = listener;
            return this;
        }

        public YdNative build() {
            return new YdNative(this);
        }
    }
}
