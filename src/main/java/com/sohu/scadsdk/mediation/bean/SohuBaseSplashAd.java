/*
 * Base class for splash ads that holds a listener and an availability flag set by subclasses;
 * availability, platform type and id are left for subclasses to provide.
 */
package com.sohu.scadsdk.mediation.bean;

import android.view.View;

public abstract class SohuBaseSplashAd implements ISplashAd {
    protected ISplashAdListener mListener;
    private String id;
    private boolean mAvailableFlag;

    public SohuBaseSplashAd() {
    }

    protected void setIsAvailable(boolean mAvailableFlag) {
        this.mAvailableFlag = mAvailableFlag;
    }

    public void setAdListener(ISplashAdListener listener) {
        this.mListener = listener;
    }

    public abstract boolean isAdAvailable();

    @Override
    public abstract String getAdType();

    /**
     * Returns null unless a subclass supplies a view.
     */
    public View getAdView() {
        return null;
    }

    public abstract String getId();

}
