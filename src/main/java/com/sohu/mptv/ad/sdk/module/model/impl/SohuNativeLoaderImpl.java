/*
 * Implements SohuNativeLoader. SohuLoaderFactory creates it with a Context, which it keeps in the
 * public context field.
 */
package com.sohu.mptv.ad.sdk.module.model.impl;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.api.slot.SohuAdSlot;
import com.sohu.mptv.ad.sdk.module.model.SohuNativeLoader;

public class SohuNativeLoaderImpl implements SohuNativeLoader {
    public Context context;

    public SohuNativeLoaderImpl(final Context context) {
        this.context = context;
    }

    @Override
    public void loadNativeAd(final SohuAdSlot adSlot, final NativeAdListener adListener) {

    }


}
