package com.yd.s2s.sdk.ad.video.reward;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yd.base.interfaces.AdViewVideoListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.config.exception.YdError;

/**
 * 自有激励视频：保存待播放的素材，由 S2SRewardVideoActivity 播放并回报播放状态
 */
public class S2SRewardVideoADManager {
    private static final S2SRewardVideoADManager instance = new S2SRewardVideoADManager();
    private AdInfoPoJo adInfoPoJo;
    private AdViewVideoListener listener;

    public static S2SRewardVideoADManager getInstance() {
        return instance;
    }

    public void show(Context context, AdInfoPoJo adInfoPoJo, AdViewVideoListener listener) {
        this.adInfoPoJo = adInfoPoJo;
        this.listener = listener;
        Intent intent = new Intent(context, S2SRewardVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        adInfoPoJo.onDisplay();
        if (listener != null) listener.onAdShow();
    }

    public boolean isReady() {
        return adInfoPoJo != null && !TextUtils.isEmpty(adInfoPoJo.video_url);
    }

    public AdInfoPoJo getAdInfoPoJo() {
        return adInfoPoJo;
    }

    public void onComplete() {
        if (listener == null) return;
        listener.onVideoCompleted();
        listener.onVideoReward();
    }

    public void onClick(Context context) {
        if (adInfoPoJo == null) return;
        if (listener != null) listener.onAdClick(adInfoPoJo.key);
        adInfoPoJo.onClick(context);
    }

    public void onError(int code, String msg) {
        if (listener != null) listener.onAdFailed(new YdError(code, msg));
    }

    public void onClose() {
        AdViewVideoListener closed = listener;
        listener = null;
        adInfoPoJo = null;
        if (closed != null) closed.onAdClose();
    }
}
