/*
 * Adds to the common native ad contract the calls a banner from this network needs: binding click
 * views with separate creative and ad click callbacks, reading the original image size, loading an
 * image, and getting its logo bitmap.
 */
package com.sohu.mptv.ad.sdk.module.toutiao.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;

import java.util.List;

public interface IToutiaoBanner extends ISohuNativeAd {

    void registerInteractionViews(ViewGroup parentView, List<View> allClickViews, List<View> clickButtonViews,
                                  View.OnClickListener createCallback, View.OnClickListener adClickCallback);
    int getOriginImageWidth();
    int getOriginImageHeight();
    void loadImage(ImageView imageView, String imageUrl);
    Bitmap getAdLogo();
}
