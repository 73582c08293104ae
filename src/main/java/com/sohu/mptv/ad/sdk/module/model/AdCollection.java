/*
 * Pairs a pt string with the native ads returned under it.
 */
package com.sohu.mptv.ad.sdk.module.model;

import java.util.List;

public interface AdCollection {
    String getPt();
    List<? extends NativeAd> getNativeAdList();
}
