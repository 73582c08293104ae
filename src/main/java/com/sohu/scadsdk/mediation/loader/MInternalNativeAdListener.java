/*
 * Wraps a MNativeAdLoaderListener in a WeakReference and forwards onSuccess and onFailed to it
 * while it is still reachable. If it has already been garbage collected, the call is dropped and
 * only a warning is logged. Callers must therefore hold their own strong reference to the listener
 * until the callback arrives.
 */
package com.sohu.scadsdk.mediation.loader;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mediation.bean.IMNativeAd;

import java.lang.ref.WeakReference;
import java.util.List;

public class MInternalNativeAdListener implements MNativeAdLoaderListener {
    private static final String TAG = "MInternalNativeAdListener";
    private WeakReference<MNativeAdLoaderListener> mReally;

    public MInternalNativeAdListener(MNativeAdLoaderListener oldListener){
        mReally = new WeakReference<>(oldListener);
    }

    @Override
    public void onSuccess(List<IMNativeAd> ads) {
        if (mReally != null) {
            MNativeAdLoaderListener listener = mReally.get();
            if (listener != null) {
                listener.onSuccess(ads);
            } else {
                MLog.w(TAG, "WeakReference listener is null, MInternalNativeAdListener");
            }
        }
    }

    @Override
    public void onFailed(List<IMNativeAd> ads) {
        if (mReally != null) {
            MNativeAdLoaderListener listener = mReally.get();
            if (listener != null) {
                listener.onFailed(ads);
            } else {
                MLog.w(TAG, "WeakReference listener is null, onFailed");
            }
        }
    }
}
