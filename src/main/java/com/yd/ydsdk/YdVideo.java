package com.yd.ydsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yd.base.interfaces.AdViewVideoListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.util.CommConstant;
import com.yd.config.exception.YdError;
import com.yd.s2s.sdk.ad.video.reward.S2SRewardVideoADManager;

import java.util.List;

/**
 * 激励视频：请求到带视频地址的素材即就绪，show 时全屏播放；超时未返回按失败处理
 */
public class YdVideo {
    private final Context context;
    private final String key;
    private final int maxTimeoutSeconds;
    private final boolean skipEnabled;
    private final int skipDelayMillisecond;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdViewVideoListener listener;
    private AdInfoPoJo adInfoPoJo;
    private boolean requesting;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            requesting = false;
            if (listener != null) listener.onAdFailed(new YdError(408, "请求超时"));
        }
    };

    private YdVideo(Builder builder) {
        context = builder.context;
        key = builder.key;
        maxTimeoutSeconds = builder.maxTimeoutSeconds;
        skipEnabled = builder.skipEnabled;
        skipDelayMillisecond = builder.skipDelayMillisecond;
        listener = builder.listener;
    }

    public void requestRewardVideo() {
        if (requesting) return;
        requesting = true;
        adInfoPoJo = null;
        if (maxTimeoutSeconds > 0) {
            handler.postDelayed(timeout, maxTimeoutSeconds * 1000L);
        }
        AdInfoPoJo.request(key, CommConstant.AdType.REWARD_VIDEO, 1, new AdInfoPoJo.OnAdInfoListener() {
            @Override
            public void onAdInfo(List<AdInfoPoJo> ads) {
                if (!finishRequest()) return;
                for (AdInfoPoJo ad : ads) {
                    if (!TextUtils.isEmpty(ad.video_url)) {
                        adInfoPoJo = ad;
                        break;
                    }
                }
                if (adInfoPoJo == null) {
                    listener.onAdFailed(new YdError(404, "无视频广告"));
                } else {
                    if (skipEnabled) {
                        adInfoPoJo.skip = 0;
                        adInfoPoJo.skip_time = skipDelayMillisecond;
                    }
                    listener.onVideoPrepared();
                }
            }

            @Override
            public void onAdFailed(YdError error) {
                if (finishRequest()) listener.onAdFailed(error);
            }
        });
    }

    /**
     * False when the answer came after the timeout or after destroy.
     */
    private boolean finishRequest() {
        if (!requesting || listener == null) return false;
        requesting = false;
        handler.removeCallbacks(timeout);
        return true;
    }

    public boolean isReady() {
        return adInfoPoJo != null;
    }

    /**
     * Plays the ad once; a second show needs a new request.
     */
    public void show() {
        if (adInfoPoJo == null) return;
        AdInfoPoJo ad = adInfoPoJo;
        adInfoPoJo = null;
        S2SRewardVideoADManager.getInstance().show(context, ad, listener);
    }

    public void destroy() {
        handler.removeCallbacks(timeout);
        requesting = false;
        listener = null;
        adInfoPoJo = null;
    }

    public static class Builder {
        private final Context context;
        private String key;
        private int maxTimeoutSeconds;
        private boolean skipEnabled;
        private int skipDelayMillisecond;
        private AdViewVideoListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * The request always carries the SDK's own channel, set by YdConfig.
         */
        public Builder setChannelId(String channelId) {
            return this;
        }

        /**
         * The request always carries the SDK's virtual user id.
         */
        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setMaxTimeoutSeconds(int maxTimeoutSeconds) {
            this.maxTimeoutSeconds = maxTimeoutSeconds;
            return this;
        }

        /**
         * Lets the user skip after the delay, whatever the ad's own rule.
         */
        public Builder setSkipEnabled(boolean skipEnabled) {
            this.skipEnabled = skipEnabled;
            return this;
        }

        public Builder setSkipDelayMillisecond(int skipDelayMillisecond) {
            this.skipDelayMillisecond = skipDelayMillisecond;
            return this;
        }

        public Builder setVideoListener(AdViewVideoListener listener) {
            this.listener = listener;
            return this;
        }

        public YdVideo build() {
            return new YdVideo(this);
        }
    }
}
