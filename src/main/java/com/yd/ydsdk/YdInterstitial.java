package com.yd.ydsdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.yd.base.interfaces.AdViewInterstitialListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.util.CommConstant;
import com.yd.config.exception.YdError;

import java.util.List;

/**
 * 插屏广告：就绪后 show 以弹窗展示，关闭弹窗即关闭广告
 */
public class YdInterstitial {
    private final Context context;
    private final String key;
    private AdViewInterstitialListener listener;
    private AdInfoPoJo adInfoPoJo;
    private Dialog dialog;

    private YdInterstitial(Builder builder) {
        context = builder.context;
        key = builder.key;
        listener = builder.listener;
    }

    public void requestInterstitial() {
        AdInfoPoJo.request(key, CommConstant.AdType.INTERSTITIAL, 1, new AdInfoPoJo.OnAdInfoListener() {
            @Override
            public void onAdInfo(List<AdInfoPoJo> ads) {
                if (listener == null) return;
                adInfoPoJo = ads.get(0);
                listener.onAdReady();
            }

            @Override
            public void onAdFailed(YdError error) {
                if (listener != null) listener.onAdFailed(error);
            }
        });
    }

    public boolean isReady() {
        return adInfoPoJo != null;
    }

    public void show() {
        if (adInfoPoJo == null) return;
        AdInfoPoJo ad = adInfoPoJo;
        adInfoPoJo = null;
        dialog = new Dialog(context);
        dialog.setContentView(ad.createView(context));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialog = null;
                if (listener != null) listener.onAdClosed();
            }
        });
        dialog.show();
        ad.onDisplay();
        if (listener != null) listener.onAdDisplay();
    }

    /**
     * Back closes the showing ad and is consumed; other keys are not.
     */
    public boolean keyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && dialog != null) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    public void destroy() {
        listener = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The picture keeps its own ratio, so the size settings are not needed.
     */
    public static class Builder {
        private final Context context;
        private String key;
        private AdViewInterstitialListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder setInterstitialListener(AdViewInterstitialListener listener) {
            this.listener = listener;
            return this;
        }

        public YdInterstitial build() {
            return new YdInterstitial(this);
        }
    }
}
