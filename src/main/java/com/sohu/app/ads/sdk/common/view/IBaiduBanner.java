/*
 * Extends the flow banner contract with a String logo, a list of image URLs next to the deprecated
 * single URL, the source image size for fitting, and registration of clickable views.
 */
package com.sohu.app.ads.sdk.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public interface IBaiduBanner extends IVideoFlowBanner {
    String getAdLogo();

    void loadImage(ImageView imageView, String str);

    @Override
    @Deprecated
    String getImageUrl();

    List<String> getImageUrlsList();

    void registerInteractionViews(ViewGroup viewGroup, List<View> list);

    int getOriginImageWidth();

    int getOriginImageHeight();
}
