package com.yd.ydsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yd.base.interfaces.AdViewSpreadListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.util.CommConstant;
import com.yd.config.exception.YdError;

import java.util.List;

/**
 * 开屏广告：广告图与跳过按钮放进容器，五秒后关闭
 */
public class YdSpread {
    private static final long SHOW_MILLIS = 5000;
    private final Context context;
    private final String key;
    private final ViewGroup container;
    private final View.OnClickListener skipOnClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdViewSpreadListener listener;

    private final Runnable close = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onAdClose();
        }
    };

    private YdSpread(Builder builder) {
        context = builder.context;
        key = builder.key;
        container = builder.container;
        skipOnClickListener = builder.skipOnClickListener;
        listener = builder.listener;
    }

    public void requestSpread() {
        AdInfoPoJo.request(key, CommConstant.AdType.SPREAD, 1, new AdInfoPoJo.OnAdInfoListener() {
            @Override
            public void onAdInfo(List<AdInfoPoJo> ads) {
                if (listener == null || container == null) return;
                AdInfoPoJo ad = ads.get(0);
                container.removeAllViews();
                container.addView(ad.createView(context));
                TextView skip = new TextView(context);
                skip.setText("跳过");
                skip.setOnClickListener(skipOnClickListener);
                FrameLayout frame = new FrameLayout(context);
                frame.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
                container.addView(frame);
                ad.onDisplay();
                listener.onAdDisplay();
                handler.postDelayed(close, SHOW_MILLIS);
            }

            @Override
            public void onAdFailed(YdError error) {
                if (listener != null) listener.onAdFailed(error);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacks(close);
        listener = null;
    }

    public static class Builder {
        private final Context context;
        private String key;
        private ViewGroup container;
        private View.OnClickListener skipOnClickListener;
        private AdViewSpreadListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setSkipOnClickListener(View.OnClickListener skipOnClickListener) {
            this.skipOnClickListener = skipOnClickListener;
            return this;
        }

        public Builder setSpreadListener(AdViewSpreadListener listener) {
            this.listener = listener;
            return this;
        }

        public YdSpread build() {
            return new YdSpread(this);
        }
    }
}
