package com.yd.base.base;

import android.content.Context;

import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.third.YdAdManager;
import com.yd.base.util.log.LogUtil;
import com.yd.config.exception.YdError;

/**
 * MVP 的 Presenter：持有页面（View 接口）与其 Activity，页面销毁时解除；提供加载框与激励视频
 */
public abstract class Presenter<V> {
    private static final long FAST_CLICK_INTERVAL = 1000;
    private V view;
    protected BaseActivity mActivity;
    protected Context context;
    protected Context mApplicationContext;
    private YdAdManager adManager;
    private long lastClickTime;

    public interface OnAdVideoListener {
        void onVideoReward();

        void onAdClose();

        void onAdFailed(YdError ydError);
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void attachContext(Context context) {
        this.context = context;
        mApplicationContext = context.getApplicationContext();
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    /**
     * Loads the page; the activity calls it from initData.
     */
    public abstract void init();

    public V getView() {
        return view;
    }

    public void detachView() {
        view = null;
    }

    public void detachContext() {
        if (adManager != null) {
            adManager.destroy();
            adManager = null;
        }
        mActivity = null;
        context = null;
    }

    public void showProgressBar(boolean... cancelable) {
        if (mActivity != null) mActivity.showProgressBar(cancelable);
    }

    public void hideProgressBar() {
        if (mActivity != null) mActivity.hideProgressBar();
    }

    /**
     * True when at least a second has passed since the last call that answered true, so a repeated
     * callback is handled once.
     */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public YdAdManager getAdManager() {
        if (adManager == null) {
            adManager = new YdAdManager();
        }
        return adManager;
    }

    /**
     * Plays the reward video of the ad config and shows it as soon as it is prepared.
     */
    public void requestVideo(AdPoJo adPoJo, final OnAdVideoListener onAdVideoListener) {
        if (mActivity == null || adPoJo == null) {
            LogUtil.printE("requestVideo: activity or ad is null");
            if (onAdVideoListener != null) onAdVideoListener.onAdFailed(new YdError("ad is null"));
            return;
        }
        getAdManager().setOnVideoListener(new YdAdManager.OnVideoListener() {
            @Override
            public void onVideoPrepared() {
                getAdManager().showVideo();
            }

            @Override
            public void onVideoReward() {
                if (onAdVideoListener != null) onAdVideoListener.onVideoReward();
            }

            @Override
            public void onAdClose() {
                if (onAdVideoListener != null) onAdVideoListener.onAdClose();
            }

            @Override
            public void onAdFailed(YdError errorMsg) {
                if (onAdVideoListener != null) onAdVideoListener.onAdFailed(errorMsg);
            }
        });
        getAdManager().requestVideo(mActivity, adPoJo.videoMedia);
    }
}
