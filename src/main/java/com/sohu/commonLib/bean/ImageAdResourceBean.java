/*
 * Wraps a native picture ad instance, passed to the AdResourceBean superclass, and exposes an
 * image list through getImages.
 */
package com.sohu.commonLib.bean;

import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativePicAd;

import java.util.List;

public class ImageAdResourceBean extends AdResourceBean<ISohuNativePicAd>{

    ImageAdResourceBean(ISohuNativePicAd adInstance) {
        super(adInstance);
    }

    private List<String> mImages;

    public List<String> getImages() {
        return mImages;
    }
}
