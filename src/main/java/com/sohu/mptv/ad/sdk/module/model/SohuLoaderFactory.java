/*
 * Creates SohuNativeLoader instances behind the interface, hiding SohuNativeLoaderImpl; each call
 * returns a new loader.
 */
package com.sohu.mptv.ad.sdk.module.model;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.model.impl.SohuNativeLoaderImpl;

public class SohuLoaderFactory {

    public static SohuNativeLoader createNativeLoader(Context context) {
        return new SohuNativeLoaderImpl(context);
    }

}
