/*
 * Lazily created singleton that holds the ad switch bit mask, loads it through SPTools when
 * constructed and writes it back on every change. The mask uses SwitchState bits, and each isClose
 * method tests one bit.
 */
package com.sohu.mptv.ad.sdk.module.control.adswitch;

import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.util.LogUtil;

public final class AdSwitchManager {

    public static final String TAG = "AdSwitchManager";

    public static AdSwitchManager sInstance;

    public static AdSwitchManager getInstance() {
        if (sInstance == null) {
            synchronized (AdSwitchManager.class) {
                if (sInstance == null) {
                    sInstance = new AdSwitchManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * -1 has every bit set and equals SwitchState.ALL, so with nothing stored all ad types stay
     * open.
     */
    public int mNowSwitchState = -1;

    private boolean isCloseAllAd() {
        return mNowSwitchState == SwitchState.NONE;
    }

    public int getAdSwitchState() {
        return mNowSwitchState;
    }


    public boolean isCloseSplashAd() {
        // Example: state 6 has INFRAME (2) and OUTFRAME_NO_SPLASH (4) but not bit 1, so splash
        // counts as closed while the other two stay open.
        return (mNowSwitchState & SwitchState.SPLASH) != SwitchState.SPLASH;
    }


    public boolean isCloseOutFrameAd() {
        return (mNowSwitchState & SwitchState.OUTFRAME_NO_SPLASH) != SwitchState.OUTFRAME_NO_SPLASH;
    }


    public boolean isCloseInFrameAd() {
        return (mNowSwitchState & SwitchState.INFRAME) != SwitchState.INFRAME;
    }


    /**
     * Reads the mask as a decimal string; an empty or null value keeps -1, and a parse failure
     * resets it to -1.
     */
    public AdSwitchManager() {
        try {
            String strSwitchState = SPTools.getPreferences(SPTools.KEY_AD_SWITCH);
            if (!TextUtils.isEmpty(strSwitchState)) {
                mNowSwitchState = Integer.parseInt(strSwitchState, 10);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
            mNowSwitchState = -1;
        }
    }

    public void setAdSwitchState(int mNowSwitchState) {
        this.mNowSwitchState = mNowSwitchState;
        // Stored as a decimal string so the constructor can parse it back with radix 10.
        SPTools.savePreferences(SPTools.KEY_AD_SWITCH, "" + this.mNowSwitchState);
    }

}
