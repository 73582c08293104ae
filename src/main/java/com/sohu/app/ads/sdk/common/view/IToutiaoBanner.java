/*
 * Adds a Bitmap logo and a VIDEO or PIC type, where VIDEO supplies getVideoView. Click views and
 * creative views register separately, each with its own listener, and the source image size is
 * exposed.
 */
package com.sohu.app.ads.sdk.common.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public interface IToutiaoBanner extends IVideoFlowBanner {
    Bitmap getAdLogo();

    AdType getAdType();

    void loadImage(ImageView imageView, String url);

    View getVideoView(); // 当为视频广告时，需要给视频广告的view

    void registerInteractionViews(ViewGroup parentViews, List<View> clickViews, List<View> creativeViews, View.OnClickListener clickListener, View.OnClickListener creativeListener);

    int getOriginImageWidth();

    int getOriginImageHeight();

    enum AdType {
        VIDEO, PIC
    }
}
