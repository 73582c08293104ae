/*
 * Abstract base for splash ad wrappers. It keeps the splash activity weakly, along with the
 * container and the ad, and calls init from the constructor so subclasses set up right away.
 */
package com.sohu.quicknews.adModel;

import android.view.ViewGroup;

import com.sohu.quicknews.splashModel.activity.SplashActivity;

import java.lang.ref.WeakReference;

/**
 * 广告基类
 */
public abstract class SplashAdProxy<T> implements AdFromLoad {
    /**
     * A weak reference, so the proxy doesn't keep the activity alive; get() can return null once
     * the activity is gone.
     */
    protected WeakReference<SplashActivity> mSplashActivity;
    protected ViewGroup mAdContainer;
    protected T mAd;

    SplashAdProxy(SplashActivity splashActivity, ViewGroup adContainer, T ad) {
        mSplashActivity = new WeakReference<SplashActivity>(splashActivity);
        mAdContainer = adContainer;
        mAd = ad;
        initialize();
    }

    private void initialize() {
        // Runs while the superclass constructor is still executing, so a subclass's init sees its
        // own field initializers not yet applied.
        this.init();
    }

    protected abstract void init();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();
}
